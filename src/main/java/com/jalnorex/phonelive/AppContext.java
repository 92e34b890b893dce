package com.jalnorex.phonelive;

import android.app.Activity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.facebook.FacebookSdk;
import com.jalnorex.common.CommonAppContext;

import io.rong.imkit.config.ConversationConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.ChatAssistantMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.DynamicMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.GiftMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.OfficialMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ProfileCardMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SecretaryMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SystemCardMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SystemCupidMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TeamMessageItemProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The app's Application. Besides what CommonAppContext sets up, it keeps its own instance for the
 * launch-ad cache, registers the ARouter routes, so that a path such as "/main/GradeActivity"
 * opens its screen, and registers the chat's providers of the app's own message types.
 */
public class AppContext extends CommonAppContext {

    public static AppContext instance2;

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        // On a device the SDK's own provider starts it from the merged manifest.
        FacebookSdk.sdkInitialize(this);
        try {
            // ARouter's own interceptor service, which every activity route passes, before init looks it up
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
        // addRouteGroup takes one group only; the routes of all groups go straight into the table
        addRoutes(atlas -> {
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
        ConversationConfig chat = RongConfigCenter.conversationConfig();
        chat.addMessageProvider(new ChatAssistantMessageItemProvider());
        chat.addMessageProvider(new DynamicMessageItemProvider());
        chat.addMessageProvider(new GiftMessageItemProvider());
        chat.addMessageProvider(new OfficialMessageItemProvider());
        chat.addMessageProvider(new ProfileCardMessageItemProvider());
        chat.addMessageProvider(new SecretaryMessageItemProvider());
        chat.addMessageProvider(new SystemCardMessageItemProvider());
        chat.addMessageProvider(new SystemCupidMessageItemProvider());
        chat.addMessageProvider(new TeamMessageItemProvider());
    }

    private static void addRoutes(IRouteGroup routes) {
        try {
            LogisticsCenter.addRouteGroupDynamic("", routes);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
