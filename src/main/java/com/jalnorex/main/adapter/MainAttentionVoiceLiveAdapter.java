/*
 * Builds the followed voice-lives page as a header row at position 0 followed by one voice card
 * per followed room. onCreateViewHolder can also build a footer holder for view type 2. That
 * footer's CommonRefreshView grid loads recommended lives through MainApi, drops rooms with
 * blocked uids, caches them under "recommend", and sends taps to the ItemClickListener set here.
 * Taps on voice cards go through onClick to the adapter's listener instead.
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
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainAttentionVoiceLiveAdapter extends RefreshAdapter<LiveBean> {
    private final View.OnClickListener clickListener;
    private ItemClickListener itemClickListener;

    public MainAttentionVoiceLiveAdapter(Context context) {
        super(context);
        int itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(15)) / 2;
        int horMargin = DensityUtils.dp2px(11);
        clickListener = this::onClick;
        int W = DensityUtils.getScreenWidth(context);
        // Integer division runs first: a 1080-pixel width gives 360 * 2 = 720, and a 1000-pixel
        // width gives 333 * 2 = 666.
        itemHeight = (W / 3) * 2;
        Log.e("View_height", "Vh: " + itemHeight + "--" + W + " -- ");
    }

    /**
     * Reads an index from the view's tag; taps refused by allowClick, and any index not below
     * data.size(), are dropped before the listener is called.
     */
    private void onClick(View v) {
        if (!allowClick()) {
            return;
        }
        Object object = v.getTag();
        if (object != null) {
            int position = (int) object;
            if (listener != null && position < data.size()) {
                listener.onItemClick(data.get(position), position);
            }
        }
    }

    /**
     * Declared after the constructor, but still a final field that the constructor assigns once.
     */
    private final int itemHeight;

    @Override
    public int getItemCount() {
        // One extra row for the header; with 3 lives this returns 4, with cards at positions 1 to
        // 3.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; every other position is a voice card, view type 1.
        if (position == 0) {
            return 0;
        }
        return 1;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int liveCount = data == null ? 0 : data.size();

        // Card positions are offset by one for the header, so position 1 binds data[0]. The
        // liveCount check skips card binding when data is null or empty.
        if (holder instanceof LiveDefaultVoiceFollowViewHolder && liveCount > 0) {
            ((LiveDefaultVoiceFollowViewHolder) holder).bind(data.get(position - 1), position - 1);
        } else if (position == 0) {
            ((HeadViewHolder) holder).updateEmptyView(liveCount);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) {
            // Inflating with a null parent drops the XML root's layout params, so width and height
            // are set here.
            View contentView = inflater.inflate(R.layout.view_main_attention_head, null, false);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder = new HeadViewHolder(contentView);
            // Marked non-recyclable, so the header holder is never placed in the recycle pool.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        } else if (viewType == 2) {
            // Same null-parent inflation and explicit params as the header.
            View contentView = inflater.inflate(R.layout.view_main_attention_foot, null, false);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(contentView);
        } else {

            // Voice cards use the voice layout, the "liveHolderAttent" string and clickListener.
            return new LiveDefaultVoiceFollowViewHolder(inflater.inflate(R.layout.item_main_home_live_left_voice, parent, false), context, clickListener, "liveHolderAttent");
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView changeButton;
        TextView emptyView;

        public HeadViewHolder(View view) {
            super(view);
            changeButton = view.findViewById(R.id.tv_follow);
            emptyView = view.findViewById(R.id.tv_no_data);

        }

        /**
         * The "no data" text is visible only when liveCount is zero.
         */
        void updateEmptyView(int liveCount) {
            if (liveCount > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        TextView changeButton;
        CommonRefreshView refreshView;
        MainAttentionFootLiveAdapter footAdapter;


        public FootViewHolder(View view) {
            super(view);
            changeButton = view.findViewById(R.id.tv_change_list);
            refreshView = view.findViewById(R.id.refreshView_foot);
            // The change button reloads the recommendation grid on every tap.
            changeButton.setOnClickListener(this::onChangeClick);

            refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
            // Two-column grid; the decoration is set to apply offsets only.
            refreshView.setLayoutManager(new GridLayoutManager(context, 2));
            ItemDecoration decoration = new ItemDecoration(context, 0,
                    5f, 0);
            decoration.setOnlyOffsets(true);
            refreshView.setItemDecoration(decoration);

            refreshView.setDataHelper(new CommonRefreshView.CountedDataHelper<LiveBean>() {


                // itemClickListener is read from the outer adapter when the tap happens; if none
                // is set, the tap is dropped.
                private void handleItemClick(LiveBean bean, int p) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean, p);
                    }
                }

                @Override
                public RefreshAdapter<LiveBean> getAdapter() {
                    // Created once per footer holder with the outer adapter's context; its taps go
                    // to handleItemClick.
                    if (footAdapter == null) {
                        footAdapter = new MainAttentionFootLiveAdapter(getOuterAdapter().context);
                        footAdapter.setListener((bean, position) -> {
                            handleItemClick(bean, position);
                        });
                    }
                    return footAdapter;
                }

                @Override
                public void loadData(int p, HttpCallback callback) {
                    // The page index p is not passed, so each load asks for the same
                    // recommendation list.
                    MainApi.getRecommendLive(callback);
                }

                @Override
                public List<LiveBean> processData(String[] info) {
                    List<LiveBean> list = new ArrayList<>();
                    if (info != null && info.length > 0) {
                        String data = info[0];
                        if (data != null) {
                            try {
                                list.addAll(JSON.parseArray(data, LiveBean.class));
                                Iterator<LiveBean> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    LiveBean bean = iterator.next();
                                    if (CommonAppConfig.getInstance().isBlockedId(bean.getUid())) {
                                        iterator.remove();
                                    }
                                }
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("MainAttentionLiveVH:", e);
                            }
                        }
                    }
                    return list;
                }

                @Override
                public int getDataCount(String[] info) {
                    List<LiveBean> list = new ArrayList<>();
                    if (info != null && info.length > 0) {
                        String data = info[0];
                        if (data != null) {
                            try {
                                list.addAll(JSON.parseArray(data, LiveBean.class));
                            } catch (Exception e) {
                                JsonLogger.log("MainAttentionLiveVH:", e.getMessage());
                            }
                        }
                    }
                    return list.size();
                }

                @Override
                public void onRefreshSuccess(List<LiveBean> list, int p) {
                    // Refresh results are stored under "recommend", the same key
                    // MainAttentionVideoLiveAdapter's footer writes; load-more results are not
                    // stored.
                    LiveListCache.getInstance().putLiveList("recommend", list);
                }

                @Override
                public void onRefreshFailure() {
                }

                @Override
                public void onLoadMoreSuccess(List<LiveBean> list, int p) {

                }

                @Override
                public void onLoadMoreFailure() {

                }
            });
        }

        /**
         * Refreshes on every tap, with no first-bind check.
         */
        private void onChangeClick(View v) {
            if (refreshView != null) {
                refreshView.refresh();
            }
        }

        /**
         * Lets the anonymous data helper reach the outer adapter's context.
         */
        final MainAttentionVoiceLiveAdapter getOuterAdapter() {
            return MainAttentionVoiceLiveAdapter.this;
        }


    }

    public void setRefreshEnabled(boolean refreshEnabled) {

    }

    /**
     * Receives taps on the recommended rooms in the footer grid, not on the voice cards.
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(LiveBean bean, int position);
    }

}
