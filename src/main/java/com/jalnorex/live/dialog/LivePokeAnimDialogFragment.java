/*
 * Centered, non-cancelable dialog that plays a frame-by-frame poke animation with a caption naming
 * the user from the PokeInfo it was given. PokeAnimHandler shows one frame from frameIds every 120
 * ms and holds the fragment only through a weak reference. The caption fades in over 480 ms at the
 * start and fades out when five frames remain. After the last frame, endPokeAnim clears pending
 * messages, hides the caption and dismisses.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.PokeInfo;

import java.lang.ref.WeakReference;

public class LivePokeAnimDialogFragment extends AbsDialogFragment {
    private PokeInfo pokeInfo;
    private PokeAnimHandler handler;
    private ImageView animImage;
    private TextView pokeText;

    private static class PokeAnimHandler extends Handler {
        /**
         * Weak, so a delayed message does not keep a discarded fragment alive; once the reference
         * is cleared, messages are ignored.
         */
        private final WeakReference<LivePokeAnimDialogFragment> fragmentRef;

        PokeAnimHandler(LivePokeAnimDialogFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LivePokeAnimDialogFragment instance = fragmentRef.get();
            // The bounds check keeps frameIndex inside frameIds; an out-of-range index ends the
            // animation instead of throwing.
            if (instance != null && instance.frameIds != null && instance.frameIndex >= 0 && instance.frameIndex < instance.frameIds.length) {
                instance.animImage.setImageResource(instance.frameIds[instance.frameIndex]);
                instance.frameIndex++;
                //透明度开始变化，正好5帧
                if(instance.frameIndex == instance.frameIds.length-5){
                    instance.fadeOutPoke();
                }
                // Ends once the last frame has been shown, since frameIndex then equals length.
                if (instance.frameIndex == instance.frameIds.length) {
                    instance.endPokeAnim();
                } else {
                    // Each frame follows the previous one by 120 ms. With the first frame at 120
                    // ms, the 16th appears at 16 × 120 = 1920 ms.
                    sendEmptyMessageDelayed(0, 120);
                }

            } else if (instance != null) {
                // Also ends the animation when the fragment still exists but the index is out of
                // range.
                instance.endPokeAnim();
            }
        }
    }


    private void endPokeAnim() {
        // Drops any queued frame message so no frame is drawn after dismiss.
        handler.removeCallbacksAndMessages(null);
        pokeText.setVisibility(View.GONE);
        pokeText.clearAnimation();
        dismiss();
    }

    //启动动画
    private void startPokeAnim() {
        handler = new PokeAnimHandler(this);
        // The first frame is shown after a 120 ms delay, not at once.
        handler.sendEmptyMessageDelayed(0, 120);
        // The 480 ms fade-in equals four frame intervals.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F); //透明度渐变
        alphaAnimation.setDuration(480);
        pokeText.startAnimation(alphaAnimation); //启动透明度变化
    }

    private void fadeOutPoke(){
        pokeText.clearAnimation();
        AlphaAnimation pokeAlpha = new AlphaAnimation(1.0f, 0.0f);
        pokeAlpha.setDuration(480);
        // FillAfter keeps the caption transparent once the fade ends, until endPokeAnim hides it.
        pokeAlpha.setFillAfter(true);
        pokeText.startAnimation(pokeAlpha);
    }

    /**
     * Frames in playback order; the array length sets both the end of the animation and the start
     * of the fade (length minus 5).
     */
    private final int[] frameIds = new int[]{
            R.mipmap.poke_anim_0,
            R.mipmap.poke_anim_2,
            R.mipmap.poke_anim_4,
            R.mipmap.poke_anim_6,
            R.mipmap.poke_anim_8,
            R.mipmap.poke_anim_10,
            R.mipmap.poke_anim_11,
            R.mipmap.poke_anim_12,
            R.mipmap.poke_anim_14,
            R.mipmap.poke_anim_16,
            R.mipmap.poke_anim_17,
            R.mipmap.poke_anim_18,
            R.mipmap.poke_anim_20,
            R.mipmap.poke_anim_22,
            R.mipmap.poke_anim_23,
            R.mipmap.poke_anim_24
    };
    /**
     * Index of the next frame to show; only the handler advances it.
     */
    private int frameIndex = 0;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_poke_anim;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // The entry animation is set through the layout params here, with a centered animation
        // style unlike the bottom sheets.
        layoutParams.windowAnimations = R.style.dialogCenterAnim;
        window.setAttributes(layoutParams);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setPokeInfo must be called before this runs. Otherwise the dialog is dismissed without
        // starting the animation.
        if(pokeInfo == null || pokeInfo.getUserInfo() == null){
            DebugLog.log("poke :用户信息为空");
            dismiss();
            return;
        }
        animImage = findView(R.id.iv_poke);
        pokeText = findView(R.id.tv_poke);
        // With a null nickname the caption keeps whatever text the layout defines.
        if(pokeInfo.getUserInfo().getUserNiceName() != null){
            pokeText.setText(String.format(context.getString(R.string.live_anchor_poke_user), pokeInfo.getUserInfo().getUserNiceName()));
        }
        DebugLog.log("poke :"+pokeInfo.getUserInfo().getUserNiceName());
        startPokeAnim();
    }

    public void setPokeInfo(PokeInfo pokeInfo) {
        this.pokeInfo = pokeInfo;
    }

    @Override
    protected boolean isCancelableDialog() {
        // Returns false where the PK dialogs return true, so this dialog is not marked cancelable
        // while the animation plays.
        return false;
    }
}
