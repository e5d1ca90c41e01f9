/*
 * Fills four text views of the layout_marker_info layout from a DriverMarkerViewModel: name,
 * license plate, lastKm and last30. The constructor takes five views from the inflated root and
 * calls invalidateAll, so the first executeBindings pass runs even before a driver is set.
 * setDriver, and whole-object change notifications from the observed driver, set dirty bit 0x1 and
 * schedule a rebind. executeBindings then takes and clears the flags under the object lock and
 * rewrites all four texts together. The static inflate and bind factories create instances, and
 * bind rejects roots that lack this layout's tag.
 */
package vn.lordevex.manage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.lordevex.manage.BR;
import vn.lordevex.manage.R;
import vn.lordevex.manage.views.customviews.CustomTextView;

public class LayoutMarkerInfoBinding extends ViewDataBinding {

    /**
     * Both static tables are null when passed to mapBindings, so no included layouts or extra
     * id-only views are resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the driver's license plate; unlike the three tv fields it is not public.
     */
    @NonNull
    private final CustomTextView mboundView2;
    @NonNull
    public final CustomTextView tvKm30Days;
    @NonNull
    public final CustomTextView tvKmYesterday;
    @NonNull
    public final CustomTextView tvName;
    // variables
    @Nullable
    private vn.lordevex.manage.viewmodels.DriverMarkerViewModel mDriver;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than OR-ing it in. That is enough because
                // executeBindings tests the mask 0x3, so either bit rebinds every view.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    public LayoutMarkerInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields, matching the single slot 0 that setDriver
        // registers.
        super(bindingComponent, root, 1);
        // Indexes in the returned array: 0 is the root LinearLayout, 1 tvName, 2 the license plate
        // view, 3 tvKmYesterday and 4 tvKm30Days.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (CustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvKm30Days = (CustomTextView) bindings[4];
        this.tvKm30Days.setTag(null);
        this.tvKmYesterday = (CustomTextView) bindings[3];
        this.tvKmYesterday.setTag(null);
        this.tvName = (CustomTextView) bindings[1];
        this.tvName.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for that view later.
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass fills the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the driver variable is set here. Any other id returns false to tell the caller
            // the variable does not belong to this layout.
            if (BR.driver == variableId) {
                setDriver((vn.lordevex.manage.viewmodels.DriverMarkerViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setDriver(@Nullable vn.lordevex.manage.viewmodels.DriverMarkerViewModel Driver) {
        // Moves observation slot 0 to the new model and drops the listener on the previous one; a
        // null argument leaves the slot unobserved.
        updateRegistration(0, Driver);
        this.mDriver = Driver;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object itself that its driver property changed.
        notifyPropertyChanged(BR.driver);
        // Only schedules executeBindings; the views update on the next pass, not inside this call.
        super.requestRebind();
    }
    @Nullable
    public vn.lordevex.manage.viewmodels.DriverMarkerViewModel getDriver() {
        return mDriver;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one setDriver registers, so every callback here concerns the
                // driver.
                return onChangeDriver((vn.lordevex.manage.viewmodels.DriverMarkerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriver(vn.lordevex.manage.viewmodels.DriverMarkerViewModel Driver, int fieldId) {
        // Only BR._all marks the driver dirty. Notifications for any other property id are
        // ignored, so the model must signal a whole-object change for these views to refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind for this change.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock matters. A change that arrives
        // during a pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String driverLast30 = null;
        java.lang.String driverLastKm = null;
        vn.lordevex.manage.viewmodels.DriverMarkerViewModel driver = mDriver;
        java.lang.String driverLicensePlate = null;
        java.lang.String driverName = null;

        // Mask 0x3 covers bit 0 from driver changes and bit 1 from invalidateAll. After
        // construction the flags are 2, and 2 & 3 = 2, so the views are filled.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no driver, all four strings stay null.
                if (driver != null) {
                    // read driver.last30
                    driverLast30 = driver.getLast30();
                    // read driver.lastKm
                    driverLastKm = driver.getLastKm();
                    // read driver.licensePlate
                    driverLicensePlate = driver.getLicensePlate();
                    // read driver.name
                    driverName = driver.getName();
                }
        }
        // Uses the same mask as the read block, so texts are written only on passes where they
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, driverLicensePlate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvKm30Days, driverLast30);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvKmYesterday, driverLastKm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, driverName);
        }
    }

    @NonNull
    public static LayoutMarkerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMarkerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, attaching to the given parent only when attachToRoot
        // is true.
        return (LayoutMarkerInfoBinding) DataBindingUtil.inflate(inflater, R.layout.layout_marker_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMarkerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.layout_marker_info, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutMarkerInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMarkerInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from layout_marker_info. Any other view, including one
        // with no tag, throws with the tag it found.
        if (!"layout/layout_marker_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMarkerInfoBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driver
        flag 1 (0x2L): null
    flag mapping end*/
}
