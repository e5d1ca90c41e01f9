/*
 * Inflates or wraps item_driver_history and shows a DriverViewModel's name and phone in its two
 * text views. setDriver stores the model in observer slot 0, sets dirty value 1 and requests a
 * rebind, and a BR._all notice from the model sets the same value. invalidateAll sets value 2.
 * executeBindings copies the two strings when either value is set, using null when there is no
 * driver. The two text views are public, but the next rebind overwrites whatever a caller writes
 * into them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.lordevex.manage.BR;
import vn.lordevex.manage.R;
import vn.lordevex.manage.viewmodels.DriverViewModel;

/**
 * Binds a DriverViewModel to item_driver_history: the driver's name and phone.
 */
public class ItemDriverHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table is null because there are no id-only views; all three slots are found by binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * This view is public but bound, so text set directly lasts only until the next rebind.
     */
    @NonNull
    public final TextView tvDriverName;
    @NonNull
    public final TextView tvDriverPhone;
    @Nullable
    private DriverViewModel mDriver;
    /**
     * Value 1 marks a new or changed driver and value 2 a full refresh. The initial -1 is replaced
     * by 2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemDriverHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 the name and slot 2 the phone view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvDriverName = (TextView) bindings[1];
        this.tvDriverName.setTag((Object) null);
        this.tvDriverPhone = (TextView) bindings[2];
        this.tvDriverPhone.setTag((Object) null);
        this.setRootTag(root);
        // Sets value 2 and requests a rebind, so a row with no driver still gets null text on its
        // first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR; 2 alone is enough for the 3 mask.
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
        if (BR.driver == variableId) {
            this.setDriver((DriverViewModel) variable);
        } else {
            // Returns false for any id but BR.driver, leaving the binding as it was.
            variableSet = false;
        }
        return variableSet;
    }

    public void setDriver(@Nullable DriverViewModel Driver) {
        // Moves the slot-0 listener to the new driver, so the previous driver's changes stop
        // reaching onFieldChange.
        this.updateRegistration(0, Driver);
        this.mDriver = Driver;
        synchronized (this) {
            // OR keeps any pending full refresh, so flags 2 become 3.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.driver);
        super.requestRebind();
    }

    @Nullable
    public DriverViewModel getDriver() {
        return this.mDriver;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeDriver((DriverViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDriver(DriverViewModel Driver, int fieldId) {
        // A notice naming a single property returns false, so only BR._all or setDriver refreshes
        // the name and phone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing inside the same lock as the read keeps a change made during the pass for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String driverName = null;
        String driverPhone = null;
        DriverViewModel driver = this.mDriver;

        // Either flag passes the mask; for example, 2 & 3 = 2 on the first pass.
        if ((dirtyFlags & 3L) != 0L) {
            if (driver != null) {
                driverName = driver.getName();
                driverPhone = driver.getPhone();
            }
            // Null strings are written when there is no driver, which empties both views rather
            // than keeping an earlier driver's data.
            TextViewBindingAdapter.setText(this.tvDriverName, driverName);
            TextViewBindingAdapter.setText(this.tvDriverPhone, driverPhone);
        }
    }

    @NonNull
    public static ItemDriverHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDriverHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the optional parent and returns this binding
        // for it.
        return (ItemDriverHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_driver_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDriverHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDriverHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root's tag.
        return bind(inflater.inflate(R.layout.item_driver_history, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemDriverHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDriverHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from item_driver_history. Any other view throws, and the
        // message shows the tag it carries.
        if (!"layout/item_driver_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDriverHistoryBinding(bindingComponent, view);
    }
}
