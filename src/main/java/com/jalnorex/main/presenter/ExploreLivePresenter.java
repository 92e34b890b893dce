/*
 * Supplies paged live rooms for one country code to the attached view's refresh list and mirrors
 * the loaded pages into LiveListCache under "liveExplore". loadExploreLives installs a
 * CountedDataHelper whose loadData fetches pages through MainApi.getCountryLive with the captured
 * code. Each response's first string is a JSON object whose list field holds LiveBean items.
 * getDataCount counts the raw items, while processData also drops items whose uid CommonAppConfig
 * reports as blocked. A refresh replaces the cached list and each load-more appends to it, so the
 * cache follows the pages in order. onDetach cancels the getCountryLive request.
 */
package com.jalnorex.main.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.base.Detachable;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.contract.ExploreLiveContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExploreLivePresenter extends BasePresenter2 implements Detachable {
    private final String tag = ExploreLivePresenter.class.getSimpleName();

    @Override
    public void onDetach() {
        HttpClient.getInstance().cancel("getCountryLive");
    }

    public void loadExploreLives(String code) {
        if (!isAttached()) {
            return;
        }

        // Without both a refresh view and an adapter there is nothing to bind, so the call returns
        // early.
        if (((ExploreLiveContract) getAttachedView()).getRefreshView() == null || ((ExploreLiveContract) getAttachedView()).getAdapter() == null){
            return;
        }

        ((ExploreLiveContract) getAttachedView()).getRefreshView().setDataHelper(
                new CommonRefreshView.CountedDataHelper<LiveBean>() {
                    @Override
                    public void loadData(int p, HttpCallback c) {
                        // The code is captured once, so every page, whether from a refresh or a
                        // load-more, queries the same country.
                        MainApi.getCountryLive(p, code, c);
                    }

                    @Override
                    public int getDataCount(String[] s) {
                        // The count is taken exactly as sent, before blocked users are removed.
                        // For example, ten items with two blocked give 10 here but 8 from
                        // processData.
                        List<LiveBean> listBeans = new ArrayList<>();

                        if (s != null && s.length > 0) {
                            if (s[0] != null) {
                                try {
                                    JSONObject obj = JSON.parseObject(s[0]);
                                    // A missing list key or any parse error leaves the list empty,
                                    // so the count is 0.
                                    if (obj.containsKey("list")){
                                        listBeans.addAll(JSON.parseArray(obj.getString("list"), LiveBean.class));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        return listBeans.size();
                    }

                    @Override
                    public List<LiveBean> processData(String[] s) {
                        List<LiveBean> hotLiveBeans = new ArrayList<>();

                        if (s != null && s.length > 0) {
                            if (s[0] != null) {
                                try {
                                    JSONObject obj = JSON.parseObject(s[0]);
                                    if (obj.containsKey("list")){
                                        hotLiveBeans.addAll(JSON.parseArray(obj.getString("list"), LiveBean.class));

                                        // Removing through the iterator avoids a
                                        // ConcurrentModificationException while looping.
                                        Iterator<LiveBean> it = hotLiveBeans.iterator();

                                        while(it.hasNext()){
                                            LiveBean b = it.next();
                                            if (CommonAppConfig.getInstance().isBlockedId(b.getUid())){
                                                it.remove();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                  DebugLog.logError(tag, e.toString());
                                }
                            }
                        }
                        return hotLiveBeans;
                    }

                    @Override
                    public RefreshAdapter<LiveBean> getAdapter() {
                        if (isAttached()) {
                            return ((ExploreLiveContract) getAttachedView()).getAdapter();
                        }

                        return null;
                    }

                    @Override
                    public void onRefreshSuccess(List<LiveBean> l, int p) {
                        DebugLog.logError(tag, "onRefreshSuccess++++++++++++++");

                        // The page is copied into a new list before caching, which replaces any
                        // earlier entries with just the first page.
                        List<LiveBean> beans = new ArrayList<>();
                        beans.addAll(l);
                        LiveListCache.getInstance().putLiveList("liveExplore", beans);
                    }

                    // A failure leaves the cache untouched.
                    @Override
                    public void onRefreshFailure() {

                    }

                    @Override
                    public void onLoadMoreSuccess(List<LiveBean> l, int p) {
                        DebugLog.logError(tag, "onLoadMoreSuccess++++++++++++++");

                        // This appends to the cached list itself and stores it back. If nothing
                        // was cached yet, a new list starts with this page.
                        List<LiveBean> beans = LiveListCache.getInstance().getLiveList("liveExplore");
                        if (beans == null) {
                            beans = new ArrayList<>();
                        }
                        beans.addAll(l);
                        LiveListCache.getInstance().putLiveList("liveExplore", beans);
                    }

                    @Override
                    public void onLoadMoreFailure() {
                    }
                });

        ((ExploreLiveContract) getAttachedView()).getRefreshView().initData();
    }
}
