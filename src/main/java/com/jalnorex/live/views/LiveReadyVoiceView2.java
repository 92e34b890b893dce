/*
 * Pre-live setup screen for an anchor, hosted by LiveAnchorActivity, for a voice-room type of
 * live. It collects a title, a class chosen through a separate activity, a location on/off toggle,
 * an optional check box and a share target, and shows the default channel from the pre-live data.
 * Pressing start first checks that streaming is ready and that a channel is chosen, sends any
 * selected share, and then asks the server to create the room. The server's room data goes to the
 * activity's createRoom, and error code 1002 leads to a verification prompt. The start button
 * stays disabled while the create request is in flight.
 */
package com.jalnorex.live.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.almetro.share.mob.MobCallback;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.BeautyEngineReadiness;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.callback2.ResultCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.MediaPicker;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveChooseClassActivity;
import com.jalnorex.live.adapter.LiveReadyShareAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBeforeBean;
import com.jalnorex.live.dialog.FUBeautyDialogFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class LiveReadyVoiceView2 extends LiveBaseView implements View.OnClickListener {

    private EditText titleEdit;
    private TextView locationText;
    private ImageView locationImage;
    private RecyclerView shareRecycler;
    private LiveReadyShareAdapter shareAdapter;
    private TextView classText;
    private CheckBox checkBox;
    /**
     * Class picked in LiveChooseClassActivity; it is 0 until a result arrives and is sent with
     * createRoom.
     */
    private int classId;
    private MediaPicker mediaPicker;
    private ResultCallback resultCallback;
    private File coverFile;
    /**
     * Sent with createRoom. flipLocationState flips it and keeps the location icon and text in
     * step.
     */
    private boolean locationEnabled = true;
    private TextView startButton;
    private String checkedText;
    private String uncheckedText;
    /**
     * In submitRoomCreate a value of 1 sends liveKey as the room key and any other value sends
     * liveCode as text; for example, mode 0 with code 0 sends "0".
     */
    private int liveMode;
    private int liveCode;
    /**
     * Taken from the first extra argument by parseArgs. initViews reads it, so parseArgs has to
     * run first for the check box to appear.
     */
    private int checkBoxMode;
    private String liveKey = "";
    public LiveReadyVoiceView2(Context context, ViewGroup parentView, int mode) {
        super(context, parentView, mode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_ready;
    }

    @Override
    protected void parseArgs(Object... args) {
        if (args.length > 0) {
            // Unboxing cast, so the first argument must be a non-null Integer.
            checkBoxMode = (Integer) args[0];
        }
    }

    @Override
    public void initViews() {
        titleEdit = findView(R.id.edit_title);
        locationText = findView(R.id.city);
        locationText.setText(CommonAppConfig.getInstance().getCity());
        // With no known city the location button is hidden, so location cannot be toggled.
        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getCity())){
            findView(R.id.rl_btn_location).setVisibility(View.GONE);
        }
        locationImage = findView(R.id.location_img);
        // Each initViews call starts with location on, in step with the icon and city text set
        // above.
        locationEnabled = true;
        classText = findView(R.id.live_class);
        shareRecycler = findView(R.id.recyclerView);
        shareRecycler.setHasFixedSize(true);
        shareRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        shareAdapter = new LiveReadyShareAdapter(context);
        shareRecycler.setAdapter(shareAdapter);
        findView(R.id.tv_bottom).setOnClickListener(this);
        findView(R.id.change_camera).setOnClickListener(this);
        findView(R.id.change_camera_image).setOnClickListener(this);
        findView(R.id.rl_holder).setOnClickListener(this);
        classText.setOnClickListener(this);
        findView(R.id.rl_btn_location).setOnClickListener(this);
        findView(R.id.btn_close).setOnClickListener(this);
        findView(R.id.btn_beauty).setOnClickListener(this);
        startButton = findView(R.id.btn_start_live);
        startButton.setOnClickListener(this);
        // Casts context, so this view only works inside LiveAnchorActivity. The picker delivers
        // activity results to resultCallback.
        mediaPicker = new MediaPicker((LiveAnchorActivity) context);
        resultCallback = new ResultCallback() {
            @Override
            public void onResult(Intent intent) {
                // A missing "classID" extra resets classId to 0.
                classId = intent.getIntExtra("classID", 0);
                classText.setText(intent.getStringExtra("className"));
            }
        };
        checkBox = findView(R.id.check_box);
        // Only mode 1 shows the check box and routes its clicks to onClick. Both labels are empty,
        // so toggling it leaves no visible text.
        if (checkBoxMode == 1){
            checkBox.setVisibility(View.VISIBLE);
            checkedText = "";
            uncheckedText = "";
            checkBox.setOnClickListener(this);
        }
        if (CommonAppConfig.getInstance().getUser() == null) {
        }
    }

    private void openClassChooser() {
        Intent intent = new Intent(context, LiveChooseClassActivity.class);
        // The current classId goes out with the request; the pick comes back through
        // resultCallback.
        intent.putExtra("classID", classId);
        mediaPicker.startForResult(intent, resultCallback);
    }

    private void goBack() {
        ((LiveAnchorActivity) context).onBackPressed();
    }

    private void submitRoomCreate() {
        //判断是否选择了频道
        if (beforeLiveBean != null){
            if (beforeLiveBean.getDefaultChannel() != null){
                if (TextUtils.isEmpty(beforeLiveBean.getDefaultChannel().getId())) {
                    //须要选择频道
                    ToastUtils.showToastFromRes(R.string.live_choose_live_class);
                    return;
                }
            }
        }
        String title = titleEdit.getText().toString().trim();
        // The check box state is sent as 1 when checked and 0 otherwise, even when the box is
        // hidden.
        int  flagCheck = checkBox.isChecked() ? 1 : 0;
        String liveKeyCode="";
        if(liveMode == 1){
            liveKeyCode = liveKey;
        }else{
            liveKeyCode = String.valueOf(liveCode);
        }


        // Disabled against duplicate submissions; it is enabled again in onError and at the end of
        // onSuccess, whatever the outcome.
        startButton.setEnabled(false);

        LiveHttpApi.createRoom(title, classId, liveMode, liveKeyCode, flagCheck, coverFile, locationEnabled, "", "", new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                startButton.setEnabled(true);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Success needs code 0 and at least one info entry; info[0] goes to the activity
                // together with the mode, code and title.
                if (code == 0 && info != null && info.length > 0) {
                    DebugLog.logError( "开播","createRoom------->"+info[0]);
                    ((LiveAnchorActivity) context).createRoom(info[0], liveMode, liveCode, title);
                } else {
                    ToastUtils.showToast(msg);
                    // Code 1002 adds a dialog after the toast: confirming opens live verification,
                    // and cancelling leaves the screen through goBack.
                    if (code == 1002) {
                        DialogUtils.showConfigDialog(context, StringResources.getString(R.string.open_verification_tip),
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
                startButton.setEnabled(true);
            }
        });
    }

    @Override
    public void setBeforeLiveBean(LiveBeforeBean liveBeforeBean) {
        super.setBeforeLiveBean(liveBeforeBean);
        // The channel name and icon are set independently, each only when its value is non-null.
        if (beforeLiveBean != null){
            if (beforeLiveBean.getDefaultChannel() != null){
                if (beforeLiveBean.getDefaultChannel().getName() != null){
                    ((TextView)findView(R.id.channel_text)).setText(beforeLiveBean.getDefaultChannel().getName());
                }
                if (beforeLiveBean.getDefaultChannel().getThumb() != null){

                    ImageLoader.loadUrl(context,beforeLiveBean.getDefaultChannel().getThumb(),(ImageView)findView(R.id.channel_icon));
                }
            }
        }

    }

    private void updateCheckBoxText() {
        if(checkBox != null) {
            // Null-checked because the check box is bound only in initViews.
            checkBox.setText(checkBox.isChecked() ? checkedText : uncheckedText);
        }
    }

    private void startLive() {
        // While streaming is not ready, only a "please wait" toast is shown; nothing is shared or
        // created.
        if (!((LiveAnchorActivity) context).isPushReady()) {
            ToastUtils.showToastFromRes(R.string.please_wait);
            return;
        }

        //判断是否选择了频道
        if (beforeLiveBean != null){
            if (beforeLiveBean.getDefaultChannel() != null){
                if (TextUtils.isEmpty(beforeLiveBean.getDefaultChannel().getId())) {
                    //须要选择频道
                    ToastUtils.showToastFromRes(R.string.live_choose_live_class);
                    return;
                }
            }
        }

        // An empty selected type skips sharing. All share callbacks are empty, so submitRoomCreate
        // runs right after without waiting for the share result.
        if (shareAdapter != null) {
            String type = shareAdapter.getSelectedType();
            if (!TextUtils.isEmpty(type)) {
                ((LiveActivity) context).shareWithData(type, titleEdit.getText().toString().trim(), new MobCallback() {
                    @Override
                    public void onGetShareUrlSuccess(String url) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        submitRoomCreate();
    }


    private void toggleLocation() {
        // Turning location off goes through a dialog and flips only from its onCancel callback, as
        // onConfirm does nothing; turning it back on flips at once.
        if (locationEnabled) {
            DialogUtils.showBoldTitleDialog(context,
                    StringResources.getString(R.string.sure_turn_off_lication),
                    StringResources.getString(R.string.confirm),
                    StringResources.getString(R.string.cancel),
                    false,
                    new DialogUtils.CancelListener() {
                        @Override
                        public void onCancel() {
                            flipLocationState();
                        }

                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                        }
                    });
        } else {
            flipLocationState();
        }
    }

    private void flipLocationState() {
        locationEnabled = !locationEnabled;
        if (locationImage != null) {
            locationImage.setImageResource(locationEnabled ? R.mipmap.icon_live_location_able : R.mipmap.icon_live_location_enable);
        }
        if (locationText != null) {
            // When off, the city text gives way to the "location closed" string; turning it on
            // again reads the city from config.
            locationText.setText(locationEnabled ? CommonAppConfig.getInstance().getCity() : StringResources.getString(R.string.live_location_close));
        }
    }

    private void switchCamera() {
        ((LiveAnchorActivity) context).switchCamera();
    }

    @Override
    public void onClick(View v) {
        // All clicks are ignored once the view has left its parent.
        if (contentView.getParent() == null) {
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
            // If either check fails, a loading toast is shown, the beauty engine is prepared and the beauty
            // dialog is not opened.
            if(BeautyEngineReadiness.getInstance().isReady()) {
                // The beauty dialog opens only when the engine is ready and the face processor is
                // loaded.
                if((FURenderKit.getInstance().getFUAIController().isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR))) {
                    FUBeautyDialogFragment fuBeautyDialogFragment = new FUBeautyDialogFragment();
                    fuBeautyDialogFragment.setLifecycleListener((LiveAnchorActivity) context);
                    // When the dialog reports its face view, a BeautyPanelReadyEvent carrying it
                    // is posted on the default EventBus.
                    fuBeautyDialogFragment.setListener((faceView)->{
                        EventBus.getDefault().post(new com.faceunity.nama.event.BeautyPanelReadyEvent(faceView,true));
                    });
                    // Shown in the anchor activity's fragment manager, which also receives the
                    // dialog's lifecycle callbacks.
                    fuBeautyDialogFragment.show((((LiveAnchorActivity) context)).getSupportFragmentManager(), "LiveReadyViewHolder");
                }else {
                    ToastUtils.showToast(StringResources.getString(R.string.resource_is_loading));
                    BeautyEngineReadiness.getInstance().prepare();

                }

            }else {
                ToastUtils.showToast(StringResources.getString(R.string.resource_is_loading));
                BeautyEngineReadiness.getInstance().prepare();
            }
        } else if (id == R.id.btn_start_live) {
            startLive();
        } else if (id == R.id.rl_btn_location) {
            toggleLocation();
        } else if (id == R.id.check_box){
            updateCheckBoxText();
        }else if (id == R.id.tv_bottom){
            if (beforeLiveBean != null){
                // The agreement page opens only when the pre-live data and its URL are both
                // present.
                if(beforeLiveBean.getLiveGgreementUrl()!=null){
                    WebViewActivity.startWebView(context, beforeLiveBean.getLiveGgreementUrl());
                }
            }
        } else if (id == R.id.change_camera){
            // The camera text and image buttons both switch the camera.
            switchCamera();
        } else if (id == R.id.change_camera_image){
            switchCamera();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the request tagged "createRoom", so a late reply does not reach this view's
        // callbacks.
        LiveHttpApi.cancelRequest("createRoom");
    }
}
