// Stand-in for the TUIKit popup menu list adapter (TUIKit not available here): one text row per
// action name.
package com.tencent.qcloud.tim.uikit.component.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopDialogAdapter extends BaseAdapter {

    private List<PopMenuAction> dataSource = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> actions) {
        dataSource = actions == null ? new ArrayList<>() : actions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public PopMenuAction getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is a bare TextView with 12dp padding built in code; TUIKit's adapter inflates a
        // row layout instead.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (parent.getResources().getDisplayMetrics().density * 12);
        view.setPadding(pad, pad, pad, pad);
        view.setText(getItem(position).getActionName());
        return view;
    }
}
