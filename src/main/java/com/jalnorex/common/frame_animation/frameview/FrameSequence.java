/*
 * Mutable description of a frame animation: its name, width, height, duration, loop flag and list
 * of frames, all set through setters. getFrame and getFrameCount read the list through a bounds
 * check and CollectionUtil.size.
 */
package com.jalnorex.common.frame_animation.frameview;

import com.jalnorex.common.tools.collection.CollectionUtil;

import java.util.List;

public class FrameSequence {
    private String name;
    private int width;
    private int height;
    private int duration;
    private boolean loop;
    private List<Frame> frames;

    public String getName() {
        return name;
    }

    /**
     * Returns null instead of throwing outside 0 to count-1; with five frames, index 5 or -1 both
     * give null.
     */
    public Frame getFrame(int index) {
        if (index >= 0 && index < getFrameCount()) {
            return frames.get(index);
        } else {
            return null;
        }
    }

    public List<Frame> getFrames() {
        return frames;
    }

    /**
     * The count comes from CollectionUtil.size, so getFrame's upper bound follows what that
     * returns for the list.
     */
    public int getFrameCount() {
        return CollectionUtil.size(frames);
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getFrames and
     * getFrame.
     */
    public void setFrames(List<Frame> frames) {
        this.frames = frames;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
