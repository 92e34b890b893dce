/*
 * Singly linked list node that pairs one bitmap with the next node.
 */
package com.jalnorex.common.frame_animation.frameview;

import android.graphics.Bitmap;

public class FrameNode {
    public FrameNode next;
    public Bitmap bitmap;
}
