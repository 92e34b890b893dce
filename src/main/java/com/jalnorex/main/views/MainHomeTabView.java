/*
 * Abstract tab host: an AppBarLayout above a ViewPager whose pages are empty FrameLayouts, one per
 * getPageCount(), and a MagicIndicator tab strip built from getTitles(). Subclasses supply the
 * titles, page count, tab title views and loadPage. Selecting a page by swipe, tab tap or
 * selectPage calls loadPage, onPageChanged and onTabSelected in that order. Offset changes in the
 * app bar go to a toggle listener and a scroll-direction listener. addTab grows childViews, the
 * titles and pageLayouts together, then rebuilds the pager adapter.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.custom.InterceptViewPager;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.main.R;
import com.jalnorex.main.interfaces.AppBarStateListener;
import com.jalnorex.main.interfaces.OnStatusChangeListener;
import com.jalnorex.main.interfaces.OnToggleListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 首页直播分类
 */
public abstract class MainHomeTabView extends MainHomeBaseView {

    private AppBarLayout appBarLayout;
    protected MagicIndicator indicator;
    protected InterceptViewPager viewPager;
    private OnToggleListener pageListener;
    private OnStatusChangeListener scrollListener;
    /**
     * One slot per page, kept in the same order as pageLayouts and the titles; addTab keeps the
     * three aligned.
     */
    protected AbstractLiveView[] childViews;
    /**
     * Previous app-bar offset, compared with the next one to tell the scroll direction.
     */
    private int lastOffset;
    /**
     * Set in onPause and cleared in onResume, so onResume can tell a return from pause apart from
     * the first resume.
     */
    private boolean paused;
    protected List<FrameLayout> pageLayouts;
    protected CommonNavigator navigator;

    public void setScrollListener(OnStatusChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public MainHomeTabView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }


    /**
     * If the page is already current, no page-change callback will fire, so loadPage is called
     * directly; otherwise the jump without animation triggers onPageSelected, which loads the
     * page.
     */
    public void selectPage(int pageIndex) {
        if (viewPager == null) {
            return;
        }

        if (viewPager.getCurrentItem() == pageIndex) {
            loadPage(pageIndex);
        } else {
            viewPager.setCurrentItem(pageIndex, false);
        }

    }

    @Override
    public void initView() {
        appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                // State 1 reports true, states 2 and 3 report false, and any other state reports
                // nothing.
                if (state == 1) {
                    if (pageListener != null) {
                        pageListener.onToggle(true);
                    }
                } else if (state == 2 || state == 3) {
                    if (pageListener != null) {
                        pageListener.onToggle(false);
                    }
                }
            }
        });
        //直播页面滑动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollListener != null) {
                    // A rising offset reports false and a falling one reports true, e.g. -120 to
                    // -80 gives false. lastOffset is updated only while a listener is set.
                    if (verticalOffset > lastOffset) {
                        //向下滑动
                        scrollListener.onStatusChanged(false);
                    } else if (verticalOffset < lastOffset) {
                        //向上滑动
                        scrollListener.onStatusChanged(true);
                    }
                    lastOffset = verticalOffset;
                }
            }
        });
        pageLayouts = new ArrayList<>();
        int pageCount = getPageCount();
        for (int i = 0; i < pageCount; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(frameLayout);
        }
        childViews = new AbstractLiveView[pageCount];
        viewPager = findViewById(R.id.viewPager);
        // A limit of pageCount - 1 keeps every page alive, e.g. 4 pages give a limit of 3.
        if (pageCount > 1) {
            //分类列表超过1个时预加载开启
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The subclass loads the page before the two change hooks run.
                loadPage(position);
                onPageChanged(position);
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator = findViewById(R.id.indicator);
        List<String> titles = getTitles();
        navigator = new CommonNavigator(mContext);
        // getCount reads the captured titles list on each call, so a title that addTab adds to
        // that same list shows up after notifyDataSetChanged.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientPagerIndicator indicator = new GradientPagerIndicator(context);
                indicator.setMode(2);
                indicator.setXOffset(DensityUtils.dp2px(10));
                indicator.setYOffset(DensityUtils.dp2px(9));
                indicator.setRoundRadius(DensityUtils.dp2px(10));
                //指示器 宽度高度
                indicator.setLineWidth(DensityUtils.dp2px(41));
                indicator.setLineHeight(DensityUtils.dp2px(12));
                //添加渐变色
                indicator.setGradientColors(ContextCompat.getColor(mContext, R.color.color_FECF25), ContextCompat.getColor(mContext, R.color.color_FECF25));//渐变色
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return createPagerTitle(context, titles, index);
            }
        });
        indicator.setNavigator(navigator);
        // Links the indicator to the pager, so swipes move the tab highlight and tab taps change
        // the page.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 设置PagerTitle
     */
    protected abstract IPagerTitleView createPagerTitle(Context context, List<String> titles, int index);

    /**
     * Called when a page is selected, when selectPage targets the current page, and by
     * refreshPage.
     */
    protected abstract void loadPage(int position);

    protected abstract int getPageCount();

    protected abstract List<String> getTitles();

    /**
     * 页面被切换
     */
    protected void onPageChanged(int position) {

    }

    /**
     * Reloads only the page that is currently shown.
     */
    @Override
    public void refreshPage() {
        if (viewPager != null) {
            int pageIndex = viewPager.getCurrentItem();
            loadPage(pageIndex);
        }
    }

    /**
     * The listeners are cleared before the parent's teardown.
     */
    @Override
    public void onDestroy() {
        scrollListener = null;
        pageListener = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Refreshes only when returning from a pause after data has loaded; the first resume and
     * unloaded views skip it. paused is cleared either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded() && paused) {
            refreshPage();
        }
        paused = false;
    }

    public void onTabSelected(int pos) {
    }

    /**
     * With three pages [A, B, C], favorType gives [A, new, B, C], with the title and frame
     * inserted at index 1; otherwise the new page goes at the end as [A, B, C, new]. The new
     * childViews slot is left null. Any exception is caught and only logged.
     */
    public void addTab(String tabName, boolean favorType) {
        try {
            // Before initView has run, pageLayouts is null, so the call does nothing.
            if (pageLayouts == null || getTitles() == null) {
                return;
            }
            int length = this.childViews.length;

            AbstractLiveView[] old = new AbstractLiveView[length];
            System.arraycopy(this.childViews, 0, old, 0, this.childViews.length);

            this.childViews = new AbstractLiveView[length + 1];

            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (favorType) {
                System.arraycopy(old, 0, this.childViews, 0, 1);
                System.arraycopy(old, 1, this.childViews, 2, length - 1);

                //插入到第二个位置
                this.getTitles().add(1, tabName);
                this.pageLayouts.add(1, frameLayout);
            } else {
                System.arraycopy(old, 0, this.childViews, 0, length);

                this.getTitles().add(tabName);
                this.pageLayouts.add(frameLayout);
            }

            if (viewPager != null && viewPager.getAdapter() != null) {
                // Old page views are removed and a new adapter is set, so the pager rebuilds its
                // pages from the updated pageLayouts.
                viewPager.removeAllViews();
                viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
            }

            if (navigator != null) {
                // Rebuilds the tab strip from the updated titles list.
                navigator.notifyDataSetChanged();
            }


        } catch (Exception e) {
            DebugLog.log("e");
        }
    }
}
