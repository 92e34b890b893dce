/*
 * Two-tab home page with Follow at index 0 and Square at index 1, built on MainHomeTabView's pager
 * and navigator. The title list drives the page count. Each page's child view is created the first
 * time loadPage reaches it and is then cached in childViews. Switching tabs swaps the header
 * buttons: live, history and search on Follow, and release on Square.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.ScaleTransitionPagerTitleView;
import com.jalnorex.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MainSquareView extends MainHomeTabView {
    private NearbySquareView squareFragment;
    private MainHomeFollowView followFragment;
    private ImageView liveButton, historyButton, searchButton, releaseButton;
    private List<String> titles;

    public MainSquareView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_square_layout;
    }

    @Override
    public void initView() {
        liveButton = findViewById(R.id.btn_open_live);
        historyButton = findViewById(R.id.btn_history);
        searchButton = findViewById(R.id.btn_search);
        releaseButton = findViewById(R.id.btn_square_release);

        // titles must be set before super.initView(), because getPageCount and getTitles read it
        // and would fail on null.
        titles = new ArrayList<>(Arrays.asList(
                StringResources.getString(R.string.follow),
                StringResources.getString(R.string.square)
        ));
        super.initView();
        // Turned off after the base setup so the two titles keep their own width instead of being
        // stretched across the bar.
        navigator.setAdjustMode(false);

        if (viewPager != null) {
            // Opens on Square rather than Follow.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected IPagerTitleView createPagerTitle(Context context, List<String> list, final int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 3);

        simplePagerTitleView.setTypefaceNormal(Typeface.defaultFromStyle(Typeface.BOLD));
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(this.context, R.color.main_nomarl_tv_color));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.main_select_tv_color));
        simplePagerTitleView.setText(list.get(index));
        simplePagerTitleView.setTextSize(20);
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager != null) {
                    // Tapping a title jumps the pager to that title's index.
                    viewPager.setCurrentItem(index);
                }
            }
        });

        return simplePagerTitleView;
    }

    @Override
    protected int getPageCount() {
        return titles.size();
    }

    @Override
    protected List<String> getTitles() {
        return titles;
    }

    @Override
    public void onTabSelected(int position) {
        // Any position other than 0 is treated as Square.
        if (position == 0) {
            liveButton.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            releaseButton.setVisibility(View.GONE);
        } else {
            liveButton.setVisibility(View.GONE);
            historyButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            releaseButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadPage(int position) {
        viewPager.setChildCanScroll(false);
        if (childViews == null) {
            return;
        }
        // A cached view skips creation and only gets refreshPage below.
        AbstractLiveView childView = childViews[position];
        if (childView == null) {
            if (pageLayouts == null || position >= pageLayouts.size()) {
                return;
            }
            FrameLayout container = pageLayouts.get(position);
            if (container == null) {
                return;
            }
            // Only positions 0 and 1 create a view; any other position leaves childView null and
            // returns.
            switch (position) {
                case 0:
                    childView = followFragment = new MainHomeFollowView(context, container);
                    break;
                case 1:
                    childView = squareFragment = new NearbySquareView(context, container, "");
                    break;
            }
            if (childView == null) {
                return;
            }
            childViews[position] = childView;
            // On first creation show runs before loadData; refreshPage then runs for new and
            // cached views alike.
            childView.show();
            childView.loadData();
        }
        if (childView != null) {
            childView.refreshPage();
        }
    }
}
