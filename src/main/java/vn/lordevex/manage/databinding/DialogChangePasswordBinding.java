/*
 * Exposes the change-password dialog's close icon, three password inputs with their layouts, and
 * the submit button as fields. It also accepts one variable, a BaseViewModel under BR.base. Views
 * are placed into a nine-slot array by the id table; then the root's layout tag is cleared, the
 * binding is stored on the root, and it is marked dirty. Dirty bit 1 belongs to the view model and
 * bit 2 to invalidateAll, and executeBindings only clears both because no view reads the model.
 * Every inflate overload ends in DataBindingUtil.inflate or in bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import vn.lordevex.manage.BR;
import vn.lordevex.manage.R;
import vn.lordevex.manage.viewmodels.BaseViewModel;
import vn.lordevex.manage.views.customviews.CustomButton;
import vn.lordevex.manage.views.customviews.CustomEditText;

/**
 * Binding for dialog_change_password. It exposes the form views as fields but binds no
 * expressions.
 */
public class DialogChangePasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomButton btnChangePassword;
    @NonNull
    public final CustomEditText etNewPass;
    @NonNull
    public final CustomEditText etOldPass;
    @NonNull
    public final CustomEditText etRetypePass;
    @NonNull
    public final ImageView ivCloseChangePass;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextInputLayout tilNewPass;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextInputLayout tilRetypePass;
    @Nullable
    private BaseViewModel mBase;
    private long mDirtyFlags = -1L;

    static {
        // Ids map to slots 1 to 8; slot 0 is the root, giving the nine slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCloseChangePass, 1);
        sViewsWithIds.put(R.id.tilPassword, 2);
        sViewsWithIds.put(R.id.etOldPass, 3);
        sViewsWithIds.put(R.id.tilNewPass, 4);
        sViewsWithIds.put(R.id.etNewPass, 5);
        sViewsWithIds.put(R.id.tilRetypePass, 6);
        sViewsWithIds.put(R.id.etRetypePass, 7);
        sViewsWithIds.put(R.id.btnChangePassword, 8);
    }

    public DialogChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field is reserved, the slot that onFieldChange knows as 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnChangePassword = (CustomButton) bindings[8];
        this.etNewPass = (CustomEditText) bindings[5];
        this.etOldPass = (CustomEditText) bindings[3];
        this.etRetypePass = (CustomEditText) bindings[7];
        this.ivCloseChangePass = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tilNewPass = (TextInputLayout) bindings[4];
        this.tilPassword = (TextInputLayout) bindings[2];
        this.tilRetypePass = (TextInputLayout) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit; bit 1 is left to changes of the view model.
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
        // Only BR.base is accepted; for any other id the value is ignored, and false tells the
        // caller that the layout has no such variable.
        boolean variableSet = true;
        if (BR.base == variableId) {
            // A value of any other type fails this cast with a ClassCastException.
            this.setBase((BaseViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBase(@Nullable BaseViewModel Base) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.mBase = Base;
    }

    @Nullable
    public BaseViewModel getBase() {
        return this.mBase;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeBase((BaseViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBase(BaseViewModel Base, int fieldId) {
        // Only a change reported for the whole object sets bit 1; a change to a single property
        // returns false and schedules nothing.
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
        // Both bits are cleared and nothing is applied, since no view expression depends on the
        // model.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogChangePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_change_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is detached; bind then checks its tag.
        return bind(inflater.inflate(R.layout.dialog_change_password, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static DialogChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; anything else throws before any view is cast.
        if (!"layout/dialog_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogChangePasswordBinding(bindingComponent, view);
        }
    }
}
