/*
 * Hosts the home tabs and builds each tab's page the first time it is shown. The titles list sets
 * the tab count: hot, global and PK, with a voice-live tab inserted second when the config's
 * isRadio is "1". loadPage checks the same flag so each position gets the page that matches its
 * title. Each page shown is refreshed and reported to an optional PageSelectListener, and
 * selecting or clicking any tab but position 1 posts EventMarkerG on the default EventBus.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.event.EventMarkerG;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.ScaleTransitionPagerTitleView;
import com.jalnorex.main.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainHomeTabViewHolder extends MainHomeTabView {
    /*子页面集合*/
    private MainHomeHotViewHolder hotViewHolder;
    /**
     * These, like hotViewHolder, stay null until loadPage first shows their page.
     */
    private MainAttentionLiveView voiceRoomViewHolder;
    private MainExploreView voiceLiveViewHolder;
    private HomePKViewHolder pkViewHolder;
    /**
     * Tab titles in display order; getPageCount() returns its size, so it sets the number of
     * pages.
     */
    private List<String> titles;
    /**
     * Called from loadPage with the position of each page shown.
     */
    public interface PageSelectListener{
        void onPageSelected(int position);
    }
    /**
     * Starts at 0, the page initView shows; it changes only in onTabSelected.
     */
    private int currentTab=0;
    private PageSelectListener pageSelectListener;

    public MainHomeTabViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home;
    }

    @Override
    public void initView() {
        // The PK title is padded with a space on each side through MessageFormat.
        titles =new ArrayList<>(Arrays.asList(StringResources.getString(R.string.hot), StringResources.getString(R.string.global), MessageFormat.format(" {0} ",StringResources.getString(R.string.pk))));
        // With isRadio "1" the voice-live title goes to index 1, which moves global and PK to 2
        // and 3.
        if (CommonAppConfig.getInstance().getConfig() != null && CommonAppConfig.getInstance().getConfig().getIsRadio().equals("1")) {
            titles.add(1, StringResources.getString(R.string.voice_live));
        }
        // titles must exist before super.initView(), since getPageCount() dereferences it.
        super.initView();
        navigator.setAdjustMode(false);
        if (viewPager!=null){
            viewPager.setCurrentItem(0);
        }

    }

    public void setPageListener(PageSelectListener pageSelectListener){
        this.pageSelectListener=pageSelectListener;
    }

    public void refreshHotPage() {
        if (hotViewHolder != null) {
            hotViewHolder.playGameAnim();
        }
    }

    public void resetToFirstTab() {
        viewPager.setCurrentItem(0);
        if (hotViewHolder != null) {
            hotViewHolder.resetPage();
        }
    }

    @Override
    public void pauseRefresh() {
        if (childViews != null) {
            // The bounds and null checks cover a current tab whose page was never built. firstLoad
            // is set to true just before pauseRefresh; HomePKViewHolder's pauseRefresh reloads
            // only when consumeFirstLoad() returns true.
            if (childViews.length > currentTab && childViews[currentTab] != null) {
                childViews[currentTab].firstLoad = true;
                childViews[currentTab].pauseRefresh();
            }
        }
    }

    /*加载子页面*/
    @Override
    protected void loadPage(int position) {
        viewPager.setChildCanScroll(false);
        if (childViews == null) return;
        AbstractLiveView vh = childViews[position];
        if (vh == null) {
            if (pageLayouts != null && position < pageLayouts.size()) {
                FrameLayout frameLayout = pageLayouts.get(position);
                if (frameLayout == null) return;
                // Position to page: 0 is always hot. With isRadio "1", 1 is MainAttentionLiveView,
                // 2 MainExploreView and 3 PK; otherwise 1 is MainExploreView and 2 PK.
                switch (position) {
                    case 0:
                        hotViewHolder = new MainHomeHotViewHolder(mContext, frameLayout);
                        vh = hotViewHolder;
                        break;
                    case 1:
                        if (CommonAppConfig.getInstance().getConfig() != null && CommonAppConfig.getInstance().getConfig().getIsRadio().equals("1")) {
                            voiceRoomViewHolder = new MainAttentionLiveView(mContext, frameLayout, true);
                            vh = voiceRoomViewHolder;
                        }else{
                            voiceLiveViewHolder = new MainExploreView(mContext, frameLayout);
                            vh = voiceLiveViewHolder;
                        }
                        break;
                    case 2:

                        if (CommonAppConfig.getInstance().getConfig() != null && CommonAppConfig.getInstance().getConfig().getIsRadio().equals("1")) {
                            voiceLiveViewHolder = new MainExploreView(mContext, frameLayout);
                            vh = voiceLiveViewHolder;
                        } else{
                            pkViewHolder = new HomePKViewHolder(mContext, frameLayout);
                            vh = pkViewHolder;
                        }
                        break;
                    case 3:
                        pkViewHolder = new HomePKViewHolder(mContext, frameLayout);
                        vh = pkViewHolder;
                        break;
                }
                // A position above 3 gets no page and returns here, before refreshPage and the
                // listener; a missing layout skips the build but still reaches the listener.
                if (vh == null) return;
                childViews[position] = vh;
                // A built page is stored in childViews, attached and tied to the lifecycle once;
                // later selections only refresh it.
                vh.addToParent();
                vh.subscribeLifecycle();
            }
        }
        if (vh != null) {
            vh.refreshPage();
        }

        if(pageSelectListener!=null){
            pageSelectListener.onPageSelected(position);
        }
    }


    public int getCurrentTab() {
        return currentTab;
    }

    public void onPauseTabs() {

    }

    public void onResumeTabs() {

    }



    public void addOptionalTabs() {
        // Each tab is added only if its title is not already in titles and its config flag is "1";
        // the voice-room tab is added one second later through a Handler bound to the calling
        // thread's looper.
        if (titles!=null&&!titles.contains(StringResources.getString(R.string.voice_live))&&CommonAppConfig.getInstance().getConfig()!=null&&CommonAppConfig.getInstance().getConfig().getIsRadio().equals("1")){
            addTab(StringResources.getString(R.string.voice_live),true);
        }
        if (titles!=null&&!titles.contains(StringResources.getString(R.string.voice_room))&&CommonAppConfig.getInstance().getConfig()!=null&&CommonAppConfig.getInstance().getConfig().getIsVoice().equals("1")){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addVoiceRoomTab();
                }
            },1000);

        }
    }
    private void addVoiceRoomTab() {
        addTab(StringResources.getString(R.string.voice_room),false);
    }

    public void setCurrentTab(int index) {
        // Clamped to 0..2, so setCurrentTab(5) selects 2 and a fourth tab cannot be reached
        // through this method.
        if (index < 0) index = 0;
        else if (index > 2) index = 2;

        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }


    @Override
    protected net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView createPagerTitle(Context context, List<String> titleDataList, final int position) {
        ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context, 3);
        pagerTitleView.setTypefaceNormal(Typeface.defaultFromStyle(Typeface.BOLD));
        pagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.main_nomarl_tv_color));
        pagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.main_select_tv_color));
        pagerTitleView.setText(titleDataList.get(position));
        pagerTitleView.setTextSize(20);
        pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on any title but position 1 posts EventMarkerG before switching, the
                // same rule onTabSelected applies.
                if (position!=1){
                    EventBus.getDefault().post(new EventMarkerG());
                }

                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        return pagerTitleView;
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
    public void onTabSelected(int tabIndex) {
        super.onTabSelected(tabIndex);
        // pauseRefresh reads currentTab, so it has to follow the selected tab.
        currentTab=tabIndex;
        if (tabIndex!=1){
            EventBus.getDefault().post(new EventMarkerG());
        }
    }


}
