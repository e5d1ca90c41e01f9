/*
 * Connects a DetailContractViewModel to six text views of the contract detail layout and keeps
 * their text in step with it. Setting the contract, or receiving a whole-object change from it,
 * sets bit 1 of mDirtyFlags; invalidateAll sets bit 2. Either one schedules a rebind.
 * executeBindings then takes and clears the flags under the lock. If either bit is set, it copies
 * name, total km, total cars, cars advertised, duration and area into the views. The static
 * inflate and bind methods create the object from the layout or from a view that is already
 * inflated.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.lordevex.manage.BR;
import vn.lordevex.manage.R;
import vn.lordevex.manage.viewmodels.DetailContractViewModel;

public class ActivityContractDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final TextView titleToolbar;
    @NonNull
    public final LinearLayout toolbar;
    @Nullable
    private DetailContractViewModel mContract;
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 2, so the
     * first executeBindings fills all views.
     */
    private long mDirtyFlags = -1L;

    static {
        // Views that have an id but no binding expression are mapped to array slots 7 to 9. This
        // lets mapBindings place them after the root and the six text views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.title_toolbar, 9);
    }

    public ActivityContractDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects. The contract is tracked as local field 0, which
        // is the id onFieldChange switches on.
        super(bindingComponent, root, 1);
        // Fills a 10-slot array from the view tree, one slot per view index used below.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.titleToolbar = (TextView) bindings[9];
        this.toolbar = (LinearLayout) bindings[7];
        this.setRootTag(root);
        // Schedules the first full bind, since no variable has been set yet and the views are
        // still written once.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR, so any earlier bits are replaced by the single
            // invalidate bit.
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
        // Only BR.contract is routed to setContract. Any other id returns false, so the caller
        // knows the variable was not applied.
        if (BR.contract == variableId) {
            this.setContract((DetailContractViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setContract(@Nullable DetailContractViewModel Contract) {
        // Moves the change listener to this contract under local id 0, so its later whole-object
        // changes reach onChangeContract.
        this.updateRegistration(0, Contract);
        this.mContract = Contract;
        synchronized (this) {
            // Bit 1 marks the contract as changed; the OR keeps any pending invalidate bit.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.contract);
        super.requestRebind();
    }

    @Nullable
    public DetailContractViewModel getContract() {
        return this.mContract;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeContract((DetailContractViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContract(DetailContractViewModel Contract, int fieldId) {
        // BR._all means the whole object reported a change. Notifications for a single property
        // are ignored and cause no rebind.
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
            // Reading and clearing inside one lock means a change that arrives while the views are
            // being written sets new bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String contractTotalKm = null;
        String contractName = null;
        String contractTotalCar = null;
        String contractArea = null;
        String contractTotalCarAdvertised = null;
        DetailContractViewModel contract = this.mContract;
        String contractContractDuration = null;
        // Mask 3 covers both bits. After setContract the flags are 1, and after invalidateAll they
        // are 2. In either case 1 & 3 or 2 & 3 is non-zero, so the getters run. A null contract
        // leaves all six strings null.
        if ((3L & dirtyFlags) != 0L && contract != null) {
            contractTotalKm = contract.getTotalKm();
            contractName = contract.getName();
            contractTotalCar = contract.getTotalCar();
            contractArea = contract.getArea();
            contractTotalCarAdvertised = contract.getTotalCarAdvertised();
            contractContractDuration = contract.getContractDuration();
        }

        if ((3L & dirtyFlags) != 0L) {
            // These calls run even for a null contract, so the views are cleared to empty text
            // rather than keeping old values.
            TextViewBindingAdapter.setText(this.mboundView1, contractName);
            TextViewBindingAdapter.setText(this.mboundView2, contractTotalKm);
            TextViewBindingAdapter.setText(this.mboundView3, contractTotalCar);
            TextViewBindingAdapter.setText(this.mboundView4, contractTotalCarAdvertised);
            TextViewBindingAdapter.setText(this.mboundView5, contractContractDuration);
            TextViewBindingAdapter.setText(this.mboundView6, contractArea);
        }

    }

    @NonNull
    public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityContractDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_contract_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_contract_detail, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityContractDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, or one with no tag, throws
        // instead of being bound as the wrong layout.
        if (!"layout/activity_contract_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityContractDetailBinding(bindingComponent, view);
        }
    }
}
