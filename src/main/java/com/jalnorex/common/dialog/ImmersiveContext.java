package com.jalnorex.common.dialog;

/**
 * 该context 不在这里被用，仅用来标志Activity支持沉浸式状态栏等
 */
public interface ImmersiveContext {

}
