/*
 * Shows a global banner announcing that a user opened a noble level: setData builds a colored
 * one-line text and picks the background and decorations by level, and show slides the banner in,
 * holds it three seconds, and slides it out. The single slideOutRunnable instance is what
 * removeCallbacks cancels in hideView and resetView. Three frame-animation views decorate the
 * banner; they are started after the slide-in and reset on hide and on new data. NobleHideListener
 * receives the hide event and taps carrying the user id.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GlobalNobleBean;

import java.text.MessageFormat;

/**
 * The type global noble danmu view.
 */
public class GlobalNobleView extends AbsRelativeView<GlobalNobleBean> {

    private RelativeLayout rootLayout;
    private RelativeLayout mainLayout;
    private RelativeLayout bgLayout;
    private FrameAvatar avatar;
    private TextView contentView;
    private AnimationImageView centerTopIv;
    private AnimationImageView rightTopIv;
    private AnimationImageView rightBottomIv;
    private NobleHideListener hideListener;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    /**
     * A final method reference, so the same Runnable instance is posted in show and removed in
     * hideView and resetView; a fresh lambda each time would not match and the pending slide-out
     * would survive.
     */
    private final Runnable slideOutRunnable = this::startSlideOut;
    /**
     * Set by setData; a tap is forwarded only when it is non-empty.
     */
    private String uid;

    public GlobalNobleView(Context context) {
        super(context);
        DensityUtils.dp2px(75);
    }

    public GlobalNobleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DensityUtils.dp2px(75);
    }

    public GlobalNobleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtils.dp2px(75);
    }

    /**
     * Ignores taps until both a listener and a non-empty uid exist.
     */
    private void onNobleClick(View v) {
        if (hideListener != null && !TextUtils.isEmpty(uid)) {
            hideListener.onUidClick(uid);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_global_noble;
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.global_noble_root);
        mainLayout = findViewById(R.id.global_noble_main_rl);
        bgLayout = findViewById(R.id.global_noble_bg);
        avatar = findViewById(R.id.global_noble_avatar);
        RelativeLayout contentLayout = findView(R.id.global_noble_content_rl);
        contentView = findViewById(R.id.global_noble_content);
        centerTopIv = findViewById(R.id.global_noble_center_top_iv);
        rightTopIv = findViewById(R.id.global_noble_right_top_iv);
        rightBottomIv = findViewById(R.id.global_noble_right_bottom_iv);
        ImageView levelIv = findViewById(R.id.global_noble_level_iv);
        int width = DensityUtils.getScreenWidth(getContext());
        // Slides mainLayout, not rootLayout, across one screen width in 200 ms each way, while
        // visibility is toggled on rootLayout.
        slideInAnimator = ObjectAnimator.ofFloat(mainLayout, "translationX", width, 0);
        slideInAnimator.setDuration(200);
        slideInAnimator.setInterpolator(new DecelerateInterpolator());
        slideOutAnimator = ObjectAnimator.ofFloat(mainLayout, "translationX", 0, -width);
        slideOutAnimator.setDuration(200);
        slideOutAnimator.setInterpolator(new AccelerateInterpolator());
        mainLayout.setOnClickListener(this::onNobleClick);
    }

    /**
     * Cancels the pending slide-out and both animators with their listeners removed first, so
     * onHide is not called, then hides the root and resets the decoration images; resetView runs
     * the same steps.
     */
    public void hideView() {
        mainLayout.removeCallbacks(slideOutRunnable);
        slideInAnimator.removeAllListeners();
        slideInAnimator.cancel();
        slideOutAnimator.removeAllListeners();
        slideOutAnimator.cancel();
        rootLayout.setVisibility(View.GONE);
        resetImages();
    }

    /**
     * Calls start on each of the three decoration views that is present.
     */
    public void stopImages() {
        if (centerTopIv != null) {
            centerTopIv.start();
        }
        if (rightTopIv != null) {
            rightTopIv.start();
        }
        if (rightBottomIv != null) {
            rightBottomIv.start();
        }
    }

    public void resetView() {
        mainLayout.removeCallbacks(slideOutRunnable);
        slideInAnimator.removeAllListeners();
        slideInAnimator.cancel();
        slideOutAnimator.removeAllListeners();
        slideOutAnimator.cancel();
        rootLayout.setVisibility(View.GONE);
        resetImages();
    }

    /**
     * The listener is added per call and removes itself when the slide-in ends; decoration
     * playback starts only after the banner has arrived, then the slide-out is scheduled 3000 ms
     * later.
     */
    public void show() {
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                slideInAnimator.removeAllListeners();
                slideInAnimator.cancel();
                stopImages();
                mainLayout.postDelayed(slideOutRunnable, 3000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                rootLayout.setVisibility(View.VISIBLE);
            }
        });
        slideInAnimator.start();
    }

    /**
     * When the slide-out ends, the root is hidden and the images reset before onHide, so a
     * listener that shows the next banner starts from a cleared view.
     */
    private void startSlideOut() {
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                slideOutAnimator.removeAllListeners();
                slideOutAnimator.cancel();
                rootLayout.setVisibility(View.GONE);
                resetImages();
                mainLayout.clearAnimation();
                if (hideListener != null) {
                    hideListener.onHide();
                }
            }
        });
        slideOutAnimator.start();
    }

    /**
     * The two top decorations are released, while the bottom-right one is only stopped.
     */
    public void resetImages() {
        if (centerTopIv != null) {
            centerTopIv.release();
        }
        if (rightTopIv != null) {
            rightTopIv.release();
        }
        if (rightBottomIv != null) {
            rightBottomIv.stop();
        }
    }

    public void setOnHideListener(NobleHideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void setData(GlobalNobleBean globalNobleBean) {
        // Decorations are reset before new images and timings are set, so frames from the previous
        // banner do not carry over.
        uid = globalNobleBean.getUid();
        resetImages();
        int rf = 0, rs = 0;
        rs = DensityUtils.dp2px(10);
        rf = DensityUtils.dp2px(10);

        rightTopIv.setVisibility(View.GONE);
        centerTopIv.setVisibility(View.GONE);
        rightBottomIv.setMOneshot(-1);
        rightBottomIv.setMDuration(100L);
        centerTopIv.setMOneshot(-1);
        centerTopIv.setMDuration(100L);
        rightTopIv.setMOneshot(-1);
        rightTopIv.setMDuration(100L);
        int level = 0;
        // A missing or non-numeric level stays 0, which skips the level switch, so the background
        // and the centre image keep whatever the layout or an earlier call set.
        if (!TextUtils.isEmpty(globalNobleBean.getNoble_level()) && FormatUtil.isDigitsOnly(globalNobleBean.getNoble_level())) {
            level = Integer.parseInt(globalNobleBean.getNoble_level());
        }
        int centerTopMargin = 0;
        // Maximum text width in pixels for the whole line of name plus title plus noble name.
        int func = DensityUtils.dp2px(233);
        String name = globalNobleBean.getNickname();
        if (name.contains("י")) {
            name = name.replaceAll("\\י", "");
        }
        // The title is padded with a space on each side so it separates the name from the noble
        // name.
        String openTitle = MessageFormat.format("{0}{1}{2}", " ", StringResources.getString(R.string.global_noble_open), " ");
        String nobleName = globalNobleBean.getNoble_name();
        TextPaint textPaint = contentView.getPaint();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int w = (int) textPaint.measureText(name + openTitle + nobleName);
        // Shorten the nickname with an ellipsis so the whole line fits the maximum width
        if (func > 0 && w > func) {
            // Worked example: with func 700 px and "..."+title+noble name measuring 300 px,
            // breakText returns how many leading characters of the name fit in 400 px, and that
            // prefix gets "..." appended.
            name = name.subSequence(0,
                    textPaint.breakText(name, false, func - (int) textPaint.measureText("..." + openTitle + nobleName), null))
                    + "...";
        }
        builder.append(name);
        builder.append(openTitle);
        builder.append(nobleName);
        // The name, including any "...", and the noble name get the same yellow color; the title
        // between them keeps the TextView's own color.
        builder.setSpan(
                new ForegroundColorSpan(0xFFFFF334),
                0,
                name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts after the name and title, so it covers exactly the noble name through the end of
        // the builder.
        builder.setSpan(
                new ForegroundColorSpan(0xFFFFF334),
                name.length() + openTitle.length(),
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        // Level 1 changes only the background; levels 2 to 6 also show a level-specific centre
        // image with a top margin that shrinks from 9dp at level 2 to 1dp from level 5 up; any
        // level of 7 or more uses the level 7 images.
        if (level > 0) {
            switch (level) {
                case 1:
                    bgLayout.setBackgroundResource(R.mipmap.bg_noble_global_level_1);
                    break;
                case 2:
                    centerTopIv.setVisibility(View.VISIBLE);
                    centerTopIv.setImageResource(R.mipmap.bg_noble_danmu_center_top_level_2_3);
                    bgLayout.setBackgroundResource(R.mipmap.bg_noble_global_level_2);
                    DensityUtils.dp2px(3);
                    centerTopMargin = DensityUtils.dp2px(9);
                    break;
                case 3:
                    centerTopIv.setVisibility(View.VISIBLE);
                    centerTopIv.setImageResource(R.mipmap.bg_noble_danmu_center_top_level_3_3);
                    bgLayout.setBackgroundResource(R.mipmap.bg_noble_global_level_3);
                    DensityUtils.dp2px(3);
                    centerTopMargin = DensityUtils.dp2px(5);
                    break;
                case 4:
                    centerTopIv.setVisibility(View.VISIBLE);
                    centerTopIv.setImageResource(R.mipmap.bg_noble_danmu_center_top_level_4_3);
                    bgLayout.setBackgroundResource(R.mipmap.bg_noble_global_level_4);
                    DensityUtils.dp2px(3);
                    centerTopMargin = DensityUtils.dp2px(3);
                    break;
                case 5:
                    centerTopIv.setVisibility(View.VISIBLE);
                    centerTopIv.setImageResource(R.mipmap.bg_noble_danmu_center_top_level_5_3);
                    bgLayout.setBackgroundResource(R.mipmap.bg_noble_global_level_5);
                    DensityUtils.dp2px(3);
                    centerTopMargin = DensityUtils.dp2px(1);
                    break;
                case 6:
                    centerTopIv.setVisibility(View.VISIBLE);
                    centerTopIv.setImageResource(R.mipmap.bg_noble_danmu_center_top_level_6_3);
                    bgLayout.setBackgroundResource(R.mipmap.bg_noble_global_level_6);
                    DensityUtils.dp2px(3);
                    centerTopMargin = DensityUtils.dp2px(1);
                    break;
                default:
                    centerTopIv.setVisibility(View.VISIBLE);
                    centerTopIv.setImageResource(R.mipmap.bg_noble_danmu_center_top_level_7_3);
                    bgLayout.setBackgroundResource(R.mipmap.bg_noble_global_level_7);
                    DensityUtils.dp2px(3);
                    centerTopMargin = DensityUtils.dp2px(1);
            }
        }
        // Clears the avatar before loading, so a previous user's frame is not left when the new
        // bean has none; the frame thumbnail is passed as null in that case.
        avatar.clear();
        avatar.setAvatarAndFrame(globalNobleBean.getAvatar(),globalNobleBean.getHeader_frame() != null ? globalNobleBean.getHeader_frame().getThumb() : null);
        // Margins are written directly into the existing layout params, with the right decorations
        // 10dp from the right edge and the centre image using the margin chosen by level.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightTopIv.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = rs;
        layoutParams = (RelativeLayout.LayoutParams) rightBottomIv.getLayoutParams();
        layoutParams.rightMargin = rf;
        layoutParams.bottomMargin = 0;
        layoutParams = (RelativeLayout.LayoutParams) centerTopIv.getLayoutParams();
        layoutParams.topMargin = centerTopMargin;
    }

    /**
     * The interface global noble danmu hide listener.
     */
    public interface NobleHideListener {
        /**
         * Called with the banner's user id when the banner is tapped.
         */
        void onUidClick(String uid);

        /**
         * Hide.
         */
        void onHide();
    }
}
