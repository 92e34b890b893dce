/*
 * Shows a game entry whose icon plays a frame animation. setData stores the game and its frame
 * list, startFrames shows frame zero and starts a Handler loop that steps through the frames, and
 * stopFrames clears the icon and rewinds to the first frame. Tapping the icon passes the stored
 * game to the registered listener.
 */
package com.jalnorex.live.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorex.common.views.AbsFrameLayout;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveGame;

/**
 * 直播间游戏列表项
 */
public class LiveGameItemView extends AbsFrameLayout<LiveGame> {

    private ImageView iconView;
    private LiveGame game;
    private LiveGameItemClickListener itemClickListener;

    private int currentFrame;
    private int frameCount;

    private boolean stopped = false;

    /**
     * Each message draws the current frame and schedules the next one, 40 ms between frames and
     * 2000 ms after the last frame before the loop restarts. With 10 frames, frames 0 to 9 take
     * about 360 ms, then the loop pauses for 2 s.
     */
    @SuppressLint("HandlerLeak")
    private final Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            iconView.setImageResource((Integer) game.getImageRes().get(currentFrame));

            currentFrame++;
            if (currentFrame >= frameCount) {
                //从头开始
                currentFrame = 0;

                //延迟2秒再开始下一轮
                frameHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                frameHandler.sendEmptyMessageDelayed(0, 40);
            }
        }
    };

    public LiveGameItemView(Context context) {
        super(context);
    }

    public LiveGameItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGameItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void dispatchItemClick() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(game);
        }
    }

    private void onIconClick(View v) {
        dispatchItemClick();
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findView(R.id.iv_image);
        iconView.setOnClickListener(v -> onIconClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_game_item;
    }

    /**
     * 开始显示动画
     */
    public void startFrames() {
        if (stopped) {
            return;
        }

        // Needs setData to have stored a game with at least one frame, since frame zero is read
        // directly.
        iconView.setImageResource((Integer) game.getImageRes().get(0));
        // Clearing queued messages first keeps repeated calls from running several loops at once;
        // the first step comes 200 ms later.
        frameHandler.removeCallbacksAndMessages(null);
        frameHandler.sendEmptyMessageDelayed(0, 200);
    }

    public void stopFrames() {
        frameHandler.removeCallbacksAndMessages(null);
        //清空
        iconView.setImageDrawable(null);
        //下一帧从头开始
        currentFrame = 0;
    }

    public void setOnItemClickListener(LiveGameItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setData(LiveGame data) {
        // Null or empty frame lists are ignored, so any earlier game stays in place; a shorter
        // list rewinds currentFrame so the loop never reads past its end.
        if (data == null || data.getImageRes() == null || data.getImageRes().isEmpty()) {
            return;
        }

        game = data;
        frameCount = game.getImageRes().size();
        if (currentFrame >= frameCount) {
            currentFrame = 0;
        }
    }

    public interface LiveGameItemClickListener {
        void onItemClick(LiveGame liveGame);
    }
}
