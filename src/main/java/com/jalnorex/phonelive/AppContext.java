package com.jalnorex.phonelive;

import android.app.Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnorex.common.CommonAppContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The app's Application. Besides what CommonAppContext sets up, it keeps its own instance for the
 * launch-ad cache and registers the ARouter routes, so that a path such as "/main/GradeActivity"
 * opens its screen.
 */
public class AppContext extends CommonAppContext {

    public static AppContext instance2;

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(atlas -> {
            // arouter/routes.txt holds "path class" for every @Route class of the build.
            try (InputStream in = getClassLoader().getResourceAsStream("arouter/routes.txt")) {
                if (in == null) {
                    return;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.trim().split(" ");
                    if (parts.length != 2) {
                        continue;
                    }
                    Class<?> target = Class.forName(parts[1]);
                    String group = parts[0].substring(1, parts[0].indexOf('/', 1));
                    atlas.put(parts[0], RouteMeta.build(routeType(target), target, parts[0], group, -1, Integer.MIN_VALUE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static RouteType routeType(Class<?> target) {
        if (Activity.class.isAssignableFrom(target)) {
            return RouteType.ACTIVITY;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return RouteType.PROVIDER;
        }
        return RouteType.FRAGMENT;
    }
}
