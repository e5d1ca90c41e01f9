/*
 * Inflates or wraps item_driver_tracking and fills its name, car info and status text views from a
 * DriverViewModel. setDriver registers the model in observer slot 0, sets flag value 1 and
 * requests a rebind, and an all-properties notice from the model also sets value 1.
 * executeBindings reads and clears the flags and, when value 1 or 2 is present, writes the three
 * strings, or null without a driver. The side tab, status image, info and report containers and
 * report link are only found by id and exposed for callers to handle.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.lordevex.manage.BR;
import vn.lordevex.manage.R;
import vn.lordevex.manage.viewmodels.DriverViewModel;

/**
 * Binds a DriverViewModel to item_driver_tracking: name, car info and status label.
 */
public class ItemDriverTrackingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The binding never writes to this image; the status reaches the screen only as tvCarStatus
     * text.
     */
    @NonNull
    public final ImageView ivCarStatus;
    @NonNull
    public final LinearLayout lnContainInfo;
    @NonNull
    public final LinearLayout lnContainReport;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These three text views are public but bound, so text set directly is overwritten on the next
     * rebind.
     */
    @NonNull
    public final TextView tvCarInfo;
    @NonNull
    public final TextView tvCarStatus;
    @NonNull
    public final TextView tvDriverName;
    @NonNull
    public final TextView tvGotoReport;
    @NonNull
    public final View vLeftTab;
    @Nullable
    private DriverViewModel mDriver;
    /**
     * Value 1 marks a driver change and value 2 a full refresh. The constructor's invalidateAll
     * turns the initial -1 into 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views follow the bound slots 0 to 3 and take slots 4 to 8.
        sViewsWithIds.put(R.id.vLeftTab, 4);
        sViewsWithIds.put(R.id.lnContainInfo, 5);
        sViewsWithIds.put(R.id.ivCarStatus, 6);
        sViewsWithIds.put(R.id.lnContainReport, 7);
        sViewsWithIds.put(R.id.tvGotoReport, 8);
    }

    public ItemDriverTrackingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed slots; only slot 0, the driver, is used.
        super(bindingComponent, root, 1);
        // Nine slots in all: the root, three bound text views and five views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivCarStatus = (ImageView) bindings[6];
        this.lnContainInfo = (LinearLayout) bindings[5];
        this.lnContainReport = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvCarInfo = (TextView) bindings[2];
        this.tvCarInfo.setTag((Object) null);
        this.tvCarStatus = (TextView) bindings[3];
        this.tvCarStatus.setTag((Object) null);
        this.tvDriverName = (TextView) bindings[1];
        this.tvDriverName.setTag((Object) null);
        this.tvGotoReport = (TextView) bindings[8];
        this.vLeftTab = (View) bindings[4];
        this.setRootTag(root);
        // Ensures a first pass so the text views are set, to null, even if no driver is ever set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2, which alone satisfies the 3 mask.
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
            // Other ids report false, and the binding keeps its current driver.
            variableSet = false;
        }
        return variableSet;
    }

    public void setDriver(@Nullable DriverViewModel Driver) {
        // Moves the slot-0 listener from the old driver to this one before storing it, so only
        // this driver's changes reach onFieldChange.
        this.updateRegistration(0, Driver);
        this.mDriver = Driver;
        synchronized (this) {
            // OR preserves a pending full refresh: 2 | 1 = 3, still inside the mask.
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
        // A change to a single named property returns false and does not refresh the row; only
        // BR._all or setDriver does.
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
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and zeroed in one locked step, so a change arriving mid-pass sets
            // flags for the next pass instead of being dropped.
            this.mDirtyFlags = 0L;
        }
        String driverName = null;
        String driverCarInfo = null;
        String driverStatus = null;
        DriverViewModel driver = this.mDriver;

        // With mask 3, a new driver (1), a full refresh (2) or both (3) run the update.
        if ((dirtyFlags & 3L) != 0L) {
            if (driver != null) {
                driverName = driver.getName();
                driverCarInfo = driver.getCarInfo();
                driverStatus = driver.getStatus();
            }
            // Null values are still written, so a missing driver blanks name, car info and status
            // instead of leaving stale text.
            TextViewBindingAdapter.setText(this.tvDriverName, driverName);
            TextViewBindingAdapter.setText(this.tvCarInfo, driverCarInfo);
            TextViewBindingAdapter.setText(this.tvCarStatus, driverStatus);
        }
    }

    @NonNull
    public static ItemDriverTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDriverTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the optional parent and returns the binding
        // built for it.
        return (ItemDriverTrackingBinding) DataBindingUtil.inflate(inflater, R.layout.item_driver_tracking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDriverTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDriverTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_driver_tracking, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemDriverTrackingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDriverTrackingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_driver_tracking carries this tag. Any other view throws,
        // naming the tag it has.
        if (!"layout/item_driver_tracking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDriverTrackingBinding(bindingComponent, view);
    }
}
