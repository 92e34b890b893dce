package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.main.R;
import com.jalnorex.main.views.BroadcastMonthView;
import com.jalnorex.main.views.LiveDataDailyView;
import com.jalnorex.main.views.SelectableHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Two-tab screen with a daily page and a monthly page of live data; the title text is chosen by
 * the "anchor_type" extra, value 2 selecting the voice-live string and anything else the
 * video-live one. afterInit builds two empty FrameLayouts, the pager and the tab strip, then shows
 * page 0. showPage creates a page's SelectableHolder the first time it is shown, stores it in
 * pages, and refreshes it on every show. Pages call back through SelectListener: onSelected opens
 * a date or year-month picker whose result goes to the matching page, and onDeselected opens a
 * scroll dialog. onDestroy detaches and releases each page that was created.
 */
public class LiveDataActivity extends AbsActivity implements SelectableHolder.SelectListener {

    private ViewPager viewPager;
    private List<FrameLayout> pageLayouts;
    /**
     * Index 0 holds the daily page and index 1 the monthly page; a slot stays null until that page
     * is first shown.
     */
    private final SelectableHolder[] pages = new SelectableHolder[2];
    /**
     * Typed handles to the same objects held in pages, used to pass picked dates to the daily page
     * and picked months to the monthly page.
     */
    private LiveDataDailyView dayPage;
    private BroadcastMonthView monthPage;
    private TextView titleView;
    /**
     * 0 when the intent has no "anchor_type"; handed to both page views.
     */
    private int anchorType;
    /**
     * Last tab chosen by a title tap; swipes do not change it.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_data;
    }

    @Override
    protected void afterInit() {
        titleView = findViewById(R.id.tv_title);
        Intent intent = getIntent();
        if (intent != null) {
            anchorType = intent.getIntExtra("anchor_type", 0);
        }
        if (anchorType == 2) {
            titleView.setText(R.string.start_voice_live);
        } else {
            titleView.setText(R.string.start_video_live);
        }

        final MagicIndicator indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.vp_pager);
        pageLayouts = new ArrayList<>();
        // A limit of 2 keeps both pages attached, so neither is destroyed by a swipe.
        viewPager.setOffscreenPageLimit(2);
        FrameLayout frameLayout;
        for (int i = 0; i < 2; i++) {
            frameLayout = new FrameLayout(activityContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(frameLayout);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                showPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        final String[] titles = new String[]{getResources().getString(R.string.broadcast_daily_data), getResources().getString(R.string.broadcast_month_data)};
        final CommonNavigator commonNavigator = new CommonNavigator(activityContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientPagerIndicator gradientPagerIndicator = new GradientPagerIndicator(context);
                gradientPagerIndicator.setMode(2);
                gradientPagerIndicator.setXOffset(DensityUtils.dp2px(10));
                gradientPagerIndicator.setRoundRadius(DensityUtils.dp2px(2));
                gradientPagerIndicator.setLineWidth(DensityUtils.dp2px(29));
                gradientPagerIndicator.setLineHeight(DensityUtils.dp2px(5));
                gradientPagerIndicator.setGradientColors(0xFF15D3EE, 0xFF21E4D2);
                return gradientPagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                return createTabTitle(context, titles, position);
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // The pager starts at 0 without firing onPageSelected, so the first page is shown here.
        showPage(0);
    }

    private IPagerTitleView createTabTitle(Context context, final String[] titles, final int position) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setNormalColor(0xFF333333);
        simplePagerTitleView.setSelectedColor(0xFF333333);
        simplePagerTitleView.setText(titles[position]);
        simplePagerTitleView.setTextSize(14f);
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        simplePagerTitleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Each tab takes half the screen width less 12dp, e.g. 540px - 36px = 504px on a
        // 1080px-wide screen at 3x density.
        simplePagerTitleView.setWidth(DensityUtils.getScreenWidth(this) / 2 - DensityUtils.dp2px(12));
        simplePagerTitleView.setHeight(DensityUtils.dp2px(25));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the page fires onPageSelected and so showPage; the code below can then
                // call showPage again for the same tab.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                // Returns early when the tapped tab equals currentTab, which only taps update.
                if(position == 0 && currentTab == 0 || position == 1 && currentTab == 1){
                    return;
                }
                if (position == 0){
                    currentTab = 0;
                    showPage(0);
                }else {
                    currentTab = 1;
                    showPage(1);
                }
            }
        });
        return simplePagerTitleView;
    }

    private void showPage(int position) {
        if (pages == null) {
            return;
        }
        // Positions other than 0 and 1 do nothing.
        if (position >= 0 && position < 2) {
            SelectableHolder page = pages[position];
            // First visit: build the view for this slot, set the listener, store it, attach it to
            // its FrameLayout and bind its lifecycle, in that order.
            if (page == null) {
                FrameLayout frameLayout = pageLayouts.get(position);
                if (frameLayout == null) {
                    return;
                }
                if (position == 0) {
                    page = new LiveDataDailyView(activityContext, frameLayout, anchorType);
                    dayPage = (LiveDataDailyView) page;
                } else {
                    page = new BroadcastMonthView(activityContext, frameLayout, anchorType);
                    monthPage = (BroadcastMonthView) page;
                }
                page.setListener(this);
                pages[position] = page;
                page.addToParent();
                page.bindLifecycle();
            }
            // Runs on every show, the first one included.
            page.refresh();
        }
    }

    /**
     * Position 0 opens a date picker whose millis go to the daily page; position 1 opens a
     * year-month picker whose millis go to the monthly page; other positions do nothing.
     */
    @Override
    public void onSelected(int position) {
        if (position == 0) {
            DialogUtils.showDatePickerFrom2018(this, new DialogUtils.TimeSelectListener() {
                @Override
                public void onTimeSelected(long millis) {
                    dayPage.setDate(millis);
                }
            });
        } else if (position == 1) {
            DialogUtils.showYearMonthPickerFrom2018(this, new DialogUtils.TimeSelectListener() {
                @Override
                public void onTimeSelected(long millis) {
                    monthPage.setMonth(millis);
                }
            });
        }
    }

    /**
     * Shows the day or month scroll dialog for position 0 or 1; other positions do nothing.
     */
    @Override
    public void onDeselected(int position) {
        if (position == 0) {
            DialogUtils.showScrollDialog(this, R.layout.dialog_live_data_day);
        } else if (position == 1) {
            DialogUtils.showScrollDialog(this, R.layout.dialog_live_data_month);
        }
    }

    @Override
    protected void onDestroy() {
        // Each created page has its listener cleared before release, so no callback reaches the
        // activity during teardown, then it is detached and unbound, all before super.onDestroy.
        if (pages != null && pages.length > 0) {
            for (SelectableHolder page : pages) {
                if (page != null) {
                    page.setListener(null);
                    page.release();
                    page.removeFromParent();
                    page.unbindLifecycle();
                }
            }
        }
        super.onDestroy();
    }

}
