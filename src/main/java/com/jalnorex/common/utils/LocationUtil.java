/*
 * Tracks the device position and turns it into an address stored in CommonAppConfig. start creates
 * a GpsLocator whose listener, GpsListener, saves each fix into the shared longitude and latitude
 * fields. The Handler given to the locator looks those fields up with the platform Geocoder and,
 * on IOException, hands off to requestAddress for an HTTP lookup. Either path stores the result
 * and, if postEvent is set, posts a GeoPoint on EventBus. stop tears the locator down and clears
 * started so that start can run again.
 */
package com.jalnorex.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.GoogleAddressBean;
import com.jalnorex.common.event.GeoPoint;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.location.GpsLocator;
import com.jalnorex.common.utils.location.LocationCallback;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LocationUtil {
    /**
     * Instance created lazily and shared by the whole process; the constructor gets the location
     * service from the application context, not from an Activity.
     */
    private static LocationUtil instance;
    private LocationManager locationManager;
    private GpsLocator locationProvider;
    /**
     * The last fix, written by GpsListener and read by both address lookups; both values stay 0.0
     * until the first fix arrives.
     */
    private double longitude, latitude;
    private boolean postEvent;
    private boolean started;

    private LocationUtil() {
        locationManager = (LocationManager) CommonAppContext.instance.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtil getInstance() {
        if (instance == null) {
            synchronized (LocationUtil.class) {
                if (instance == null) {
                    instance = new LocationUtil();
                }
            }
        }
        return instance;
    }

    public void setPostEvent(boolean postEvent) {
        this.postEvent = postEvent;
    }

    @SuppressLint({"MissingPermission", "HandlerLeak"})
    public void start(Activity activity) {
        // Repeated start calls are ignored until stop resets started; with no location service the
        // call does nothing.
        if (started || locationManager == null) {
            return;
        }
        started = true;
        DebugLog.logError("定位", "开启定位");
        locationProvider = new GpsLocator(activity);
        // The no-argument Handler binds to the calling thread's Looper, so start must run on a
        // thread that has one, such as the main thread.
        locationProvider.setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message content is not read; every message triggers a lookup of the
                // coordinates currently held in the fields.
                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    // At most one address is requested. On IOException addresses stays null, so
                    // only the HTTP fallback can store a result for this message.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    DebugLog.logError("定位", "ex: "+ e.getMessage());
                    // fall back to the HTTP geocoding service
                    requestAddress();
                }
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    String city = address.getLocality();
                    String cityName = address.getAddressLine(0);
                    String province = address.getAdminArea();//州(省)
                    String countryName = address.getCountryCode();
                    Log.e("定位", "handleMessage2: ==============" + address.toString());
                    // Stores the coordinates of the returned Address together with its country
                    // code, admin area, locality and first address line.
                    CommonAppConfig.getInstance().setLocation(address.getLongitude(), address.getLatitude(), countryName, province, city, cityName);
                    if (postEvent) {
                        EventBus.getDefault().post(new GeoPoint(address.getLongitude(), address.getLatitude()));
                    }
                }
            }
        });
        locationProvider.requestLocation(new GpsListener(), true);
    }

    private void requestAddress() {
        CommonHttpUtil.getAddress(latitude, longitude, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // info[0] is expected to be a JSON object whose "results" array holds address
                // entries; only the first entry is used.
                if (info != null && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String results = obj.getString("results");
                        List<GoogleAddressBean.ResultsBean> data = JSON.parseArray(results
                                , GoogleAddressBean.ResultsBean.class);
                        if (data != null && data.size() > 0) {
                            List<GoogleAddressBean.ResultsBean.AddressComponentsBean> addressComponents = data.get(0)
                                    .getAddress_components();
                            // Components missing from the response leave these as empty strings;
                            // if several components share a type, the last one wins.
                            String city = "", cityName = "", cityCode = "";
                            for (int i = 0; i < addressComponents.size(); i++) {
                                List<String> types = addressComponents.get(i).getTypes();
                                if (types != null && types.contains("locality")) {
                                    city = addressComponents.get(i).getLong_name();
                                } else if(types != null && types.contains("country")){
                                    cityCode = addressComponents.get(i).getShort_name();
                                } else if (types != null && types.contains("administrative_area_level_1")) {
                                    cityName = addressComponents.get(i).getLong_name();
                                }
                            }
                            String formatted_address = data.get(0).getFormatted_address();
                            // Unlike the Geocoder path, this stores the fix coordinates rather
                            // than those of the matched address. cityCode holds the country short
                            // name and cityName the first-level administrative area, in the same
                            // argument slots the Geocoder path fills.
                            CommonAppConfig.getInstance().setLocation(longitude, latitude, cityCode, cityName, city, formatted_address);
                            if (postEvent) {
                                EventBus.getDefault().post(new GeoPoint(longitude, latitude));
                            }
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LocationUtil:", e);
                    }
                }
            }
        });

    }

    public void stop() {
        if (locationProvider != null) {
            DebugLog.logError("定位", "关闭定位");
            locationProvider.stopLocation();
            // Detaching the handler and dropping the locator lets a later start build a fresh
            // locator with a new handler.
            locationProvider.setHandler(null);
            locationProvider = null;
            started = false;
        }
    }

    class GpsListener implements LocationCallback {
        @Override
        public void onLocationUpdated(Location location) {
            // A null location is ignored and the stored coordinates keep their previous values.
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                started = true;
                if (locationProvider != null) {
                    // Each non-null update asks the locator to start periodic location once the
                    // coordinates are saved.
                    locationProvider.startPeriodicLocation();
                }
                started = true;
                Log.e("gps==", "start timer：");
                Log.e("gps==", "经度：" + location.getLongitude() + "\n纬度：" + location.getLatitude());
            }
        }

        @Override
        public void onGpsStateChanged(int status) {

        }

        @Override
        public void onProviderStatusChanged(String provider, int status, Bundle extras) {
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                Log.e("UpdateStatus--gps", "定位类型：" + provider);
            }
        }

        @Override
        public void onLocationUnavailable() {
            Log.e("gps==", "location is null：");
        }
    }
}
