/*
 * Resolves a lasting device id by trying several stores in turn: the "devices_id" preference, a
 * hidden file under external storage or the app's files dir, CommonAppConfig, and finally a new id
 * built from IMEI, MAC address or a random UUID. initDeviceId runs the write side: it copies the
 * preference id back into the file and publishes an id to CommonAppConfig, or starts an async task
 * when no id is known. getDeviceId is the read side. The file helpers check storage-write
 * permission on API 21 and up, and without it they return empty or do nothing, so the file layer
 * is skipped until permission is granted.
 */
package com.jalnorex.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

public class DeviceIdUtils {

    /**
     * Set by initDeviceId when the preference holds no id; nothing here sets it back to false.
     */
    public static boolean firstLaunch = false;


    /**
     * Picks one of two tasks by shouldUseHuaweiId and starts it with the given callback; the
     * device check, including the reflective lookup, runs on the calling thread.
     */
    private static void loadDeviceIdAsync(@NonNull Context context, FinishCallback finishCallback) {


        if (shouldUseHuaweiId(context)) {
            new DeviceIdTask2(context, finishCallback).execute();
        } else {
            new DeviceIdTask(context, finishCallback).execute();
        }

    }


    /**
     * Returns the first non-empty id from these stores in order. generateDeviceId also stores its
     * result in preferences, so later calls stop at the first step. readStoredDeviceId can return
     * "" or null, and TextUtils.isEmpty treats both as missing.
     */
    public static String getDeviceId(Context context) {

        String deviceId = PreferenceUtils.getInstance().getString("devices_id");
        if (TextUtils.isEmpty(deviceId))
            deviceId = DeviceIdUtils.readStoredDeviceId(context);

        if (TextUtils.isEmpty(deviceId))
            deviceId = CommonAppConfig.getInstance().getDeviceId();

        if (TextUtils.isEmpty(deviceId))
            deviceId = DeviceIdUtils.generateDeviceId(context);
        return deviceId;
    }


    /**
     * On mounted external storage the file goes under the external storage root, outside the app's
     * private files; otherwise it goes under context.getFilesDir(). Both branches create the
     * parent directory just by locating the file.
     */
    private static File getDeviceIdFile(Context context) {
        File infoFile;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            infoFile = new File(new File(Environment.getExternalStorageDirectory(), "aray/cache/devices_id"), ".DEVICES");

            File parentFile = infoFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        } else {
            File dirFile = new File(context.getFilesDir(), "aray/cache/devices_id");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            infoFile = new File(dirFile, ".DEVICES");
        }

        return infoFile;
    }


    /**
     * Returns "" when READ_PHONE_STATE is not granted, and null when there is no TelephonyManager.
     * The manager is looked up before permission is checked, so a missing manager gives null even
     * without permission.
     */
    private static String getImei(Context mContext) {
        String imei = null;
        TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return "";
            imei = mTelephonyManager.getDeviceId();
        }

        return imei;
    }


    /**
     * Tries "eth1" first, then "wlan0", and returns "" when neither exists. Each byte becomes two
     * uppercase hex digits plus a colon, and the last colon is removed, e.g. bytes 0x0A, 0x1B give
     * "0A:1B". A SocketException is printed and gives ""; other exceptions reach the caller.
     */
    private static String getMacAddress(Context context) {
        StringBuffer macSb = new StringBuffer();
        String mac = "";
        try {
            NetworkInterface iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) {
                return "";
            }
            byte[] addr = iF.getHardwareAddress();
            for (byte b : addr) {
                macSb.append(String.format("%02X:", b));
            }
            if (macSb.length() > 0) {
                macSb.deleteCharAt(macSb.length() - 1);
            }
            mac = macSb.toString();

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return mac;


    }


    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }


    /**
     * A stored file id wins if there is one. Otherwise the id is IMEI followed by the MAC with its
     * colons removed, and each part is left out if its lookup throws; e.g. no phone permission
     * gives IMEI "" and MAC "0A:1B", so the id is "0A1B". If both parts are empty, a random UUID
     * is used. The result goes to preferences only; initDeviceId copies it to the file on a later
     * call.
     */
    public static String generateDeviceId(Context mContext) {

        String fileMac = DeviceIdUtils.readStoredDeviceId(mContext);
        StringBuffer deviceId = new StringBuffer();
        if (fileMac != null && !"".equals(fileMac)) {

            return fileMac;
        }
        try {
            String imei = getImei(mContext);
            if (imei != null) deviceId.append(imei);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String mac = getMacAddress(mContext).replace(":", "");
            deviceId.append(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId.append(UUID.randomUUID().toString());
        }
        PreferenceUtils.getInstance().putString("devices_id", deviceId.toString());
        return deviceId.toString();

    }


    /**
     * If the file has no id but preferences do, the preference id is written back to the file.
     * With still no id, an async load starts; otherwise the id goes to
     * CommonAppConfig.setDeviceId. Any exception is only printed.
     */
    public static void initDeviceId(Context context) {
        try {

            //正常可以能用的设备ID（首次无相册读写权限得到的是空）
            String deviceId = DeviceIdUtils.readStoredDeviceId(context);

            //偏好设置中保存的设备ID
            String firstDeviceId = PreferenceUtils.getInstance().getStringWithDefault("devices_id", "");
            // An empty preference means no id was ever stored there, so there is nothing to
            // restore the file from.
            if (TextUtils.isEmpty(firstDeviceId)) {
                firstLaunch = true;
            } else {

                //文件中没有设备ID时，用已保存的设备ID写回文件
                if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(firstDeviceId)) {

                    deviceId = firstDeviceId;
                    // Without write permission this writes nothing, but deviceId is still set
                    // locally for the step below.
                    saveDeviceId(firstDeviceId,context);
                }

            }




            // The callback passed is empty, so nothing here sets CommonAppConfig's id after the
            // async load.
            if (TextUtils.isEmpty(deviceId)) {
                loadDeviceIdAsync(context, new FinishCallback() {
                    @Override
                    public void onFinish() {

                    }
                });
            } else {

                CommonAppConfig.getInstance().setDeviceId(deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Using reflection, the check compiles and runs without the class on the classpath. A missing
     * class or method, a failed call, or a non-Integer status all return false.
     */
    static boolean isGmsAvailable(@NonNull Context context) {
        try {
            Class<?> gApi = Class.forName("com.google.android.gms.common.GoogleApiAvailability");
            Method getInstance = gApi.getDeclaredMethod("getInstance");
            Method isAvailable = gApi.getDeclaredMethod("isGooglePlayServicesAvailable", Context.class);
            Object api = getInstance.invoke(null);
            Object status = isAvailable.invoke(api, context);
            if (status instanceof Integer) {
                return ((Integer) status) == /*ConnectionResult.SUCCESS*/ 0;
            }
        } catch (Exception e) {
        }
        return false;
    }


    private static boolean isHuawei() {
        return getManufacturer().equalsIgnoreCase("huawei");
    }


    /**
     * True only when isHuawei matches the manufacturer and the GoogleApiAvailability check fails.
     */
    static boolean shouldUseHuaweiId(@NonNull Context context) {
        if (isHuawei() && !isGmsAvailable(context)) {
            return true;
        }
        return false;
    }


    /**
     * Reads the whole file as UTF-8 with no trimming, so any whitespace in the file becomes part
     * of the id. Returns "" without permission on API 21 and up, and null when the file is missing
     * or reading fails.
     */
    public static String readStoredDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                return "";
        }

        File cacheFile = getDeviceIdFile(context);
        if (!cacheFile.exists()) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        try {
            FileInputStream inputStream = new FileInputStream(cacheFile);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputStreamReader);

            int s;
            while ((s = bufReader.read()) > -1) {
                sb.append((char) s);
            }
            bufReader.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;
    }


    /**
     * Does nothing on API 21+ without storage-write permission. Otherwise the file is created if it
     * does not exist yet, and its content is replaced with deviceId.
     */
    public static void saveDeviceId(String deviceId, Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                return;
        }
        try {
            File cacheFile = getDeviceIdFile(context);
            // FileOutputStream truncates the existing file, so it holds only the latest id.
            if (cacheFile.exists() || cacheFile.createNewFile()) {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream, "UTF-8");
                streamWriter.write(deviceId);
                streamWriter.close();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
