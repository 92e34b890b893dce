package com.jalnorex.common.custom;

/**
 * TitleBar位置信息，左侧，中间，右侧
 */
public enum ITitleBarLayout$POSITION {
    /**
     * 左侧
     */
    LEFT,
    /**
     * 中间
     */
    MIDDLE,
    /**
     * 右侧
     */
    RIGHT
}
