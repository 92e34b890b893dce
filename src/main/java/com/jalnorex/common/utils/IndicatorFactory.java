/*
 * Builds tab indicators and tab title views for a MagicIndicator CommonNavigator. The two
 * indicator builders share a gradient drawn from the color resources and differ only in line
 * width, 12dp against 24dp. Each title builder makes the title for one tab position; clicking it
 * selects the ViewPager page at that position. The title builders differ in colours, in typeface,
 * and in whether titles come from an array or a List.
 */
package com.jalnorex.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.R;
import com.jalnorex.common.views.GradientPagerIndicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class IndicatorFactory {

    /**
     * 创建指示器
     */
    public static IPagerIndicator createIndicator(Context cxt) {
        GradientPagerIndicator indicator = new GradientPagerIndicator(cxt);
        indicator.setMode(GradientPagerIndicator.MODE_EXACTLY);
        // Sizes are given in dp and converted to pixels through DensityUtils before being passed
        // to the indicator.
        indicator.setXOffset(DensityUtils.dp2px(10));
        indicator.setRoundRadius(DensityUtils.dp2px(2));
        indicator.setLineWidth(DensityUtils.dp2px(12));
        indicator.setGradientColors(ContextCompat.getColor(cxt, R.color.indicator_start),
                ContextCompat.getColor(cxt, R.color.indicator_end));
        return indicator;
    }

    /**
     * Same setup as createIndicator except for the 24dp line width.
     */
    public static IPagerIndicator createWideIndicator(Context cxt) {
        GradientPagerIndicator indicator = new GradientPagerIndicator(cxt);
        indicator.setMode(GradientPagerIndicator.MODE_EXACTLY);
        indicator.setXOffset(DensityUtils.dp2px(10));
        indicator.setRoundRadius(DensityUtils.dp2px(2));
        indicator.setLineWidth(DensityUtils.dp2px(24));
        indicator.setGradientColors(ContextCompat.getColor(cxt, R.color.indicator_start),
                ContextCompat.getColor(cxt, R.color.indicator_end));
        return indicator;
    }

    /*普通白色*/
    public static IPagerTitleView createTitleView(final ViewPager viewPager, Context cxt, String[] titles, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(cxt);
        // Normal and selected colours are the same, so this title looks identical whether or not
        // its tab is selected.
        titleView.setNormalColor(ContextCompat.getColor(cxt, R.color.text_hint_white_80));
        titleView.setSelectedColor(ContextCompat.getColor(cxt, R.color.text_hint_white_80));
        // index must be a valid position in titles, or the array access throws.
        titleView.setText(titles[index]);
        // SimplePagerTitleView is a TextView, so 15 is read as sp.
        titleView.setTextSize(15);
        // The listener captures index. With a null viewPager, clicks do nothing.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return titleView;
    }


    /*粗体黑色*/
    public static IPagerTitleView createBoldTitleView(final ViewPager viewPager, Context cxt, List<String> titles, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(cxt);
        titleView.setNormalColor(ContextCompat.getColor(cxt, R.color.text_black_333));
        titleView.setSelectedColor(ContextCompat.getColor(cxt, R.color.text_black_333));
        titleView.setText(titles.get(index));
        // Only this variant uses a bold typeface.
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(15);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return titleView;
    }

    /*灰色*/
    public static IPagerTitleView createGrayTitleView(final ViewPager viewPager, Context cxt, String[] titles, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(cxt);
        // Gray when idle and dark when selected. This is the only title builder whose colour
        // tracks selection.
        titleView.setNormalColor(ContextCompat.getColor(cxt, R.color.text_gray_999));
        titleView.setSelectedColor(ContextCompat.getColor(cxt, R.color.text_black_333));
        titleView.setText(titles[index]);
        titleView.setTextSize(15);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return titleView;
    }

}
