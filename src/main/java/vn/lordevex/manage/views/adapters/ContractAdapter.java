/*
 * Binds a list of contracts into RecyclerView rows through data binding and reports a tapped row's
 * contract to the listener given to the constructor. setContractList swaps in the whole list and
 * redraws; until it is called, the adapter shows no rows. Each view holder keeps its own binding
 * and reuses one ListContractViewModel, updating it in place when the row is rebound.
 */
package vn.lordevex.manage.views.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.lordevex.manage.R;
import vn.lordevex.manage.databinding.ItemContractBinding;
import vn.lordevex.manage.models.checkcontract.ContractDataModel;
import vn.lordevex.manage.viewmodels.ListContractViewModel;
import vn.lordevex.manage.views.customviews.iface.IOnContractClickListener;

public class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.ContractViewHolder> {
    private IOnContractClickListener listener;
    private List<ContractDataModel> contractList;
    /**
     * Holds the binding inflated most recently; each holder keeps its own reference through
     * setBinding, and that is the one used when binding.
     */
    private ItemContractBinding mBinding;

    public ContractAdapter(IOnContractClickListener listener) {
        this.listener = listener;
    }

    public void setContractList(List<ContractDataModel> data) {
        this.contractList = data;
        // Redraws every row, since nothing tracks which items changed.
        notifyDataSetChanged();
    }

    @Override
    public ContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_contract, parent, false);
        ContractViewHolder vh = new ContractViewHolder(mBinding.getRoot());
        vh.setBinding(mBinding);

        return vh;
    }

    @Override
    public void onBindViewHolder(ContractViewHolder holder, final int position) {
        holder.setContract(contractList.get(position));
    }

    @Override
    public int getItemCount() {
        return contractList != null ? contractList.size() : 0;
    }

    class ContractViewHolder extends RecyclerView.ViewHolder {
        ItemContractBinding mBinding;

        ContractViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the contract by the holder's current position, so the click follows
                    // whatever the row is bound to now.
                    listener.onItemClick(contractList.get(getAdapterPosition()));
                }
            });
        }

        void setBinding(ItemContractBinding binding) {
            mBinding = binding;
        }

        public void setContract(ContractDataModel contract) {
            // The first bind creates the view model; later binds of a recycled row update it
            // instead of creating a new one.
            if (mBinding.getContract() == null) {
                mBinding.setContract(new ListContractViewModel(contract));
            } else {
                mBinding.getContract().setContractDataModel(contract);
            }
        }
    }
}
