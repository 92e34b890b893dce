/*
 * Shows a bottom sheet with two pages, link-mic requests and link-mic invites, switched by a
 * ViewPager and a MagicIndicator tab bar. init builds two empty FrameLayout containers, and
 * selectPage creates each page view the first time its position is selected, caches it in
 * pageViews, then refreshes it on every later selection. addApply and removeApply keep applyList
 * as the record of pending applications and forward changes to micListView once page 0 exists;
 * selectPage replays applyList into that view. roomId, channelName and roomType are saved in
 * onSaveInstanceState and restored in onActivityCreated before init runs, so rebuilt pages get the
 * same room values.
 */
package com.jalnorex.live.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.MTView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.IndicatorFactory;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveApplyDataBean;
import com.jalnorex.live.views.LinkRequestListView;
import com.jalnorex.live.views.LiveUserListView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LiveLinkMicDialogFragment extends AbsDialogFragment {

    protected ViewPager viewPager;
    protected MagicIndicator indicator;

    /**
     * Holds one container per page, index 0 for requests and 1 for invites; the pager adapter
     * shows these containers, and page views are attached into them later by selectPage.
     */
    protected List<FrameLayout> pageContainers;

    /**
     * Holds the page views by the same index as pageContainers; a null slot means that page has
     * not been built yet.
     */
    protected BaseView[] pageViews;

    /**
     * Holds the position-1 LiveUserListView once built; it stays null until that page is first
     * selected.
     */
    private LiveUserListView requestView;
    /**
     * Holds the position-0 LinkRequestListView once built; addApply, removeApply and selectPage
     * check it to decide whether to touch a live view.
     */
    private LinkRequestListView micListView;

    private PopupWindow popupWindow;
    private View requestButton;
    /**
     * Fills even before page 0 exists, so queued applications can be pushed into micListView when
     * that page is selected.
     */
    List<LiveApplyDataBean> applyList = new ArrayList<>();
    /**
     * Read only when page 1 is first built, so setRoomType must be called before the invite page
     * is created to take effect.
     */
    private LiveRoomType roomType = LiveRoomType.NORMAL;
    private String roomId;
    private String channelName;


    public LiveLinkMicDialogFragment() {
    }

    public LiveLinkMicDialogFragment(String roomId, String channelName) {
        this.roomId = roomId;
        this.channelName = channelName;
    }

    /**
     * Inflates pop_link_request into a new non-focusable popup on each click, replacing the
     * previous field value, and drops it below requestButton with no offset; setOutsideTouchable
     * together with the transparent background drawable lets a touch outside dismiss it.
     */
    private void showRequestPopup() {
        View requestView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_link_request, null);
        popupWindow = new PopupWindow(requestView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        popupWindow.setOutsideTouchable(true);
        MTView mtView = requestView.findViewById(R.id.tv_content);
        mtView.requestFocus();
        mtView.setSelected(true);
        requestView.setFocusable(true);
        popupWindow.showAsDropDown(requestButton, 0, 0);
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_live_link_mic_list;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixes the sheet height at 420 dp, converted to pixels for the current screen density.
        params.height = DensityUtils.dp2px(420);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Before page 0 exists, an application is queued only if no queued bean has the same non-null
     * user id; for example two calls for user id "7" leave one entry. Once micListView exists, the
     * bean goes straight to the view and is also appended to applyList.
     */
    public void addApply(UserBean bean, String toast) {
        LiveApplyDataBean liveApplyDataBean = new LiveApplyDataBean(bean, toast);
        if (micListView == null) {
            boolean exist = false;
            for (int i = 0; i < applyList.size(); i++) {
                if (bean.getId() != null && bean.getId().equals(applyList.get(i).getUserBean().getId())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                applyList.add(liveApplyDataBean);
            }
        } else {
            micListView.addApplyData(liveApplyDataBean);
            applyList.add(liveApplyDataBean);
        }
    }

    /**
     * Must run after the layout is inflated, because it looks up viewPager, image_request and
     * indicator with findView; onActivityCreated calls it once.
     */
    public void init() {
        pageContainers = new ArrayList<>();

        // Creates two containers, matching the two tab titles below.
        for (int i = 0; i < 2; i++) {
            FrameLayout pageContainer = new FrameLayout(context);
            pageContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainers.add(pageContainer);
        }

        pageViews = new BaseView[2];

        viewPager = findView(R.id.viewPager);
        requestButton = findView(R.id.image_request);
        // With only two pages, an offscreen limit of 1 keeps both containers attached while
        // swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewPagerAdapter(pageContainers));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LiveLinkMicDialogFragment.this.selectPage(position);
                if (position == 1) {
                    //邀请连麦
                    requestButton.setVisibility(View.VISIBLE);
                } else {
                    requestButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        indicator = findView(R.id.indicator);
        // Title order must match the page order: link_mic labels position 0 and invite_link_mic
        // labels position 1.
        String[] titles = new String[]{StringResources.getString(R.string.link_mic), StringResources.getString(R.string.invite_link_mic)};
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return IndicatorFactory.createIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return IndicatorFactory.createGrayTitleView(viewPager, context, titles, index);
            }
        });
        // Adjust mode spreads the two titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        // Binding keeps the tab highlight in step with pager scrolling and selection in both
        // directions.
        ViewPagerHelper.bind(indicator, viewPager);

        // Builds the first page by hand, since the ViewPager does not call onPageSelected for its
        // initial item.
        selectPage(0);

        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRequestPopup();
            }
        });

    }

    /**
     * Returns early if init has not run or the container is missing. Positions 0 and 1 create
     * their page view on first selection. Every selection then refreshes the page: the invite page
     * reloads its list, and the request page receives each entry of applyList again.
     */
    protected void selectPage(int position) {
        BaseView pageView;
        if (pageViews == null) {
            return;
        }
        pageView = pageViews[position];
        if (pageView == null) {
            if (pageContainers == null || position >= pageContainers.size()) {
                return;
            }
            FrameLayout pageContainer = pageContainers.get(position);
            if (pageContainer == null) {
                return;
            }
            if (position == 0) {//连麦请求
                LinkRequestListView childPageView = new LinkRequestListView(context, pageContainer, position, channelName, roomId);
                pageView = childPageView;
                this.micListView = childPageView;
            } else if (position == 1) {//邀请连麦
                LiveUserListView childPageView = new LiveUserListView(context, pageContainer, position, channelName, roomId,roomType);
                pageView = childPageView;
                this.requestView = childPageView;
            }
            if (pageView == null) {
                return;
            }
            // Caches the view before attaching it and loading data, so later selections skip
            // creation and go straight to the refresh below.
            pageViews[position] = pageView;
            pageView.addToParent();
            pageView.loadData();
        }
        // For example, with two queued applications, each switch to page 0 calls addApplyData
        // twice on micListView.
        if (pageView != null) {
            if (pageView instanceof LiveUserListView) {
                ((LiveUserListView) pageView).refreshList();
            } else {
                for (int i = 0; i < applyList.size(); i++) {
                    micListView.addApplyData(applyList.get(i));
                }
            }
        }
    }

    /**
     * Finds the first queued application whose user id equals toUid; if none matches, including
     * when toUid is null, apply stays null and that null is passed on to both removal calls.
     */
    public void removeApply(String toUid) {
        LiveApplyDataBean apply = null;
        for (int i = 0; i < applyList.size(); i++) {
            if (applyList.get(i).getUserBean().getId() != null && applyList.get(i).getUserBean().getId().equals(toUid)) {
                apply = applyList.get(i);
                break;
            }
        }
        if (micListView != null) {
            micListView.removeApplyData(apply);
            applyList.remove(apply);
        } else {
            applyList.remove(apply);
        }
    }

    public void setRoomType(LiveRoomType roomType) {
        this.roomType = roomType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getString with a default keeps the constructor values when a key is absent, and roomType
        // is only replaced when a saved value exists.
        if (savedInstanceState != null) {
            roomId = savedInstanceState.getString("roomId", roomId);
            channelName = savedInstanceState.getString("channelName", channelName);
            if (savedInstanceState.getSerializable("roomType") != null) {
                roomType = (LiveRoomType) savedInstanceState.getSerializable("roomType");
            }
        }
        // Runs after the restore so the page views created by selectPage receive the restored room
        // id, channel and room type.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onActivityCreated.
        outState.putString("roomId", roomId);
        outState.putString("channelName", channelName);
        outState.putSerializable("roomType", roomType);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
