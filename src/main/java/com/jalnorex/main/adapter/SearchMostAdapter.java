/*
 * Lists live rooms from a search, with a fixed header view at position 0, so each adapter position
 * is one more than its index into data. The header view is inflated once and reused, and every
 * other row is a LiveDefaultViewHolder. Tapping one of those rows opens the audience screen for
 * that room.
 */
package com.jalnorex.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class SearchMostAdapter extends RefreshAdapter<LiveBean> {

    private final View.OnClickListener itemClickListener;
    private final View headerView;

    @SuppressLint("InflateParams")
    public SearchMostAdapter(Context context) {
        super(context);
        int space = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(15)) / 2;
        int tagHeight = DensityUtils.dp2px(11);
        headerView = inflater.inflate(R.layout.view_search_show_history, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemClickListener = v -> onItemClick(v);
    }

    private void onItemClick(View v) {
        if (!allowClick()) {
            return;
        }
        Object tag = v.getTag();
        if (tag != null) {
            // The tag is read as an index into data, not as an adapter position.
            int position = (int) tag;
            LiveBean bean = data.get(position);
            LiveAudienceActivity.startAudienceActivity(context, bean, 0,0, "liveSearch",position, 0);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the header, so an empty data list still shows one row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header. Other positions alternate between 1 for odd and 2 for even,
        // and both types are built as LiveDefaultViewHolder, so position 3 gives 1 and position 4
        // gives 2.
        if (position == 0) return 0;

        if (position % 2 == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveDefaultViewHolder) {
            LiveDefaultViewHolder vh = (LiveDefaultViewHolder) holder;
            // One is subtracted to skip the header, so adapter position 1 binds data item 0.
            vh.bind(data.get(position - 1), position - 1);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The single header view may still be attached to an earlier parent. It is detached
            // first, because adding a view that already has a parent throws.
            ViewParent parent1 = headerView.getParent();
            if (parent1 != null) {
                ((ViewGroup) parent1).removeView(headerView);
            }
            RecyclerView.ViewHolder headerViewHolder = new HeaderViewHolder(headerView);
            // The holder is marked non-recyclable so this one shared view is never handed to
            // another holder.
            headerViewHolder.setIsRecyclable(false);
            return headerViewHolder;
        }
        return new LiveDefaultViewHolder(inflater.inflate(R.layout.item_main_home_live_left, parent, false), context, itemClickListener, "liveHolderSearch");
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }
}
