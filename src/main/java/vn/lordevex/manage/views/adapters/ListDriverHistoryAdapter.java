/*
 * Shows drivers in RecyclerView rows through data binding, filters them by name or phone and
 * reports the tapped driver to an IOnDriverClickListener. mDriverList holds the full list from
 * setmDriverList, and mFilteredList holds the rows on screen. The Filter from getFilter computes a
 * new filtered list on its worker thread and publishes it back. Each holder keeps its own binding
 * and reuses its DriverViewModel across binds.
 */
package vn.lordevex.manage.views.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import vn.lordevex.manage.R;
import vn.lordevex.manage.databinding.ItemDriverHistoryBinding;
import vn.lordevex.manage.models.getlistdriver.DriverModel;
import vn.lordevex.manage.viewmodels.DriverViewModel;
import vn.lordevex.manage.views.customviews.iface.IOnDriverClickListener;

public class ListDriverHistoryAdapter extends RecyclerView.Adapter<ListDriverHistoryAdapter.ListDriverViewHolder>
        implements Filterable {
    private static final String TAG = "ListUserInGroupAdapter";
    private IOnDriverClickListener itemClickListener;

    private List<DriverModel> mDriverList;
    private List<DriverModel> mFilteredList;
    /**
     * Holds the most recently inflated binding; each holder keeps its own reference through
     * setBinding.
     */
    private ItemDriverHistoryBinding mBinding;

    public ListDriverHistoryAdapter(IOnDriverClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ListDriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_driver_history, parent, false);
        ListDriverViewHolder vh = new ListDriverViewHolder(mBinding.getRoot());
        vh.setBinding(mBinding);

        return vh;
    }

    public void setmDriverList(List<DriverModel> list) {
        mDriverList = list;
        // Both lists start as the same list, so any earlier filter result is dropped.
        mFilteredList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ListDriverViewHolder holder, int position) {
        holder.setUser(mFilteredList.get(position));
    }

    @Override
    public int getItemCount() {
        return mFilteredList != null ? mFilteredList.size(): 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Built here on the filter's worker thread; publishResults shows it.
                List<DriverModel> result;

                // Empty text shows every driver.
                if (charString.isEmpty()) {
                    result = mDriverList;
                } else {
                    List<DriverModel> filteredList = new ArrayList<>();
                    for (DriverModel driverModel : mDriverList) {
                        // A driver matches when the lowercased text occurs in either the
                        // lowercased name or the lowercased phone; for example, "09" matches any
                        // driver whose phone contains 09.
                        if (driverModel.getName().toLowerCase().contains(charString.toLowerCase()) ||
                                driverModel.getPhone().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(driverModel);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws every row.
                mFilteredList = (List<DriverModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ListDriverViewHolder extends RecyclerView.ViewHolder {
        ItemDriverHistoryBinding mBinding;

        ListDriverViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads from the filtered list so the driver matches the row on screen; the
                    // position is logged after the listener returns.
                    itemClickListener.onItemClick(mFilteredList.get(getAdapterPosition()));
                    Log.d(TAG, "Element " + getAdapterPosition() + " clicked.");
                }
            });
        }

        void setBinding(ItemDriverHistoryBinding binding) {
            mBinding = binding;
        }

        public void setUser(DriverModel driverInfoModel) {
            // The first bind creates the DriverViewModel; a recycled row updates the existing one
            // instead.
            if (mBinding.getDriver() == null) {
                mBinding.setDriver(new DriverViewModel(driverInfoModel));
            } else {
                mBinding.getDriver().setUser(driverInfoModel);
            }
        }
    }
}
