package com.jalnorex.common;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the app. The static references are set first thing in onCreate, because
 * CommonAppConfig, StringResources and HttpClient read them in their static initialisers.
 */
public class CommonAppContext extends Application {

    public static CommonAppContext instance;
    public static CommonAppContext sInstance;
    public static Context context;

    @Override
    public void onCreate() {
        instance = this;
        sInstance = this;
        context = this;
        super.onCreate();
    }
}
