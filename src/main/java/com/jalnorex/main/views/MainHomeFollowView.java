/*
 * Hosts the follow section as a tabbed pager: one FrameLayout page per title, a MagicIndicator of
 * text tabs bound to the pager, and child views that are built only when their page is first
 * selected. Every selection, whether from a swipe, a tab tap or refreshPage, goes through
 * selectPage. On the first visit to a page it builds, attaches, initialises and loads that page's
 * view; on every visit it calls the view's refreshPage. With the single title set in initView,
 * only position 0 exists, so only the video view is ever built.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.custom.InterceptViewPager;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 首页-关注
 */

public class MainHomeFollowView extends AbstractLiveView {
    protected CommonNavigator navigator;
    protected List<FrameLayout> pageContainers;
    /**
     * Child views indexed by page position; an entry stays null until selectPage first builds it.
     */
    protected AbstractLiveView[] pageViews;
    private MainFollowVideoView followView;
    private FollowLiveView recommendView;

    protected MagicIndicator indicator;
    protected InterceptViewPager viewPager;
    private List<String> titles;

    public MainHomeFollowView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Creates one match-parent container per title and sizes pageViews to match, so positions in
     * the pager, the tab strip and pageViews line up.
     */
    private void initPager() {
        pageContainers = new ArrayList<>();
        int len = titles.size();
        for (int i = 0; i < len; i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);
            pageContainers.add(frameLayout);
        }
        pageViews = new AbstractLiveView[len];
        viewPager = (InterceptViewPager) findView(R.id.viewPager);
        // Keeps every page alive off-screen; with three titles the limit would be 2. With one
        // title the pager's default limit is left unchanged.
        if (len > 1) {
            viewPager.setOffscreenPageLimit(len - 1);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageContainers));
        // Only page selection is handled; the scroll callbacks do nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator = (MagicIndicator) findView(R.id.indicator);
        navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            // Each tab is a small centred text view on a selector background. Selecting a tab sets
            // its selected state and switches its colour from gray to the highlight colour, and
            // tapping it moves the pager to that page.
            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(MainHomeFollowView.this.context);
                AppCompatTextView tv_title = new AppCompatTextView(MainHomeFollowView.this.context);
                tv_title.setBackground(ContextCompat.getDrawable(MainHomeFollowView.this.context, R.drawable.btn_main_selector));
                tv_title.setTextSize(10);
                tv_title.setIncludeFontPadding(false);
                tv_title.setGravity(Gravity.CENTER);
                tv_title.setText(titles.get(i));
                commonPagerTitleView.setContentView(tv_title);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv_title.getLayoutParams();
                params.gravity = Gravity.CENTER;

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setSelected(false);
                        tv_title.setTextColor(MainHomeFollowView.this.context.getResources().getColor(R.color.text_gray_666));

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_title.setSelected(true);
                        tv_title.setTextColor(MainHomeFollowView.this.context.getResources().getColor(R.color.color_894DFF));

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(i);
                    }
                });
                return commonPagerTitleView;
            }

            // Returning null draws no indicator line under the tabs, so selection shows only
            // through each tab's own colours.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Turns off child scrolling in the pager on every selection. Returns without effect when the
     * page arrays are missing or the position has no container. Position 0 maps to the
     * follow-video view and position 1 to FollowLiveView; any other position builds nothing.
     */
    private void selectPage(int position) {
        viewPager.setChildCanScroll(false);
        if (pageViews == null) {
            return;
        }
        AbstractLiveView mainViewHolder = pageViews[position];
        if (mainViewHolder == null) {
            if (pageContainers == null || position >= pageContainers.size()) {
                return;
            }
            ViewGroup container = pageContainers.get(position);
            if (container == null) {
                return;
            }
            switch (position) {
                case 0:
                    followView = new MainFollowVideoView(context, container);
                    mainViewHolder = followView;
                    break;
                case 1:
                    recommendView = new FollowLiveView(context, container);
                    mainViewHolder = recommendView;
                    break;
                default:
                    break;
            }
            if (mainViewHolder == null) {
                return;
            }
            // Stored before init so that a later selection reuses it. The first visit attaches it to
            // its page, then runs init, loadData and refreshPage; later visits run only refreshPage.
            pageViews[position] = mainViewHolder;
            mainViewHolder.attach();
            mainViewHolder.init();
            mainViewHolder.loadData();
        }
        if (mainViewHolder != null) {
            mainViewHolder.refreshPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_follow;
    }

    @Override
    public void initView() {
        // Uses a single title, and initPager sizes the pages and tabs from this list. A second
        // title would get a FollowLiveView; positions beyond that get no view. Adjust mode is off,
        // so the tabs keep their own widths.
        titles = new ArrayList<>(Arrays.asList(StringResources.getString(R.string.video)));
        initPager();
        navigator.setAdjustMode(false);
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Re-selects the current page, which builds it on the first call and otherwise only refreshes
     * it.
     */
    @Override
    public void refreshPage() {
        if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            selectPage(position);
        }
    }
}
