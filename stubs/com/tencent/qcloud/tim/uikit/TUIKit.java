// Stand-in for the TUIKit chat UI module entry (TUIKit not available here): the application
// context and the IM event listeners the kit tells about login and new messages.
package com.tencent.qcloud.tim.uikit;

import android.app.Application;
import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {

    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    /** The running application (as the platform's ActivityThread reports it). */
    public static Context getAppContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }

    static List<IMEventListener> listeners() {
        return LISTENERS;
    }
}
