/*
 * Inflates or wraps the fragment_user_info layout and keeps its name, phone and email text views
 * in step with a UserViewModel. setUser and an all-properties change event on the model set flag
 * value 1, and invalidateAll sets value 2. Each of these requests a rebind. executeBindings then
 * takes and clears the flags under the lock and, if either value is present, copies the three
 * strings into the views. The avatar, change-password and logout views are only looked up by id
 * and handed to callers.
 */
package vn.lordevex.manage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.lordevex.manage.BR;
import vn.lordevex.manage.R;
import vn.lordevex.manage.viewmodels.UserViewModel;

/**
 * Binds a UserViewModel to the name, phone and email of fragment_user_info; the avatar and the
 * two actions are exposed as fields.
 */
public class FragmentUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flChangePassword;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout lnLogout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private UserViewModel mUser;
    /**
     * Flag value 1 means the user changed and value 2 means a full refresh. Starting at -1 sets
     * every bit, but the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Views that have an id but no binding expression take the slots after the bound ones: 0
        // to 3 are the root and the three text views, and 4 to 6 are these.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.flChangePassword, 5);
        sViewsWithIds.put(R.id.lnLogout, 6);
    }

    public FragmentUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local slots, matching slot 0 used by setUser.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree and fills 7 slots, by binding tag for 0 to 3 and through
        // the id table for 4 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flChangePassword = (FrameLayout) bindings[5];
        this.ivAvatar = (ImageView) bindings[4];
        this.lnLogout = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.setRootTag(root);
        // Sets the flags to 2 so the first executeBindings runs even if setUser is never called;
        // the text views then receive null.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending value, which is harmless because 2 alone passes the 3
            // mask in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id leaves the binding untouched and reports false, so the caller can
        // tell the layout lacks that variable.
        boolean variableSet = true;
        if (BR.user == variableId) {
            this.setUser((UserViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setUser(@Nullable UserViewModel User) {
        // Moves the slot-0 listener to this model, so changes in the previous model stop reaching
        // onFieldChange.
        this.updateRegistration(0, User);
        this.mUser = User;
        synchronized (this) {
            // OR keeps a pending full refresh: flags 2 become 3, and 3 & 3 still triggers the
            // update.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Nullable
    public UserViewModel getUser() {
        return this.mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeUser((UserViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(UserViewModel User, int fieldId) {
        // Only an all-properties notice marks the views dirty. A notice for a single property
        // returns false, so the text refreshes only on BR._all notices or on setUser.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change arriving during this
            // pass sets fresh flags for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String userName = null;
        String userPhone = null;
        String userEmail = null;
        UserViewModel user = this.mUser;
        // Either flag passes the mask; for example, flags 1 from setUser give 1 & 3 = 1. A null
        // user leaves all three strings null.
        if ((3L & dirtyFlags) != 0L && user != null) {
            userName = user.getName();
            userPhone = user.getPhone();
            userEmail = user.getEmail();
        }

        // This runs even with a null user, so the views are emptied rather than keeping an earlier
        // user's text.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, userName);
            TextViewBindingAdapter.setText(this.mboundView2, userPhone);
            TextViewBindingAdapter.setText(this.mboundView3, userEmail);
        }
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the optional parent and returns the binding it builds for
        // this layout.
        return (FragmentUserInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.fragment_user_info, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of fragment_user_info carries this tag. A view from any other layout is refused
        // with an exception naming the tag it has.
        if (!"layout/fragment_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentUserInfoBinding(bindingComponent, view);
        }
    }
}
