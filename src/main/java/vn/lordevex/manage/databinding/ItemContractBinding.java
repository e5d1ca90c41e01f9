/*
 * Inflates or wraps item_contract and writes a ListContractViewModel's name and duration into the
 * layout's two text views. setContract registers the model in observer slot 0, marks it dirty and
 * asks for a rebind. An all-properties change event from the model does the same through
 * onFieldChange. executeBindings later reads the flags once, clears them and pushes both strings,
 * or null for a missing contract, into the views. No view is exposed, so the contract is the only
 * way to change what the row shows.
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
import vn.lordevex.manage.viewmodels.ListContractViewModel;

/**
 * Binds a ListContractViewModel to item_contract: its name and duration.
 */
public class ItemContractBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private ListContractViewModel mContract;
    // Bit 0: contract changed; bit 1: invalidateAll.
    private long mDirtyFlags = -1L;

    public ItemContractBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed slots, and slot 0 holds the contract.
        super(bindingComponent, root, 1);
        // Three slots: the root LinearLayout and the name and duration text views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.setRootTag(root);
        // Forces a first pass so a row bound with no contract still has its text set, to null.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flags become exactly 2, which the 3 mask in executeBindings accepts.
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
        if (BR.contract == variableId) {
            this.setContract((ListContractViewModel) variable);
        } else {
            // Any id but BR.contract is not part of this layout, so the method returns false and
            // changes nothing.
            variableSet = false;
        }

        return variableSet;
    }

    public void setContract(@Nullable ListContractViewModel Contract) {
        // Moves the change listener from the previous contract to this one before it is stored, so
        // the old contract can no longer mark this row dirty.
        this.updateRegistration(0, Contract);
        this.mContract = Contract;
        synchronized (this) {
            // OR-ing keeps a pending refresh; for example, 2 | 1 = 3.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.contract);
        super.requestRebind();
    }

    @Nullable
    public ListContractViewModel getContract() {
        return this.mContract;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the contract registered in setContract; no other slot exists.
                return this.onChangeContract((ListContractViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContract(ListContractViewModel Contract, int fieldId) {
        // Only BR._all marks the row dirty. A change to one named property returns false and
        // leaves the text as it was until setContract or a full notice.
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
            // The flags are snapshotted and cleared together, so an update arriving during the
            // pass sets new flags for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String contractName = null;
        String contractDuration = null;
        ListContractViewModel contract = this.mContract;
        // Getters are called only when a refresh is due and a contract is present; otherwise both
        // strings stay null.
        if ((3L & dirtyFlags) != 0L && contract != null) {
            contractName = contract.getName();
            contractDuration = contract.getDuration();
        }

        // Both views are set even when the contract is null, which clears any text left from a
        // previous contract.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, contractName);
            TextViewBindingAdapter.setText(this.mboundView2, contractDuration);
        }
    }

    @NonNull
    public static ItemContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates item_contract under the optional parent and
        // returns this binding.
        return (ItemContractBinding) DataBindingUtil.inflate(inflater, R.layout.item_contract, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.item_contract, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemContractBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContractBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_contract has this tag. Any other view throws, with the
        // tag found included in the message.
        if (!"layout/item_contract_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContractBinding(bindingComponent, view);
    }
}
