/*
 * Annotation with source retention that groups five int status constants, 1 through 5: idle,
 * start, pause, end and destroy.
 */
package com.jalnorex.common.frame_animation.frameview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FrameViewStatus {
    /**
     * 空闲
     */
    int IDLE = 1;

    /**
     * 开始
     */
    int START = 2;

    /**
     * 暂停
     */
    int PAUSE = 3;

    /**
     * 结束
     */
    int END = 4;

    /**
     * 销毁
     */
    int DESTROY = 5;
}
