/*
 * Hosts the pre-live setup screen as swipeable tabs, one per live mode, with a gradient-underlined
 * title strip bound to a ViewPager. Tab titles come from the app config: four tabs when the
 * multi-video switch is "1", three otherwise, each backed by an empty FrameLayout. A tab's setup
 * view is built into its layout on first selection and kept in pageViews. In parallel, the
 * pre-live info is fetched once. When it arrives it sets the low-end flag, passes fast messages to
 * the host activity and is pushed into every page already built; later pages receive it at
 * creation.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.common.views.ScaleTransitionPagerTitleView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBeforeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LiveReadyAllView extends BaseView implements View.OnClickListener {

    private ViewPager viewPager;
    private MagicIndicator indicator;
    private CommonNavigator navigator;

    private List<String> titles;

    private LiveReadyMultiView multiView;
    private LiveReadyVoiceView2 voiceView;
    private LiveReadyVoiceView specialView;
    private LiveReadyGamesViewHolder gamesView;

    private LiveBaseView[] pageViews;
    private List<FrameLayout> pageLayouts;
    private LiveBeforeBean liveBean;

    public LiveReadyAllView(Context context, ViewGroup parentView,int liveType) {
        super(context, parentView,liveType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_ready_all;
    }

    @Override
    public void initView() {

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);

        // Sized for the larger tab set; with three titles the last slot stays null.
        pageViews = new LiveBaseView[4];
        pageLayouts = new ArrayList<>();



        // Four titles only when the config exists and its multi-video switch is exactly "1"; a
        // missing config, an empty value or any other value gives three.
        if (CommonAppConfig.getInstance().getConfig() != null && !TextUtils.isEmpty(CommonAppConfig.getInstance().getConfig().getMultiVideoSwitch())
                && CommonAppConfig.getInstance().getConfig().getMultiVideoSwitch().equals("1")){
            titles = new ArrayList<>(Arrays.asList(StringResources.getString(R.string.start_video_live_multi),StringResources.getString(R.string.start_video_live), StringResources.getString(R.string.start_voice_live), StringResources.getString(R.string.live_game)));
        }else {
            titles = new ArrayList<>(Arrays.asList(StringResources.getString(R.string.start_video_live), StringResources.getString(R.string.start_voice_live), StringResources.getString(R.string.live_game)));
        }

        for (int i = 0; i < titles.size(); i++) {
            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(layout);
        }


        // The limit keeps neighbouring FrameLayouts attached, but the setup views inside them are
        // still built only when their tab is selected.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        // Page views are created lazily the first time their page is selected
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pageViews == null) {
                    return;
                }
                LiveBaseView liveBaseView= pageViews[position];
                // Pages that are already built are left alone, so selecting a tab again neither
                // rebuilds nor reloads it.
                if (liveBaseView == null && pageLayouts != null && position < pageLayouts.size()) {
                    FrameLayout layout = pageLayouts.get(position);
                    if (layout == null) {
                        return;
                    }
                    // Positions are matched from the end so one chain serves both tab sets. With
                    // four titles, 0 is multi, 1 video, 2 voice and 3 games. With three titles the
                    // multi branch never matches, and 0 is video, 1 voice and 2 games.
                    if (position == titles.size() - 1) {
                        liveBaseView= gamesView = new LiveReadyGamesViewHolder(context, layout,0);

                    } else if (position == titles.size() - 2) {
                        liveBaseView= specialView = new LiveReadyVoiceView(context, layout);

                    } else  if (position == titles.size() - 3) {
                        liveBaseView = voiceView = new LiveReadyVoiceView2(context,layout,0);
                    }else  if (position == titles.size() - 4){
                        liveBaseView = multiView = new LiveReadyMultiView(context,layout);
                    }
                    if (liveBaseView == null) {
                        return;
                    }
                    pageViews[position] = liveBaseView;
                    // liveBean may still be null if the pre-live request has not returned; the
                    // success callback later fills in every page built by then.
                    liveBaseView.setBeforeLiveBean(liveBean);
                    liveBaseView.addToParent();
                    liveBaseView.loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator uses a fixed 35 dp line width in exact mode with a two-colour
                // gradient; its offsets and corner radius are converted from dp to pixels.
                GradientPagerIndicator indicator = new GradientPagerIndicator(context);
                indicator.setMode(GradientPagerIndicator.MODE_EXACTLY);
                indicator.setXOffset(DensityUtils.dp2px(10));
                indicator.setYOffset(DensityUtils.dp2px(5));
                indicator.setRoundRadius(DensityUtils.dp2px(3));
                indicator.setLineWidth(DensityUtils.dp2px(35));
                indicator.setLineHeight(DensityUtils.dp2px(2));
                indicator.setGradientColors(ContextCompat.getColor(LiveReadyAllView.this.context, R.color.color_E096FF), ContextCompat.getColor(LiveReadyAllView.this.context, R.color.color_B17DFF));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context, 3);
                pagerTitleView.setNormalColor(ContextCompat.getColor(LiveReadyAllView.this.context, R.color.white_60));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(LiveReadyAllView.this.context, R.color.white));
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setTextSize(16);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            // Tapping a title pages to its index, which fires onPageSelected and
                            // builds that page if needed.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return pagerTitleView;
            }
        });
        indicator.setNavigator(navigator);

        ViewPagerHelper.bind(indicator, viewPager);
        // With four tabs, moving from 0 to 1 fires onPageSelected(1), so the video tab opens first
        // and the multi tab is built only when the user goes there. With three tabs the pager
        // already sits on 0, so the listener is called by hand to build the first page.
        if (titles.size()>3){
            viewPager.setCurrentItem(1);
        }else {
            pageChangeListener.onPageSelected(0);
        }

        // Assumes a signed-in user, because getUser() is dereferenced without a check.
        LiveHttpApi.getLiveBeforeInfo(CommonAppConfig.getInstance().getUser().getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with a non-null first info entry is used; any other response leaves
                // liveBean null.
                if (code == 0){
                    if (info != null && info.length > 0 && info[0] != null){
                        try {
                            liveBean = JSON.parseObject(info[0],LiveBeforeBean.class);
                            // The global low-end flag is set from is_low_end and is true only for
                            // the value 1.
                            CommonAppConfig.getInstance().setLowEnd(liveBean.getIs_low_end() == 1);
                            List<String> list = liveBean.getPushUrls();
                            // The context must be a LiveActivity; the push-URL list is forwarded
                            // as fast messages only when it is non-null.
                            if (list != null){
                                ((LiveActivity)context).setFastMsgs(list);
                            }
                            // Pages built before the response got a null bean at creation, so each
                            // non-null slot is updated here.
                            for (LiveBaseView liveBaseView : pageViews) {
                                if (liveBaseView != null) {
                                    liveBaseView.setBeforeLiveBean(liveBean);
                                }
                            }
                        }catch (JSONException e){
                            JsonLogger.logJsonError("LiveReadyVH 数据转换失败:", e);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {

    }
}
