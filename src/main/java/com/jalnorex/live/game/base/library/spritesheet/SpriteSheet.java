/*
 * Steps a frame animation through a sprite sheet by moving offsetX and offsetY to the current
 * cell, either in row-major order over frameCount cells or, when frames is set, over that list of
 * cell indices. Each update call advances one frame; checkEnd then decides whether to restart,
 * hold the last frame or stop, and notifyCallback fires the callback at the end of a run.
 * frameIndex is 1-based, and reset puts it back to 1.
 */
package com.jalnorex.live.game.base.library.spritesheet;

import com.jalnorex.live.game.base.library.callback.AnimCallBack;

import java.util.List;

public class SpriteSheet {

    public int frameIndex;
    public int frameCount;
    public int columns;
    public int repeatCount;
    public float frameWidth;
    public float frameHeight;
    public float offsetX;
    public float offsetY;
    public List<Integer> frames;
    public boolean looping;
    protected boolean paused;
    private int playCount;
    private AnimCallBack callback;

    /**
     * 帧动画播放完毕 向父亲通知
     */
    private void notifyCallback() {
        // The callback is kept only for an endless loop (looping with repeatCount 0), so it fires
        // after every cycle; otherwise it fires once and is dropped.
        if (callback != null) {
            callback.call();
            if (!looping || repeatCount > 0)
                callback = null;
        }
    }

    /**
     * 下一次播放
     */
    private void reset() {
        frameIndex = 1;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * 检验是否完成
     */
    protected void checkEnd() {
        if (frameIndex != frameCount + 1)
            return;
        // After the last repeat, frameIndex stays at frameCount + 1, so the next update moves it
        // to frameCount + 2 and the guard in update stops all later frames.
        if (repeatCount > 0) {
            if (repeatCount == ++playCount)
                notifyCallback();
            else
                reset();
        } else {
            if (looping)
                reset();
            else
                frameIndex = frameCount;
            notifyCallback();
        }
    }

    /**
     * 更新帧数用于列表
     */
    protected void updateFrameFromList() {
        if (frameIndex > frames.size())
            if (looping)
                frameIndex = 1;
            else
                return;
        int index = frames.get(frameIndex - 1);
        // Column comes from the remainder and row from the quotient: with columns 4, cell 6 gives
        // offsetX = 2 * frameWidth and offsetY = frameHeight.
        offsetX = frameWidth * (index % columns);
        offsetY = frameHeight * (index / columns);
        frameIndex++;
    }

    /**
     * 更新帧数
     */
    public void update() {
        if (paused)
            return;
        if (frames != null) {//兼容模式
            updateFrameFromList();
            return;
        }
        if (frameIndex > frameCount + 2)
            return;
        // A frameIndex that is a multiple of columns is the last cell of a row, so the next frame
        // wraps to column 0 of the next row. With columns 4, frameIndex 4 moves to offsetX 0 and
        // offsetY + frameHeight.
        boolean nextLine = frameIndex % columns == 0;
        if (nextLine) {
            frameIndex++;
            if (frameIndex <= frameCount) {
                offsetY += frameHeight;
                offsetX = 0;
            }
            checkEnd();
        } else {
            frameIndex++;
            // Past frameCount the offset stays put, so the final cell stays visible while checkEnd
            // handles the end.
            if (frameIndex <= frameCount)
                offsetX += frameWidth;
            checkEnd();
        }
    }
}
