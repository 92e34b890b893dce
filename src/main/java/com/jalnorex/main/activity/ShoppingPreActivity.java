/*
 * Shows a three-tab shop screen: a ViewPager of empty FrameLayout pages driven by a MagicIndicator
 * tab bar. loadPage builds each page's ShopGoodsView presenter the first time that page is
 * selected, stores it in pageHolders, and calls onEnter on it at every selection. The starting tab
 * comes from the optional "index" extra set by startAtIndex. pageCount, the pageHolders length and
 * the tab titles must stay the same size, because loadPage indexes pageHolders by page position.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.common.views.ScaleTransitionPagerTitleView;
import com.jalnorex.main.R;
import com.jalnorex.main.views.ShopGoodsView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Route(path = "/main/activity/ShoppingPreActivity")
public class ShoppingPreActivity extends AbsActivity {
    private ViewPager viewPager;
    private KeyboardAwarePresenter[] pageHolders;
    private List<FrameLayout> pageLayouts;
    private MagicIndicator magicIndicator;
    /**
     * Number of pages; it also sets the offscreen limit and the number of page containers.
     */
    private int pageCount = 3;
    /**
     * Tab shown first; the "index" extra replaces it when present.
     */
    private int initialIndex = 0;

    /**
     * Opens at the first tab.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShoppingPreActivity.class));
    }

    public static void startAtIndex(Context context, int index) {
        Intent activityIntent = new Intent(context, ShoppingPreActivity.class);
        activityIntent.putExtra("index", index);
        context.startActivity(activityIntent);
    }

    private void initPages() {
        Intent activityIntent = getIntent();
        // Without the extra, the first tab stays selected.
        if (activityIntent != null && activityIntent.hasExtra("index")) {
            initialIndex = activityIntent.getIntExtra("index", 0);
        }

        pageLayouts = new ArrayList<>();
        // One empty full-size container per page; presenters attach their views into these later.
        for (int index = 0; index < pageCount; index++) {
            FrameLayout pageLayout = new FrameLayout(activityContext);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(pageLayout);
        }

        viewPager = findViewById(R.id.viewPager);
        if (pageCount > 1) {
            // With three pages a limit of 2 keeps every page instantiated, instead of the pager
            // destroying pages that are out of range.
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageLayouts);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selection goes through loadPage, which builds the page the first time and
                // calls onEnter every time.
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sized for three pages, matching pageCount and the three tab titles.
        pageHolders = new KeyboardAwarePresenter[3];
        magicIndicator = findViewById(R.id.indicator);
        String[] tabs = {StringResources.getString(R.string.equipage_deluxe_id), StringResources.getString(R.string.equipage_car), StringResources.getString(R.string.edit_profile_avatar)};
        CommonNavigator commonNavigator = new CommonNavigator(activityContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientPagerIndicator indicator = new GradientPagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtils.dp2px(10));
                indicator.setRoundRadius(DensityUtils.dp2px(2));
                indicator.setLineWidth(DensityUtils.dp2px(16));
                indicator.setGradientColors(
                        ContextCompat.getColor(activityContext, R.color.indicator_start),
                        ContextCompat.getColor(activityContext, R.color.indicator_end)
                );
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(context);
                title.setNormalColor(ContextCompat.getColor(activityContext, R.color.gray1));
                title.setSelectedColor(ContextCompat.getColor(activityContext, R.color.color_894DFF));
                title.setText(tabs[index]);
                title.setTextSize(20);
                // Tapping a title switches the pager, and the pager's change listener then loads
                // the page.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return title;
            }
        });

        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the bar.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Page 0 is already current, so setCurrentItem(0) reports no selection. The explicit
        // loadPage makes sure the first page is built; other indexes are built by the listener.
        viewPager.setCurrentItem(initialIndex);
        if (initialIndex == 0) {
            loadPage(initialIndex);
        }
    }

    private void loadPage(int index) {
        // Does nothing until initPages has created the holder array.
        if (pageHolders == null) {
            return;
        }

        // A stored presenter means the page was already built, so only onEnter runs for it.
        KeyboardAwarePresenter activePage = pageHolders[index];
        if (activePage == null) {
            KeyboardAwarePresenter presenter = null;
            if (pageLayouts != null && index < pageLayouts.size()) {
                FrameLayout pageLayout = pageLayouts.get(index);
                if (pageLayout == null) {
                    return;
                }
                // Tab 0 uses type 1, tab 1 uses type 0 and tab 2 uses type 2 for ShopGoodsView. An
                // index with no branch leaves presenter null and returns without storing anything.
                if (index == 0) {
                    presenter = new ShopGoodsView(activityContext, pageLayout, 1);
                } else if (index == 1) {
                    presenter = new ShopGoodsView(activityContext, pageLayout, 0);
                } else if (index == 2) {
                    presenter = new ShopGoodsView(activityContext, pageLayout, 2);
                }
                if (presenter == null) {
                    return;
                }
                // The presenter is stored before it is added and loaded, so a later selection
                // reuses it instead of building a second one.
                pageHolders[index] = presenter;
                presenter.addToParent();
                presenter.loadData();
            }
            // For a newly built page this points activePage at the new presenter, so onEnter also
            // runs on the first selection.
            activePage = presenter;
        }
        if (activePage != null) {
            activePage.onEnter();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_pre_new;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pages are set up right after the base onCreate.
        initPages();
    }
}
