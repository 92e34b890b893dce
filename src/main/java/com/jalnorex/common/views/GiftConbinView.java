/*
 * Plays a run of gift icon pops: start() takes a drawable and a list of positions, and a Handler
 * adds one 40 dp icon centred on each position every 50 ms, each with a bouncing scale animation.
 * After the last icon, an end message arrives 2 s later; it tears everything down through
 * release() and calls onEnd. beans, animators and handler exist only between start() and
 * release(), and each start() builds them anew.
 */
package com.jalnorex.common.views;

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

import com.jalnorex.common.bean.GiftConbinBean;
import com.jalnorex.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftConbinView extends FrameLayout {
    private String tag = GiftConbinView.class.getSimpleName();
    private List<GiftConbinBean> beans;
    private Drawable giftDrawable;
    private Handler handler;
    private int currentIndex = 0;
    private List<AnimatorSet> animators;
    private AnimationListener listener;

    public GiftConbinView(Context context) {
        super(context);
    }

    public GiftConbinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftConbinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addGiftView(GiftConbinBean bean) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(giftDrawable);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Subtracting 20 dp, half of the 40 dp size, centres the icon on the bean's currentX and
        // currentY; all icons share one Drawable.
        layoutParams.leftMargin = (int) bean.currentX - DensityUtils.dp2px(20);
        layoutParams.topMargin = (int) bean.currentY  - DensityUtils.dp2px(20);
        layoutParams.width = DensityUtils.dp2px(40);
        layoutParams.height = DensityUtils.dp2px(40);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        playScaleAnimation(imageView);
    }

    /**
     * The check runs before the handler increments currentIndex, so after the last bean one extra
     * message still arrives and takes the branch that schedules the end.
     */
    private void scheduleNext() {
        if (beans==null || currentIndex>=beans.size()){
            return;
        }
        handler.sendEmptyMessageDelayed(0,50);
    }

    private void playScaleAnimation(View view) {
        // Scales from 1.5 down to 0.9, up to 1.1 and settles at 1 over one second; every set is
        // kept so release() can cancel it.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view,"scaleX",1.5f,0.9f,1.1f,1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view,"scaleY",1.5f,0.9f,1.1f,1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        animators.add(animatorSet);
    }

    /**
     * Every step checks for null, so a second call does nothing more. Removing pending messages
     * also drops a queued end message, so onEnd is not called when release() comes from outside.
     */
    public void release() {
        if (beans!=null){
            beans.clear();
            beans = null;
        }

        if (animators!=null){
            for (int i = 0; i < animators.size(); i++) {
                animators.get(i).cancel();
            }
            animators.clear();
            animators = null;
        }
        giftDrawable = null;
        removeAllViews();
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * A null or empty list posts no message: onStart is still called, but onEnd never is.
     */
    public void start(Drawable gift, List<GiftConbinBean> data) {
        currentIndex = 0;
        beans = data;
        giftDrawable = gift;
        animators = new ArrayList<>();
        // The Handler binds to the calling thread's Looper, so start() must run on a thread that
        // has one, normally the main thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                Log.e(tag,"handleMessage");
                // what 0 adds the next icon; what 1 ends the run.
                if (msg.what == 0){
                    if (currentIndex<beans.size()){
                        GiftConbinBean bean = beans.get(currentIndex);
                        addGiftView(bean);
                        scheduleNext();
                    }else {
                        // Timeline for two beans: icons at 50 and 100 ms, this branch at 150 ms,
                        // release and onEnd at 2150 ms.
                        handler.sendEmptyMessageDelayed(1,2000);
                    }
                    currentIndex++;
                }else if (msg.what == 1){
                    // release() nulls the handler and list before onEnd runs, so the listener may
                    // call start() again.
                    release();
                    if (listener!=null){
                        listener.onEnd();
                    }
                }
                return false;
            }
        });
        scheduleNext();
        if (listener!=null){
            listener.onStart();
        }
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {
        void onEnd();
        void onStart();
    }
}
