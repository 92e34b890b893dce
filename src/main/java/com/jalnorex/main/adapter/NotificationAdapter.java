/*
 * Feeds a list of NotificationBean groups into an ExpandableListView, with each group's getList
 * holding NotificationChildBean rows. A child row shows a title and a checkbox that is checked
 * when status is "1". The exception is the row with id "9", which shows an arrow and opens
 * LiveOpenRemindActivity on click. Each bind attaches a fresh CheckToggleListener, whose
 * ToggleCallback updates both the checkbox and the bean once the server confirms.
 */
package com.jalnorex.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.LiveOpenRemindActivity;
import com.jalnorex.main.bean.NotificationBean;
import com.jalnorex.main.bean.NotificationChildBean;

import java.util.List;

public class NotificationAdapter extends BaseExpandableListAdapter{

    private List<NotificationBean> groups;
    private LayoutInflater inflater;
    private Context context;

    public NotificationAdapter(Context context, List<NotificationBean> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes both lists directly, so an out-of-range position throws.
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int i, int i1) {
        // Ids are just the child's position within its group, which is why hasStableIds returns
        // false.
        return i1;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder vp;
        // A recycled row carries its ChildViewHolder as the tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_notification, viewGroup, false);
            vp = new ChildViewHolder();
            vp.nameView = view.findViewById(R.id.item_notification_name);
            vp.checkBox = view.findViewById(R.id.item_notification_check);
            vp.dividerView = view.findViewById(R.id.item_divider);
            vp.arrowView = view.findViewById(R.id.item_notification_arrow);
            view.setTag(vp);
        } else {
            vp = (ChildViewHolder) view.getTag();
        }
        final List list = groups.get(groupPosition).getList();
        vp.nameView.setText(((NotificationChildBean) list.get(childPosition)).getTitle());
        vp.checkBox.setChecked("1".equals(((NotificationChildBean) list.get(childPosition)).getStatus()));
        // b is the isLastChild flag, so the divider is hidden below the final row of a group.
        if (b) {
            vp.dividerView.setVisibility(View.GONE);
        } else {
            vp.dividerView.setVisibility(View.VISIBLE);
        }
        if ("9".equals(((NotificationChildBean) list.get(childPosition)).getId())) {
            vp.arrowView.setVisibility(View.VISIBLE);
            vp.checkBox.setVisibility(View.GONE);
        } else {
            vp.arrowView.setVisibility(View.GONE);
            vp.checkBox.setVisibility(View.VISIBLE);
        }
        // Listeners are reattached on every bind because a recycled view may have shown another
        // row. The lambda and the CheckToggleListener capture this row's list and position.
        view.setOnClickListener(v -> onChildClick(list, childPosition, v));
        vp.checkBox.setOnTouchListener(new CheckToggleListener(this, list, childPosition, vp));
        return view;
    }

    /**
     * The groupPosition parameter receives the child position passed from getChildView. A click on
     * any row whose id is not "9" does nothing.
     */
    private void onChildClick(List list, int groupPosition, View v) {
        // 跳转到开播提醒页面
        if ("9".equals(((NotificationChildBean) list.get(groupPosition)).getId())) {
            LiveOpenRemindActivity.start(context, CommonAppConfig.getInstance().getUserId());
        }
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose list is null reports zero children, so no child views are requested for
        // it.
        if (groups.get(i).getList() == null) {
            return 0;
        } else {
            return groups.get(i).getList().size();
        }
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder gp;
        if (view == null) {
            view = inflater.inflate(R.layout.item_notification_group, viewGroup, false);
            gp = new GroupViewHolder();
            gp.titleView = view.findViewById(R.id.item_notification_title);
            view.setTag(gp);
        } else {
            gp = (GroupViewHolder) view.getTag();
        }
        gp.titleView.setText(groups.get(i).getTitle());
        //展开所有分组，子项才会显示
        ((ExpandableListView) viewGroup).expandGroup(i);
        // The first group's title is hidden, while every later group shows its title.
        if (i == 0) {
            gp.titleView.setVisibility(View.GONE);
        } else {
            gp.titleView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's title view so rebinding skips findViewById.
     */
    static class GroupViewHolder {
        TextView titleView;
    }

    /**
     * Caches the child row's subviews so rebinding skips findViewById.
     */
    static class ChildViewHolder {
        TextView nameView;
        CheckBox checkBox;
        View dividerView;
        ImageView arrowView;
    }
}
