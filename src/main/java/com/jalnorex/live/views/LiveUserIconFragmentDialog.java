/*
 * Shows the anchor's audience list as a bottom sheet with two tabs, viewers and noble, each backed
 * by a LiveAudienceListFragment. onActivityCreated reads liveUid, roomId and live_num from the
 * arguments and builds a MagicIndicator tab strip whose title views are kept in viewersTitle and
 * nobleTitle. It then creates the two fragments with those arguments plus type "1" or "2".
 * Fragment callbacks forward user taps to the UserActionListener and write the loaded counts into
 * the tab titles. Page changes swap the top background and the viewers title colors.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.adapter.ViewPagerFragmentAdapter;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.MyViewPager;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.live.R;
import com.jalnorex.live.fragment.LiveAudienceListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *主播 点击头像底部弹出 在线观众弹窗dialog
 */
public class LiveUserIconFragmentDialog extends AbsDialogFragment {

    private ImageView topBackground;
    private MyViewPager viewPager;
    private MagicIndicator indicator;
    private CommonNavigator navigator;
    /**
     * Filled by getTitleView when the navigator builds its tabs and null before that, which the
     * count callbacks check.
     */
    SimplePagerTitleView viewersTitle;
    SimplePagerTitleView nobleTitle;
    private String liveUid;
    private String roomId;
    private String liveNum;
    /**
     * Must be set through setListener before a row is tapped, because the fragment callbacks call
     * it without a null check.
     */
    UserActionListener listener;
    //用户点击事件回调按钮
    public interface UserActionListener {
        void onUidClick(String uid);
        void onUserSelected(UserBean bean);
    }
    /**
     * Array order fixes the tabs: index 0 is viewers and index 1 noble. Its length also sets the
     * tab count and the pager's offscreen limit.
     */
    private String[] titles = new String[]{StringResources.getString(R.string.viewers), StringResources.getString(R.string.noble) };
    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_live_user;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A full-width sheet 466dp tall, pinned to the bottom. ADJUST_NOTHING keeps the soft
        // keyboard from resizing it.
        params.height = DensityUtils.dp2px(466);
        params.gravity = Gravity.BOTTOM;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setAttributes(params);
    }

    public void setListener(UserActionListener listener){
            this.listener=listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments all three stay null, and those nulls are passed on to both fragments.
        if (bundle != null) {
            liveUid = bundle.getString("liveUid");
            roomId = bundle.getString("roomId");
            liveNum = bundle.getString("live_num");
        }
        topBackground = (ImageView) findView(R.id.iv_bg_top);
        indicator = (MagicIndicator) findView(R.id.magicindicator);
        viewPager = (MyViewPager) findView(R.id.viewpager);

        navigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles evenly across the strip's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientPagerIndicator indicator = new GradientPagerIndicator(context);
                indicator.setMode(GradientPagerIndicator.MODE_EXACTLY);
                indicator.setXOffset(DensityUtils.dp2px(10));
                indicator.setYOffset(DensityUtils.dp2px(5));
                indicator.setRoundRadius(DensityUtils.dp2px(3));
                indicator.setLineWidth(DensityUtils.dp2px(35));
                indicator.setLineHeight(DensityUtils.dp2px(2));
                indicator.setGradientColors(
                        ContextCompat.getColor(LiveUserIconFragmentDialog.this.context, R.color.color_F6D5A4),
                        ContextCompat.getColor(LiveUserIconFragmentDialog.this.context, R.color.color_FFC66E));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // Index 0 becomes viewersTitle and any other index nobleTitle, which covers both
                // tabs because titles has exactly two entries.
                if(index==0){
                    viewersTitle=titleView;
                }else{
                    nobleTitle=titleView;
                }

                titleView.setText(titles[index]);
                titleView.getPaint();
                titleView.setPadding(10,0,10,0);
                titleView.setTextSize(15);
                titleView.setNormalColor(getResources().getColor(R.color.black));
                titleView.setSelectedColor(getResources().getColor(R.color.color_FFC66E));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(navigator);

        final List<Fragment> fragments = new ArrayList<>();
        // i runs 1 then 2, giving the viewers fragment type "1" and the noble fragment type "2";
        // two fragments match the two titles.
        for (int i = 1; i < 3; i++) {
            LiveAudienceListFragment fragment = new LiveAudienceListFragment();
            fragment.setListener(new LiveAudienceListFragment.AudienceListListener() {
                @Override
                public void onUserIdSelected(String uid) {
                    listener.onUidClick(uid);
                }

                @Override
                public void onUserSelected(UserBean bean) {
                    listener.onUserSelected(bean);
                }

                @Override
                public void onCountLoaded(String count) {
                    if(viewersTitle!=null){
                        // The count is inserted as given, so "12" shows as the viewers string
                        // followed by "(12)".
                        viewersTitle.setText(StringResources.getString(R.string.viewers)+"("+count+")");
                    }
                }
                @Override
                public void onNobleCountChanged(String nobleCountStr) {
                    // Any count other than "0" jumps to the noble tab. For "3" page 1 is selected
                    // and the title reads the noble string plus "(3)". nobleCountStr must not be
                    // null, since equals is called on it.
                    if(!nobleCountStr.equals("0")){
                        viewPager.setCurrentItem(1);
                    }
                    if(nobleTitle!=null){
                        nobleTitle.setText(StringResources.getString(R.string.noble)+"("+nobleCountStr+")");
                    }
                }

                @Override
                public void onNobleOpenClicked() {
                    // Closes the sheet when the noble-open action is tapped inside a fragment.
                    dismiss();
                }
            });
            Bundle arguments = new Bundle();
            arguments.putString("liveUid", liveUid);
            arguments.putString("roomId", roomId);
            arguments.putString("live_num", liveNum);
            arguments.putString("type", i + "");

            fragment.setArguments(arguments);
            fragments.add(fragment);
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setCanScroll(true);
        // Keeping both pages alive lets both fragments load and report their counts without being
        // visited.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 uses the plain background with a black unselected viewers title. Page 1
                // uses the image background and turns that title white so it stays readable. Both
                // branches rely on viewersTitle already being set.
                if (position == 0) {
                    topBackground.setBackgroundResource(R.drawable.bg_tv_cancel);
                   viewersTitle.setNormalColor(getResources().getColor(R.color.black));
                } else {
                    topBackground.setBackgroundResource(R.mipmap.ic_live_audience_top_bg);
                    viewersTitle.setNormalColor(getResources().getColor(R.color.white));
                }
                viewersTitle.setSelectedColor(getResources().getColor(R.color.color_FFC66E));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pager scrolling and selection drive the indicator, while the title click listeners drive
        // the pager the other way.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
