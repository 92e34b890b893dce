/*
 * Shows a contributor ranking as three swipeable pages: day, month and total. Each page is a
 * ContributeListView that is built the first time its page is selected or requested. initViews
 * puts three empty FrameLayout hosts behind the ViewPager. Every page selection, whether from a
 * swipe, a tab tap or refreshTab, goes through loadPage, which creates, attaches and starts the
 * list on first use and reloads its data every time. anchorId, source, userId and the shared
 * countText view go unchanged to every list, and updateAll and onDestroy reach only the lists
 * already built.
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
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;

import java.util.ArrayList;
import java.util.List;

public class ContributeTabView extends BaseView implements ContributeListView.ContributePageListener {
    /***
     * 上榜
     * **/
    private MyViewPager viewPager;
    /**
     * One empty host per page in ViewPager order (0 day, 1 month, 2 total); loadPage builds each
     * list inside the host with the same index.
     */
    private List<FrameLayout> pageLayouts;
    private ContributeListView monthPage;
    private ContributeListView totalPage;
    private ContributeListView dayPage;
    /**
     * Lists built so far, indexed like pageLayouts; a null slot means that page has not been
     * selected or requested yet.
     */
    private ContributeListView[] pages;
    private TabSelectButtonGroup tabGroup;
    private String   anchorId;
    /**
     * Only "contributeMonth" (page 1) and "contributeAll" (page 2) change the start page in
     * refreshTab; any other value leaves the pager where it is.
     */
    private String   defaultTab;
    private boolean  showBack;
   private  String source;
   private  String  userId;
   private ImageView backButton;
   private TextView countText;
    private View whiteView;

    public ContributeTabView(Context context, ViewGroup parent, String anchorId, String defaultTab,String source,String userId,TextView countText) {
        super(context, parent);
        this.anchorId = anchorId;
        this.defaultTab = defaultTab;
        this.source=source;
        this.userId=userId;
        this.countText=countText;
        // Set to true on every construction, so refreshTab shows the back button whenever that
        // button exists.
        showBack =true;
        refreshTab();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_child_contribute;
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findView(R.id.btn_back);
        pageLayouts = new ArrayList<>();
        viewPager =(MyViewPager) findView(R.id.viewPager);

        tabGroup = (TabSelectButtonGroup) findView(R.id.tab_group);
        // Keeps all three pages attached, so a list built in a host stays alive when the user
        // swipes to another page.
        viewPager.setOffscreenPageLimit(3);
        whiteView= findView(R.id.v_white);
        for (int i = 0; i < 3; i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(frameLayout);
        }
        pages = new ContributeListView[3];
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Builds the list on its first visit, reloads its data on every selection, and
                // keeps the tab strip in step.
                loadPage(position);
                tabGroup.setCurPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabGroup.setViewPager(viewPager);
        viewPager.requestFocus();
    }

    /**
     * The null checks cover a call made before initViews has set the views. Each call reloads the
     * current page, so calling it again also refreshes data. Example: defaultTab "contributeAll"
     * moves the pager to page 2 and loads the total list.
     */
    public void  refreshTab(){
        if(backButton!=null){
            backButton.setVisibility(showBack? View.VISIBLE:View.GONE);
        }
        if(viewPager!=null){
            if(defaultTab.equals("contributeMonth")){
                viewPager.setCurrentItem(1);
            }else if(defaultTab.equals("contributeAll")){
                viewPager.setCurrentItem(2);
            }
            loadPage(viewPager.getCurrentItem());
        }

    }
    private void loadPage(int position) {
        if (pages == null) {
            return;
        }
        ContributeListView page = pages[position];
        if (page == null) {
            // The host must exist for this position, and the position picks the ranking key given
            // to the list: 0 "day", 1 "month", 2 "total".
            if (pageLayouts != null && position < pageLayouts.size()) {
                FrameLayout layout = pageLayouts.get(position);
                if (layout == null) {
                    return;
                }
                if (position == 2) {
                    page = new ContributeListView(context, layout, "total", anchorId,countText,source,userId);
                    totalPage=page;
                } else if (position == 1) {
                    page = new ContributeListView(context, layout, "month", anchorId,countText,source,userId);
                    monthPage=page;
                } else if (position == 0) {
                    page = new ContributeListView(context, layout, "day", anchorId,countText,source,userId);
                    dayPage=page;
                }
                if (page == null) {
                    return;
                }
                // The list is wired and cached before it is attached, created and started, so
                // later calls find it in pages and skip construction.
                page.setListener(this);
                pages[position] = page;
                page.addToParent();
                page.onCreate();
                page.onStart();
            }
        }
        // Runs for both new and cached lists: it reports the list's page through onPageSelected2
        // (empty here) and reloads the list's data.
        if (page != null) {
            onPageSelected2(page.getPage());
            page.refreshData();

        }
    }

    @Override
    public void onPageSelected2(int page) {

    }



    /**
     * Passes a follow change (user id and new follow value) to every list built so far; a list not
     * yet built gets nothing and loads fresh data when it is first selected.
     */
    public void updateAll(String uid, int followInt) {
        if (pages != null) {
            for (ContributeListView page : pages) {
                if (page != null) {
                    page.updateContribute(uid, followInt);
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Child lists are destroyed before this view's own teardown.
        if (pages != null) {
            for (ContributeListView page : pages) {
                if (page != null) {
                    page.onDestroy();
                }
            }
        }
        super.onDestroy();
    }
}
