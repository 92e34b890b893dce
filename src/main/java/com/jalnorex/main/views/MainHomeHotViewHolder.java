/*
 * Drives the home screen's hot tab. It runs a banner carousel, an animated game-center shortcut,
 * and a row of tab titles bound to a ViewPager that cannot be swiped. The pager has an "all" page
 * plus one page per live class. Its first data comes from boot info cached in preferences, and
 * onBannersLoaded and onLiveClassesLoaded update it later. refreshPages rebuilds the page
 * containers and the holders array, and selectPage creates each page's holder the first time that
 * page is shown. Banner taps lead to a web page, the egg game or a live room, depending on the
 * banner's type.
 */
package com.jalnorex.main.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.common.bean.VideoClassBean;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.MyViewPager;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.presenter.LiveEnterPresenter;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.GameCenterActivity;
import com.jalnorex.main.activity.PlayEggGameFullActivity;
import com.jalnorex.main.adapter.HotBannerAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.HotSmallBannerBean;
import com.jalnorex.main.callback.HomeDataListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MainHomeHotViewHolder extends AbstractLiveView implements ViewPager.OnPageChangeListener, HomeDataListener, LiveEnterPresenter.EnterListener {
    private MagicIndicator magicIndicator;
    private MyViewPager viewPager;

    /**
     * Built on pageViews itself, so changes refreshPages makes to that list show up after
     * notifyDataSetChanged.
     */
    private ViewPagerAdapter pagerAdapter;
    private List<FrameLayout> pageViews;
    /**
     * Matches pageViews by index. Slot 0 holds the HomeLiveView (featured page). Slot i holds the
     * MainHomeLiveView for liveClassList entry i - 1. A slot stays null until its page is
     * selected.
     */
    private AbstractLiveView[] pageHolders;
    private List<LiveClassBean> liveClassList;

    private CommonNavigator navigator;

    private AnimationImageView gameAnim;

    /**
     * Set in onPageSelected. pauseRefresh reads it to pause only the visible page.
     */
    private int currentPage;
    /**
     * Once a non-null class list has been applied, later lists are ignored.
     */
    private boolean classesLoaded;
    /**
     * Used to ignore banner taps that come within 1000 ms of the last accepted one.
     */
    private long lastClickTime = 0;

    private Banner<HotSmallBannerBean, HotBannerAdapter> bannerView;
    private HotBannerAdapter bannerAdapter;
    private List<HotSmallBannerBean> bannerList;
    private LiveEnterPresenter liveEnterPresenter;

    public MainHomeHotViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Page count is one plus the number of classes, so 4 classes give 5 pages. Each page gets a
     * new container, slot 0 keeps its existing container and holder, and every other holder is
     * released and dropped. The adapter and tab titles are then told to redraw.
     */
    private void refreshPages() {
        int pageCount = 1;
        if (liveClassList != null) {
            pageCount += liveClassList.size();
        }
        // Slot 0 keeps its container, so the featured page stays in the page the pager already shows.
        FrameLayout firstPage = pageViews.isEmpty() ? null : pageViews.get(0);
        // clear old page views
        pageViews.clear();
        for (FrameLayout pPagerView : pageViews) {
            if (pPagerView != null) {
                pPagerView.removeAllViews();
            }
        }
        for (int i = 0; i < pageCount; i++) {
            FrameLayout pagerView = new FrameLayout(context);
            pagerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageViews.add(pagerView);
        }
        if (firstPage != null) pageViews.set(0, firstPage);
        HomeLiveView homeFollowHolder = null;
        // release page holder
        if (pageHolders != null && pageHolders.length > 0) {
            // releaseRequests runs before release, so a page's pending requests stop before the
            // page is torn down.
            for (int i = 0; i < pageHolders.length; i++) {// index 0 is the featured page holder and is kept
                if (pageHolders[i] != null) {
                    if (i == 0) {
                        homeFollowHolder = (HomeLiveView) pageHolders[0];
                    } else {
                        pageHolders[i].releaseRequests();
                        pageHolders[i].release();
                        pageHolders[i] = null;
                    }
                }
            }
        }
        // The array is resized to the new page count. All slots except 0 start empty until
        // selectPage fills them.
        pageHolders = new AbstractLiveView[pageCount];
        if (homeFollowHolder != null) pageHolders[0] = homeFollowHolder;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }

    private void onGameClick(View v) {
        context.startActivity(new Intent(context, GameCenterActivity.class));
    }

    /**
     * Example: a tap at 5000 ms after one accepted at 4500 ms is 500 ms apart and is dropped.
     * Types "1" and "2" open a URL, type "3" opens a user's room, and any other type does nothing.
     */
    private void onBannerClick(HotSmallBannerBean banner) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < 1000) return;
        lastClickTime = System.currentTimeMillis();
        if ("1".equals(banner.getType()) || "2".equals(banner.getType())) {
            if (!TextUtils.isEmpty(banner.getUrl())) {
                if (banner.getUrl().startsWith("http")) {
                    WebViewActivity.startWebView(context, banner.getUrl());
                } else if (banner.getUrl().startsWith("yaya://egg")) {
                    // A blocking loading dialog is shown during the request. A network error shows
                    // a toast.
                    LiveHttpApi.getEggGame(new HttpCallback() {
                        @Override
                        public boolean showLoadingDialog() {
                            return true;
                        }

                        @Override
                        public Dialog createLoadingDialog() {
                            return DialogUtils.createLoadingDialog(context, null, false);
                        }

                        @Override
                        public void onError() {
                            super.onError();
                            ToastUtils.showToastFromRes(R.string.network_error);
                        }

                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // On success the raw first info string goes to the full-screen game
                            // screen. Any other reply shows the server message.
                            if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                                JSONObject info0 = JSON.parseObject(info[0]);
                                PlayEggGameFullActivity.start(context, info[0]);
                            } else {
                                ToastUtils.showToast(msg);
                            }

                        }

                    });
                }
            }
        } else if ("3".equals(banner.getType())) {
            // Loads the room for the banner's uid and, if it parses, enters it through a presenter
            // made on first use. That presenter calls back onEnterLive.
            if (!TextUtils.isEmpty(banner.getUid())) {
                LiveHttpApi.getRoomInfo(banner.getUid(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                            try {
                                LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                                if (liveEnterPresenter == null) {
                                    liveEnterPresenter = new LiveEnterPresenter(context, MainHomeHotViewHolder.this);

                                }
                                liveEnterPresenter.enterLive(bean);
                            } catch (Exception e) {
                                // malformed room info is ignored
                            }
                        } else {
                            // If no room info comes back, the user's home page opens instead.
                            RouteNavigator.openUserHome(context, banner.getUid());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_hot;
    }

    /**
     * The lists are created before the cached boot info is read, because onBannersLoaded and the
     * class mapping fill them.
     */
    @Override
    public void initViews() {
        magicIndicator = findViewById(R.id.home_hot_mi);
        viewPager = findViewById(R.id.home_hot_vp);
        gameAnim = findViewById(R.id.iv_game_anim);
        bannerView = findViewById(R.id.home_hot_banner);
        pageViews = new ArrayList<>();
        liveClassList = new ArrayList<>();
        // With no cached boot info, no banners are shown and only the "all" page exists until data
        // arrives.
        String bootPageInfo = PreferenceUtils.getInstance().getString("bootPageInfo");
        if (!TextUtils.isEmpty(bootPageInfo)) {
            JSONObject bootInfo = JSON.parseObject(bootPageInfo);
            if (bootInfo.containsKey("bannerInfo")) {
                String banners = bootInfo.getString("bannerInfo");
                List<HotSmallBannerBean> bannerList = JSON.parseArray(banners, HotSmallBannerBean.class);
                onBannersLoaded(bannerList);

            }
            // Each cached video class becomes a tab, with its url used as the thumbnail.
            List<VideoClassBean> classList = JSON.parseArray(bootInfo.getString("liveclass"), VideoClassBean.class);
            liveClassList.clear();
            for (int i = 0; classList != null && i < classList.size(); i++) {
                LiveClassBean classBean = new LiveClassBean();
                classBean.setName(classList.get(i).getName());
                classBean.setThumb(classList.get(i).getUrl());
                classBean.setId(classList.get(i).getId());
                liveClassList.add(classBean);
            }
        }

        gameAnim.setOnClickListener((v) -> {
            onGameClick(v);
        });
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // With swiping off, the page changes only when a tab title is tapped or setCurrentItem is
        // called.
        viewPager.setCanScroll(false);

        navigator = new CommonNavigator(context);
        // One title per page: index 0 shows the "all" string, and index i shows class i - 1.
        // Selection swaps the text color and the selected state.
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return liveClassList.size() + 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(MainHomeHotViewHolder.this.context);
                AppCompatTextView searchTitle = new AppCompatTextView(MainHomeHotViewHolder.this.context);
                searchTitle.setBackground(ContextCompat.getDrawable(MainHomeHotViewHolder.this.context, R.drawable.btn_main_selector));
                searchTitle.setTextSize(10);
                searchTitle.setIncludeFontPadding(false);
                searchTitle.setGravity(Gravity.CENTER);
                if (index == 0) {
                    searchTitle.setText((StringResources.getString(R.string.all)));
                } else {
                    // An index past the end of the list falls back to the first class.
                    searchTitle.setText(liveClassList.get((liveClassList.size() > index - 1) ? (index - 1) : 0).getName());
                }

                simplePagerTitleView.setContentView(searchTitle);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchTitle.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        searchTitle.setTextColor(ContextCompat.getColor(MainHomeHotViewHolder.this.context, R.color.text_gray_666));
                        searchTitle.setSelected(false);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {

                        searchTitle.setTextColor(ContextCompat.getColor(MainHomeHotViewHolder.this.context, R.color.color_894DFF));
                        searchTitle.setSelected(true);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                simplePagerTitleView.setOnClickListener((v) -> {
                    selectItem(index, v);
                });
                return simplePagerTitleView;
            }

            // Returning null means no indicator line is drawn under the titles.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Keeps the titles' selected state in step with the pager's current page.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
        playGameAnim();
        // Must come before selectPage, which returns early while pageHolders is null.
        refreshPages();
        // Creates the featured page directly, without waiting for a page-change callback.
        selectPage(0);
    }

    private void selectItem(int index, View view) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Creates a page's holder the first time the page is shown. Page 0 gets the featured
     * HomeLiveView. Page p gets a MainHomeLiveView for class p - 1, falling back to class 0 if
     * that index is out of range. A holder is never created without its container. Every selection
     * then refreshes the page.
     */
    private void selectPage(int p) {
        if (pageHolders == null) return;
        AbstractLiveView holder = pageHolders[p];
        if (holder == null) {
            if (pageViews == null || p >= pageViews.size()) return;
            FrameLayout pageLayout = pageViews.get(p);
            if (pageLayout == null) return;
            if (p == 0) {
                holder = new HomeLiveView(context, pageLayout, 0, this);
                holder.initData();
            } else {
                int index = p - 1;
                if (index >= liveClassList.size()) index = 0;
                holder = new MainHomeLiveView(context, pageLayout, liveClassList.get(index).getId(), this);
                holder.initData();
            }
            // The holder is stored before attach, so later selections reuse it.
            pageHolders[p] = holder;
            holder.attach();
        }
        if (holder != null) {
            if (p != 0) {
                ((HomeLiveView) pageHolders[0]).resetRecommendHighlight();
            } else {
                ((HomeLiveView) pageHolders[0]).updateRandomHighlight();
            }
            // Runs on every selection, not only the first, so coming back to a page reloads it.
            holder.refreshPage();
        }
    }

    /**
     * Switching back to page 0 goes through onPageSelected, which refreshes the featured page.
     */
    public void resetPage() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void refreshPage() {

    }

    /**
     * A null list leaves the flag unset, so a later non-null list can still apply.
     */
    @Override
    public void onLiveClassesLoaded(List<LiveClassBean> liveClasses) {
        if (classesLoaded) return;
        if (liveClasses != null) {
            liveClassList.clear();
            liveClassList.addAll(liveClasses);
            classesLoaded = true;
            refreshPages();
        }

    }

    /**
     * Only the visible page is paused. The bounds check covers a currentPage left over from before
     * refreshPages shrank the array.
     */
    @Override
    public void pauseRefresh() {
        if (pageHolders != null && currentPage < pageHolders.length && pageHolders[currentPage] != null) {
            pageHolders[currentPage].paused = true;
            pageHolders[currentPage].pauseRefresh();
        }
    }

    /**
     * Cancels the "getHot" request, unregisters from the event bus, then stops the game animation
     * and the carousel.
     */
    @Override
    public void onDestroy() {
        MainApi.cancelRequest("getHot");
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        stopGameAnim();
        if (bannerView != null) {
            bannerView.stop();
            bannerView.destroy();
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        selectPage(position);
    }

    private void startGameAnim() {
        gameAnim.setMDuration(100);
        gameAnim.setMOneshot(-1);
        gameAnim.start();
    }

    private void stopGameAnim() {
        gameAnim.release();
    }

    public void playGameAnim() {
        startGameAnim();
    }

    /**
     * The same list is refilled each time; a null or empty input leaves it empty. The adapter is
     * created once on that list, so later calls only need to notify it.
     */
    @Override
    public void onBannersLoaded(List<HotSmallBannerBean> banners) {
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        }
        bannerList.clear();
        if (banners != null && banners.size() > 0) {
            bannerList.addAll(banners);
        }
        if (bannerAdapter == null) {
            bannerAdapter = new HotBannerAdapter(bannerList);
            bannerView.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }
        // The click handler is set again on every load, and each load restarts the carousel.
        bannerAdapter.setListener((bean) -> {
            onBannerClick(bean);
        });
        bannerView.start();
    }

    /**
     * Callback from the live-enter presenter. A null room is ignored, and otherwise the audience
     * screen opens for it.
     */
    @Override
    public void onEnterLive(LiveBean liveBean, int type, int position, int onLineCount) {
        if (liveBean == null) {
            return;
        }

        LiveAudienceActivity.startAudienceActivity(context, liveBean, type, position, "", 0, onLineCount);

    }
}
