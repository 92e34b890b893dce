package com.jalnorex.common.frame_animation.frameview;

/**
 * One frame of a FrameSequence.
 */
public class Frame {
}
