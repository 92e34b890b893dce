/*
 * Looks up an advertising id through a class loaded by reflection and stores any usable id as the
 * app's device id, then calls a FinishCallback once the task ends. doInBackground starts a
 * separate thread for the lookup and waits on a latch for at most 1.5 seconds. onPostExecute and
 * the callback therefore run when the lookup ends or the wait times out, whichever comes first.
 * The lookup thread may still be running after the callback has fired.
 */
package com.jalnorex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceIdTask2 extends SafeAsyncTask<Void, Void, Void> {

    /**
     * Weak, so the task does not keep the Context alive. If the Context is collected before the
     * lookup thread runs, the lookup is skipped and only the latch is released.
     */
    private WeakReference<Context> contextRef;
    private final FinishCallback callback;

    /**
     * Package-private, so only classes in this package create the task; callback may be null.
     */
    DeviceIdTask2(Context context, FinishCallback callback) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A count of one, so the lookup thread's single countDown releases the await below.
        final CountDownLatch latch = new CountDownLatch(1);

        // 在新线程中获取广告标识符
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取 Context
                Context context = contextRef.get();
                if (context != null) {
                    fetchHuaweiAdId(context);
                }
                // 完成后减少计数器，唤醒等待的线程
                latch.countDown();
            }
        }).start();

        // The boolean from await (false on timeout) is ignored. Either way doInBackground returns,
        // and onPostExecute follows even if fetchHuaweiAdId is still running.
        try {
            // 最多阻塞 1.5 秒
            latch.await(1500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // 处理中断异常（如果发生）
            e.printStackTrace();
        }

        return null;
    }

    private void fetchHuaweiAdId(@NonNull Context context) {
        String szAdId;
        // 是否限制广告跟踪
        boolean bLAT;
        // Any failure in the reflective chain lands in the catch and leaves every stored id
        // unchanged. That includes a missing class or method, or a null adInfo or id.
        try {
            Class<?> AdvertisingIdClient = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfo = AdvertisingIdClient.getDeclaredMethod("getAdvertisingIdInfo", new Class[]{Context.class});
            Object adInfo = getAdvertisingIdInfo.invoke(null, new Object[]{context});
            Method getId = adInfo.getClass().getDeclaredMethod("getId");
            Object szAdIdTemp = getId.invoke(adInfo, new Object[]{});
            szAdId = szAdIdTemp.toString();
            Method isLimitAdTrackingEnabled = adInfo.getClass().getDeclaredMethod("isLimitAdTrackingEnabled");
            bLAT = (Boolean) isLimitAdTrackingEnabled.invoke(adInfo);
            if (TextUtils.isEmpty(szAdId) || szAdId.equals("00000000-0000-0000-0000-000000000000")) {
                return;
            }
            DebugLog.log("device huawei==== " + szAdId);
            // The id is written to three places: the config's device id, the "devices_id" preference and
            // HttpClient.fid.
            CommonAppConfig.getInstance().setDeviceId(szAdId);
            PreferenceUtils.getInstance().putString("devices_id", szAdId);
            HttpClient.getInstance().fid = szAdId;
        } catch (Exception e) {
            // 无法获取时忽略
        }
    }

    /**
     * Runs after doInBackground returns, so the callback fires once per run whether or not an id
     * was stored.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callback != null) {
            callback.onFinish();
        }
    }

}
