package com.jalnorex.live.event;

/**
 * 空事件
 */
public class BlankHolder {
}
