/*
 * Runs an egg-smashing game as a bottom sheet. The user picks one of three egg kinds on a rotary
 * loop view, then taps an egg or the single button. The fragment swings a clipper, sends a smash
 * request 1400 ms later, plays the break frames and then shows the reward. A main-thread Handler
 * carries the steps: message 5 refreshes the price, message 2 sends the request and shakes the
 * egg, and message 1 plays the break and schedules the reward and the reset. While autoOnView
 * shows and autoOffLocked is false, each reward dialog queues the next smash. Server power drives
 * the progress bar, the lightning icon and a looping animation.
 */
package com.jalnorex.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.RemindDialog;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.custom.LoopView.LoopRotarySwitchView;
import com.jalnorex.live.custom.LoopView.OnItemSelectedListener;
import com.jalnorex.live.custom.LoopView.OnItemClickListener;
import com.jalnorex.live.custom.LoopView.OnLoopViewTouchListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the rule, record, loop and single-smash buttons.
 */
public class CrazyEggDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private View loopButton;
    private View autoOnView;
    private View autoOffView;
    private View oneButton;
    private ImageView gradeImage;
    private ImageView rightImage;
    private Animation rotate90Anim;
    private Animation eggRightAnim;
    private TextView payNumText;
    private TextView myCoinText;
    private TextView addPreText;
    private JSONObject initData;
    private String eggSource;
    private Handler handler;
    /**
     * Loop position of the chosen egg: 0 gold, 1 diamond, 2 silver, as mapped by
     * updateEggAnimation and the order of coinTypes.
     */
    private int selectedIndex;
    /**
     * Power as a whole percentage, from the server fraction times 100, e.g. 0.75 gives 75; at 100
     * or more the pk animation plays.
     */
    private int power;
    /**
     * Built lazily the first time power reaches 100, then only started or stopped.
     */
    private AnimationDrawable pkAnimation;
    /**
     * Set when auto smashing stops after an error, a refused smash, a tap on the reward dialog or
     * a tap on the loop button.
     * A pending auto smash checks it and does not start.
     */
    private boolean autoOffLocked;
    /**
     * Set in onSaveInstanceState and cleared in onResume, so no reward dialog is shown and no
     * delayed auto smash starts after state has been saved.
     */
    private boolean paused;
    /**
     * Persisted under "eggAutoTip" with default true; the auto-mode tip shows once and then this
     * is stored false.
     */
    private boolean autoTipEnabled;
    private EggRemindDialog remindDialog;
    /**
     * True once a move strays more than 10 px from touch-down, until the finger lifts or the
     * gesture is cancelled.
     */
    boolean dragging;
    /**
     * Balance string from the last successful smash, written to myCoinText once the reward is
     * shown.
     */
    private String coinCount;
    /**
     * First entry of the server's coin_list, passed to the reward dialog; cleared at the start of
     * each smash.
     */
    private String firstCoinItem;
    /**
     * Prices in selectedIndex order: gold (server key "2"), diamond ("3"), silver ("1").
     */
    private List<String> coinTypes = new ArrayList<>(3);
    /**
     * 1 while the server reports is_first; picks the single button's background and drops to 0
     * after the first successful smash.
     */
    private int isFirst;
    private ProgressBar powerProgress;
    private LoopRotarySwitchView loopSwitchView;
    private AnimationImageView eggAnimation;
    private ImageView animView0;
    private ImageView animView1;
    private ImageView animView2;
    private float touchStartX;

    /**
     * Must be called before onActivityCreated, because initCoinInfo reads data there; source is
     * sent with every smash request.
     */
    public void setEggData(String source, JSONObject data) {
        this.eggSource = source;
        this.initData = data;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_crazy_egg;
    }

    /**
     * Full-width window pinned to the bottom, with its height wrapping the content and a
     * bottom-to-top entry animation.
     */
    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dismiss() only schedules removal, so the lookups below still run; initCoinInfo returns
        // early on the same null.
        if (initData == null) {
            this.dismiss();
        }
        animView0 = findView(R.id.view_animation_0);
        animView1 = findView(R.id.view_animation_1);
        animView2 = findView(R.id.view_animation_2);
        eggAnimation = findView(R.id.view_animation);
        loopSwitchView = findView(R.id.loop_switch_view);
        powerProgress = findView(R.id.progressBar);
        myCoinText = findView(R.id.tv_my_coin);
        loopButton = findView(R.id.btn_loop);
        autoOffView = findView(R.id.view_auto_off);
        autoOnView = findView(R.id.view_auto_on);
        oneButton = findView(R.id.btn_one);
        gradeImage = findView(R.id.image_grade);
        payNumText = findView(R.id.tv_pay_num);
        addPreText = findView(R.id.tv_add_pre);
        rightImage = findView(R.id.right_image);

        findView(R.id.btn_game_rule).setOnClickListener(this);
        findView(R.id.btn_win_record).setOnClickListener(this);
        loopButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);

        loopSwitchView.setAutoRotation(false);
        // After a rotation settles, the frames are hidden, and only a changed index refreshes the
        // price (message 5) and loads the new egg frames.
        loopSwitchView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, View item) {
                resetEggAnimation();
                if (selectedIndex != position) {
                    selectedIndex = position;
                    handler.sendEmptyMessage(5);
                    updateEggAnimation();
                }
            }
        });
        // A tap both selects the egg and, if the loop is not rotating, starts a smash right away.
        loopSwitchView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View item) {
                if (selectedIndex != position) {
                    selectedIndex = position;
                    handler.sendEmptyMessage(5);
                    updateEggAnimation();
                }
                if (loopSwitchView.isIdle()) {
                    startSmash();
                }
            }
        });
        // Detects a horizontal drag: touch-down at x 100, then a move to 111, gives offset 11 >
        // 10, so dragging starts; release sends message 4 after 100 ms.
        loopSwitchView.setOnLoopViewTouchListener(new OnLoopViewTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        if (!dragging) {
                            float offset = x - touchStartX;
                            if (offset > 10 || -offset > 10) {
                                dragging = true;
                                handler.sendEmptyMessage(3);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStartX = 0;
                        if (dragging) {
                            dragging = false;
                            handler.sendEmptyMessageDelayed(4, 100);
                        }
                        break;
                }
            }
        });

        // The clipper swing uses an anticipate curve (a backswing before the hit); the egg shake
        // eases in and out.
        rotate90Anim = AnimationUtils.loadAnimation(context, R.anim.view_rotate_0_90);
        eggRightAnim = AnimationUtils.loadAnimation(context, R.anim.view_rotate_egg_right);
        AnticipateInterpolator anticipateInterpolator = new AnticipateInterpolator();
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        rotate90Anim.setInterpolator(anticipateInterpolator);
        eggRightAnim.setInterpolator(accelerateDecelerateInterpolator);

        // Created on the main thread, so every message, the network callbacks' view updates
        // included, runs on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Sent after a successful smash: plays the break frames, shows the reward and
                    // balance at 500 ms, and restores the idle view at 2500 ms.
                    case 1:
                        updateEggAnimation();
                        eggAnimation.start();
                        eggAnimation.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showRemindDialog(firstCoinItem);
                                myCoinText.setText(coinCount);
                            }
                        }, 500);
                        eggAnimation.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetEggAnimation();
                            }
                        }, 2500);
                        break;
                    // Fires 1400 ms after startSmash, once the clipper swing has run.
                    case 2:
                        requestEggSmash();
                        eggAnimation.startAnimation(eggRightAnim);
                        break;
                    case 5: {
                        // Shows the price for the current egg; before initCoinInfo fills the list,
                        // nothing is set.
                        if (!coinTypes.isEmpty() && coinTypes.size() >= selectedIndex) {
                            payNumText.setText(coinTypes.get(selectedIndex));
                        }
                        break;
                    }
                }
            }
        };
        autoTipEnabled = PreferenceUtils.getInstance().getBooleanWithDefault("eggAutoTip", Boolean.TRUE);
        // Runs last because it writes into the views looked up above.
        initCoinInfo();
    }

    @Override
    public void onClick(View v) {
        // Returns early unless allowClick() from the base class lets the tap through.
        if (!allowClick()) return;
        if (v.getId() == R.id.btn_one) {
            // A smash starts only while the loop is not rotating.
            if (loopSwitchView.isIdle()) {
                startSmash();
            }
        } else if (v.getId() == R.id.btn_game_rule) {
            EggRuleDialog dialog = new EggRuleDialog();
            dialog.show(getChildFragmentManager(), "EggRuleDialog");
        } else if (v.getId() == R.id.btn_win_record) {//中奖记录
            EggRecodeDialog recodeDialog = new EggRecodeDialog();
            recodeDialog.show(getChildFragmentManager(), "EggRecodeDialog");
        } else if (v.getId() == R.id.btn_loop) {
            // switchToAutoOff turns auto mode on by showing autoOnView. The else branch turns auto
            // mode off and locks it.
            if (autoOffView.isShown()) {//当前是关闭状态
                switchToAutoOff();
            } else {
                autoOffView.setVisibility(View.VISIBLE);
                autoOnView.setVisibility(View.GONE);
                // With the lock set, a smash queued by showRemindDialog finds autoOffLocked true
                // and does not start.
                autoOffLocked = true;
            }
        }
    }

    /**
     * Turns auto mode on by showing autoOnView and clearing the lock. The first time, it also
     * shows a one-off tip and persists the flag false, so later toggles skip the tip. Both
     * branches end in the same view state.
     */
    private void switchToAutoOff() {
        if (autoTipEnabled) {
            RemindDialog remindDialog = new RemindDialog();
            remindDialog.setContent(getString(R.string.open_auto_tip));
            remindDialog.setListener(new RemindDialog.OnRemindConfirmListener() {
                @Override
                public void onConfirm(Context context, DialogFragment dialog) {
                    dialog.dismiss();
                }
            });
            remindDialog.show(getChildFragmentManager(), "EggAutoTipDialog");
            autoTipEnabled = false;
            PreferenceUtils.getInstance().putBoolean("eggAutoTip", autoTipEnabled);
            autoOffView.setVisibility(View.GONE);
            autoOnView.setVisibility(View.VISIBLE);
            autoOffLocked = false;
        } else {
            autoOffView.setVisibility(View.GONE);
            autoOnView.setVisibility(View.VISIBLE);
            autoOffLocked = false;
        }
    }

    /**
     * Shown for server code 1001; confirming opens the user's coin page.
     */
    private void showCoinNeededDialog() {
        DialogUtils.showConfirmDialog(context, getString(R.string.coin_need_to_pay), new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm(@NonNull Dialog dialog, @Nullable String content) {
                RouteNavigator.openMyCoinForUser(context, "");
            }
        });
    }

    /**
     * Builds a fresh reward dialog for each smash. Tapping it turns auto mode off and locks it.
     */
    private void showRemindDialog(String text) {
        if (!isAdded() || paused) {
            return;
        }
        remindDialog = new EggRemindDialog();
        remindDialog.setListener(new EggRemindDialog.RemindListener() {
            @Override
            public void onRemindClick(Context context, DialogFragment dialog) {
                autoOffView.setVisibility(View.VISIBLE);
                autoOnView.setVisibility(View.GONE);
                myCoinText.setText(coinCount);
                autoOffLocked = true;
            }
        });
        if (remindDialog.isVisible()) {
            remindDialog.dismiss();
        }
        // Tells the dialog whether auto mode is on, so it can show the matching content.
        remindDialog.setRewardInfo(text, autoOnView.isShown());
        remindDialog.show(getChildFragmentManager(), "remindDialog");
        // In auto mode the next smash comes 2600 ms after the dialog opens. Message 1 shows the
        // dialog at 500 ms and resets at 2500 ms, so the next smash starts at 3100 ms, after the
        // reset has re-enabled the button.
        if (autoOnView.isShown()) {
            payNumText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the fragment may be paused, detached or locked during
                    // the 2600 ms wait.
                    if (!isAdded() || paused) {
                        return;
                    }
                    if (remindDialog != null && remindDialog.isAdded()) {
                        remindDialog.dismiss();
                    }
                    if (!autoOffLocked) {
                        startSmash();
                    }
                }
            }, 2600);
        }
    }

    /**
     * Loads the frame array for the selected egg; any index outside 0 to 2 keeps the frames
     * already loaded.
     */
    private void updateEggAnimation() {
        if (selectedIndex == 0) {
            eggAnimation.loadIconArray(R.array.egg_gold);
        } else if (selectedIndex == 1) {
            eggAnimation.loadIconArray(R.array.egg_diamond);
        } else if (selectedIndex == 2) {
            eggAnimation.loadIconArray(R.array.egg_silver);
        }
        eggAnimation.setMDuration(50L);
    }

    /**
     * Hides the static egg at the chosen position, shows its frames and swings the clipper. It
     * blocks loop input and the single button until resetEggAnimation, then queues the request
     * 1400 ms later with message 2.
     */
    private void startSmash() {
        firstCoinItem = "";
        updateEggAnimation();
        updateAnimViews(selectedIndex);
        eggAnimation.setVisibility(View.VISIBLE);
        findView(R.id.image_clipper).startAnimation(rotate90Anim);
        loopSwitchView.setDealWithEvent(false);
        oneButton.setEnabled(false);
        handler.sendEmptyMessageDelayed(2, 1400);
    }

    private void requestEggSmash() {
        // Maps loop order to the server's egg keys, the same ones read from coin_type: 0 (gold)
        // gives 2, 1 (diamond) gives 3, any other index gives 1 (silver).
        int index = selectedIndex == 0 ? 2 : (selectedIndex == 1 ? 3 : 1);
        LiveHttpApi.smashEgg(index, eggSource, new HttpCallback() {
            @Override
            public void onError() {
                // A failed request turns auto mode off and locks it, so no further smash is
                // queued, then restores the controls.
                super.onError();
                eggAnimation.release();
                ToastUtils.showToastFromRes(R.string.network_error);
                if (autoOnView.isShown()) {
                    autoOffView.setVisibility(View.VISIBLE);
                    autoOnView.setVisibility(View.GONE);
                    autoOffLocked = true;
                }
                resetEggAnimation();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Ignores responses that arrive after the dialog has closed.
                if (getDialog() == null || !getDialog().isShowing()) {
                    return;
                }
                eggAnimation.release();
                // Success needs code 0 and a non-null first info string, which holds the JSON
                // result.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    DebugLog.logError("click egg : ", info[0] + " ");
                    JSONObject obj = JSON.parseObject(info[0]);
                    if (obj == null) {
                        return;
                    }
                    JSONArray coinList = obj.getJSONArray("coin_list");
                    firstCoinItem = coinList.get(0).toString();
                    // The first smash is now used, so the button switches to the normal
                    // background.
                    if (isFirst == 1) {
                        isFirst = 0;
                        oneButton.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_egg_btn_free));
                    }
                    coinCount = obj.getString("coin");
                    // Pushes the new balance, or the win, to whichever host activity type is
                    // present.
                    if (context instanceof LiveAudienceActivity) {//更新幸运币
                        ((LiveAudienceActivity) context).updateLuckyCoinCount(coinCount);
                    }
                    if (context instanceof LiveActivity) {
                        ((LiveActivity) context).showWinCoins(firstCoinItem);
                    }
                    updatePowerInfo(obj);
                    // The balance and the reward text wait for message 1's 500 ms delay, so they
                    // appear after the break starts.
                    handler.sendEmptyMessage(1);

                } else {
                    // Any other outcome shows the server message; code 1001 also opens the
                    // buy-coins prompt, and auto mode is locked off.
                    if (code == 1001) {
                        showCoinNeededDialog();
                    }
                    ToastUtils.showToast(msg);
                    if (autoOnView.isShown()) {
                        autoOffView.setVisibility(View.VISIBLE);
                        autoOnView.setVisibility(View.GONE);
                        autoOffLocked = true;
                    }
                    resetEggAnimation();
                }
            }
        });
    }

    /**
     * Hides the static egg at the given position, where the animated egg takes its place; any
     * index other than 0 or 1 hides view 2.
     */
    private void updateAnimViews(int index) {
        if (index == 0) {
            animView0.setVisibility(View.GONE);
            animView1.setVisibility(View.VISIBLE);
            animView2.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            animView1.setVisibility(View.GONE);
            animView0.setVisibility(View.VISIBLE);
            animView2.setVisibility(View.VISIBLE);
        } else {
            animView2.setVisibility(View.GONE);
            animView0.setVisibility(View.VISIBLE);
            animView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads coin_type, keyed "1" silver, "2" gold and "3" diamond, in loop order. Any exception,
     * such as a missing coin_type object, dismisses the dialog.
     */
    private void initCoinInfo() {
        if (initData == null) {
            return;
        }
        try {
            JSONObject coinType = initData.getJSONObject("coin_type");
            String oneSilver = coinType.getString("1");
            String oneGold = coinType.getString("2");
            String oneDiamond = coinType.getString("3");
            coinTypes.add(oneGold);
            coinTypes.add(oneDiamond);
            coinTypes.add(oneSilver);
            // Gold is shown first because selectedIndex starts at 0.
            payNumText.setText(oneGold);//默认金币砸法
            Log.e("coin type: ", oneSilver + "  " + oneGold + "  " + oneDiamond);

            // getIntValue yields 0 when the key is absent, which counts as not first.
            isFirst = initData.getIntValue("is_first");
            //当前拥有金币数量
            String coin = initData.getString("coin");
            myCoinText.setText(coin);
            updatePowerInfo(initData);

        } catch (Exception e) {
            this.dismiss();
        }
    }

    /**
     * Refreshes the power display from a server object. The local power shadows the field until it
     * is stored below; for example, 0.456 gives 45.6, cast to 45. Level 2 or less shows icon 1, 3
     * shows icon 2, 4 shows icon 3 and anything higher shows icon 4. A rate of 20 shows "+20%".
     */
    private void updatePowerInfo(JSONObject obj) {
        float power = obj.getFloatValue("power") * 100;
        JSONObject powerLevel = obj.getJSONObject("power_level");
        int level = powerLevel.getIntValue("level");
        int rate = powerLevel.getIntValue("rate");
        addPreText.setText(MessageFormat.format("+{0}%", rate));
        if (isFirst == 1) {
            oneButton.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_egg_btn_frist));
        } else {
            oneButton.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_egg_btn_free));
        }
        if (level <= 2) {//1.2
            gradeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_egg_lightning_1));
        } else if (level <= 3) {//3
            gradeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_egg_lightning_2));
        } else if (level <= 4) {//4
            gradeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_egg_lightning_3));
        } else {//5
            gradeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_egg_lightning_4));
        }

        this.power = (int) power;
        powerProgress.setProgress(this.power);
        updatePowerAnimation();
    }

    /**
     * The first call with power at or above 100 loads and starts the animation. Later calls start
     * or stop it and show or hide rightImage as power crosses 100.
     */
    private void updatePowerAnimation() {
        if (pkAnimation == null) {
            if (power < 100) {
                return;
            }
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.animation_pk_blue);
            rightImage.setImageDrawable(drawable);
            pkAnimation = (AnimationDrawable) drawable;
            if (pkAnimation != null) {
                pkAnimation.start();
                rightImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (power >= 100) {
                pkAnimation.start();
                rightImage.setVisibility(View.VISIBLE);
            } else {
                pkAnimation.stop();
                rightImage.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Restores the idle view: frames hidden, all three static eggs shown and the button enabled.
     * Loop input comes back only when auto mode is off, so the loop cannot be turned between
     * automatic smashes.
     */
    private void resetEggAnimation() {
        if (eggAnimation != null) eggAnimation.stop();
        eggAnimation.setVisibility(View.GONE);
        animView0.setVisibility(View.VISIBLE);
        animView1.setVisibility(View.VISIBLE);
        animView2.setVisibility(View.VISIBLE);
        if (!autoOnView.isShown()) {
            loopSwitchView.setDealWithEvent(true);
        }
        oneButton.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Drops queued handler messages, so no delayed request or reward step runs after the view is
     * gone, and cancels both egg requests by tag.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eggAnimation.release();
        handler.removeCallbacksAndMessages(null);
        LiveHttpApi.cancel("getEggSmash");
        LiveHttpApi.cancel("getEggInfo");
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Marks the fragment paused, which blocks showing dialogs, and lets the loop take touches
     * again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        paused = true;
        if (loopSwitchView != null) {
            loopSwitchView.setDealWithEvent(true);
        }
    }
}
