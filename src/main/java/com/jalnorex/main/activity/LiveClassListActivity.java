/*
 * Shows one swipeable page per live class passed in the launching intent, with a tab strip of
 * class names above the pager. afterInit reads the intent, builds one empty FrameLayout per class
 * and hands them to the ViewPager, then binds the MagicIndicator tabs and jumps to the requested
 * position. A page's LiveClassView is created the first time that page is selected, through
 * loadPage, and loadedPages records which positions already have one. Two app-bar listeners pass
 * the bar's state and its scroll direction to the optional listeners kept in fields, when those
 * are set.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.main.R;
import com.jalnorex.main.interfaces.AppBarStateListener;
import com.jalnorex.main.interfaces.OnStatusChangeListener;
import com.jalnorex.main.interfaces.OnToggleListener;
import com.jalnorex.main.views.LiveClassView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LiveClassListActivity extends AbsActivity {
    protected ViewPager viewPager;
    protected MagicIndicator magicIndicator;
    /**
     * Filled from the "class_list" extra, or an empty list when the extra is absent or null, so
     * later size() calls always have a list to read.
     */
    private List<LiveClassBean> classList;
    protected List<FrameLayout> pageLayouts;
    /**
     * Page to open first; stays 0 when the "class_position" extra is missing.
     */
    private int classPosition;
    /**
     * Positions that already own a LiveClassView, stored as decimal strings such as "2"; created
     * on the first loadPage call.
     */
    private List<String> loadedPages;
    private boolean paused;
    private AppBarLayout appBarLayout;
    private OnStatusChangeListener headerController;
    private OnToggleListener scrollStateListener;
    /**
     * Previous app-bar vertical offset, compared with each new offset to tell which way the bar is
     * moving.
     */
    private int lastOffset;

    /**
     * The extra is cast without checking its element type; a missing or null list becomes an empty
     * one.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("class_list")) {
            classList = (List<LiveClassBean>) intent.getSerializableExtra("class_list");
        }
        if (classList == null) {
            classList = new ArrayList<>();
        }
        if (intent.hasExtra("class_position")) {
            classPosition = intent.getIntExtra("class_position", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_class_list;
    }

    @Override
    protected void afterInit() {
        parseIntent();
        appBarLayout = findViewById(R.id.appBarLayout);
        // Only state 1 sends onToggle(true); states 2 and 3 send onToggle(false); any other state
        // sends nothing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                switch (state) {
                    case 1:
                        if (scrollStateListener != null) {
                            scrollStateListener.onToggle(true);
                        }
                        break;
                    case 2:
                    case 3:
                        if (scrollStateListener != null) {
                            scrollStateListener.onToggle(false);
                        }
                        break;
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (headerController != null) {
                    // AppBarLayout reports 0 when fully expanded and negative values as it
                    // collapses, so a move from -120 to -80 sends false and a move from -80 to
                    // -120 sends true; an unchanged offset sends nothing. lastOffset is only
                    // updated while headerController is set.
                    if (verticalOffset > lastOffset) {
                        headerController.onStatusChanged(false);
                    } else if (verticalOffset < lastOffset) {
                        headerController.onStatusChanged(true);
                    }
                    lastOffset = verticalOffset;
                }
            }
        });
        pageLayouts = new ArrayList<>();
        FrameLayout frameLayout;
        int size = classList.size();
        // Page i holds class i, so pager index, tab index and classList index all match.
        for (int i = 0; i < size; i++) {
            frameLayout = new FrameLayout(activityContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(frameLayout);
        }
        viewPager = findViewById(R.id.viewPager);
        // Keeps every page attached, e.g. 4 classes give a limit of 3, so views already built are
        // not torn down on swipes; for 0 or 1 class the call is skipped, because ViewPager does
        // not accept a limit below 1.
        if (size > 1) {
            viewPager.setOffscreenPageLimit(size - 1);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page by swipe or tab tap is what creates its content.
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        magicIndicator = findViewById(R.id.indicator);
        // Titles follow classList order, so tab i selects page i.
        final List<String> titles = getTitles();
        final CommonNavigator commonNavigator = new CommonNavigator(activityContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientPagerIndicator gradientPagerIndicator = new GradientPagerIndicator(context);
                gradientPagerIndicator.setMode(1);
                gradientPagerIndicator.setXOffset(DensityUtils.dp2px(5));
                gradientPagerIndicator.setRoundRadius(DensityUtils.dp2px(2));
                gradientPagerIndicator.setGradientColors(ContextCompat.getColor(activityContext, R.color.indicator_start)
                        , ContextCompat.getColor(activityContext, R.color.indicator_end));
                return gradientPagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                return createTitleView(context, titles, position);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Makes the tab highlight follow pager swipes and settles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Moving to a different page fires onPageSelected, which loads it; staying on page 0 fires
        // nothing, so page 0 is loaded here. With an empty list loadPage(0) returns at once.
        viewPager.setCurrentItem(classPosition);
        if (viewPager.getCurrentItem() == 0) {
            loadPage(0);
        }
    }

    /**
     * Overridable so subclasses can style tabs; a tap only moves the pager, and the page-change
     * listener then loads the page.
     */
    protected IPagerTitleView createTitleView(Context context, final List<String> titleList, final int position) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activityContext, R.color.text_gray_999));
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activityContext, R.color.text_black_333));
        colorTransitionPagerTitleView.setText(titleList.get(position));
        colorTransitionPagerTitleView.setTextSize(14f);
        // 16dp of horizontal padding on each side of the title text.
        int padding = UIUtil.dip2px(context, 16.0);
        colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
        colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        return colorTransitionPagerTitleView;
    }

    protected List<String> getTitles() {
        final List<String> titles = new ArrayList<>(classList.size());
        for (int i = 0; i < classList.size(); i++) {
            LiveClassBean bean = classList.get(i);
            titles.add(bean.getName());
        }
        return titles;
    }

    /**
     * Ignores positions past the end of pageLayouts and builds at most one LiveClassView per
     * position. The view is attached, tied to the activity lifecycle and only then asked to load,
     * each step in that order.
     */
    protected void loadPage(int position) {
        if (pageLayouts == null || position >= pageLayouts.size()) {
            return;
        }
        if (loadedPages == null) {
            loadedPages = new ArrayList<>(pageLayouts.size());
        }
        FrameLayout frameLayout = pageLayouts.get(position);
        // Position 3, for example, is checked and recorded as the string "3".
        if (frameLayout != null && !loadedPages.contains(position + "")) {
            loadedPages.add(position + "");
            LiveClassBean bean = classList.get(position);
            // The class id from the bean decides what this page shows.
            LiveClassView homeClassView = new LiveClassView(activityContext, frameLayout, bean.getId());
            homeClassView.addToParent();
            homeClassView.subscribeActivityLifeCycle();
            homeClassView.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
}
