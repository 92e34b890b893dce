package com.jalnorex.common.custom;

/**
 * Title bar of the chat screens.
 */
public interface ITitleBarLayout {
    /**
     * TitleBar位置信息，左侧，中间，右侧
     */
    enum POSITION {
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
}
