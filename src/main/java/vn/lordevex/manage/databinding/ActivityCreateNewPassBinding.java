/*
 * Holds typed references to the views of the create-new-password layout and carries a
 * BaseViewModel variable named base. Unlike the contract detail binding, nothing here writes to a
 * view: setBase only stores the value, and executeBindings just clears the dirty flags. Callers
 * first create the object through one of the static inflate or bind methods. They then reach the
 * views through the public final fields, which the constructor fills once from the layout.
 */
package vn.lordevex.manage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import vn.lordevex.manage.BR;
import vn.lordevex.manage.R;
import vn.lordevex.manage.viewmodels.BaseViewModel;
import vn.lordevex.manage.views.customviews.CustomButton;
import vn.lordevex.manage.views.customviews.CustomEditText;
import vn.lordevex.manage.views.customviews.CustomTextView;

public class ActivityCreateNewPassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomButton btnConfirm;
    @NonNull
    public final CustomEditText edtNewPassword;
    @NonNull
    public final CustomEditText edtRePassword;
    @NonNull
    public final LinearLayout llUserLoginForm;
    @NonNull
    public final RelativeLayout parent;
    @NonNull
    public final ScrollView scrContain;
    @NonNull
    public final TextInputLayout tilPasswordWrapper;
    @NonNull
    public final TextInputLayout tilRePasswordWrapper;
    @NonNull
    public final CustomTextView tvReInputPhoneNumber;
    @Nullable
    private BaseViewModel mBase;
    /**
     * Starts fully set and is replaced by 2 in the constructor's invalidateAll; only
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps eight view ids to slots 1 to 8. Slot 0 is the root layout, so the bindings array
        // needs 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrContain, 1);
        sViewsWithIds.put(R.id.ll_user_login_form, 2);
        sViewsWithIds.put(R.id.til_password_wrapper, 3);
        sViewsWithIds.put(R.id.edt_new_password, 4);
        sViewsWithIds.put(R.id.til_re_password_wrapper, 5);
        sViewsWithIds.put(R.id.edt_re_password, 6);
        sViewsWithIds.put(R.id.tv_re_input_phone_number, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }

    public ActivityCreateNewPassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed-object slot, local field 0, which onFieldChange routes to
        // onChangeBase.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnConfirm = (CustomButton) bindings[8];
        this.edtNewPassword = (CustomEditText) bindings[4];
        this.edtRePassword = (CustomEditText) bindings[6];
        this.llUserLoginForm = (LinearLayout) bindings[2];
        // The root RelativeLayout is the only view whose tag is cleared here.
        this.parent = (RelativeLayout) bindings[0];
        this.parent.setTag((Object) null);
        this.scrContain = (ScrollView) bindings[1];
        this.tilPasswordWrapper = (TextInputLayout) bindings[3];
        this.tilRePasswordWrapper = (TextInputLayout) bindings[5];
        this.tvReInputPhoneNumber = (CustomTextView) bindings[7];
        this.setRootTag(root);
        // Schedules a first pass, which in this class only resets the flags to 0.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the first executeBindings runs; after that, only onChangeBase or
        // invalidateAll can set a bit again.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.base is routed to setBase. Any other id returns false.
        if (BR.base == variableId) {
            this.setBase((BaseViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBase(@Nullable BaseViewModel Base) {
        // Only stores the reference. Unlike setContract in the contract binding, it calls no
        // updateRegistration, sets no dirty bit and requests no rebind. A new value therefore
        // changes nothing on screen, and this setter does not wire it to onChangeBase.
        this.mBase = Base;
    }

    @Nullable
    public BaseViewModel getBase() {
        return this.mBase;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeBase((BaseViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBase(BaseViewModel Base, int fieldId) {
        // BR._all is a whole-object change. It only sets the dirty bit, because no view depends
        // on it.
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
        // With no expressions to evaluate, the pass only resets the flags, so hasPendingBindings
        // returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityCreateNewPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateNewPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout into the given parent and
        // returns the binding for it.
        return (ActivityCreateNewPassBinding) DataBindingUtil.inflate(inflater, R.layout.activity_create_new_pass, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCreateNewPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateNewPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_create_new_pass, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCreateNewPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateNewPassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root view's tag matches this layout's tag, so a view from another
        // layout cannot be bound here.
        if (!"layout/activity_create_new_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCreateNewPassBinding(bindingComponent, view);
        }
    }
}
