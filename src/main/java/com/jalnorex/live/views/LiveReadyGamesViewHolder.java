/*
 * Builds the setup screen for starting a game live stream: a title field, a city toggle, a
 * category picker, a row of share targets, a checkbox and a pager of five games whose current page
 * decides the game type sent to the server. initView wires each control to onClick, which
 * dispatches by view id and hands most actions to the host activity. Start goes through
 * startLiveWithShare, which checks push readiness and the default channel, optionally shares, then
 * calls createRoom. createRoom posts the collected state (title, classId, locationEnabled,
 * checkbox, selectedType) and, on success, passes the returned room id to the activity.
 */
package com.jalnorex.live.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.almetro.share.mob.MobCallback;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.BeautyEngineReadiness;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.callback2.ResultCallback;
import com.jalnorex.common.custom.DrawableTextView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.ProcessResultHelper;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.ViewPagerAllResponse;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveChooseClassActivity;
import com.jalnorex.live.adapter.LiveReadyShareAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBeforeBean;
import com.jalnorex.live.dialog.FUBeautyDialogFragment;
import com.jalnorex.live.game.dialog.GameRuleDescriptionDialog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建直播间 游戏
 */
public class LiveReadyGamesViewHolder extends LiveBaseView implements View.OnClickListener{

    private EditText titleEdit;
    private TextView cityText;
    private ImageView locationImage;
    private TextView liveClassText;
    private DrawableTextView gameRuleText;
    private RecyclerView recyclerView;
    private LiveReadyShareAdapter shareAdapter;
    private CheckBox checkBox;
    private TextView startLiveButton;
    private ResultCallback classResultCallback;
    private String uncheckedText;
    private String checkedText;
    private ProcessResultHelper activityResultLauncher;
    private File coverFile;

    /**
     * channelType decides which of channelId and channelIdText createRoom sends as pkId.
     */
    private int channelType;
    private int channelId;
    private String channelIdText ="";

    private int liveType;

    private int classId;
    private RelativeLayout rootLayout;
    private ViewPagerAllResponse viewPager;
    /**
     * Sent to the server as the location flag when the room is created; only toggleLocation flips
     * it after initView.
     */
    private boolean locationEnabled=true;
    /**
     * String form of the selected GameItem.gameType. The page listener only fires on a page
     * change, so this default must equal the first item's gameType (1).
     */
    private String selectedType="1";

    public LiveReadyGamesViewHolder(Context context, ViewGroup parentView, int liveType) {
        super(context, parentView,liveType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_ready_game;
    }

    @Override
    public void initView() {
        titleEdit = (EditText) findView(R.id.edit_title);

        //地理位置相关
        cityText=(TextView) findView(R.id.city);
        // The city is shown as stored. When it is empty the toggle row is hidden, but
        // locationEnabled still stays true and is sent that way.
        cityText.setText(CommonAppConfig.getInstance().getCity());
        if(TextUtils.isEmpty(CommonAppConfig.getInstance().getCity())){
            findView(R.id.rl_btn_location).setVisibility(View.GONE);//开关占位

        }
        locationImage=(ImageView) findView(R.id.location_img);
        // Reset each time the views are built, so a rebuilt screen starts with location on
        // whatever an earlier toggle left.
        locationEnabled=true;

        liveClassText = (TextView) findView(R.id.live_class);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new LiveReadyShareAdapter(mContext);
        recyclerView.setAdapter(shareAdapter);
        findView(R.id.tv_bottom).setOnClickListener(this);
        findView(R.id.change_camera_image).setOnClickListener(this);
        findView(R.id.rl_holder).setOnClickListener(this);
        liveClassText.setOnClickListener(this);
        findView(R.id.rl_btn_location).setOnClickListener(this);//定位开关
        findView(R.id.btn_close).setOnClickListener(this);
        findView(R.id.btn_beauty).setOnClickListener(this);
        startLiveButton = (TextView) findView(R.id.btn_start_live);
        gameRuleText=(DrawableTextView) findView(R.id.tv_game_rule);
        gameRuleText.setOnClickListener(this);
        startLiveButton.setOnClickListener(this);

        // The helper and the later casts need mContext to be a LiveAnchorActivity, or a
        // ClassCastException is thrown here.
        activityResultLauncher = new ProcessResultHelper((LiveAnchorActivity) mContext);
        // Missing extras give classId 0 through the getIntExtra default, so the room is then
        // created with class 0.
        classResultCallback = new ResultCallback() {
            @Override
            public void onResult(Intent data) {
                classId = data.getIntExtra("classID", 0);
                liveClassText.setText(data.getStringExtra("className"));
            }
        };
        checkBox = (CheckBox) findView(R.id.check_box);

        // The click listener that swaps the checkbox text is only attached for liveType 1.
        if (liveType == 1) {
            checkBox.setVisibility(View.VISIBLE);
            uncheckedText = "";
            checkedText = "";
            checkBox.setOnClickListener(this);
        }

        // With no logged-in user the game pager is never built, so selectedType keeps its default
        // "1".
        if (CommonAppConfig.getInstance().getUser() == null) {
            return;
        }
        setupGameViewPager();
    }

    @Override
    protected void setArgs(Object... obj) {
        // The first argument must be an Integer or the cast throws. Extra arguments are ignored,
        // and an empty call leaves liveType unchanged.
        if (obj.length > 0) {
            liveType = (int) obj[0];
        }
    }

    @Override
    public void setBeforeLiveBean(LiveBeforeBean bean) {
        super.setBeforeLiveBean(bean);
        // The label and icon are updated only for non-null values, so a missing name or thumb
        // leaves whatever the layout already shows.
        if(beforeLiveBean!=null&&beforeLiveBean.getDefaultChannel()!=null){
            if(beforeLiveBean.getDefaultChannel().getName()!=null){
                ((TextView)findView(R.id.channel_text)).setText(beforeLiveBean.getDefaultChannel().getName());
            }
            if(beforeLiveBean.getDefaultChannel().getThumb()!=null){
                ImageLoader.loadUrl(mContext, beforeLiveBean.getDefaultChannel().getThumb(), (ImageView) findView(R.id.channel_icon));
            }
        }
    }

    /**
     * Guards onClick against taps delivered after the content view has left the window.
     */
    private boolean isAttached() {
        return contentView != null && contentView.isAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Late clicks are dropped here, so no dialog, activity call or request starts from a
        // detached screen.
        if (!isAttached()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_holder) {
            hideKeyboard();
        } else if (id == R.id.btn_close) {
            goBack();
        } else if (id == R.id.live_class) {
            openClassChooser();
        } else if (id == R.id.btn_beauty) {
            // Both checks must pass to open the beauty panel. Otherwise a loading toast shows and
            // BeautyEngineReadiness.getInstance().prepare() runs, and the next tap checks again.
            if (BeautyEngineReadiness.getInstance().isReady() && FURenderKit.getInstance().getFUAIController().isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) {
                FUBeautyDialogFragment faceUnityDialogFragment = new FUBeautyDialogFragment();
                faceUnityDialogFragment.setLifecycleListener(((LiveAnchorActivity) mContext));
                faceUnityDialogFragment.setListener(faceUnityView -> EventBus.getDefault().post(new com.faceunity.nama.event.BeautyPanelReadyEvent(faceUnityView)));
                faceUnityDialogFragment.show(((LiveAnchorActivity) mContext).getSupportFragmentManager(), "LiveReadyViewHolder");
            } else {
                ToastUtils.showToast(StringResources.getString(R.string.resource_is_loading));
                BeautyEngineReadiness.getInstance().prepare();
            }

        } else if (id == R.id.btn_start_live) {
            startLiveWithShare();
        }else if (id == R.id.rl_btn_location) {//开启关闭定位
            confirmToggleLocation();
        }else if (id == R.id.check_box) {
            toggleCheckBoxText();
        }else if (id == R.id.tv_bottom) {//服务协议
            // The agreement page opens only when both the bean and its URL exist; otherwise the
            // tap does nothing.
            if(beforeLiveBean!=null&&beforeLiveBean.getLiveGgreementUrl()!=null){
                WebViewActivity.startWebView(mContext,beforeLiveBean.getLiveGgreementUrl());
            }
        }else if (id == R.id.change_camera_image) {//翻转视频
           switchCamera();
        }else if (id == R.id.tv_game_rule) {//游戏规则
            new GameRuleDescriptionDialog().show(((LiveAnchorActivity) mContext).getSupportFragmentManager(), "GameRuleDescriptionDialog");
        }
    }

    private void confirmToggleLocation() {
        // Only switching off asks first, and the switch then happens in onCancel; onConfirm
        // leaves the state unchanged. Switching on is immediate.
        if(locationEnabled){
            DialogUtils.showBoldTitleDialog(mContext, StringResources.getString(R.string.sure_turn_off_lication),
                    StringResources.getString(R.string.confirm),  StringResources.getString(R.string.cancel), false, new DialogUtils.CancelListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                        }

                        @Override
                        public void onCancel() {
                            toggleLocation();
                        }
                    });
        }else{
            toggleLocation();
        }
    }

    private void switchCamera(){
        ((LiveAnchorActivity) mContext).switchCamera();
    }

    private void toggleLocation() {
        // Flips the flag first, so the icon and city text below show the new state.
        locationEnabled=!locationEnabled;
        if(locationImage!=null){
            locationImage.setImageResource(locationEnabled?R.mipmap.icon_live_location_able:R.mipmap.icon_live_location_enable);
        }
        if(cityText!=null){
            // When off, a "location closed" string replaces the city name. When back on, the
            // stored city is shown again.
            cityText.setText(locationEnabled ? CommonAppConfig.getInstance().getCity():StringResources.getString(R.string.live_location_close));
        }
    }

    private void openClassChooser() {
        Intent intent = new Intent(mContext, LiveChooseClassActivity.class);
        // The current classId goes to the chooser, and its reply returns through
        // classResultCallback from initView.
        intent.putExtra("classID", classId);
        activityResultLauncher.startForResult(intent, classResultCallback);
    }

    private void goBack() {
        ((LiveAnchorActivity) mContext).onBackPressed();
    }

    private void createRoom() {
        // Only blocks when a default channel exists with an empty id. A null bean or a null
        // channel lets creation go ahead.
        if(beforeLiveBean!=null&&beforeLiveBean.getDefaultChannel()!=null){
            if(TextUtils.isEmpty(beforeLiveBean.getDefaultChannel().getId())){
                ToastUtils.showToastFromRes(R.string.live_choose_live_class);
                return;
            }
        }
        final String title = titleEdit.getText().toString().trim();
        // The checkbox is sent as 1 when checked and 0 otherwise.
        int checked = checkBox.isChecked() ? 1 : 0;
        // With channelType 1 the text id is sent. Any other value sends channelId as decimal text,
        // so 42 becomes "42".
        String pkId=channelType==1?channelIdText:String.valueOf(channelId);
        // Disabled so a second tap cannot send a duplicate request; onError and every onSuccess
        // reply enable it again.
        startLiveButton.setEnabled(false);
        // The literal 3 is passed here and again to createRoom, so the two must stay the
        // same.
        LiveHttpApi.createLiveRoom(title, classId, 3, pkId,
                checked,coverFile,locationEnabled,"" ,selectedType,new HttpCallback() {

                    @Override
                    public void onError() {
                        super.onError();
                        startLiveButton.setEnabled(true);
                    }
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Success needs code 0 and a non-empty info. info[0] is passed to
                        // createRoom.
                        if (code == 0 && info != null && info.length > 0) {
                            DebugLog.logError("开播","createRoom------->"+info[0]);
                            ((LiveActivity)mContext).setLiveType(selectedType);
                            ((LiveAnchorActivity) mContext).createRoom(info[0], 3, channelId, title);
                        } else {
                            ToastUtils.showToast(msg);
                            //主播未通过审核    是否重新验证
                            if(code==1002){
                                DialogUtils.showConfigDialog(mContext, StringResources.getString(R.string.open_verification_tip),
                                        StringResources.getString(R.string.cancel), StringResources.getString(R.string.sure), false, new DialogUtils.CancelListener() {
                                            @Override
                                            public void onConfirm(Dialog dialog, String content) {
                                                RouteNavigator.openLiveAuth();
                                            }

                                            @Override
                                            public void onCancel() {
                                                goBack();
                                            }
                                        });
                            }
                        }
                        // Runs on every success reply, whether or not the room was created.
                        startLiveButton.setEnabled(true);
                    }
                });
    }


    private void setupGameViewPager() {
        // The root strip is resized to full width and half screen height and forwards all its
        // touches to the pager. Swipes anywhere in the strip therefore move a pager that is only
        // half the screen wide.
        rootLayout = (RelativeLayout) findView(R.id.root);
        viewPager = (ViewPagerAllResponse)findView(R.id.vp);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        // The gameType numbers 1 to 5 become selectedType; swiping to the roulette page, for
        // example, sets "3".
        final ArrayList<GameItem> gameItems = new ArrayList<>();
        gameItems.add(new GameItem(StringResources.getString(R.string.game_guess_size),1, R.mipmap.ic_game_guess_size_cover, true));
        gameItems.add(new GameItem(StringResources.getString(R.string.game_teen_patti),2, R.mipmap.ic_game_three_cards_cover, true));
         gameItems.add(new GameItem(StringResources.getString(R.string.game_roulette),3, R.mipmap.ic_game_turntable_cover, true));
         gameItems.add(new GameItem(mContext.getString(R.string.lucky_fruit),4, R.mipmap.ic_game_fruit_cover, true));
         gameItems.add(new GameItem(mContext.getString(R.string.fruit_laba),5, R.mipmap.ic_game_fruit_line, true));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(mContext);
        layoutParams.height = DensityUtils.getScreenHeight(mContext) / 2;
        rootLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams1.width = DensityUtils.getScreenWidth(mContext) / 2;
        viewPager.setLayoutParams(layoutParams1);

        final ViewpagerAdapter adapter = new ViewpagerAdapter(mContext, viewPager, gameItems);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 indexes gameItems directly because the adapter was built from the same
                // list.
                selectedType=""+gameItems.get(arg0).gameType;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        viewPager.setAdapter(adapter);
        // A limit equal to the item count keeps all five pages inflated, so swiping never destroys
        // one.
        viewPager.setOffscreenPageLimit(gameItems.size());
        viewPager.setPageTransformer(true, new ViewPagerAllResponse.ZoomOutPageTransformer());
        viewPager.setPageMargin(0);
    }

    /**
     * Serves one inflated page per GameItem, showing its cover and title. The page view itself is
     * the key object returned to the ViewPager.
     */
    public class ViewpagerAdapter extends PagerAdapter{
        private Context context;
        private ArrayList<GameItem> items;
        private LayoutInflater inflater;

        public ViewpagerAdapter(Context paramContext, ViewPager paramViewPager, ArrayList<GameItem> paramArrayList)
        {
            this.context = paramContext;
            this.items = paramArrayList;
            this.inflater = LayoutInflater.from(paramContext);
        }



        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View)object);
        }

        public int getCount()
        {
            return items.size();
        }

        public Object instantiateItem(ViewGroup container, int position)
        {
            GameItem gameItem = items.get(position);
            // Inflated without a parent and attached by hand below; the tag records the page
            // position.
            View view = this.inflater.inflate(R.layout.vp_adapter_game_layout, null);
            view.setTag(Integer.valueOf(position));
            RoundedImageView iv_cover = view.findViewById(R.id.iv_cover);
            TextView tv_name = view.findViewById(R.id.tv_name);
            RelativeLayout root = view.findViewById(R.id.root);
            tv_name.setText(gameItem.title);
             // All five items pass true, so the resource id is set directly. The false branch
             // loads it through ImageLoader instead.
             if (gameItem.isLocalCover)
                 iv_cover.setImageResource(gameItem.coverRes);
            else
                 ImageLoader.loadTransformedResource(context, gameItem.coverRes, iv_cover);

            root.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View paramView) {
                }
            });
            container.addView(view);
            return view;
        }

        /**
         * Identity match, since instantiateItem returns the page view itself as the key.
         */
        public boolean isViewFromObject(View view, Object object) {
            if (view == object)
                return true;
            else
                return false;
        }

    }

    /**
     * Holds one pager page's display data and the gameType reported when it is selected. The
     * constructor takes gameType before coverRes, unlike the field order.
     */
    class GameItem {
        String title;
        int coverRes;
        boolean isLocalCover;
        int gameType;

        public GameItem(String title, int gameType,int coverRes, boolean isLocalCover)
        {
            this.title = title;
            this.coverRes = coverRes;
            this.isLocalCover = isLocalCover;
            this.gameType=gameType;
        }


    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked already reflects the new
     * state here.
     */
    private void toggleCheckBoxText() {
        if (checkBox != null) {
            checkBox.setText(checkBox.isChecked() ? checkedText : uncheckedText);
        }
    }

    //开播
    private void startLiveWithShare() {
        // Until the activity reports push ready, the tap only shows a wait toast.
        if(!((LiveAnchorActivity) mContext).isPushReady()){
            ToastUtils.showToastFromRes(R.string.please_wait);
            return;
        }
        // Same channel check as createRoom, done before sharing so a blocked start never triggers
        // a share.
        if(beforeLiveBean!=null&&beforeLiveBean.getDefaultChannel()!=null){
            if(TextUtils.isEmpty(beforeLiveBean.getDefaultChannel().getId())){
                ToastUtils.showToastFromRes(R.string.live_choose_live_class);
                return;
            }
        }
        if (shareAdapter != null) {
            String shareType = shareAdapter.getSelectedType();
            // Sharing runs only when a share target is selected. Its callbacks do nothing, and
            // createRoom runs right after without waiting for the share result.
            if (!TextUtils.isEmpty(shareType)) {
                ((LiveActivity) mContext).shareWithData(shareType, titleEdit.getText().toString().trim(), new MobCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onGetShareUrlSuccess(String shareUrl) {

                    }
                });
            }
        }
        createRoom();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request under the "createRoom" tag so its callbacks do not touch
        // this torn-down view.
        LiveHttpApi.cancelRequest("createRoom");
    }
}
