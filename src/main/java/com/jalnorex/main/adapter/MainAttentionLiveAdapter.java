/*
 * Adapts a list of followed live rooms into a RecyclerView with a fixed header row before the
 * items and a footer row after them. The header shows an empty notice when the list has no items.
 * The footer holds its own refreshable two-column grid of recommended live rooms fetched from
 * MainApi. That grid loads once each time footLoadPending is armed, and its change button reloads
 * it on demand. Clicks on the main items go to the inherited listener, while clicks in the footer
 * grid go to the OnItemClickListener set through setItemListener.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.ErrorLogger;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveCacheManager;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.List;

public class MainAttentionLiveAdapter extends RefreshAdapter<LiveBean> {
    /**
     * Receives clicks from the footer's recommended grid, not from the main items.
     */
    private OnItemClickListener itemListener;
    /**
     * Starts true so the first footer bind loads the recommended grid; refreshIfPending clears it
     * and setFootLoadPending re-arms it.
     */
    private boolean footLoadPending = true;
    private final int itemHeight;
    /**
     * Shared by every main item holder; the holder stores its data position in the item view's
     * tag.
     */
    private final View.OnClickListener itemClickHandler = MainAttentionLiveAdapter.this::onItemClick;

    public MainAttentionLiveAdapter(Context context) {
        super(context);
        int horizontalPadding = DensityUtil.dp2px(15);
        int spacing = DensityUtil.dp2px(11);
        int i = (DensityUtil.getScreenWidth(context) - horizontalPadding) / 2;
        int screenWidth = DensityUtil.getScreenWidth(context);
        itemHeight = (screenWidth / 3) * 2;
        Log.e("View_height", "Vh: " + itemHeight + "--" + screenWidth + " -- ");
    }

    /**
     * Reads the position from the view tag, ignores throttled clicks and untagged views, and drops
     * positions at or past the data size, which can happen if the list shrank after binding.
     */
    private void onItemClick(View itemView) {
        if (!ClickThrottle.allowClick()) return;
        Object tag = itemView.getTag();
        if (tag == null) return;

        int position = (int) tag;
        if (listener != null && position < data.size()) {
            listener.onItemClick(data.get(position), position);
        }
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        // header and footer rows around the live list
        return super.getItemCount() + 2;
    }

    /**
     * Position 0 is the header (0), position data size + 1 is the footer (2), and every position
     * between is a live item (1). With 3 items: 0 header, 1 to 3 items, 4 footer; with no data, 0
     * header and 1 footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == (data != null ? data.size() : 0) + 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // Item holders take position - 1 to skip the header, so adapter position 1 binds data
        // index 0. The size check keeps an empty list from reaching data.get.
        int listSize = data == null ? 0 : data.size();
        if (vh instanceof LiveDefaultViewHolder && listSize > 0) {
            ((LiveDefaultViewHolder) vh).bind(data.get(position - 1), position - 1);
        } else if (position == 0) {
            ((HeaderViewHolder) vh).updateEmptyState(listSize);
        } else if (position == listSize + 1) {
            ((FootViewHolder) vh).refreshIfPending();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // Inflated without a parent, so layout params are set by hand to fill the width;
                // the header is also kept out of recycling.
                View view = inflater.inflate(R.layout.view_main_attention_head, null, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                RecyclerView.ViewHolder holder = new HeaderViewHolder(view);
                holder.setIsRecyclable(false);
                return holder;
            }
            case 2: {
                View view = inflater.inflate(R.layout.view_main_attention_foot, null, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FootViewHolder(view);
            }
            default: {
                return new LiveDefaultViewHolder(inflater.inflate(R.layout.item_main_home_live_left, parent, false),
                        context, itemClickHandler, "liveHolderAttent");
            }
        }
    }

    /**
     * Passing true makes the next footer bind reload the recommended grid.
     */
    public void setFootLoadPending(boolean b) {
        footLoadPending = b;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView emptyText;
        TextView followText;

        public HeaderViewHolder(View view) {
            super(view);
            followText = view.findViewById(R.id.tv_follow);
            emptyText = view.findViewById(R.id.tv_no_data);
        }

        void updateEmptyState(int dataCount) {
            if (dataCount > 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds a nested CommonRefreshView whose data helper builds the grid adapter lazily on first
     * request, routes footer item clicks to itemListener and ignores the page number when loading.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        TextView changeButton;
        MainAttentionFootLiveAdapter footAdapter;
        CommonRefreshView refreshView;

        public FootViewHolder(View view) {
            super(view);
            changeButton = view.findViewById(R.id.tv_change_list);
            refreshView = view.findViewById(R.id.refreshView_foot);
            changeButton.setOnClickListener(this::onChangeClick);
            refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
            refreshView.setLayoutManager(new GridLayoutManager(context, 2));
            ItemDecoration decoration = new ItemDecoration(context, 0, 5, 0);
            decoration.setOnlyOffsets(true);
            refreshView.setItemDecoration(decoration);
            refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
                @Override
                public RefreshAdapter<LiveBean> getAdapter() {
                    if (footAdapter == null) {
                        footAdapter = new MainAttentionFootLiveAdapter(context);
                        footAdapter.setListener((bean, position) -> onFootItemClick(bean, position));
                    }
                    return footAdapter;
                }

                @Override
                public void loadData(int p, HttpCallback c) {
                    MainApi.getRecommendLive(c);
                }

                // Parses the first response string as a JSON array of LiveBean; a null or empty
                // response, or a parse error (logged), yields an empty list.
                @Override
                public List<LiveBean> processData(String[] d) {
                    if (d != null && d.length > 0 && d[0] != null) {
                        try {
                            return JSON.parseArray(d[0], LiveBean.class);
                        } catch (JSONException e) {
                            ErrorLogger.error("MainAttentionLiveVH:", e);
                        }
                    }
                    return new ArrayList<>();
                }

                @Override
                public void onRefreshFailure() {
                }

                @Override
                public void onLoadMoreSuccess(List<LiveBean> l, int p) {
                }

                @Override
                public void onRefreshSuccess(List<LiveBean> l, int p) {
                    // Stores each successful refresh in LiveCacheManager under the key recommend.
                    LiveCacheManager.getInstance().put("recommend", l);
                }

                @Override
                public void onLoadMoreFailure() {
                }

                private void onFootItemClick(LiveBean b, int p) {
                    if (itemListener != null) {
                        itemListener.onItemClick(b, p);
                    }
                }
            });
        }

        /**
         * Reloads the grid on every tap, regardless of footLoadPending.
         */
        private void onChangeClick(View v) {
            if (refreshView != null) {
                refreshView.refresh();
            }
        }

        /**
         * Clears the flag before refreshing, so rebinding the footer during scrolling doesn't
         * trigger repeated loads.
         */
        void refreshIfPending() {
            if (!footLoadPending || refreshView == null) return;
            footLoadPending = false;
            refreshView.refresh();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LiveBean bean, int position);
    }
}
