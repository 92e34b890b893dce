/*
 * Holds the screen width, screen height and status bar height in pixels, read once from the app
 * context's resources when the singleton is first built. The values are never refreshed, so later
 * changes such as rotation do not show up here.
 */
package com.jalnorex.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jalnorex.common.CommonAppContext;

// 屏幕宽高与状态栏高度，单位像素
public class ScreenMetrics {

    private static ScreenMetrics instance;

    public static ScreenMetrics getInstance() {
        if (instance == null) {
            synchronized (ScreenMetrics.class) {
                if (instance == null) {
                    instance = new ScreenMetrics();
                }
            }
        }
        return instance;
    }

    private Resources resources;
    private int screenWidth;//单位像素，px
    private int screenHeight;//单位 px
    private int statusBarHeight;//px

    /**
     * CommonAppContext.instance must be set before the first getInstance call, since this
     * constructor dereferences it.
     */
    private ScreenMetrics() {
        resources = CommonAppContext.instance.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        try {
            // Looks up the platform dimension by name. A result of 0 means not found and leaves
            // statusBarHeight at 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //px
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
            resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //底部导航的高度,px
                int navigationBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
