/*
 * Backs the expandable left menu: each parent model is a group, and its item list gives the
 * children. A group with no items acts as a menu entry by itself. setSelectedItem records one
 * selected (child, parent) pair and redraws. The view methods then paint that entry orange and
 * every other entry white.
 */
package vn.lordevex.manage.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.lordevex.manage.R;
import vn.lordevex.manage.viewmodels.MenuLeftItemModel;
import vn.lordevex.manage.viewmodels.MenuLeftParentModel;

public class MenuLeftAdapter extends BaseExpandableListAdapter {

    private List<MenuLeftParentModel> menuLeftParentModels;
    private Context context;

    /**
     * -1 matches no position, so nothing is highlighted until setSelectedItem is called.
     */
    private int selectedChild = -1;
    private int selectedParent = -1;

    public MenuLeftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole menu but keeps the selection indices, which then point into the new list.
     */
    public void setMenuLeftParentModels(List<MenuLeftParentModel> modelCompanies) {
        this.menuLeftParentModels = modelCompanies;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return menuLeftParentModels != null ? menuLeftParentModels.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null item list counts as zero children, which makes the group act as an entry by
        // itself in getGroupView.
        return menuLeftParentModels.get(groupPosition).getItems() != null ? menuLeftParentModels.get(groupPosition).getItems().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuLeftParentModels.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return menuLeftParentModels.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        String companyName = ((MenuLeftParentModel) getGroup(groupPosition)).getName();
        if (convertView == null) {
            // Inflated with a null root because the list attaches the row itself.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_menu_left_parent, null);
        }
        TextView tvName = convertView.findViewById(R.id.tvTitle);
        ImageView icon = convertView.findViewById(R.id.ivIconRight);
        tvName.setText(companyName);

        // Groups with children show an arrow that follows isExpanded. Groups without children act
        // as entries themselves and take the selection color instead. A recycled row loses the
        // other kind's arrow or color.
        if (getChildrenCount(groupPosition)!=0){
            tvName.setTextColor(ContextCompat.getColor(context, R.color.text_white));
            if (isExpanded)
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vector_arrow_up));
            else
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vector_arrow_down));
        }else{
            icon.setImageDrawable(null);
            if (selectedParent == groupPosition) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.text_orange));
            } else {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.text_white));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        String deviceName = ((MenuLeftItemModel) getChild(groupPosition, childPosition)).getName();
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_menu_left_child, null);
        }
        TextView tvName = convertView.findViewById(R.id.device_name);
        // Both indices must match. For example, setSelectedItem(2, 1) highlights the third child
        // of the second group only. A recycled row is always reset to white otherwise.
        if (selectedParent == groupPosition && selectedChild == childPosition) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.text_orange));
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.text_white));
        }
        tvName.setText(deviceName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Argument order is child, then parent. To mark a childless group, only selectedParent needs
     * to equal its position.
     */
    public void setSelectedItem(int selectedChild, int selectedParent) {
        this.selectedChild = selectedChild;
        this.selectedParent = selectedParent;
        notifyDataSetChanged();
    }

}
