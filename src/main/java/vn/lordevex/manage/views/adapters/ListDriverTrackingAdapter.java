/*
 * Shows a searchable list of drivers in a RecyclerView, one data-bound row per driver.
 * setmDriverList stores the list as both the full list and the shown list. getFilter narrows the
 * shown list by name or phone on the filter's worker thread, and publishResults swaps it in on the
 * UI thread. Each row holder reuses one DriverViewModel and colors its status by the driver's
 * status code. Its click listeners look up the driver in the shown list at click time.
 */
package vn.lordevex.manage.views.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import vn.lordevex.manage.R;
import vn.lordevex.manage.databinding.ItemDriverTrackingBinding;
import vn.lordevex.manage.models.getlistdriver.DriverModel;
import vn.lordevex.manage.viewmodels.DriverViewModel;
import vn.lordevex.manage.views.customviews.iface.IOnDriverClickListener;
import vn.lordevex.manage.views.customviews.iface.IOnReportDriverClickListener;

public class ListDriverTrackingAdapter extends RecyclerView.Adapter<ListDriverTrackingAdapter.ListDriverViewHolder> implements Filterable {

    private static final String TAG = "ListUserInGroupAdapter";
    /**
     * Full list from the last setmDriverList call; the filter always searches this list, never the
     * shown subset.
     */
    private List<DriverModel> mDriverList;
    /**
     * The list the rows show. It is the same object as mDriverList until a non-empty query runs.
     * It is null before the first setmDriverList, which is why getItemCount falls back to 0.
     */
    private List<DriverModel> mFilteredList;
    private IOnDriverClickListener itemDriverClickListener;
    private IOnReportDriverClickListener reportDriverClickListener;
    private Context mContext;

    /**
     * Binding of the row created most recently; each holder keeps its own copy in setBinding, so
     * this field is not read during binding.
     */
    private ItemDriverTrackingBinding mBinding;


    public ListDriverTrackingAdapter(Context context, IOnDriverClickListener itemClickListener, IOnReportDriverClickListener reportDriverListender) {
        itemDriverClickListener = itemClickListener;
        reportDriverClickListener = reportDriverListender;
        mContext = context;
    }

    @Override
    public ListDriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row to the parent itself.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_driver_tracking, parent, false);
        ListDriverViewHolder vh = new ListDriverViewHolder(mBinding.getRoot());
        vh.setBinding(mBinding);
        return vh;
    }

    public void setmDriverList(List<DriverModel> mDriverList) {
        this.mDriverList = mDriverList;
        // Both fields point at the new list, so the new data shows unfiltered even if a query was
        // active; the query applies again only on the next filter call.
        this.mFilteredList = mDriverList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ListDriverViewHolder holder, int position) {
        // Positions index the shown list, matching the count getItemCount reports.
        holder.setUser(mFilteredList.get(position));
    }


    @Override
    public int getItemCount() {
        return mFilteredList != null ? mFilteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Built here on the filter's worker thread; publishResults shows it.
                List<DriverModel> result;
                // An empty query gives back the full list itself, not a copy.
                if (charString.isEmpty()) {
                    result = mDriverList;
                } else {
                    // Both sides are lowercased, so the match ignores case; for example, the query
                    // "NGU" matches the name "Nguyen".
                    String query = charString.toLowerCase();
                    List<DriverModel> filteredList = new ArrayList<>();
                    for (DriverModel driverModel : mDriverList) {

                        //look for a name or phone number match
                        if (driverModel.getName().toLowerCase().contains(query) || driverModel.getPhone().toLowerCase().contains(query)) {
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
                // The cast holds because performFiltering only ever stores a List<DriverModel> in
                // values.
                mFilteredList = (List<DriverModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    class ListDriverViewHolder extends RecyclerView.ViewHolder {
        ItemDriverTrackingBinding mBinding;

        ListDriverViewHolder(View itemView) {
            super(itemView);
        }

        void setBinding(ItemDriverTrackingBinding binding) {
            this.mBinding = binding;

            // Set once per holder, not on each bind. getAdapterPosition is read at click time, so
            // a recycled row reports the driver it shows now.
            mBinding.lnContainInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemDriverClickListener.onItemClick(mFilteredList.get(getAdapterPosition()));
                }
            });

            mBinding.lnContainReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportDriverClickListener.onReportDriverItemClick(mFilteredList.get(getAdapterPosition()));
                }
            });
        }

        public void setUser(DriverModel driverInfoModel) {
            // The first bind of a holder creates the view model; later binds update that same
            // model instead of replacing it.
            if (mBinding.getDriver() == null) {
                mBinding.setDriver(new DriverViewModel(driverInfoModel));
            } else {
                mBinding.getDriver().setUser(driverInfoModel);
            }

            // Only the codes "1", "2" and "3" set a color. Any other value leaves the color from
            // the row's previous bind, because rows are recycled.
            switch (driverInfoModel.getStatusUser()) {
                case "1":
                    mBinding.tvCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.status_running));
                    mBinding.ivCarStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.status_running));
                    break;
                case "2":
                    mBinding.tvCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.status_stop));
                    mBinding.ivCarStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.status_stop));
                    break;
                case "3":
                    mBinding.tvCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.status_lost));
                    mBinding.ivCarStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.status_lost));
                    break;
            }
        }
    }
}
