/*
 * Shows four figures from a HomeManagerViewModel (customer, contract, driver and km totals) in the
 * fragment's four text views, and exposes the two detail buttons as fields. setInfo registers the
 * model as observed field 0, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit
 * 2. executeBindings takes and clears the flags under the lock, then writes all four texts when
 * either bit is set. A null model writes null to all four views. A model change triggers a rebind
 * only when it is reported for the whole object.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.lordevex.manage.BR;
import vn.lordevex.manage.R;
import vn.lordevex.manage.viewmodels.HomeManagerViewModel;

/**
 * Binds a HomeManagerViewModel to the four figures of fragment_home_manager; the two buttons are
 * exposed as fields.
 */
public class FragmentHomeManagerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnDetailCustomer;
    @NonNull
    public final Button btnDetailDriver;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Null until setInfo is called; executeBindings reads the getters only when it is non-null.
     */
    @Nullable
    private HomeManagerViewModel mInfo;
    /**
     * Bit 1 marks a model change and bit 2 a full refresh; -1 includes both, so the very first
     * pass writes the texts.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDetailCustomer, 5);
        sViewsWithIds.put(R.id.btnDetailDriver, 6);
    }

    public FragmentHomeManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, which setInfo uses for the view model.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnDetailCustomer = (Button) bindings[5];
        this.btnDetailDriver = (Button) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's marker tag is cleared once it has been mapped into its slot.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still passes the mask 3 in executeBindings, so all four texts are
            // rewritten.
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
        boolean variableSet = true;
        // Only BR.info is handled; other ids return false and leave the model as it was.
        if (BR.info == variableId) {
            this.setInfo((HomeManagerViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setInfo(@Nullable HomeManagerViewModel Info) {
        // Registration comes before the swap, so any previous model stops being observed and the
        // new one is tracked as field 0; passing null only drops the registration.
        this.updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            // Sets bit 1 so the next pass refreshes the texts.
            this.mDirtyFlags |= 1L;
        }

        // Tells observers of this binding's own info property that it changed, then schedules the
        // rebind.
        this.notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Nullable
    public HomeManagerViewModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the model; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeInfo((HomeManagerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(HomeManagerViewModel Info, int fieldId) {
        // Only a whole-object change marks bit 1; a change reported for one property returns false
        // and triggers no rebind.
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
            // Flags are copied and cleared together under the lock, so a change that arrives
            // during the pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Stay null when the model is null, which blanks all four views.
        String infoTotalCustomer = null;
        String infoTotalContract = null;
        String infoTotalDriver = null;
        String infoTotalKm = null;
        HomeManagerViewModel info = this.mInfo;
        // Mask 3 covers both bits: flags 1 after setInfo or 2 after invalidateAll both pass, while
        // 0 skips the getters and the writes.
        if ((3L & dirtyFlags) != 0L && info != null) {
            infoTotalCustomer = info.getTotalCustomer();
            infoTotalContract = info.getTotalContract();
            infoTotalDriver = info.getTotalDriver();
            infoTotalKm = info.getTotalKm();
        }

        if ((3L & dirtyFlags) != 0L) {
            // Slots map in order: 1 customers, 2 contracts, 3 drivers, 4 km.
            TextViewBindingAdapter.setText(this.mboundView1, infoTotalCustomer);
            TextViewBindingAdapter.setText(this.mboundView2, infoTotalContract);
            TextViewBindingAdapter.setText(this.mboundView3, infoTotalDriver);
            TextViewBindingAdapter.setText(this.mboundView4, infoTotalKm);
        }
    }

    @NonNull
    public static FragmentHomeManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeManagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then tag-checked and bound through bind.
        return bind(inflater.inflate(R.layout.fragment_home_manager, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws before the casts
        // in the constructor.
        if (!"layout/fragment_home_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentHomeManagerBinding(bindingComponent, view);
        }
    }
}
