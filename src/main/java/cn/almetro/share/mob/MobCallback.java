/*
 * Receives login and share outcomes: success with a payload, cancellation, error, completion, and
 * a share URL.
 */
package cn.almetro.share.mob;

/**
 * 登录分享回调
 */
public interface MobCallback {
    void onSuccess(Object resp);

    void onCancel();

    void onError();

    void onFinish();

    void onGetShareUrlSuccess(String shareurl);
}
