package com.jalnorex.main.callback;

/**
 * 操作之后返回结果的回调
 */
public interface ActionResultListener {
    /**
     * @param tag        触发回调的Tag
     * @param resultMsg  返回的信息
     * @param isCallBack 是否需要调用刷新的回调
     */
    void onResult(String tag, String resultMsg, boolean isCallBack);
}
