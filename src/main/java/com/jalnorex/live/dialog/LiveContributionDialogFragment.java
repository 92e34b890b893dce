/*
 * Shows a bottom-sheet dialog of contribution rankings, with one ContributionFragment page per
 * period and a tab strip bound to a swipeable pager. The integer "heartList" argument picks the
 * mode. A value of 1 gives three tabs (day, month, total) and hides the title. Any other value,
 * including the 0 read when the key or the bundle is absent, gives four tabs that start with "now"
 * and also pass the stream id to each page. onCreateView reads the arguments first because the tab
 * adapter, the page list and the pager settings all branch on that same clickType.
 */
package com.jalnorex.live.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnorex.common.adapter.ViewPagerFragmentAdapter;
import com.jalnorex.common.custom.MyViewPager;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.fragment.ContributionFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LiveContributionDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private String toUid;
    private String liveUid;
    /**
     * Labels for the three-tab mode; their index order must match the "type" given to each page:
     * day, month, total.
     */
    private String[] titles;
    /**
     * Labels for the four-tab mode, matched by index to the page types now, day, month, total.
     */
    private String[] allTitles;
    private MagicIndicator magicIndicator;
    private MyViewPager viewPager;
    private TextView titleView;
    private CommonNavigator commonNavigator;
    /**
     * Copied from the "heartList" argument; 1 selects the three-tab mode and every other value
     * selects the four-tab mode.
     */
    private int clickType;

    public LiveContributionDialogFragment() {
        // Both label arrays are built in the constructor so they exist before onCreateView and the
        // navigator adapter index into them.
        titles = new String[]{
                StringResources.getString(R.string.main_list_day),
                StringResources.getString(R.string.main_list_month),
                StringResources.getString(R.string.main_list_all)
        };
        allTitles = new String[]{
                StringResources.getString(R.string.main_list_now),
                StringResources.getString(R.string.main_list_day),
                StringResources.getString(R.string.main_list_month),
                StringResources.getString(R.string.main_list_all)
        };
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_contribution;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // Width is the full display width in pixels, and the sheet is anchored to the bottom and
        // slides in with a bottom-to-top animation.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // two thirds of the screen height
        params.height = DensityUtils.getScreenHeight(context) / 3 * 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_contribution, container, false);
        magicIndicator = view.findViewById(R.id.mi_contribution);
        viewPager = view.findViewById(R.id.vp_contribution);
        titleView = view.findViewById(R.id.tv_title);
        Bundle bundle = getArguments();
        // Without arguments, toUid and liveUid stay null and clickType stays 0, which means the
        // four-tab mode.
        if (bundle != null) {
            toUid = bundle.getString("toUid");
            liveUid = bundle.getString("streamID");
            clickType = bundle.getInt("heartList");
        }
        // The header text is shown only in the four-tab mode.
        titleView.setVisibility(clickType != 1 ? View.VISIBLE : View.GONE);
        commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the three tabs evenly across the width; in the four-tab mode each
        // tab takes its own width.
        commonNavigator.setAdjustMode(clickType == 1);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This count matches the number of pages built below, 3 or 4, so each tab index
                // points at the page in the same position.
                return clickType == 1 ? titles.length : allTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline that marks the selected tab is built with the fragment's own
                // context field, not the context passed in.
                LinePagerIndicator indicator = new LinePagerIndicator(LiveContributionDialogFragment.this.context);
                indicator.setColors(Color.parseColor("#FF66B6"));
                // The large radius fully rounds the ends of the 2 dp line, and MODE_EXACTLY fixes
                // its width at 14 dp instead of following the title width.
                indicator.setRoundRadius(1000);
                indicator.setYOffset(20);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(LiveContributionDialogFragment.this.context, 14));
                indicator.setLineHeight(UIUtil.dip2px(LiveContributionDialogFragment.this.context, 2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setText(clickType == 1 ? titles[index] : allTitles[index]);
                pagerTitleView.getPaint();
                // Horizontal padding is 10 px per side with three tabs and 20 px with four;
                // setPadding takes pixels, not dp.
                pagerTitleView.setPadding(clickType == 1 ? 10 : 20, 0, clickType != 1 ? 20 : 10, 0);
                pagerTitleView.setTextSize(15);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray_999));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.text_black_333));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index; swiping the pager
                        // updates the tabs through ViewPagerHelper.bind below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        List<Fragment> fragments = new ArrayList<>();
        if (clickType == 1) {
            // Builds the three ranking pages; each gets the target user, the mode and a period
            // type that matches titles by index, but no stream id.
            for (int i = 0; i < 3; i++) {
                Fragment fragment = new ContributionFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("toUid", toUid);
                bundle1.putInt("clickType", clickType);
                if (i == 0) {
                    bundle1.putString("type", "day");
                } else if (i == 1) {
                    bundle1.putString("type", "month");
                } else {
                    bundle1.putString("type","total");
                }
                fragment.setArguments(bundle1);
                fragments.add(fragment);
            }
        } else {
            // Builds the four pages; index 0 is the "now" ranking, and these pages also carry the
            // stream id read from "streamID".
            for (int i = 0; i < 4; i++) {
                Fragment fragment = new ContributionFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("toUid", toUid);
                bundle1.putString("streamID", liveUid);
                bundle1.putInt("clickType", clickType);
                if (i == 0) {
                    bundle1.putString("type", "now");
                } else if (i == 1) {
                    bundle1.putString("type", "day");
                } else if (i == 2) {
                    bundle1.putString("type", "month");
                } else {
                    bundle1.putString("type","total");
                }
                fragment.setArguments(bundle1);
                fragments.add(fragment);
            }
        }
        // The adapter gets the same label array the tab strip uses, so both show the same names.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, clickType == 1 ? titles : allTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCanScroll(true);
        // The limit is the page count minus one, so every period page stays in memory once created
        // instead of being rebuilt on swipes.
        viewPager.setOffscreenPageLimit(clickType == 1 ? 2 : 3);
        // Links the pager's scroll and selection events to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        return view;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
