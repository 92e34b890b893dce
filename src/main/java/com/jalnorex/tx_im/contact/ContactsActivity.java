/*
 * Shows a four-tab contacts screen: a ViewPager of empty FrameLayouts, with each tab's page built
 * by loadPage the first time that tab is shown. The pageFragments array caches the built pages, so
 * later visits only call refresh. The MagicIndicator tab strip is bound to the same pager, and
 * selecting a page changes which header views are visible and loads that page. Tapping the search
 * field opens a ContactsPopup overlay in frameContainer for the current tab. A banner appears
 * while notifications are disabled, and it can open the system notification settings for this app.
 */
package com.jalnorex.tx_im.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tim.demo.R;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.common.utils.ResourceUtils;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.views.BasePage;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.common.views.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ContactsActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Indexed by tab position 0..3; an entry stays null until loadPage builds that tab.
     */
    private BasePage[] pageFragments;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * One container per tab, handed to the pager adapter; each page is created inside its
     * container.
     */
    private List<FrameLayout> frameLayouts;

    private TextView editView;
    private View topLayout;
    private View fanView;

    /**
     * Set in onPause so that onResume refreshes only when coming back, not on the first resume.
     */
    private boolean paused;
    private ContactsPopup selectorPopup;
    private ViewGroup frameContainer;
    /**
     * Current tab index: taken first from the "selectPoi" extra, then updated on every page
     * selection.
     */
    private int selectedPoi = 0;
    private View remindLayout;
    /**
     * User whose contact lists are shown; every page and the popup receive it.
     */
    private String uid;
    private TextView remindTipView;
    private View liveRemindView;

    /**
     * poi is the starting tab (0..3). No "uid" extra is added here, so initViews falls back to the
     * current user.
     */
    public static void launchContacts(Context context, int poi) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("selectPoi", poi);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initViews() {
        uid = getIntent().getStringExtra("uid");
        selectedPoi = getIntent().getIntExtra("selectPoi", 0);
        // A missing or empty "uid" extra means the logged-in user's own lists are shown.
        if (TextUtils.isEmpty(uid)) {
            uid = CommonAppConfig.getInstance().getUid();
        }

        editView = findViewById(R.id.edit);
        topLayout = findViewById(R.id.ll_top);
        remindLayout = findViewById(R.id.ll_remind);
        remindTipView = findViewById(R.id.tv_remind_tip);
        fanView = findViewById(R.id.tv_fan);
        frameContainer = findViewById(R.id.frame);

        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_remind).setOnClickListener(this);
        liveRemindView = findViewById(R.id.tv_live_remind);
        liveRemindView.setOnClickListener(this);

        frameLayouts = new ArrayList<>();
        // Must match the four titles and the four cases in loadPage's switch.
        int pageCount = 4;
        for (int i = 0; i < pageCount; i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayouts.add(frameLayout);
        }

        viewPager = findViewById(R.id.viewPager);
        // A limit of 3 keeps all four containers attached, so pages already built are not torn
        // down when swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ViewPagerAdapter(frameLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab 3 hides the top search bar and shows fanView; tab 2 shows the live-remind
                // entry and swaps the search hint. The other tabs get the default header.
                fanView.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                topLayout.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
                liveRemindView.setVisibility( position == 2 ? View.VISIBLE : View.GONE);
                editView.setText(position == 2 ? getString(R.string.search_attention) : getString(R.string.search_friend));
                selectedPoi = position;
                // Builds the page on its first visit; on later visits it only refreshes it.
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageFragments = new BasePage[pageCount];
        magicIndicator = findViewById(R.id.indicator);
        final String[] titles = {ResourceUtils.getString(R.string.latest_chat),
                ResourceUtils.getString(R.string.friend),  ResourceUtils.getString(R.string.follow),
                ResourceUtils.getString(R.string.fans)};
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientPagerIndicator indicator = new GradientPagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtil.dpToPx(10));
                indicator.setRoundRadius(DensityUtil.dpToPx(2));
                indicator.setLineWidth(DensityUtil.dpToPx(16));
                // Colors are resolved with the activity's own context field rather than the
                // context parameter.
                indicator.setGradientColors(ContextCompat.getColor(ContactsActivity.this.context, R.color.indicator_start), ContextCompat.getColor(ContactsActivity.this.context, R.color.indicator_end));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(ContactsActivity.this.context, R.color.gray1));
                titleView.setSelectedColor(ContextCompat.getColor(ContactsActivity.this.context, R.color.textColor));
                titleView.setText(titles[index]);
                titleView.setTextSize(17);
                TextPaint paint = titleView.getPaint();
                paint.setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the pager item fires onPageSelected, which does the loading, so
                        // the title click needs no other work.
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

        });
        // Adjust mode spreads the four titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Called directly because setCurrentItem on the item already shown (0 at start) does not
        // fire onPageSelected. For another tab, the listener calls loadPage again, and that second
        // call only refreshes.
        loadPage(selectedPoi);
        viewPager.setCurrentItem(selectedPoi);

        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameContainer.setVisibility(View.VISIBLE);
                // The popup is created once, with the tab that is current at that time. Later taps
                // reuse it, and selectPage switches it to whichever tab is current then.
                if (selectorPopup == null) {
                    selectorPopup = new ContactsPopup(context, frameContainer, uid, viewPager.getCurrentItem());
                    selectorPopup.initView();
                    selectorPopup.show();
                    selectorPopup.setOnDismissListener(new ContactsPopup.OnDismissListener() {
                        @Override
                        public void dismiss() {
                           // Hides the overlay container again once the popup reports that it was
                           // dismissed.
                           frameContainer.setVisibility(View.GONE);
                        }
                    });
                }
                selectorPopup.selectPage(viewPager.getCurrentItem());
            }
        });

        // The banner depends only on the system setting for this app at the moment the screen is
        // built.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            remindLayout.setVisibility(View.VISIBLE);
            remindTipView.requestFocus();
            remindTipView.setSelected(true);
        } else {
            remindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick( View view) {
        // Closing the banner hides it only for this activity instance; nothing is stored. The
        // live-remind entry passes this screen's uid on.
        if (view.getId() == R.id.tv_close) {
            remindLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_live_remind) {
            LiveOpenRemindActivity.launchRemind(context, uid);
        }  else if (view.getId() == R.id.tv_remind) {
            openNotificationSettings();
        }
    }

    /**
     * Picks the settings screen by API level: 26+ passes the package under the platform's
     * app-package extra key; 21 to 25 use the "app_package" and "app_uid" extras; older versions
     * fall back to the app's details page through a package URI.
     */
    private void openNotificationSettings() {
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK starts the settings screen as its own task.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }

    /**
     * Builds a tab's page on demand. poi must be 0..3 to index pageFragments. Tabs 0 and 1 are
     * both ContactListPage, and tab 0 is created with the extra true flag.
     */
    private void loadPage(int poi) {
        // Guards calls made before initViews has allocated the array.
        if (pageFragments == null) {
            return;
        }

        BasePage fragment = pageFragments[poi];
        if (fragment == null) {
            if (frameLayouts != null && poi < frameLayouts.size()) {
                FrameLayout frameLayout = frameLayouts.get(poi);
                if (frameLayout == null) {
                    return;
                }

                switch (poi) {
                case 0:
                    fragment = new ContactListPage(context, frameLayout, uid, true);
                    break;
                case 1:
                    fragment = new ContactListPage(context, frameLayout, uid);
                    break;
                case 2:
                    fragment = new FollowPage(context, frameLayout, uid);
                    break;
                case 3:
                    fragment = new FansPage(context, frameLayout, uid);
                    break;
                }

                // Stays null only when poi matches no case, and then nothing is cached.
                if (fragment == null) {
                    return;
                }

                // Cached before init, so any later call skips construction and goes straight to
                // refresh.
                pageFragments[poi] = fragment;
                fragment.init();
                fragment.loadData();
            }
        }

        // On the first build, refresh runs right after loadData; on later visits refresh is the
        // only step.
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the tab currently shown is refreshed on return; the other tabs keep their data
        // until they are selected.
        if (paused) {
            if (viewPager != null && pageFragments != null) {
                pageFragments[viewPager.getCurrentItem()].refresh();
            }
        }
        paused = false;

        // Re-checked only while the banner is visible. If notifications were enabled in settings,
        // the banner hides on return; if it was closed with tv_close, it stays hidden.
        if (remindLayout.isShown()) {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                remindLayout.setVisibility(View.VISIBLE);
                remindTipView.requestFocus();
                remindTipView.setSelected(true);
            } else {
                remindLayout.setVisibility(View.GONE);
            }
        }
    }
}
