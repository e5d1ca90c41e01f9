/*
 * Lists customers by company name in a RecyclerView, narrows the list by a case-insensitive search
 * text and reports the tapped customer to a listener. It keeps two lists: lstCustomer holds
 * everything given to setLstCustomer, and mFilteredList is what the rows show and what clicks
 * index into. The Filter from getFilter builds a new match list in performFiltering and swaps it
 * into mFilteredList in publishResults.
 */
package vn.lordevex.manage.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.lordevex.manage.R;
import vn.lordevex.manage.models.checkcontract.CustomerDataModel;
import vn.lordevex.manage.views.customviews.iface.IOnClientClickListener;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyViewHolder> implements Filterable {
    private List<CustomerDataModel> lstCustomer;
    private List<CustomerDataModel> mFilteredList;
    private IOnClientClickListener listener;

    public CustomerAdapter(IOnClientClickListener listener) {
        this.listener = listener;
    }

    public void setLstCustomer(List<CustomerDataModel> lstCustomer) {
        this.lstCustomer = lstCustomer;
        // Setting a new list resets the filter; both fields point at the same list until the next
        // filter run.
        mFilteredList = lstCustomer;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_client_contract, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvClientName.setText(mFilteredList.get(position).getCompanyName());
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
                List<CustomerDataModel> result;

                // Empty text restores the full list rather than matching nothing.
                if (charString.isEmpty()) {
                    result = lstCustomer;
                } else {
                    List<CustomerDataModel> filteredList = new ArrayList<>();
                    for (CustomerDataModel s : lstCustomer) {
                        // Substring match with both sides lowercased; for example, "ro" matches
                        // both "Rose" and "METRO".
                        if (s.getCompanyName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(s);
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
                // Cast back from the untyped FilterResults.values; notifyDataSetChanged then
                // redraws from the new list.
                mFilteredList = (List<CustomerDataModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvClientName;

        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes the filtered list, so the customer reported is the one shown in the
                    // row.
                    listener.onItemClick(mFilteredList.get(getAdapterPosition()));
                }
            });
            tvClientName = view.findViewById(R.id.tv_client_name);


        }
    }

}
