/*
 * Hosts the contribution ranking panel as one or two pages, each a ContributeTabView that holds
 * its own day, month and total lists. parseArgs supplies the anchor, room, user and a type string.
 * initViews reads that type, so the args must be parsed before the views are built. The type
 * "contributeFromUserHome" gives one page with a title and an all-count label in place of tabs;
 * any other type gives two tabbed pages. loadPage builds each page the first time it is shown or
 * swiped to, and follow events from EventBus are passed into every page built so far.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.custom.MyViewPager;
import com.jalnorex.common.custom.TabSelectButtonGroup;
import com.jalnorex.common.event.FollowEvent;
import com.jalnorex.common.views.SlidePanelPresenter;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.activity.LiveContributeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContributeView extends SlidePanelPresenter {

    /**
     * Built pages indexed by pager position; each slot stays null until its page is first loaded.
     */
    private ContributeTabView[] pages;
    private MyViewPager viewPager;
    private List<FrameLayout> pageLayouts;
    private ContributeTabView monthPage;
    private ContributeTabView dayPage;
    private TabSelectButtonGroup tabGroup;
    private String anchorId,roomId;
    private boolean hasArgs;
    private String  contributeType;
    private ImageView backButton;
    /**
     * Number of pager pages: 1 for the user-home type, otherwise 2. initViews sets it and sizes
     * pageLayouts and pages from it.
     */
    private int pageCount=2;
    private  String userId;
    private TextView titleView;
    private TextView allTextView;
    public ContributeView(Context context, ViewGroup parent, Object... args) {
        super(context, parent, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_contribute;
    }


    @Override
    public void initViews() {
        super.initViews();
        titleView=(TextView) findView(R.id.title);
        backButton = (ImageView) findView(R.id.btn_back);
        pageLayouts = new ArrayList<>();
        viewPager = (MyViewPager) findView(R.id.viewPager);
        tabGroup = (TabSelectButtonGroup) findView(R.id.tab_group);
        allTextView = (TextView) findView(R.id.tv_all);
        // The user-home layout swaps the tab strip for a title and the all-count label; that label
        // is later passed down as the count view of every list.
        if(contributeType.equals("contributeFromUserHome")){
           titleView.setVisibility(View.VISIBLE);
           tabGroup.setVisibility(View.GONE);
           allTextView.setVisibility(View.VISIBLE);
           pageCount=1;
        }else {
            tabGroup.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            allTextView.setVisibility(View.GONE);
            pageCount=2;
        }
        viewPager.setOffscreenPageLimit(pageCount);
        for (int i = 0; i < pageCount; i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(frameLayout);
        }
        pages = new ContributeTabView[pageCount];
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadPage(position);
                tabGroup.setCurPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabGroup.setViewPager(viewPager);
        // Registered here and unregistered in onDestroy, so follow events reach the pages only
        // while the panel exists.
        EventBus.getDefault().register(this);
        viewPager.requestFocus();
    }




    @Override
    protected void parseArgs(Object... args) {
        super.parseArgs(args);
        // Expects four strings in fixed order: anchor id, room id, user id, contribution type.
        // hasArgs then makes the back button visible in onPanelShown.
        if(args!=null&&args.length>0){
            anchorId=(String)args[0];
            roomId=(String)args[1];
            userId=(String) args[2];
            contributeType=(String) args[3];
            hasArgs=true;
        }
    }

    @Override
    public void hidePanel() {
        // When the panel is the content of LiveContributeActivity, hiding it leaves that activity
        // through its back handling instead of sliding the panel out.
        if (context instanceof LiveContributeActivity) {
            ((LiveContributeActivity) context).onBackPressed();
        } else {
            super.hidePanel();
        }
    }

    @Override
    public void onPanelShown() {
        if(backButton!=null){
            backButton.setVisibility(hasArgs? View.VISIBLE:View.GONE);
        }
        if(viewPager!=null){
            // The user id string picks the start page: "contributeRich" opens page 1 and anything
            // else opens page 0. The current page is then loaded directly, because ViewPager
            // reports no selection when the item does not change.
            if(userId.equals("contributeRich")){
                viewPager.setCurrentItem(1);
            }else {
                viewPager.setCurrentItem(0);
            }
            loadPage(viewPager.getCurrentItem());
        }

    }

    @Override
    public void onHideAnimationEnd() {
        // Unfreezes the audience activity's list once the panel has finished hiding.
        if(context!=null&&context instanceof LiveAudienceActivity){
            ((LiveAudienceActivity)context).setListFrozen(false);
        }
    }
    private void loadPage(int position) {
        if (pages == null) {
            return;
        }
        ContributeTabView page = pages[position];
        if (page == null) {
            if (pageLayouts != null && position < pageLayouts.size()) {
                FrameLayout layout = pageLayouts.get(position);
                if (layout == null) {
                    return;
                }
                // Page 0 uses the source "contributeAnchor", or the user id when the panel is
                // opened from a user home; page 1 uses "contributeRich". The arguments fill
                // ContributeTabView's (anchorId, defaultTab, source, userId, countText) in that
                // order, so roomId becomes defaultTab and contributeType becomes userId.
                if(position==0){
                    String source="contributeAnchor";
                    if(contributeType.equals("contributeFromUserHome")){
                        source=userId;
                    }
                    page = new ContributeTabView(context, layout, anchorId, roomId,source,contributeType,allTextView);
                    dayPage=page;
                }else if(position==1){
                    page = new ContributeTabView(context, layout, anchorId, roomId,"contributeRich",contributeType,allTextView);
                    monthPage=page;
                }

                if (page == null) {
                    return;
                }
                // The page is cached before its lifecycle calls, so attach, create and start run
                // only once per page.
                pages[position] = page;
                page.addToParent();
                page.onCreate();
                page.onStart();

            }
        }
        if (page != null) {
            // Calling refreshTab on every visit reloads the child's current list.
            page.refreshTab();

        }
    }


    @Override
    public void onDestroy() {
        // Children are destroyed first, then the panel itself, then the EventBus registration is
        // removed.
        if (pages != null) {
            for (ContributeTabView page : pages) {
                if (page != null) {
                    page.onDestroy();
                }
            }
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }





    /**
     * Runs on the main thread, so pages can update views directly; each built page passes the user
     * id and follow state on to its own built lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (pages != null) {
            for (ContributeTabView page : pages) {
                if (page != null) {
                    page.updateAll(event.getUserId(), event.getFollowState());
                }
            }
        }
    }
}
