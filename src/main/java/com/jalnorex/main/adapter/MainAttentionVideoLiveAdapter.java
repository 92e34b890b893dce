/*
 * Builds the followed-lives page as one list: a header row at position 0, one live card per
 * followed room, and a footer row after the last card. The footer has its own CommonRefreshView
 * grid, which loads recommended live rooms through MainApi, drops rooms whose uid is blocked,
 * caches the result under "recommend", and sends taps on those rooms to the ItemClickListener set
 * on this adapter. Taps on followed cards go through onClick to the adapter's listener instead.
 * The refreshEnabled flag lets the footer fetch recommendations only on its first bind, until
 * setRefreshEnabled(true) arms it again.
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

/**
 * 首页 关注-视频列表
 */
public class MainAttentionVideoLiveAdapter extends RefreshAdapter<LiveBean> {
    /**
     * Two thirds of the screen width, computed once in the constructor.
     */
    private final int itemHeight;
    private final View.OnClickListener clickListener;

    /**
     * Starts true so the first footer bind loads recommendations; loadFirstPage sets it back to
     * false.
     */
    private boolean refreshEnabled = true;
    private ItemClickListener itemClickListener;

    public MainAttentionVideoLiveAdapter(Context context) {
        super(context);
        int itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(15)) / 2;
        int horMargin = DensityUtils.dp2px(11);
        clickListener=this::onClick;
        int W=DensityUtils.getScreenWidth(context);
        // Integer division runs before the multiplication: a 1080-pixel width gives 360 * 2 = 720,
        // and a 1000-pixel width gives 333 * 2 = 666.
        itemHeight = (W / 3) * 2;
        Log.e("View_height", "Vh: " + itemHeight + "--" + W + " -- ");
    }

    /**
     * Reads an index from the view's tag and passes the bean at that index to the listener; taps
     * refused by allowClick and any index not below data.size() are ignored.
     */
    private void onClick( View v) {
        if (!allowClick()) {
            return;
        }
        Object object = v.getTag();
        if (object != null) {
            int position = (int) object;
            if (listener != null && position < data.size()) {
                listener.onItemClick(data.get(position),position);
            }
        }
    }




    @Override
    public int getItemCount() {
        // Adds two rows, the header and the footer. With 3 lives this returns 5: the header at 0,
        // cards at 1 to 3, the footer at 4.
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // The footer sits at data.size() + 1; a null data list counts as empty, which puts the
        // footer at position 1.
        if (position == (data != null ? data.size() : 0) + 1) {
            return 2;
        }


        return 1;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int liveCount=data==null?0:data.size();

        // Card positions are shifted by one for the header, so position 1 binds data[0]. The
        // liveCount check skips card binding when data is null or empty.
        if (holder instanceof LiveDefaultViewHolder&&liveCount>0){
            ((LiveDefaultViewHolder)holder).bind(data.get(position-1),position-1);
        }else if (position==0){
            ((HeadViewHolder)holder).updateEmptyView(liveCount);
        }else if (position==(liveCount+1)) {
            ((FootViewHolder)holder).loadFirstPage();
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType==0){
            // Inflated with a null parent, so the root's XML layout params are dropped; the
            // explicit MATCH_PARENT width and WRAP_CONTENT height replace them.
            View contentView=inflater.inflate(R.layout.view_main_attention_head,null,false);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder=new HeadViewHolder(contentView);
            // Marked non-recyclable, so this header holder is never placed in the recycle pool for
            // reuse.
            viewHolder.setIsRecyclable(false);
             return viewHolder;
        }else if (viewType==2){
            // Same null-parent inflation and explicit layout params as the header.
            View contentView=inflater.inflate(R.layout.view_main_attention_foot,null,false);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(contentView);
        } else{
             // View type 1 and any other value get a live card tagged "liveHolderAttent" and wired
             // to clickListener.
             return new LiveDefaultViewHolder(inflater.inflate(R.layout.item_main_home_live_left, parent, false), context, clickListener, "liveHolderAttent");
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder{
        TextView changeButton;
        TextView emptyView;

        public HeadViewHolder(View view){
            super(view);
            changeButton=view.findViewById(R.id.tv_follow);
            emptyView=view.findViewById(R.id.tv_no_data);
        }

        /**
         * The "no data" text shows only while there are no followed lives.
         */
        void updateEmptyView(int liveCount){
            if (liveCount>0){
                emptyView.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder{
        TextView changeButton;
        CommonRefreshView refreshView;
        MainAttentionFootLiveAdapter footAdapter;

        public FootViewHolder(View view) {
            super(view);
            changeButton = view.findViewById(R.id.tv_change_list);
            refreshView = view.findViewById(R.id.refreshView_foot);
            // The change button forces a fresh recommendation load whatever refreshEnabled holds.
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
                // is set yet, the tap is dropped.
                private void handleItemClick(LiveBean bean, int p) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean, p);
                    }
                }

                @Override
                public RefreshAdapter<LiveBean> getAdapter() {
                    // Created once per foot holder. Taps are sent to itemClickListener as read at tap
                    // time, so a listener set later still receives them.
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
                    // The page index p is not passed, so every load requests the same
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
                            } catch (Exception e) {
                                JsonLogger.log("MainAttentionLiveVH:", e.getMessage());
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
                    // Only refresh results are cached, under the "recommend" key; load-more
                    // results are not stored.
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
         * Reloads the grid on every tap, with no first-bind check.
         */
        private  void onChangeClick( View v) {
            if (refreshView!=null){
                refreshView.refresh();
            }
        }

        /**
         * Lets the anonymous data helper reach the outer adapter's context.
         */
        final MainAttentionVideoLiveAdapter getOuterAdapter() {
            return MainAttentionVideoLiveAdapter.this;
        }

        void loadFirstPage() {
            // Refreshes once and clears refreshEnabled, so binding the footer again while
            // scrolling does not refetch. Example: the first bind loads, and later binds skip
            // until setRefreshEnabled(true) is called.
            if (refreshEnabled && refreshView != null) {
                refreshEnabled = false;
                refreshView.refresh();
            }
        }



    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Receives taps on the recommended rooms in the footer grid, not on the followed cards.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(LiveBean bean, int position);
    }


}
