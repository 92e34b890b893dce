/*
 * Plays a gift combo burst. start takes a drawable and a list of points, and a Handler then posts
 * one message every 50 ms; each message adds a 40dp copy of the drawable centered on the next
 * point and plays a bouncing scale on it. Once the list is used up, a second kind of message fires
 * 2000 ms later and calls release, which cancels the animations, removes the icons and clears
 * state before the listener's onEnd runs. The handler, index, point list and animator list are
 * shared by these steps and exist only between start and release.
 */
package com.jalnorex.live.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.live.bean.GiftConbinBean;

import java.util.ArrayList;
import java.util.List;

/**礼物连击
 *
 */
public class GiftConbinView extends FrameLayout {

    private String tag = GiftConbinView.class.getSimpleName();

    private Drawable drawable;//礼物image

    private Handler handler;
    private List<GiftConbinBean> beans;
    /**
     * Position of the next point to show. Each message 0 advances it, including the one that finds
     * the list used up.
     */
    private int index = 0; //当前角标
    /**
     * Every scale animation started, kept so release can cancel any still running.
     */
    private List<AnimatorSet> animators;

    private AnimationListener listener;

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public GiftConbinView(Context context) {
        super(context);
    }

    public GiftConbinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftConbinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Centers a 40dp square on the point by pulling both margins back by half its size. At density
     * 3, currentX 200 gives leftMargin 140 and width 120, so the center lands at 200.
     */
    private void showGiftItem(GiftConbinBean gcBean) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ((int) gcBean.currentX - DensityUtil.dp2px(20));
        layoutParams.topMargin = ((int) gcBean.currentY - DensityUtil.dp2px(20));
        layoutParams.width = DensityUtil.dp2px(40);
        layoutParams.height = DensityUtil.dp2px(40);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        playScaleAnimation(imageView);
    }

    /**
     * Posts the next message 0 after 50 ms. It runs before index is advanced, so after the last
     * point is shown it still posts once more, and that extra message posts the end message.
     */
    private void scheduleNextItem() {
        if (beans != null && index < beans.size()) {
            handler.sendEmptyMessageDelayed(0, 50);
        }
    }

    /**
     * Both axes go 1.5, 0.9, 1.1 and then 1 over one second as a single set, so the icon pops in
     * and settles. This needs the animator list that start creates.
     */
    private void playScaleAnimation(View view) {
        ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 0.9f, 1.1f, 1f);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 0.9f, 1.1f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(oaX).with(oaY);
        set.setDuration(1000);
        set.start();
        animators.add(set);
    }

    /**
     * Undoes everything start set up. The point list is the caller's own list held by reference,
     * so clearing it empties the caller's list too. Removing pending messages keeps a queued step
     * from reaching the fields nulled here.
     */
    public void release() {
        if (beans != null) {
            beans.clear();
            beans = null;
        }
        if (animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                animators.get(i).cancel();
            }
            animators.clear();
            animators = null;
        }
        drawable = null;
        removeAllViews();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Resets index and the animator list, so each call begins a fresh run. The Handler is bound to
     * the calling thread's Looper, so this must run on a thread that has one, normally the UI
     * thread. With two points the messages are: show 0, show 1, then a third that finds index 2
     * and posts the end message. A null or empty list posts nothing, so onStart fires but onEnd
     * never does.
     */
    public void start(Drawable drawable,final List<GiftConbinBean> beans) {
        this.index = 0;
        this.beans = beans;
        this.drawable = drawable;
        this.animators = new ArrayList<>();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                Log.e(tag,"handleMessage");
                switch (msg.what){
                    case 0:
                        if (index < GiftConbinView.this.beans.size()) {
                            showGiftItem(GiftConbinView.this.beans.get(index));
                            scheduleNextItem();
                        }else {
                            // Every point has been shown; the 2000 ms delay outlasts the 1000 ms
                            // scale of the last icon.
                            handler.sendEmptyMessageDelayed(1,2000);
                        }
                        index++;
                        break;
                    case 1:
                        // release runs before onEnd, so the listener sees the view already
                        // emptied.
                        release();
                        if (listener != null)
                            listener.onEnd();
                        break;
                }
                return false;
            }
        });
        scheduleNextItem();
        if (listener != null)
            listener.onStart();
    }

    /**
     * onStart is called synchronously at the end of start; onEnd is called after the end message
     * has released the view.
     */
    public interface AnimationListener {

        void onStart();

        void onEnd();

    }
}
