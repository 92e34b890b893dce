/*
 * Builds a home section with three tabs (square, people, live) from a pager and a row of text
 * tabs, and creates each tab's controller the first time its page is shown. initView makes one
 * empty FrameLayout per title as the pager pages, binds the indicator to the pager and shows page
 * 0. A tab click moves the pager. onPageSelected then posts an event for any page except 0, tells
 * the listener, records currentPage and calls showPage, which loads data on every visit. onShow
 * and the select methods mark an existing controller for refresh and call its onShow.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.custom.MyViewPager;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.common.utils.ResourceUtils;
import com.jalnorex.live.activity.PinkVipActivity;
import com.jalnorex.main.R;
import com.jalnorex.main.event.PageSwitchEvent;
import com.jalnorex.main.interfaces.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MainHomeNearViewHolder2 extends BaseNearViewHolder implements ViewPager.OnPageChangeListener {


    /**
     * The length of titles fixes the number of pages, the size of pageLayouts and the size of
     * pageControllers.
     */
    private String[] titles;
    private MyViewPager viewPager;
    /**
     * Holds one container per tab. The controller with the same index is built into that
     * container.
     */
    private List<FrameLayout> pageLayouts;

    /**
     * This is the index last given to onPageSelected. It starts at 0, which is the page initView
     * loads itself.
     */
    private int currentPage;
    /**
     * Entries are filled lazily by showPage. A null entry means that tab has not been visited yet.
     */
    private TabController[] pageControllers;
    private final PageChangeListener pageListener;
    private ImageView pinkImage;

    /**
     * pageListener may be null; onPageSelected checks it before use.
     */
    public MainHomeNearViewHolder2(Context context, ViewGroup parentView, PageChangeListener pageListener) {
        super(context, parentView);
        this.pageListener = pageListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_near;
    }

    /**
     * Run this before onShow or the select methods, because they index pageControllers and use
     * viewPager, both of which are set here.
     */
    @Override
    public void initView() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.home_near_mi);
        viewPager = (MyViewPager) findViewById(R.id.home_near_vp);
        pinkImage = (ImageView) findViewById(R.id.image_pink);

        pageLayouts = new ArrayList<>();
        titles = new String[]{ResourceUtils.getString(R.string.square), ResourceUtils.getString(R.string.people), ResourceUtils.getString(R.string.live)};
        pageControllers = new TabController[titles.length];
        for (int i = 0; i < titles.length; i++) {
            FrameLayout pageLayout = new FrameLayout(mContext);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(pageLayout);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(pageLayouts);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        viewPager.setCanScroll(false);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so the selected tab shows only through its text color and
                // background.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(mContext);
                TextView textView = new TextView(mContext);
                // The minimum width is 56dp, but setPadding takes raw pixels and setTextSize(12)
                // takes sp.
                textView.setMinWidth(DensityUtil.dpToPx(56));
                textView.setPadding(10, 0, 10, 0);
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setText(titles[index]);
                commonPagerTitleView.setContentView(textView);
                // The cast relies on setContentView having given the text view FrameLayout params.
                // The margins are changed on that params object in place.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.leftMargin = DensityUtil.dpToPx(6);
                params.rightMargin = DensityUtil.dpToPx(6);
                params.gravity = Gravity.CENTER;
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_666));
                        textView.setBackgroundResource(R.drawable.bg_nomarl_home_hot_title);

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    // onSelected applies the selected text color and background.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_select_tv_color));
                        textView.setBackgroundResource(R.drawable.bg_selecte_home_title);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                // A click only changes the pager item, and loading happens through onPageSelected.
                // Tapping the tab that is already selected does not fire onPageSelected, so it
                // does not reload.
                commonPagerTitleView.setOnClickListener((v) -> {
                    selectTab(index, v);
                });
                return commonPagerTitleView;
            }

            private void selectTab(int index, View view) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }

        });
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);
        // This is called directly because setting the adapter does not fire onPageSelected for the
        // starting item 0.
        showPage(0);

        pinkImage.setOnClickListener((v) -> {
            openPinkVip(v);
        });
    }

    private void openPinkVip(View view) {

        mContext.startActivity(new Intent(mContext, PinkVipActivity.class));

    }

    /**
     * Example: the first showPage(1) builds a PeopleTabController in pageLayouts[1], stores it,
     * attaches it, calls init and then loadData. Later calls with 1 only call loadData. pageIndex
     * must be within the range of titles, because the array is read before the size check.
     */
    private void showPage(int pageIndex) {
        if (pageControllers == null) {
            return;
        }
        TabController pageController = pageControllers[pageIndex];
        if (pageController == null) {
            if (pageLayouts == null || pageIndex >= pageLayouts.size()) {
                return;
            }
            FrameLayout frameLayout = pageLayouts.get(pageIndex);
            if (frameLayout == null) {
                return;
            }
            switch (pageIndex) {
                case 0:
                    pageController = new SquareTabController(mContext, frameLayout);

                    break;
                case 1:
                    pageController = new PeopleTabController(mContext, frameLayout);
                    break;
                case 2:
                    pageController = new LiveTabController(mContext, frameLayout);

                    break;
            }
            // This guards any index that has no case. Nothing is stored in that case, so a later
            // call tries again.
            if (pageController == null) {
                return;
            }
            // The controller is stored before it is attached and initialized, so repeat visits
            // skip creation.
            pageControllers[pageIndex] = pageController;
            pageController.addToParent();
            pageController.init();
        }
        if (pageController != null) {
            pageController.loadData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Selecting page 0 (square) posts no PageSwitchEvent; every other page does.
        if (position != 0) {
            EventBus.getDefault().post(new PageSwitchEvent());
        }

        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
        // currentPage is updated before showPage, so a later onShow targets this page.
        currentPage = position;
        showPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A tab not created yet is skipped. The needRefresh flag is set before onShow so that the
     * controller can see it.
     */
    @Override
    public void onShow() {
        if (pageControllers[currentPage] != null) {
            pageControllers[currentPage].needRefresh = true;
            pageControllers[currentPage].onShow();
        }
    }

    /**
     * If the pager was on another page, setCurrentItem also runs onPageSelected and showPage(0).
     * The needRefresh and onShow step below then runs either way.
     */
    public void selectFirstTab() {
        viewPager.setCurrentItem(0);
        if (pageControllers[0] != null) {
            pageControllers[0].needRefresh = true;
            pageControllers[0].onShow();
        }
    }

    /**
     * For a tab not yet visited, setCurrentItem goes through onPageSelected and showPage, which
     * create the controller, so the null check below can then pass.
     */
    public void selectSecondTab() {
        viewPager.setCurrentItem(1);
        if (pageControllers[1] != null) {
            pageControllers[1].needRefresh = true;
            pageControllers[1].onShow();
        }
    }

}
