/*
 * Shows the PK list as a paged refresh view. Each page is fetched through MainApi.getPkList,
 * parsed from the "list" array in the first info string, and filtered to drop pairs where either
 * side is a blocked user. Tapping an entry rebuilds a cached list of live rooms under the key
 * liveClass_PK, one per pair, and asks MainActivity to open the tapped one. onDestroy cancels the
 * pending list request and drops that cache.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.adapter.HomePKAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.PKBean;
import com.jalnorex.main.bean.PKChildBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomePKViewHolder extends AbstractLiveView implements HomePKAdapter.OnPkClickListener {

    private CommonRefreshView refreshView;
    private HomePKAdapter adapter;

    private final String tag = HomePKViewHolder.class.getSimpleName();

    public HomePKViewHolder(Context context, ViewGroup parentView) {
        super(context,parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_pk;
    }

    @Override
    public void initView() {
        refreshView=findViewById(R.id.home_pk_recycler);
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new HomePKAdapter(mContext);
        adapter.setListener(this);

        // CountedDataHelper gives the refresh view a raw item count apart from the parsed list;
        // the empty callbacks have no work to do here.
        refreshView.setDataHelper(new CommonRefreshView.CountedDataHelper<PKBean>() {
            @Override
            public void onRefreshStart() {

            }


            @Override
            public void loadData(int p, HttpCallback callback) {
                MainApi.getPkList(p, callback);
            }

            @Override
            public int countItems(String[] info) {
                // Counts every entry in "list", blocked users included, so the count can be larger
                // than what parseItems returns; any parse failure happens before addAll, so the
                // count is then 0.
                List<PKBean> list=new ArrayList<>();
                if (info!=null&&info.length>0&&info[0]!=null){
                   try {
                       JSONObject obj=JSON.parseObject(info[0]);
                       if(obj.containsKey("list")){
                           list.addAll(JSON.parseArray(obj.getString("list"), PKBean.class));
                       }
                   }catch (Exception e){

                   }
                }
                return list.size();
            }

            @Override
            public List<PKBean> parseItems(String[] info) {
                List<PKBean> list=new ArrayList<>();
                if (info!=null&&info.length>0&&info[0]!=null){
                    try {
                        JSONObject obj=JSON.parseObject(info[0]);
                        if(obj.containsKey("list")){
                            list.addAll(JSON.parseArray(obj.getString("list"), PKBean.class));
                            // Iterator.remove lets entries be dropped while the list is walked; a
                            // pair is dropped if either user's uid is blocked.
                            for (Iterator<PKBean> iterator = list.iterator();iterator.hasNext();) {
                                PKBean pkBean =iterator.next();
                                if(CommonAppConfig.getInstance().isBlockedId(pkBean.getPk_user_1().getUid())
                                        || CommonAppConfig.getInstance().isBlockedId(pkBean.getPk_user_2().getUid())
                                ) {
                                    iterator.remove();
                                }
                            }

                        }
                    }catch (Exception e){
                        DebugLog.logError(tag,e.toString());
                    }
                }
                return list;
            }

            @Override
            public void onDataLoaded(List<PKBean> list, int p) {

            }

            @Override
            public void onPageLoaded(List<PKBean> list, int p) {

            }

            @Override
            public void onRefreshEnd() {

            }

            @Override
            public RefreshAdapter<PKBean> getAdapter() {
                return adapter;
            }
        });

    }

    @Override
    public void refreshPage() {
        // Both paths load only when the base class's consumeFirstLoad() returns true: refreshPage
        // calls initData, while pauseRefresh calls refresh.
        if (refreshView!=null&&consumeFirstLoad()){
            refreshView.initData();
        }
    }

    @Override
    public void pauseRefresh() {
        if (refreshView!=null&&consumeFirstLoad()){
            refreshView.refresh();
        }
    }

    @Override
    public void onItemClick(PKChildBean bean, int position,boolean isResize) {
        // Runs only inside MainActivity, because opening the room goes through it.
        if (mContext instanceof MainActivity) {
            if(bean ==null){
                return;
            }
            LiveBean liveBean = null;
            // The old cached list is dropped first, so a click while the adapter is empty leaves
            // no stale list behind.
            LiveListCache.getInstance().removeLiveList("liveClass_PK");
            List<LiveBean> liveList=new ArrayList<>();
            if(adapter.getData().size()>0){
                for (int i=0;i<adapter.getData().size();i++){
                    PKBean  pkBean=adapter.getData().get(i);
                    PKChildBean  data=null;
                    // isResize picks which side of every pair fills the list: user 2 when true,
                    // user 1 when false. Example: with three pairs, position 1 and isResize true,
                    // the list holds three rooms built from each pk_user_2, and the second room is
                    // opened.
                    if(isResize){
                        data=pkBean.getPk_user_2();
                    }else{
                        data=pkBean.getPk_user_1();
                    }
                    LiveBean  item=new LiveBean();
                    item.setUserNiceName(data.getNickname());
                    item.setAvatar(data.getAvatar());
                    item.setLevelAnchor(data.getLevel_anchor());
                    item.setUid(data.getUid());
                    item.setRoomid(data.getRoomid());
                    item.setStream(data.getStream());
                    item.setGoodNum(data.getGoodnum());
                    item.setPullUrl(data.getPull_url());
                    liveList.add(item);
                    if(i==position){
                        liveBean=item;
                    }
                }
                LiveListCache.getInstance().putLiveList("liveClass_PK", liveList);
            }

            // Falls back to a room built from the clicked bean when the adapter is empty or
            // position is past its end.
            if(liveBean==null){
                liveBean=new LiveBean();
                liveBean.setUserNiceName(bean.getNickname());
                liveBean.setAvatar(bean.getAvatar());
                liveBean.setLevelAnchor(bean.getLevel_anchor());
                liveBean.setUid(bean.getUid());
                liveBean.setRoomid(bean.getRoomid());
                liveBean.setStream(bean.getStream());
                liveBean.setGoodNum(bean.getGoodnum());
                liveBean.setPullUrl(bean.getPull_url());
            }
            ((MainActivity) mContext).enterLiveRoom(liveBean, "liveClass_PK",position);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the list request by its tag and removes the cached room list so it does not
        // outlive the page.
        HttpClient.getInstance().cancel("getPKList");
        LiveListCache.getInstance().removeLiveList("liveClass_PK");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
