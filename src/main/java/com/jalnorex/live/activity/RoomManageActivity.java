/*
 * Hosts a two-page ViewPager whose pages start as empty FrameLayouts, and creates the presenter
 * for each page only when that page is first shown. afterInit builds the containers, sets up the
 * pager and a MagicIndicator tab strip with two titles, binds the two together, and then shows
 * page 0. showPage and afterInit share pageControllers and pageLayouts. showPage does nothing
 * until afterInit has allocated pageControllers.
 */
package com.jalnorex.live.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.live.R;
import com.jalnorex.live.views.AdminRoomView;
import com.jalnorex.live.views.LiveMyRoomView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 房间管理
 */

public class RoomManageActivity extends AbsActivity {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Holds one presenter per page index, null until that page is first shown; its length of 2
     * matches the two layouts and the two titles.
     */
    private KeyboardAwarePresenter[] pageControllers;
    /**
     * Empty containers handed to the pager adapter; each presenter attaches its own views into the
     * container at its index.
     */
    private List<FrameLayout> pageLayouts;

    /**
     * On the first visit this creates the presenter, attaches it and subscribes it to the activity
     * lifecycle; on every visit, repeat ones included, it calls onEnter.
     */
    private void showPage(int position) {
        if (pageControllers == null) {
            return;
        }
        // position must be 0 or 1, because an index of 2 or more would throw on this two-slot
        // array.
        KeyboardAwarePresenter controller = pageControllers[position];
        if (controller == null) {
            FrameLayout layout;
            if (pageLayouts != null && position < pageLayouts.size()) {
                layout = pageLayouts.get(position);
                if (layout == null) {
                    return;
                }
                // Index 0 maps to LiveMyRoomView and index 1 to AdminRoomView; any other index
                // leaves controller null and the method returns.
                if (position == 0) {
                    controller = new LiveMyRoomView(activityContext, layout);//直播间
                } else if (position == 1) {
                    controller = new AdminRoomView(activityContext, layout);//我的房间
                }
                if (controller == null) {
                    return;
                }
                // Cached before addToParent so later visits skip creation and only call onEnter.
                pageControllers[position] = controller;
                controller.addToParent();
                controller.subscribeActivityLifeCycle();
            }
        }
        if (controller != null) {
            controller.onEnter();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void afterInit() {
        pageLayouts = new ArrayList<>();
        // Two containers, matching the two titles and the controller array.
        for (int i = 0; i < 2; i++) {
            FrameLayout layout = new FrameLayout(activityContext);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(layout);
        }
        viewPager = findViewById(R.id.viewPager);
        // Keeps one page on each side attached, so with two pages both stay alive after being
        // created.
        viewPager.setOffscreenPageLimit(1);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageLayouts);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selection is the only pager event that triggers lazy creation; ViewPager does
                // not report the initial page as selected, which is why afterInit ends with
                // showPage(0).
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Allocated after the listener is registered but before showPage(0); any earlier showPage
        // call returns early while this is null.
        pageControllers = new KeyboardAwarePresenter[2];
        magicIndicator = findViewById(R.id.indicator);
        final String[] titles = {StringResources.getString(R.string.live_my_live_room), StringResources.getString(R.string.live_my_room)};
        CommonNavigator commonNavigator = new CommonNavigator(activityContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18dp width set below instead of
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtils.dp(18));
                indicator.setRoundRadius(DensityUtils.dp(2));
                indicator.setColors(ContextCompat.getColor(activityContext, R.color.global));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activityContext, R.color.gray1));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activityContext, R.color.textColor));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                // Tapping a title moves the pager, which fires onPageSelected and so reaches
                // showPage for that index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE places the divider only between titles, and the drawable's intrinsic
        // width of 30dp becomes the gap between the two tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtils.dp(30);
            }
        });
        // Links the indicator to the pager's scroll and selection so the underline and title
        // colors follow the swipe.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Creates and enters the first page explicitly, since the pager's listener does not fire
        // for it.
        showPage(0);
    }
}
