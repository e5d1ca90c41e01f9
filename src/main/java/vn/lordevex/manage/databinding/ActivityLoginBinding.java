/*
 * Holds the views of the login layout so an activity can reach them as fields instead of looking
 * them up by id. The constructor maps the inflated tree into an array whose slots are fixed by the
 * id table, assigns each field from its slot, then marks itself dirty. The layout declares no
 * variables, so executeBindings only clears the dirty flag. inflate and bind are the two ways in,
 * and bind refuses any root not tagged for this layout.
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

import vn.lordevex.manage.R;
import vn.lordevex.manage.views.customviews.CustomButton;
import vn.lordevex.manage.views.customviews.CustomEditText;
import vn.lordevex.manage.views.customviews.CustomTextView;

/**
 * Binding for activity_login: the form views as fields, no variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomButton btnLogin;
    @NonNull
    public final CustomEditText edtPassword;
    @NonNull
    public final CustomEditText edtPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextInputLayout tilPhone;
    @NonNull
    public final CustomTextView tvForgotPassword;
    /**
     * -1 sets every bit, so the binding counts as pending from construction until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so
        // the ids take 1 to 6 and the array size passed below is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_phone, 1);
        sViewsWithIds.put(R.id.edt_phone, 2);
        sViewsWithIds.put(R.id.til_password, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
        sViewsWithIds.put(R.id.tv_forgot_password, 6);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.btnLogin = (CustomButton) bindings[5];
        this.edtPassword = (CustomEditText) bindings[4];
        this.edtPhone = (CustomEditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, once the root has been mapped.
        this.mboundView0.setTag(null);
        this.tilPassword = (TextInputLayout) bindings[3];
        this.tilPhone = (TextInputLayout) bindings[1];
        this.tvForgotPassword = (CustomTextView) bindings[6];
        // Stores this binding on the root so it can later be found from the view.
        this.setRootTag(root);
        // Sets the single dirty bit and schedules a pass; with nothing bound, that pass only
        // resets the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view throws here before
        // mapBindings could cast its children to the wrong types.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
