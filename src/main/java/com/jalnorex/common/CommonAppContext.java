package com.jalnorex.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Application of the app. The static references are set first thing in onCreate, because
 * CommonAppConfig, StringResources and HttpClient read them in their static initialisers.
 * It keeps the open screens, so that a logout can close every screen of the ended session, and
 * tells CommonAppConfig whether any of them is in the foreground.
 */
public class CommonAppContext extends Application {

    public static CommonAppContext instance;
    public static CommonAppContext sInstance;
    public static Context context;

    private final List<Activity> openActivities = new ArrayList<>();
    private int startedActivities;

    @Override
    public void onCreate() {
        instance = this;
        sInstance = this;
        context = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                openActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) { // the app comes to the front
                    CommonAppConfig.getInstance().setForeground(true, CommonAppConfig.getInstance().getUser() != null);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) { // no screen of the app is shown any more
                    CommonAppConfig.getInstance().setForeground(false, CommonAppConfig.getInstance().getUser() != null);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                openActivities.remove(activity);
            }
        });
    }

    /**
     * Called after a logout, once the login screen has been started: closes every screen that was
     * open, as they all belong to the ended session.
     */
    public void onLogout() {
        for (Activity activity : new ArrayList<>(openActivities)) {
            activity.finish();
        }
    }
}
