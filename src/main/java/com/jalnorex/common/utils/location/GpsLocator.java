/*
 * Gets a one-off location and then periodic GPS updates for an activity, and delivers them through
 * a LocationCallbackAdapter that wraps the caller's LocationCallback. requestLocation first checks
 * GPS and the permissions, then hands over the best cached fix at once and registers for GPS
 * updates. startPeriodicLocation does not read the location itself; it only sends message 0 to the
 * handler given to setHandler, either once or every ten minutes. stopLocation undoes both paths:
 * it unregisters and detaches the adapter, cancels the timer and clears the handler's queue.
 */
package com.jalnorex.common.utils.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * GPS定位工具类
 * 负责封装GPS定位相关的核心功能，包括权限检查、位置获取、状态监听等
 * 使用弱引用管理Activity，防止内存泄漏
 */
public class GpsLocator {
    /**
     * Weak, so get() returns null once the activity is collected; requestLocation then returns
     * without doing anything.
     */
    private WeakReference<Activity> activityRef;
    private LocationManager locationManager; // 地理位置管理器
    private String provider; // 地理位置提供者
    private long minTime;
    /**
     * Holds the adapter registered with the LocationManager; each requestLocation replaces it, and
     * stopLocation nulls it.
     */
    private LocationCallbackAdapter locationAdapter;
    private boolean openGpsIfDisabled;
    private boolean gpsEnabled;
    private Timer timer;
    /**
     * Must be set through setHandler before startPeriodicLocation, which calls it without a null
     * check.
     */
    private Handler handler;

    /**
     * Nulls the field because a cancelled Timer cannot schedule again, so the next start needs a
     * new Timer.
     */
    private void cancelTimer(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    private void init(Activity activity) {
        activityRef= new WeakReference<>(activity);
        // Uses the application context, so the manager does not keep the activity alive.
        locationManager = (LocationManager) CommonAppContext.instance.getSystemService(Context.LOCATION_SERVICE); // 获取地理位置管理器
        provider = LocationManager.GPS_PROVIDER;
        openGpsIfDisabled = false;
        // 15 × 60 × 1000 = 900,000 ms, the minimum interval passed to requestLocationUpdates.
        minTime = 15 * 60 * 1000L;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);// 粗略精确度
        criteria.setAltitudeRequired(false);// 设置海拔是否需要
        criteria.setBearingRequired(false);// 是否要求方向
        criteria.setCostAllowed(true);// 是否允许收费
        criteria.setPowerRequirement(Criteria.POWER_LOW);  // 设置耗电量
        // 查询最合适的提供者，结果未被使用，仍使用GPS
        locationManager.getBestProvider(criteria, true);
    }


    /**
     * Starts the system location settings with request code 2, so the answer comes back in the
     * activity's onActivityResult. This only happens above LOLLIPOP. If the activity reference is
     * cleared or the launch throws, the exception is caught, a toast is shown and the error is
     * logged.
     */
    public void openGpsSettings() {
        try {
            ToastUtils.showToast("Please open GPS settings");
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activityRef.get().startActivityForResult(intent, 2);
            }
        } catch (Exception e) {
            ToastUtils.showToast("Failed to open GPS settings");
            DebugLog.logError("openGps", e.toString());
        }
    }

    public GpsLocator(Activity activity) {
        init(activity);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Order matters here: the listener is swapped, GPS is checked, permissions are checked, one
     * cached fix is delivered, and then GPS updates are registered. If a permission request is
     * made, the method returns, so the caller must call it again once the permission is granted.
     */
    public void requestLocation(LocationCallback listener, boolean openGps) {
        this.openGpsIfDisabled = openGps;
        if (activityRef.get() == null) {
            return;
        }
        // Unregisters and detaches the previous adapter, so an earlier listener gets no further
        // callbacks.
        if (locationAdapter != null) {
            locationManager.removeUpdates(locationAdapter);
            locationAdapter.detach();
        }
        locationAdapter = new LocationCallbackAdapter(listener);
        // 判断GPS是否正常启动，如果没有启动，提示并选择是否开启GPS
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // If GPS is off and openGps is false, the method goes on with cached fixes from any
        // provider.
        if (!gpsEnabled && openGpsIfDisabled) {//Gps未开启
            openGpsSettings();
            return;
        }
        // The request is made only when both permissions are missing; below M, permissions are
        // granted at install and the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (activityRef != null && activityRef.get() != null) {
                ActivityCompat.requestPermissions(activityRef.get(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, 1);  //有权限没有通过，需要申请
                return;
            }
        }

        // 如果GPS模块打开,则使用GPS进行更新
        Location location = locationManager.getLastKnownLocation(provider); // 根据提供者获取最后地理位置
        if (location == null) {
            // 如果GPS模块没有打开则使用Network进行定位
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            // 如果Network也不行则获取所有
            List<String> providers = locationManager.getAllProviders();
            // The lowest accuracy value means the tightest radius, so a 20 m fix replaces a 100 m
            // one.
            for (String s : providers) {
                Location loc = locationManager.getLastKnownLocation(s);
                if (loc == null) {
                    continue;
                }
                // 这里通过精度获取最准确的一个位置
                if (location == null || loc.getAccuracy() < location.getAccuracy()) {
                    location = loc;
                }
            }
        }
        // Delivered synchronously even when null, which turns into onLocationUnavailable.
        locationAdapter.onLocationChanged(location);
        // Gps定位
        locationManager.requestLocationUpdates(provider, minTime, 0, locationAdapter);// 最后用来更新位置的监听器

    }

    /**
     * If no city is stored, a single immediate message is sent. Otherwise a timer sends message 0
     * 10 ms later and then every 600,000 ms (10 minutes), from the timer thread.
     */
    public void startPeriodicLocation() {
        cancelTimer();
        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getCity())){
            handler.sendEmptyMessage(0);
        }else {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 10, 10 * 60 * 1000);
        }

    }

    /**
     * The updates are removed only while the activity is alive and a permission is held.
     */
    public void stopLocation() {
        if (activityRef.get() != null) {
            // With neither permission, updates are not removed here; the adapter, timer and queued
            // messages are still released below.
            if (ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(locationAdapter);
            }
        }
        if (locationAdapter != null) {
            // Detaching makes any callback still in flight a no-op.
            locationAdapter.detach();
            locationAdapter = null;
        }
        cancelTimer();
        if (handler != null) {
            // A null token removes every pending message and callback on this handler, including
            // the timer's message 0.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
