/*
 * Shows the current user's medal summary: a header with the avatar and name from the app config,
 * fame and medal counts, an overlapping row of ranking avatars, and two pager pages, each filled
 * by a MedalHolderView. afterInit wires the views, registers on the EventBus and asks the
 * presenter to load. showMedalInfo, the MedalView callback, then fills the header and feeds both
 * pages through showPage. The titles, pageContainers and pages collections share one index per
 * page. onDestroy undoes the EventBus registration and detaches the presenter.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.base.BaseMvpActivity;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.ImgPagerIndicator;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.MedalBean;
import com.jalnorex.main.bean.MedalRankingBean;
import com.jalnorex.main.contract.MedalView;
import com.jalnorex.main.event.MedalEvent;
import com.jalnorex.main.presenter.MyMedalPresenter;
import com.jalnorex.main.views.BackDrawablePageTitleView;
import com.jalnorex.main.views.MedalHolderView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:勋章页面
 */
public class MedalActivity extends BaseMvpActivity implements MedalView, View.OnClickListener{
    /**
     * Medal overview: the user's fame and medal count, a stack of ranking avatars, and two tabbed
     * pages whose holders are built on first use. Any MedalEvent on the EventBus reloads
     * everything.
     */
    private ImageView helpView;
    private FrameAvatar avatarView;
    private TextView nameView;
    private TextView valueView;
    private TextView numView;
    private RelativeLayout rankingLayout;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * One FrameLayout per title, created up front and given to the pager adapter; holders are
     * later added into these containers, so their index must match the index in titles and pages.
     */
    private List<FrameLayout> pageContainers;
    /**
     * Holder for each page, null until showPage first builds it for that index; sized from titles
     * in afterInit.
     */
    private MedalHolderView[] pages;
    private MyMedalPresenter presenter;
    /**
     * Resolved once when the activity object is constructed; its length sets the number of pages,
     * containers and navigator tabs.
     */
    private final String[] titles = {
            StringResources.getString(R.string.nomarl_medal),
            StringResources.getString(R.string.activity_medal)
    };
    /**
     * Both URLs stay null until showMedalInfo runs, so taps on the ranking row or the help icon
     * before the first load do nothing.
     */
    private String rankingUrl;
    private String helpUrl;
    private Button myView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_medal;
    }

    @Override
    protected void afterInit() {
        // The presenter is attached before the load call at the end of afterInit, so its results
        // have a view to reach.
        presenter = new MyMedalPresenter();
        presenter.setAttachedView(this);
        helpView = findViewById(R.id.medal_help);
        avatarView = findViewById(R.id.medal_avatar);
        nameView = findViewById(R.id.medal_name);
        valueView = findViewById(R.id.medal_value);
        numView = findViewById(R.id.medal_num);
        rankingLayout = findViewById(R.id.medal_fl);
        indicator = findViewById(R.id.medal_indicator);
        viewPager = findViewById(R.id.medal_vp);
        myView = findViewById(R.id.medal_my);

        helpView.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        myView.setOnClickListener(this);
        // With no logged-in user, the avatar and name fall back to empty strings instead of
        // dereferencing null.
        avatarView.setAvatarAndFrame(CommonAppConfig.getInstance().getUser()!=null?CommonAppConfig.getInstance().getUser().getAvatar():"",null);
        nameView.setText(CommonAppConfig.getInstance().getUser()!=null?CommonAppConfig.getInstance().getUser().getUserNiceName():"");

        pageContainers = new ArrayList<>();
        pages = new MedalHolderView[titles.length];
        // Only empty containers are made here; no holder exists yet, and each page's content is
        // added later by showPage.
        for (int i = 0; i < titles.length; i++) {
            FrameLayout fl = new FrameLayout(activityContext);
            fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainers.add(fl);
        }

        viewPager.setAdapter(new ViewPagerAdapter(pageContainers));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page builds its holder if it is still missing and passes null as the
                // data; a holder already filled by showMedalInfo also receives this null.
                showPage(position,null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(activityContext);
        // Adjust mode spreads the tabs across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ImgPagerIndicator indicator = new ImgPagerIndicator(activityContext);
                indicator.setBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.bg_medal_slider));
                indicator.setYOffset(-10);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BackDrawablePageTitleView titleView = new BackDrawablePageTitleView(context);
                // The normal color is the selected color with a 0x66 alpha prefix, so unselected
                // titles appear translucent.
                titleView.setNormalColor(Color.parseColor("#66FBFEFF"));
                titleView.setSelectedColor(Color.parseColor("#FBFEFF"));
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                // A tab click only moves the pager; the page-change listener then runs showPage,
                // so tapping and swiping share one path.
                titleView.setOnClickListener(v -> selectPage(index,v));
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection to the indicator, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(indicator,viewPager);
        // Registration happens before the first load and is matched by the unregister in
        // onDestroy; without that pairing EventBus would keep a reference to the destroyed
        // activity.
        EventBus.getDefault().register(this);
        presenter.loadMyMedal();
    }

    private void selectPage(int index,View v){
        if(viewPager!=null){
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Creates the page holder on first use, then hands it the data.
     */
    private void showPage(int index,Object data){
        if(pages!=null&&pages.length!=0){
            MedalHolderView view = pages[index];
            if(view==null){
                // If the container for this index is missing, the call returns without building a
                // holder or binding data.
                if(pageContainers==null||index>=pageContainers.size()){
                    return;
                }else{
                    FrameLayout flAnchorSet = pageContainers.get(index);
                    if(flAnchorSet==null){
                        return;
                    }
                    // The index chooses the holder's target: page 0 gets target 0, and every other
                    // page gets target 1.
                    int target = 1;
                    if(index==0){
                        target = 0;
                    }
                    view = new MedalHolderView(activityContext,flAnchorSet,target);
                    // The holder is cached before it is added, so later calls for the same index
                    // reuse it and only bind the new data.
                    pages[index] = view;
                    view.addToParent();
                }
            }
            if(view!=null){
                view.bindData(data);
            }
        }
    }

    @Override
    public void showMedalInfo(MedalBean medal) {
        if(medal!=null){
            // Appending an empty string turns the value into a String first, so MessageFormat
            // inserts it as is, with the label on a second line below the number.
            String value =MessageFormat.format("{0}{1}{2}",medal.getFame()+"","\n",StringResources.getString(R.string.fame_value));
            valueView.setText(value);
            String num =MessageFormat.format("{0}{1}{2}",medal.getMedal_count()+"","\n",StringResources.getString(R.string.medal_num));
            numView.setText(num);
            rankingUrl = medal.getMedal_ranking_url();
            helpUrl = medal.getHelp_h5_url();
            List<MedalRankingBean> medalRankingBeans = medal.getMedal_ranking();
            // A null or empty ranking list skips removeAllViews, so avatars from an earlier load
            // stay in place.
            if(medalRankingBeans!=null&&medalRankingBeans.size()>0){
                rankingLayout.removeAllViews();
                // avatars overlap from the right edge, the first entry ends up on top
                for(int i=medalRankingBeans.size()-1;i>=0;i--){
                    MedalRankingBean medalRankingBean = medalRankingBeans.get(i);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(35),DensityUtils.dp2px(35));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    RoundedImageView imageView = new RoundedImageView(activityContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setOval(true);
                    imageView.setBorderWidth(1f);
                    imageView.setBorderColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    // Each avatar is 35dp wide and shifted 25dp per step, so neighbours overlap by
                    // 10dp; with three entries, index 2 gets margin 0, index 1 gets 25dp and index
                    // 0 gets 50dp and is added last.
                    lp.rightMargin = DensityUtils.dp2px(25)*((medalRankingBeans.size()-1)-i);
                    ImageLoader.loadAvatar(activityContext,medalRankingBean.getAvatar(),imageView);
                    imageView.setLayoutParams(lp);
                    rankingLayout.addView(imageView);
                }
            }
            // Both pages are built here even if never swiped to: page 0 gets the base medals and
            // page 1 the activity medals.
            showPage(0,medal.getBase_medal());
            showPage(1,medal.getActivity_medal());
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.medal_fl) {
            if(!TextUtils.isEmpty(rankingUrl)){
                WebViewActivity.startWebView(activityContext,rankingUrl);
            }
        } else if (id == R.id.medal_help) {
            if(!TextUtils.isEmpty(helpUrl)){
                WebViewActivity.startWebView(activityContext,helpUrl);
            }
        } else if (id == R.id.medal_my) {
            Intent intent = new Intent(activityContext,UserMedalActivity.class);
            // Passes the current user's own id as toUid.
            intent.putExtra("toUid",CommonAppConfig.getInstance().getUserId());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.onDetach();
        }
        // Unregistering here pairs with the register call in afterInit.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the reload starts from the same thread as the first load in
     * afterInit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMedalEvent(MedalEvent e){
        if(presenter!=null){
            presenter.loadMyMedal();
        }
    }
}
