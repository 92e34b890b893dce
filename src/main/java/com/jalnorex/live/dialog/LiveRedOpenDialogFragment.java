/*
 * Shows a red packet in a centered dialog, lets the viewer open it once any delay ends, asks the
 * server for the result and flips to a result card before closing. A main-thread handler drives
 * the visible state: message 17 fills the start card and may start a per-second delay countdown
 * (message 19), and message 18 carries the server's win value to the result card. The caller must
 * set redId before the fragment's activity is created, and should set the red bean, type and
 * target uid too. The listener hears one "dialog_dismiss_click" action with the parsed red info
 * when the user confirms.
 */
package com.jalnorex.live.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.RedBean;

import java.util.List;

/**
 * 拆红包
 */

public class LiveRedOpenDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private AnimationImageView womenImage;
    private FrameAvatar avatar;
    private TextView nameText;
    private TextView coinText;
    private ImageView openButton;
    private TextView delayText;
    private View startView;
    private FrameLayout rootView3;
    private View resultView;
    private TextView openTitle;
    private TextView openCoinText;
    private TextView sorryTitle;
    private CheckBox followCheck;
    private ImageView grabbedImage;
    private ImageView okButton;
    private View emptyView;
    private Dialog loadingDialog;
    /**
     * Remaining seconds before the open button unlocks; case 19 counts it down to zero.
     */
    private long delaySeconds = 0;
    private RedBean redBean;
    private String redId;
    /**
     * When type is 1, the follow checkbox on the result card is hidden and no follow request is
     * made.
     */
    private int type;
    private OnRedActionListener actionListener;
    /**
     * First entry of the server's red_info array, passed to the listener on close; stays null if
     * the response lacked it.
     */
    private RedBean redInfo;

    /**
     * Starts at 3, so three case-20 ticks (2, 1, then 0) pass before the dialog dismisses itself.
     */
    private int countdown=3;
    //关注
    private String targetUid;

    /**
     * Every view change goes through this handler, so the network callback's result is applied on
     * the main thread in message order.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17://设置红包金额
                    setViewsInvisible(false, startView);
                    setViewsGone(true, resultView);
                    startWomenAnimation();
                    if (redBean != null) {
                        avatar.setAvatarAndFrame(redBean.getAvatar(), redBean.getHeader_frame() != null ? redBean.getHeader_frame().getThumb() : "");
                        nameText.setText(TextUtils.isEmpty(redBean.getUser_nicename()) ? redBean.getUname() : redBean.getUser_nicename());
                        coinText.setText(String.valueOf(redBean.getCoin()));
                        //延迟抢红包倒计时
                        long delaySeconds = redBean.getSecond() > redBean.getRed_time() ? redBean.getSecond() : redBean.getRed_time();
                        // Only type "2" packets have a delay; any other type leaves the button
                        // enabled right away.
                        if ("2".equals(redBean.getType()) && delaySeconds > 0) {
                            // The local variable shadows the field, so the field is set explicitly
                            // here for case 19 to decrement.
                            LiveRedOpenDialogFragment.this.delaySeconds = delaySeconds;
                            openButton.setImageResource(R.mipmap.ic_red_open_delay);
                            setViewsGone(false, delayText);
                            delayText.setText(String.valueOf(LiveRedOpenDialogFragment.this.delaySeconds));
                            openButton.setEnabled(false);
                            // With a delay of 3 the label shows 3, then 2 and 1 on later ticks,
                            // and the third tick reaches 0 and unlocks the button.
                            handler.sendEmptyMessageDelayed(19, 1000);
                        } else {
                            LiveRedOpenDialogFragment.this.delaySeconds = 0;
                        }
                    }
                    break;
                case 18:
                    flipViews(startView, resultView);
                    String result = String.valueOf(msg.obj);
                    // An empty or "0" win means nothing was won, so the sorry title and grabbed
                    // image replace the amount.
                    if (TextUtils.isEmpty(result) || "0".equals(result)) {
                        setViewsGone(true, openTitle, openCoinText);
                        setViewsGone(false, sorryTitle, grabbedImage);
                    } else {
                        setViewsGone(false, openTitle, openCoinText);
                        setViewsGone(true, sorryTitle, grabbedImage);
                        openCoinText.setText(result);
                    }
                    // A null targetUid never equals the user id, so in that case the checkbox
                    // shows unless type is 1.
                    if (!CommonAppConfig.getInstance().getUserId().equals(targetUid) && type != 1) {
                        setViewsGone(false, followCheck);
                    } else {
                        setViewsGone(true, followCheck);
                    }

                    break;
                case 19://延迟抢红包
                    delaySeconds--;
                    if (delaySeconds > 0) {
                        setViewsGone(false, delayText);
                        delayText.setText(String.valueOf(delaySeconds));
                        openButton.setEnabled(false);
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(19, 1000);
                        }
                    } else {
                        openButton.setImageResource(R.mipmap.ic_red_open);
                        setViewsGone(true, delayText);
                        openButton.setEnabled(true);
                    }
                    break;
                case 20:
                    countdown--;
                    if (countdown>0) {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(20, 1000);
                        }
                    } else {
                        // Returns without dismissing only when a tick brings the count to -1.
                        if(countdown==-1){
                            return;
                        }
                        dismiss();
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Turns the first view edge-on over 200 ms, then swaps visibility and turns the second view in
     * from the opposite edge, for a 400 ms flip.
     */
    private void flipViews(final View viewFrom, final View viewTo) {
        final ObjectAnimator animatorFrom = ObjectAnimator.ofFloat(viewFrom, "rotationY", 0, 90);
        final ObjectAnimator animatorTo = ObjectAnimator.ofFloat(viewTo, "rotationY", -90, 0);
        animatorFrom.setDuration(200);
        animatorTo.setDuration(200);
        animatorFrom.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewFrom.setVisibility(View.GONE);
                viewTo.setVisibility(View.VISIBLE);
                animatorTo.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Only the source view is visible while the first half runs; the target appears when that
        // half ends.
        viewFrom.setVisibility(View.VISIBLE);
        viewTo.setVisibility(View.GONE);
        animatorFrom.start();
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_red_open;
    }

    /**
     * Sizes the window to its content, centers it and applies the centered enter and exit
     * animation.
     */
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.dialogCenterAnim;
        window.setAttributes(layoutParams);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setActionListener(OnRedActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setRedBean(RedBean redBean) {
        this.redBean = redBean;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a red id no views are bound and nothing is filled in, so setRedId must be called
        // before the fragment attaches.
        if (TextUtils.isEmpty(redId)) {
            return;
        }
        loadingDialog = DialogUtils.showLoadingDialog(context);
        rootView3 = findView(R.id.open_red_root_view);
        startView = findView(R.id.open_red_start_view);
        womenImage = findView(R.id.red_image_women);
        avatar = findView(R.id.red_avatar);
        nameText = findView(R.id.red_name);
        coinText = findView(R.id.red_coin);
        openButton = findView(R.id.red_open);
        delayText = findView(R.id.red_delay);

        resultView = findView(R.id.open_red_result_view);
        openTitle = findView(R.id.red_open_title);
        openCoinText = findView(R.id.red_open_coin);
        grabbedImage = findView(R.id.red_open_grabbed);
        sorryTitle = findView(R.id.red_title_sorry);
        followCheck = findView(R.id.red_follow_check);
        okButton = findView(R.id.red_ok);
        emptyView = findView(R.id.red_empty_view);
        // Draws a 1 dp white ring around the avatar.
        avatar.setRoundeWidth(DensityUtils.dp2px(1));
        avatar.setRoundedColor(R.color.white);
        rootView3.setOnClickListener(this);
        startView.setOnClickListener(this);
        resultView.setOnClickListener(this);
        openButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        // With no bean there is nothing to open, so the dialog jumps straight to the result card
        // in its sorry state.
        if (redBean == null) {
            setViewsGone(false, resultView, grabbedImage, sorryTitle);
            setViewsInvisible(true, startView, openTitle,openCoinText,followCheck);
        } else {
            // Posted rather than done inline so the start card is filled by the same handler path
            // that later shows the result.
            handler.sendEmptyMessage(17);
        }

    }

    private long lastClickTime;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.open_red_root_view) {
            dismiss();
        } else if (id != R.id.open_red_start_view && id != R.id.open_red_result_view) {
            if (id == R.id.red_open) {//拆红包
                // The open and OK buttons share lastClickTime, so any second tap on either within
                // one second is ignored.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (redBean != null) {
                    // The bean id must be numeric text or parseInt throws; the packet itself is
                    // identified by the redId field inside grabRedPack.
                    grabRedPack(Integer.parseInt(redBean.getId()));
                }
            } else if (id == R.id.red_ok) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Follows only when the checkbox is both shown and ticked, repeating the
                // visibility rule from case 18.
                if (followCheck.getVisibility()  == View.VISIBLE && followCheck.isChecked() && 1!=type && !CommonAppConfig.getInstance().getUserId().equals(targetUid)) {
                    followAndDismiss();
                } else {
                    if (actionListener != null) {
                        actionListener.onAction("dialog_dismiss_click", redInfo);
                    }
                    dismiss();
                }
            } else if (id == R.id.red_empty_view) {
                dismiss();
            }
        }
    }

    private void followAndDismiss() {
        // With no target uid there is nothing to follow, so the dialog just closes.
        if (TextUtils.isEmpty(targetUid)) {
            if (actionListener != null) {
                actionListener.onAction("dialog_dismiss_click", redInfo);
            }
            dismiss();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The dialog closes in onFinish whatever the follow result, so a failed follow still
        // notifies the listener and dismisses.
        CommonHttpUtil.setAttention("setAttention", targetUid, 0, new ResultCallback2<Integer>() {
            @Override
            public void onFinish() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (actionListener != null) {
                    actionListener.onAction("dialog_dismiss_click", redInfo);
                }
                dismiss();
            }

            @Override
            public void onResult(Integer result) {

            }
        });
    }

    /**
     * 拆红包
     */
    private void grabRedPack(int system) {
        // The visibility check keeps a repeat call from re-showing a loading dialog that is
        // already up.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        LiveHttpApi.robRedPack(redId, system, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with a non-null first info entry is handled; any other response
                // shows no result card, and onFinish still hides the loading dialog.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject object = JSON.parseObject(info[0]);
                        String win = object.getString("win");

                        Message message = new Message();
                        message.what = 18;
                        message.obj = win;
                        // The result card is sent before red_info is parsed, but redInfo is only
                        // read when the OK button is pressed, by which time it is set.
                        handler.sendMessage(message);
                        if (object.containsKey("red_info")) {
                            List<RedBean> redInfos = JSON.parseArray(object.getString("red_info"), RedBean.class);
                            if (redInfos!=null&&redInfos.size()>0){
                                redInfo=redInfos.get(0);
                            }
                        }
                        // Inside a live host, an audience activity with a coin field updates its
                        // coin count; otherwise the host is told the win value.
                        if (context instanceof LiveActivity) {
                            if (object.containsKey("coin") && context instanceof LiveAudienceActivity) {
                                String coin = object.getString("coin");
                                ((LiveAudienceActivity) context).updateLuckyCoinCount(coin);
                            } else {
                                ((LiveActivity) context).onAudienceNotice(win);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged, leaving the start card showing so the
                        // user can tap open again.
                        JsonLogger.logJsonError("RedDialog:",e);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void startWomenAnimation() {
        if (womenImage != null) {
            // Frame timing is set before start so the playback uses it from the first frame.
            womenImage.setMDuration(100);
            womenImage.setMOneshot(-1);
            womenImage.start();
        }
    }

    private void stopWomenAnimation() {
        if (womenImage != null) {
            womenImage.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (avatar != null) {
            avatar.clear();
        }
        stopWomenAnimation();
        // Cancels the tagged requests so their callbacks do not reach this fragment's released
        // views.
        LiveHttpApi.cancel("getRedPackResult");
        LiveHttpApi.cancel("robRedPack");
        // Drops pending countdown ticks so they do not fire and touch views or call dismiss after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    /**
     * Action is "dialog_dismiss_click" whenever it is sent from this dialog, and the bean may be
     * null if the server returned no red_info.
     */
    public interface OnRedActionListener {
        void onAction(String action, RedBean redBean);
    }
}
