package com.jalnorex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Reads the Google advertising id (through Play services when present), stores it as the
 * device id, then calls callback. Devices without Play services keep the id they had.
 */
public class DeviceIdTask extends SafeAsyncTask<Void, Void, Void> {

    private final WeakReference<Context> contextRef;
    private final FinishCallback callback;

    DeviceIdTask(Context context, FinishCallback callback) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getInfo = client.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            Object info = getInfo.invoke(null, context);
            Object id = info.getClass().getDeclaredMethod("getId").invoke(info);
            String adId = id == null ? null : id.toString();
            if (TextUtils.isEmpty(adId) || "00000000-0000-0000-0000-000000000000".equals(adId)) {
                return null;
            }
            CommonAppConfig.getInstance().setDeviceId(adId);
            PreferenceUtils.getInstance().putString("devices_id", adId);
            HttpClient.getInstance().fid = adId;
        } catch (Exception e) {
            // no Play services: the id is left as it is
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callback != null) {
            callback.onFinish();
        }
    }
}
