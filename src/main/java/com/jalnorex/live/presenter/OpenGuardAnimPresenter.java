/*
 * Plays guard-opening animations one at a time inside the open_guard_view container. addAnim plays
 * a name pair at once, or queues it while playing is true. When an animation ends, AnimListener
 * clears the flag, removes and releases the view, and starts the next queued pair. Each play
 * creates a fresh OpenGuardAniView.
 */
package com.jalnorex.live.presenter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.R;
import com.jalnorex.live.custom.OpenGuardAniView;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 开通守护动画
 */
public class OpenGuardAnimPresenter {

    private final String TAG = OpenGuardAnimPresenter.class.getSimpleName();

    private OpenGuardAniView aniView;//动画控件
    private FrameLayout holder;//FrameLayout 控件
    /**
     * Pending pairs in arrival order: index 0 holds uname and index 1 holds toname.
     */
    private final ConcurrentLinkedQueue<String[]> queue;
    private boolean playing;

    private AnimListener listener;

    public Context context;

    public OpenGuardAnimPresenter(Context context, View rootView) {
        this.context = context;
        queue = new ConcurrentLinkedQueue<>();
        //显示动画的容器，FrameLayout 控件
        holder = rootView.findViewById(R.id.open_guard_view);

        // One listener instance shared by every animation view this presenter creates.
        listener = new AnimListener();
    }

    //动画播放结束回调
    class AnimListener implements OpenGuardAniView.OnAnimatorListener {

        @Override
        public void onAnimationEnd() {
            DebugLog.logError(TAG, "播放结束");
            //重置播放状态
            playing = false;
            //移除显示控件
            holder.removeAllViews();
            //清除播放动画
            cancelAnim();
            if (queue != null && !queue.isEmpty()) {//判断队列是否存在数据
                DebugLog.logError(TAG, "队列存在未播放动画，取出下个动画继续播放");
                String[] strings = queue.poll();
                playAnim(strings[0], strings[1]);
            }
        }
    }

    /**
     * 播放动画
     */
    private void playAnim(String uname, String toname) {
        // Without a holder nothing plays, and playing stays false.
        if (holder != null) {
            playing = true;
            aniView = new OpenGuardAniView(context);
            aniView.setData(uname, toname);

            aniView.setOnAnimatorListener(listener);
            holder.addView(aniView);

            aniView.startAnimation();

            DebugLog.logError(TAG, "开始播放");
        }
    }

    /**
     * 取消当前动画并释放控件
     */
    public void cancelAnim() {
        DebugLog.logError(TAG, "cancelAllAnim---------->");
        if (aniView != null) {
            aniView.release();//释放对应资源
            aniView = null;
        }
    }

    /**
     * 移除动画控件并清空队列
     */
    public void release() {
        // Empties the holder and the queue, but leaves aniView unreleased and playing unchanged;
        // cancelAnim handles the view.
        DebugLog.logError(TAG, "release------->");
        if (holder != null) {
            holder.removeAllViews();
        }

        if (queue != null) {
            queue.clear();
        }
    }

    public void addAnim(String uname, String toname) {
        DebugLog.logError(TAG, "播放守护动画");
        String[] p = new String[2];
        p[0] = uname;
        p[1] = toname;
        if (playing) {//存在播放的动画
            DebugLog.logError(TAG, "当前存在未播放完动画，插入队列");
            if (queue != null) {//存在队列
                queue.offer(p);
            }
        } else {
            DebugLog.logError(TAG, "当前未存在动画播放，直接播放动画");
            playAnim(uname, toname);
        }

    }


}
