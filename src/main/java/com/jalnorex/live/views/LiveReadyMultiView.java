/*
 * Builds the setup page for a multi-seat live room. The anchor enters a title, picks 4, 6 or 9
 * seats, can hide their city, choose a share target, open the beauty panel or flip the camera, and
 * then start. Starting checks that the push stream is ready and a channel is chosen, fires the
 * selected share, and asks the server to create the room. On success, the returned data, seat
 * count and title go to the host activity, which must be a LiveAnchorActivity because the actions
 * cast the context to it.
 */
package com.jalnorex.live.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.almetro.share.mob.MobCallback;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.BeautyEngineReadiness;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.adapter.LiveReadyShareAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBeforeBean;
import com.jalnorex.live.dialog.FUBeautyDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class LiveReadyMultiView extends LiveBaseView implements View.OnClickListener {

    private EditText titleEdit;
    private TextView cityText;
    private ImageView locationImage;
    private TextView startLiveButton;
    private RadioGroup peopleGroup;
    private RadioButton fourPeopleButton;
    private RadioButton sixPeopleButton;
    private RadioButton ninePeopleButton;
    private RecyclerView shareRecycler;
    private LiveReadyShareAdapter shareAdapter;
    /**
     * The seat count sent with the room request; it is set to 4 in initView and changed only by
     * the radio group.
     */
    private int peopleCount;
    /**
     * Whether the room request asks to show the location; it starts true even when no city is
     * known.
     */
    private boolean locationEnabled;
    private Drawable fourDrawable,sixDrawable,nineDrawable;


    public LiveReadyMultiView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_live_ready_multi;
    }

    /**
     * Views, click targets and seat icons are wired here; the share list scrolls horizontally with
     * the share-target adapter that startLive reads.
     */
    @Override
    public void initView() {
        titleEdit = findViewById(R.id.edit_title);

        cityText = findViewById(R.id.city);
        locationImage = findViewById(R.id.location_img);
        startLiveButton = findViewById(R.id.btn_start_live);

        peopleGroup = findViewById(R.id.rg_people);
        fourPeopleButton = findViewById(R.id.rg_people_four);
        sixPeopleButton = findViewById(R.id.rg_people_six);
        ninePeopleButton = findViewById(R.id.rg_people_nine);

        shareRecycler = findViewById(R.id.recyclerView);
        shareRecycler.setHasFixedSize(true);
        shareRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        shareAdapter = new LiveReadyShareAdapter(context);
        shareRecycler.setAdapter(shareAdapter);
        cityText.setText(CommonAppConfig.getInstance().getCity());
        // With no known city the location button is hidden, so locationEnabled stays true and
        // cannot be toggled.
        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getCity())) {
            findViewById(R.id.rl_btn_location).setVisibility(View.GONE);
        }
        locationEnabled = true;

        startLiveButton.setOnClickListener(this);
        findViewById(R.id.rl_holder).setOnClickListener(this);
        findViewById(R.id.change_camera_image).setOnClickListener(this);
        findViewById(R.id.rl_btn_location).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_beauty).setOnClickListener(this);

        // The three seat icons are kept as fields so the radio listener can re-tint the same
        // instances on each change.
        fourDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_live_multi_four);
        sixDrawable = ContextCompat.getDrawable(context,R.mipmap.icon_live_multi_six);
        nineDrawable = ContextCompat.getDrawable(context,R.mipmap.icon_live_multi_nine);

        peopleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked seat option gets a white icon and the others a half-transparent
                // white; all three icons are then re-applied to their buttons so the new tints
                // show.
                if (checkedId == R.id.rg_people_four){
                    peopleCount = 4;
                    fourDrawable.setTint(Color.WHITE);
                    sixDrawable.setTint(Color.parseColor("#80FFFFFF"));
                    nineDrawable.setTint(Color.parseColor("#80FFFFFF"));
                }else if (checkedId == R.id.rg_people_six){
                    peopleCount = 6;
                    fourDrawable.setTint(Color.parseColor("#80FFFFFF"));
                    sixDrawable.setTint(Color.WHITE);
                    nineDrawable.setTint(Color.parseColor("#80FFFFFF"));

                }else if (checkedId == R.id.rg_people_nine){
                    peopleCount = 9;
                    fourDrawable.setTint(Color.parseColor("#80FFFFFF"));
                    sixDrawable.setTint(Color.parseColor("#80FFFFFF"));
                    nineDrawable.setTint(Color.WHITE);
                }

                fourPeopleButton.setCompoundDrawablesWithIntrinsicBounds(null,fourDrawable,null,null);
                sixPeopleButton.setCompoundDrawablesWithIntrinsicBounds(null,sixDrawable,null,null);
                ninePeopleButton.setCompoundDrawablesWithIntrinsicBounds(null,nineDrawable,null,null);

            }
        });

        // The four-seat default is applied by hand here, mirroring the four-seat branch, because
        // no radio button is checked in code and so the listener never runs at setup.
        peopleCount = 4;
        fourDrawable.setTint(Color.WHITE);
        sixDrawable.setTint(Color.parseColor("#80FFFFFF"));
        nineDrawable.setTint(Color.parseColor("#80FFFFFF"));

        fourPeopleButton.setCompoundDrawablesWithIntrinsicBounds(null,fourDrawable,null,null);
        sixPeopleButton.setCompoundDrawablesWithIntrinsicBounds(null,sixDrawable,null,null);
        ninePeopleButton.setCompoundDrawablesWithIntrinsicBounds(null,nineDrawable,null,null);


        if (CommonAppConfig.getInstance().getUser() == null) {
            return;
        }

    }


    @Override
    public void setBeforeLiveBean(LiveBeforeBean liveBean) {
        super.setBeforeLiveBean(liveBean);
        // The channel name and icon are filled only when the bean has a default channel, and each
        // only when its value is non-null; otherwise the layout's own content stays.
        if (beforeLiveBean != null && beforeLiveBean.getDefaultChannel() != null) {
            if (beforeLiveBean.getDefaultChannel().getName() != null) {
                ((TextView) findViewById(R.id.channel_text)).setText(beforeLiveBean.getDefaultChannel().getName());
            }
            if (beforeLiveBean.getDefaultChannel().getThumb() != null) {
                ImageLoader.loadUrl(context, beforeLiveBean.getDefaultChannel().getThumb(), (ImageView) findViewById(R.id.channel_icon));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click within 500 ms of the last one let through is dropped.
        if (!allowClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_holder) {
            hideKeyboard();
        } else if (id == R.id.btn_close) {
            exitPage();
        } else if (id == R.id.btn_beauty) {
            // The dialog opens only when both checks pass. Otherwise a loading toast shows,
            // BeautyEngineReadiness.getInstance().prepare() is called, and no dialog opens.
            if (!BeautyEngineReadiness.getInstance().isReady() || !FURenderKit.getInstance().getFUAIController().isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) {
                ToastUtils.showToast(StringResources.getString(R.string.resource_is_loading));
                BeautyEngineReadiness.getInstance().prepare();
                return;
            }
            FUBeautyDialogFragment fragment = new FUBeautyDialogFragment();
            // The host activity observes the dialog's lifecycle. Once the panel view exists, it is
            // posted on the EventBus as a BeautyPanelReadyEvent with the flag true.
            fragment.setLifecycleListener((LiveAnchorActivity) context);
            fragment.setListener(faceUnityView -> EventBus.getDefault().post(new com.faceunity.nama.event.BeautyPanelReadyEvent(faceUnityView, true)));
            fragment.show(((LiveAnchorActivity) context).getSupportFragmentManager(), "LiveReadyViewHolder");
        } else if (id == R.id.btn_start_live) {
            startLive();
        } else if (id == R.id.rl_btn_location) {
            confirmLocationToggle();
        } else if (id == R.id.change_camera_image) {
            switchCamera();
        }
    }

    /**
     * Camera switching is done entirely by the host activity.
     */
    private void switchCamera() {
        ((LiveAnchorActivity)context).switchCamera();
    }

    private void toggleLocation() {
        // Flips the flag that createRoom reads and updates the icon and the city text to match;
        // when the flag is off, the city slot shows the closed-location text.
        locationEnabled = !locationEnabled;
        if (locationImage != null) {
            locationImage.setImageResource(locationEnabled ? R.mipmap.icon_live_location_able : R.mipmap.icon_live_location_enable);
        }
        if (cityText != null) {
            cityText.setText(locationEnabled ? CommonAppConfig.getInstance().getCity() : StringResources.getString(R.string.live_location_close));
        }
    }

    private void confirmLocationToggle() {
        // Turning the location off goes through a confirmation dialog; turning it back on is
        // immediate.
        if (locationEnabled) {
            DialogUtils.showBoldTitleDialog(context, StringResources.getString(R.string.sure_turn_off_lication), StringResources.getString(R.string.confirm), StringResources.getString(R.string.cancel), false, new DialogUtils.CancelListener() {
                @Override
                public void onConfirm(Dialog dialog, String content) {

                }

                @Override
                public void onCancel() {
                    toggleLocation();
                }
            });
        } else {
            toggleLocation();
        }
    }

    /**
     * Closing delegates to the activity's back handling, so leaving this page behaves like the
     * system back key.
     */
    private void exitPage() {
        ((LiveAnchorActivity) context).onBackPressed();
    }

    private void startLive() {
        // Nothing is sent until the anchor activity reports its push stream ready; the user is
        // asked to wait and must tap again.
        if (!((LiveAnchorActivity) context).isPushReady()) {
            ToastUtils.showToastFromRes(R.string.please_wait);
            return;
        }
        // Blocks only when a default channel exists with an empty id; a null bean or a null
        // channel passes through.
        if (beforeLiveBean != null && beforeLiveBean.getDefaultChannel() != null && TextUtils.isEmpty(beforeLiveBean.getDefaultChannel().getId())) {
            ToastUtils.showToastFromRes(R.string.live_choose_live_class);
            return;
        }
        // A share runs only when the adapter has a selected type. Its callbacks do nothing, and
        // createRoom is called right after shareWithData returns, not after the share finishes.
        if (shareAdapter != null) {
            String type = shareAdapter.getSelectedType();
            if (!TextUtils.isEmpty(type)) {
                ((LiveActivity) context).shareWithData(type, titleEdit.getText().toString().trim(), new MobCallback() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onGetShareUrlSuccess(String url) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
        createRoom();
    }

    private void createRoom() {
        if (beforeLiveBean != null && beforeLiveBean.getDefaultChannel() != null && TextUtils.isEmpty(beforeLiveBean.getDefaultChannel().getId())) {
            ToastUtils.showToastFromRes(R.string.live_choose_live_class);
            return;
        }
        String title = titleEdit.getText().toString().trim();
        // The button stays disabled until the request ends so repeated taps cannot create several
        // rooms; onError and every onSuccess path enable it again.
        startLiveButton.setEnabled(false);
        // The same constant 4 is passed here and to the activity's createRoom; peopleCount and
        // locationEnabled carry the choices made on this page.
        LiveHttpApi.createLiveRoom(title, 4, locationEnabled,peopleCount, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                startLiveButton.setEnabled(true);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Success needs code 0 and at least one info entry. The seat count is set on the
                // activity first, then info[0] is handed over together with the seat count and the
                // trimmed title.
                if (code == 0 && info != null && info.length > 0) {
                    DebugLog.logError("开播","createRoom------->"+info[0]);
                    ((LiveAnchorActivity) context).setSeatCount(peopleCount);
                    ((LiveAnchorActivity) context).createRoom(info[0], 4,peopleCount, title);
                } else {
                    // Any other response shows the server message. Code 1002 also offers
                    // verification, opening the live-auth page on confirm and removing this view
                    // on cancel.
                    ToastUtils.showToast(msg);
                    if (code == 1002) {
                        DialogUtils.showConfigDialog(context, StringResources.getString(R.string.open_verification_tip), StringResources.getString(R.string.cancel), StringResources.getString(R.string.sure), false, new DialogUtils.CancelListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                RouteNavigator.openLiveAuth();
                            }

                            @Override
                            public void onCancel() {
                                removeFromParent();
                            }
                        });
                    }
                }
                // Runs after both branches, so the button is enabled again even after a success,
                // once the activity has taken over.
                startLiveButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels an in-flight room request by tag so its callback does not touch this view after
        // destroy.
        LiveHttpApi.cancelRequest("createRoom");
    }
}
