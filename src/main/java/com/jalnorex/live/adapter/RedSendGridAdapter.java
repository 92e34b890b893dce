/*
 * Shows a grid of string options with exactly one highlighted, the first by default. getView
 * reuses row views through a holder kept in each view's tag and marks the selected position. A tap
 * selects that position, redraws the grid and then tells the listener. getSelected returns the
 * string at the selected index.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorex.live.R;

import java.util.List;

public class RedSendGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> datas;
    /**
     * Starts at 0 so the first option is selected, and clearAdapter resets it to 0.
     */
    private int selectedPoistion = 0;
    private OnItemClickListener listener;

    public RedSendGridAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public void clearAdapter() {
        selectedPoistion = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // datas must not be null.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getSelected() {
        // Needs at least one item, because index 0 is read even when nothing was tapped, and get
        // fails on an empty list.
        return (String) getItem(selectedPoistion);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        GridItemHolder holder;
        // A recycled view already carries its holder in the tag, so findViewById runs only once
        // per view.
        if (v == null) {
            v = View.inflate(mContext, R.layout.item_red_send_grid, null);
            holder = new GridItemHolder();
            holder.text = v.findViewById(R.id.tx_item_red_send);
            v.setTag(holder);
        } else {
            holder = (GridItemHolder) v.getTag();
        }
        holder.text.setText(datas.get(position));
        if (selectedPoistion == position) {
            holder.text.setBackgroundResource(R.drawable.ic_red_btn_selected);
        } else {
            holder.text.setBackgroundResource(R.drawable.ic_red_btn_nomarl);
        }

        // A new listener is set on each getView, capturing the current position, so a recycled
        // view reports the item it now shows.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selection is stored and the grid redrawn before the listener runs, so
                // getSelected inside the callback already returns the tapped option.
                selectedPosition(position);
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }

        });

        return v;
    }

    public void selectedPosition(int position) {
        selectedPoistion = position;
        notifyDataSetChanged();
    }

    class GridItemHolder {
        TextView text;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
