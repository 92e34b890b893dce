/*
 * Shows the live rooms of one class as a two-column grid under a full-width header that holds a
 * slide banner. Each page comes from MainApi.getClassLive, and processData keeps the response's
 * slides aside. On refresh, onRefreshSuccess caches the rooms under "liveClass_" plus the class
 * type and builds or updates the banner from those slides. Tapping a room passes that cache key
 * and the position to AudienceEntryPresenter, and onDestroy removes the cached list. The first
 * load waits for onEnter.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.BannerBean;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.MainHomeLiveAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.presenter.AudienceEntryPresenter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class LiveClassView extends KeyboardAwarePresenter implements ItemClickListener<LiveBean> {

    private CommonRefreshView refreshView;
    private MainHomeLiveAdapter adapter;
    private AudienceEntryPresenter presenter;
    /**
     * Set on the first onEnter so that later enters don't load again.
     */
    private boolean firstLoaded;
    private int liveClassType;
    private Banner<BannerBean, BannerImageAdapter<BannerBean>> banner;
    /**
     * Slides currently shown; openBannerLink resolves tapped positions against this list.
     */
    private List<BannerBean> bannerList;
    private List<BannerBean> pageBannerList;
    /**
     * True once the banner adapter, listener and indicator are installed; later refreshes only
     * swap the data.
     */
    private boolean bannerLoaded;

    public LiveClassView(Context context, ViewGroup parentView, int liveClassType) {
        super(context, parentView);
        this.liveClassType = liveClassType;
    }

    private void openBannerLink(Object banner, int position) {
        if (bannerList != null) {
            // A tap with an out-of-range position, a null entry or an empty link does nothing;
            // otherwise the link opens in the in-app web view.
            if (position >= 0 && position < bannerList.size()) {
                BannerBean bean = bannerList.get(position);
                if (bean != null) {
                    String link = bean.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        WebViewActivity.startWebViewWithUser(context, link,false);
                    }
                }
            }
        }


    }

    private void setupBanner() {
        if (banner == null) return;
        // With no slides the banner is hidden, and any adapter installed earlier stays in place.
        if (bannerList == null || bannerList.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // After the first setup only the data is replaced, so the adapter, listener and indicator
        // are installed once and start is called once.
        if (bannerLoaded) {
            banner.setDatas(bannerList);
            return;
        }
        bannerLoaded = true;
        banner.setAdapter(new BannerImageAdapter<BannerBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                if (data.getImageUrl() != null) {
                    ImageLoader.loadUrl(LiveClassView.this.context, data.getImageUrl(), holder.imageView);
                }
            }
        });
        banner.setOnBannerListener(this::openBannerLink);
        banner.setIndicator(new CircleIndicator(context));
        banner.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_class;
    }

    @Override
    public void initView() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live_class);
        ItemDecoration decoration = new ItemDecoration(context, 0, 5.0F, 0.0F);
        decoration.setOnlyOffsets(true);
        refreshView.setItemDecoration(decoration);
        GridLayoutManager manager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0, the header row with the banner, spans both columns; every other
                // position takes one column.
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        refreshView.setLayoutManager(manager);
        if (adapter == null) {


            adapter = new MainHomeLiveAdapter(context);
            adapter.setListener(this);
        }
        // The adapter is attached directly here, which is why the helper's getAdapter below
        // returns null.
        refreshView.setRecyclerViewAdapter(adapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainApi.getClassLive(liveClassType, p, callback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                if (null != info && info.length > 0 && null != info[0]) {
                    try {
                        // An empty first entry gives an empty list without parsing. A malformed
                        // response is logged and also gives an empty list.
                        if(TextUtils.isEmpty(info[0])){
                            return new ArrayList<>();
                        }
                        JSONObject object = JSON.parseObject(info[0]);
                        // pageBannerList is replaced on every parsed page; only a refresh moves it into bannerList.
                        pageBannerList = JSON.parseArray(object.getString("slide"), BannerBean.class);
                        return JSON.parseArray(object.getString("list"), LiveBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveClassVH:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> list, int p) {

            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int p) {
                // Only refreshed rooms are cached, because onLoadMoreSuccess adds nothing, so the
                // cache holds the rooms of the last refresh only.
                LiveListCache.getInstance().putLiveList("liveClass_" + liveClassType, list);
                // Runs after processData, so pageBannerList already holds the slides from this
                // response.
                bannerList = pageBannerList;
                setupBanner();
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // The banner lives in the adapter's header, so it can be looked up only after the adapter
        // above is built.
        View headView = adapter.getHeadView();
        if (headView != null) {
            headView.findViewById(R.id.classRecyclerView_top).setVisibility(View.GONE);
        }
        banner = headView.findViewById(R.id.banner);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The first load waits until the view is entered, and happens once.
        if (!firstLoaded) {
            firstLoaded = true;
            refreshView.initData();
        }
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
        openLiveItem(bean, position);
    }

    public void openLiveItem(LiveBean item, int position) {
        if (presenter == null) {
            presenter = new AudienceEntryPresenter(context);
        }
        // Uses the same cache key that onRefreshSuccess fills, together with the tapped position.
        presenter.enterRoomWithPassword(item, "liveClass_" + liveClassType, position);
    }

    @Override
    public void onDestroy() {
        // Drops the cached list under the same key before the request is cancelled and the base
        // class is torn down.
        LiveListCache.getInstance().removeLiveList("liveClass_" + liveClassType);
        MainApi.cancelRequest("getClassLive");
        super.onDestroy();


    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
