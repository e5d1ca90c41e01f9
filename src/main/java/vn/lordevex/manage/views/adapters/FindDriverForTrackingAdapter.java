/*
 * Fills a RecyclerView with a fixed ten driver rows whose name, car text and status all come from
 * the row position. Each bind sets the texts and colours the status text and icon. It also gives
 * the report link the row position as its tag and attaches the click listener passed to the
 * constructor. The whole adapter depends only on the position, so a row looks the same every time
 * it is bound at that position.
 */
package vn.lordevex.manage.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.lordevex.manage.R;
import vn.lordevex.manage.models.Driver;

public class FindDriverForTrackingAdapter extends RecyclerView.Adapter<FindDriverForTrackingAdapter.MyViewHolder> {
    private List<Driver> driverList;
    /**
     * Used to resolve strings and colours while binding.
     */
    private Context context;
    private View.OnClickListener onClickListener;

    public FindDriverForTrackingAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_driver_tracking, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Both texts end with the row position; for example, the name text for row 3 ends in 3.
        holder.tvDriverName.setText("Nguyen Van A" + position);
        holder.tvCarInfo.setText("Huyndai - Grand i10 | 63A - 0710" + position);
        // Only the row at position 1 gets the primary-colour left tab; a recycled row loses it.
        if (position == 1) {
            holder.vLeftTab.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        } else {
            holder.vLeftTab.setBackground(null);
        }
        // Status cycles with the position: remainder 0 is running, 1 is stop and 2 is lost, and
        // the last two append the position in parentheses. For example, row 4 gives 4 % 3 = 1, so
        // it shows stop followed by " (4 tiếng)". Positions are never negative, so one case always
        // runs and a recycled row never keeps an old status.
        switch (position % 3) {
            case 0:
                holder.tvCarStatus.setText(context.getString(R.string.status_running));
                holder.tvCarStatus.setTextColor(ContextCompat.getColor(context, R.color.status_running));
                holder.ivCarStatus.setColorFilter(ContextCompat.getColor(context, R.color.status_running));
                break;
            case 1:
                holder.tvCarStatus.setText(context.getString(R.string.status_stop) + " (" + position + " tiếng)");
                holder.tvCarStatus.setTextColor(ContextCompat.getColor(context, R.color.status_stop));
                holder.ivCarStatus.setColorFilter(ContextCompat.getColor(context, R.color.status_stop));
                break;
            case 2:
                holder.tvCarStatus.setText(context.getString(R.string.status_lost) + " (" + position + " tiếng)");
                holder.tvCarStatus.setTextColor(ContextCompat.getColor(context, R.color.status_lost));
                holder.ivCarStatus.setColorFilter(ContextCompat.getColor(context, R.color.status_lost));
                break;
        }
        // The listener receives the clicked view, whose tag is the row position it was last bound
        // for.
        holder.tvGotoReport.setTag(position);
        holder.tvGotoReport.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at ten, whatever data exists.
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDriverName, tvCarInfo, tvCarStatus;
        public ImageView ivCarStatus;
        public View vLeftTab;
        public TextView tvGotoReport;


        public MyViewHolder(View view) {
            super(view);

            tvDriverName = view.findViewById(R.id.tvDriverName);
            tvCarInfo = view.findViewById(R.id.tvCarInfo);
            tvCarStatus = view.findViewById(R.id.tvCarStatus);
            ivCarStatus = view.findViewById(R.id.ivCarStatus);
            vLeftTab = view.findViewById(R.id.vLeftTab);
            tvGotoReport = view.findViewById(R.id.tvGotoReport);

        }
    }

}
