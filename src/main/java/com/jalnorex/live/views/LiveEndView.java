/*
 * Shows the end-of-live screen and handles what the user does on it. It shows the host's name and
 * avatar, the live stats, a two-tab pager (gift list and fans) and a feedback form. parseArgs
 * supplies liveId and stopInfo. initViews builds the pager and indicator, then opens tab 0 through
 * selectPage. selectPage creates each tab's page the first time it is opened and feeds it
 * stopInfo. bindData fills the header and stats from the same stopInfo. The close, share and
 * submit buttons call back into whichever live activity hosts the view.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.IndicatorFactory;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.LiveStopInfoBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LiveEndView extends BaseView implements View.OnClickListener {

    private FrameAvatar avatarView;
    private TextView nameText;

    private TextView durationText;
    private TextView votesText;
    private TextView watchNumText;
    private View freeBackView;
    private View groupListView;
    private EditText messageInput;
    private EditText connectInput;
    private View submitButton;
    /**
     * Set from parseArgs and overwritten by bindData. A page only gets the value held at the
     * moment selectPage creates it.
     */
    private String liveId;
    private LiveEndFansView fansPage;
    private LiveEndListView giftPage;
    /**
     * Only parseArgs assigns this. When it is null, bindData leaves the stats text unchanged and
     * the pages never receive stop info.
     */
    private LiveStopInfoBean stopInfo;
    protected ViewPager viewPager;
    protected MagicIndicator indicator;
    protected List<FrameLayout> pageViews;
    /**
     * Index-aligned with pageViews and titles: slot 0 is the gift list page and slot 1 is the fans
     * page. A null slot means that page has not been opened yet.
     */
    protected BaseView[] pageFragments;

    public LiveEndView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end;
    }

    @Override
    public void initViews() {
        avatarView = (FrameAvatar) findView(R.id.avatar_2);

        nameText = (TextView) findView(R.id.name);
        durationText = (TextView) findView(R.id.duration);
        votesText = (TextView) findView(R.id.votes);
        watchNumText = (TextView) findView(R.id.watch_num);
        freeBackView = findView(R.id.group_free_back);
        groupListView = findView(R.id.group_list);
        messageInput = (EditText) findView(R.id.et_msg);
        connectInput = (EditText) findView(R.id.et_connect);
        TextView votesName = (TextView) findView(R.id.votes_name);
        findView(R.id.image_close).setOnClickListener(this);
        findView(R.id.image_share).setOnClickListener(this);
        submitButton = findView(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        // The votes label shows the app's configured diamond name instead of fixed text.
        votesName.setText(CommonAppConfig.getInstance().getDiamondName());
        pageViews = new ArrayList<>();
        // One empty container per tab. This count must match pageFragments and titles, because
        // selectPage indexes all of them by the same position.
        for (int i = 0; i < 2; i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageViews.add(frameLayout);
        }
        pageFragments = new BaseView[2];
        viewPager = (ViewPager) findView(R.id.viewPager);
        // With only two pages, a limit of 1 keeps both containers attached, so swiping back does
        // not drop the created page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator = (MagicIndicator) findView(R.id.indicator);
        // Title order must match the page order in selectPage: index 0 is gift, index 1 is fans.
        final String[] titles = new String[]{StringResources.getString(R.string.gift), StringResources.getString(R.string.fans_add)};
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
                return IndicatorFactory.createTitleView(viewPager, context, titles, index);
            }
        });

        // Adjust mode makes the two titles share the indicator width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow pager swipes, and title clicks from IndicatorFactory
        // move the pager.
        ViewPagerHelper.bind(indicator, viewPager);
        // The pager does not fire onPageSelected for the first page, so tab 0 is built here
        // explicitly.
        selectPage(0);
    }

    @Override
    protected void parseArgs(Object... args) {
        // args[0] is the live id and args[1] is a LiveStopInfoBean; the casts fail if the caller
        // passes other types.
        if (args.length > 0) {
            liveId = (String) args[0];
            stopInfo = (LiveStopInfoBean) args[1];
        }
    }

    // Creates the page lazily on first selection, then refreshes it with the stop info
    protected void selectPage(int position) {
        if (pageFragments == null) {
            return;
        }
        // A null entry means this tab has not been created yet, so the block below builds it once
        // and caches it.
        BaseView pageFragment = pageFragments[position];
        if (pageFragment == null) {
            if (pageViews == null || position >= pageViews.size()) {
                return;
            }
            FrameLayout container = pageViews.get(position);
            if (container == null) {
                return;
            }
            // Position 0 builds the gift list and position 1 builds the fans view. Any other
            // position leaves pageFragment null and returns below.
            if (position == 0) {
                pageFragment = new LiveEndListView(context, container, liveId);
                giftPage = (LiveEndListView) pageFragment;
                if (stopInfo != null) {
                    giftPage.showStopInfo(stopInfo);
                }
            } else if (position == 1) {
                pageFragment = new LiveEndFansView(context, container, liveId);
                fansPage = (LiveEndFansView) pageFragment;
                if (stopInfo != null) {
                    fansPage.showStopInfo(stopInfo);
                }
            }
            if (pageFragment == null) {
                return;
            }
            // The page is cached before addToParent and loadData, so later selections skip
            // creation and go straight to the refresh block.
            pageFragments[position] = pageFragment;
            pageFragment.addToParent();
            pageFragment.loadData();
        }
        // This runs on every selection, including the first, so a newly created page gets
        // showStopInfo twice in a row.
        if (pageFragment != null) {
            if (pageFragment instanceof LiveEndFansView) {
                if (stopInfo != null) {
                    ((LiveEndFansView) pageFragment).showStopInfo(stopInfo);
                }
            } else if (pageFragment instanceof LiveEndListView) {
                if (stopInfo != null) {
                    ((LiveEndListView) pageFragment).showStopInfo(stopInfo);
                }
            }
        }
    }

    public void bindData(LiveBean bean, String liveId) {
        this.liveId = liveId;
        if (bean != null) {
            nameText.setText(bean.getUserNiceName());
            // An exception from the avatar call is swallowed, so the stats below are still filled
            // in.
            try {
                avatarView.setAvatarAndFrame(bean.getAvatar(), bean.getFrameThumb());
            } catch (Exception e) {
            }
        }
        if (stopInfo != null) {
            if (stopInfo.getStopInfo() != null) {
                // Votes is shown as a plain number without kilo formatting, unlike the watch
                // count.
                votesText.setText(String.valueOf(stopInfo.getStopInfo().getVotes()));
                long numsLong = 0;
                try {
                    // The viewer count arrives as a string. If it does not parse, the watch count
                    // text is left unchanged.
                    numsLong = Long.parseLong(stopInfo.getStopInfo().getNums());
                    watchNumText.setText(FormatUtil.formatKilo(numsLong));
                } catch (NumberFormatException e) {
                }
                int length = stopInfo.getStopInfo().getLength();
                // MessageFormat formats the number with the default locale, so 3600 becomes
                // "3,600" in an English locale. No time unit is added.
                String liveTime = MessageFormat.format("{0}", length);
                durationText.setText(liveTime);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_close) {
            // Only these two host activities are handled. In any other context, close does
            // nothing.
            if (context instanceof LiveAnchorActivity) {
                ((LiveAnchorActivity) context).exit();
            } else if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).exitLiveRoom();
            }
        } else if (v.getId() == R.id.image_share) {
            if (context instanceof LiveAnchorActivity) {
                ((LiveAnchorActivity) context).showShareDialog();
            } else if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).openShareWindow();
            }
        } else if (v.getId() == R.id.btn_submit) {
            String message = messageInput.getText().toString();
            // An empty message shows a prompt and sends nothing. The contact field may be empty.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showToastFromRes(R.string.input_request);
                return;
            }
            String connect = connectInput.getText().toString();
            LiveHttpApi.liveFeedBack(liveId, message, connect, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Only code 0 shows the success toast and leaves the room. Any other code
                    // keeps the view open and shows the server message.
                    if (code == 0) {
                        ToastUtils.showToastFromRes(R.string.free_back_success);
                        if (context instanceof LiveAnchorActivity) {
                            ((LiveAnchorActivity) context).exit();
                        } else if (context instanceof LiveAudienceActivity) {
                            ((LiveAudienceActivity) context).exitLiveRoom();
                        }
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests by these two names when the view is destroyed.
        LiveHttpApi.cancel("getLiveEndInfo");
        LiveHttpApi.cancel("liveFeedBack");
    }
}
