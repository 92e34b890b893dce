/*
 * Shows three fixed pages (car, deluxe id, avatar) in a ViewPager under a scrollable title bar.
 * initPager builds an empty FrameLayout for each title, and each page's EquipagePageView is
 * created the first time that page is selected, through loadPage. loadedPages records which
 * positions already have a view, so revisiting a page creates nothing. afterInit must look up
 * indicator and viewPager before initPager uses them.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.common.views.ScaleTransitionPagerTitleView;
import com.jalnorex.main.R;
import com.jalnorex.main.views.EquipagePageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Route(path = "/main/activity/EquipageCenterActivity")
public class EquipageCenterActivity extends AbsActivity {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    private List<FrameLayout> pageLayouts;//页面
    private List<EquipagePageView> pageViews;//标签页面
    /**
     * Positions stored as strings; for example, page 2 is stored as "2".
     */
    private List<String> loadedPages; //已加载页面

    /**
     * Updated on each page change; initPager moves the pager there.
     */
    private int currentPage = 0;
    /**
     * Titles are resolved when the activity object is constructed, and their count sets the number
     * of pages.
     */
    String[] pageTitles = {
            StringResources.getString(R.string.equipage_car),
            StringResources.getString(R.string.equipage_deluxe_id),
            StringResources.getString(R.string.edit_profile_avatar)
    };

    private void initPager() {
        pageLayouts = new ArrayList<>();//页面
        pageViews = new ArrayList<>();
        int pageCount = pageTitles.length;
        for (int i = 0; i < pageCount; i++) {
            FrameLayout pageLayout = new FrameLayout(activityContext);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(pageLayout);
        }
        // With three titles the limit is 2, so every created page stays alive; a single title
        // would skip the call.
        if (pageTitles.length > 1) {
            viewPager.setOffscreenPageLimit(pageTitles.length - 1);//设置缓冲
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                loadPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 可以滑动的标题
        CommonNavigator commonNavigator = new CommonNavigator(activityContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Gradient line indicator whose sizes are converted from dp.
                GradientPagerIndicator indicator = new GradientPagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtils.dp2px(10));
                indicator.setRoundRadius(DensityUtils.dp2px(2));
                indicator.setLineWidth(DensityUtils.dp2px(16));
                indicator.setGradientColors(ContextCompat.getColor(activityContext, R.color.indicator_start),
                        ContextCompat.getColor(activityContext, R.color.indicator_end));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return createTitleView(context, index);
            }
        });
        // With adjust mode off, tabs keep their own width and the bar can scroll.
        commonNavigator.setAdjustMode(false);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);

        // Setting item 0 on a fresh pager fires no onPageSelected, so page 0 is loaded directly.
        viewPager.setCurrentItem(currentPage);
        // 默认加载第一页
        if (viewPager.getCurrentItem() == 0) {
            loadPage(0);
        }
    }

    /**
     * The view argument is not used; changing the item fires onPageSelected, which loads the page.
     */
    private void switchPage(int index, View view) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Builds a page at most once; a repeat call for a position already in loadedPages does
     * nothing.
     */
    private void loadPage(int position) {
        if (pageLayouts == null || position >= pageLayouts.size()) {
            return;
        }
        if (loadedPages == null) {
            loadedPages = new ArrayList<>(pageLayouts.size());
        }
        FrameLayout pageLayout = pageLayouts.get(position);
        if (pageLayout == null) {
            return;
        }
        if (!loadedPages.contains(position + "")) {
            loadedPages.add(position + "");
            EquipagePageView holderView = new EquipagePageView(activityContext, pageLayout, position);
            holderView.addToParent();
            holderView.subscribeActivityLifeCycle();
            holderView.onEnter();
            // pageViews fills in visit order, not position order: opening page 2 before page 1
            // gives views for 0, 2, 1.
            if (pageViews != null && pageViews.size() < pageLayouts.size()) {
                pageViews.add(holderView);
            }
        }
    }

    protected IPagerTitleView createTitleView(Context context, int index) {
        // Each title moves the pager to its own index when tapped.
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(activityContext, R.color.gray1));
        titleView.setSelectedColor(ContextCompat.getColor(activityContext, R.color.text_color_1cc));
        titleView.setText(pageTitles[index]);
        titleView.setTextSize(20);
        titleView.setOnClickListener((View view) -> switchPage(index, view));
        return titleView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipage_center;
    }

    @Override
    protected void afterInit() {
        indicator = findViewById(R.id.equipage_indicator);
        viewPager = findViewById(R.id.equipage_viewpager);
        initPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
