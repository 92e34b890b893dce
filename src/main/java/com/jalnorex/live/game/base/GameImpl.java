/*
 * Holds the app Context weakly and opens the shared preferences file from it; getInstance creates
 * the holder lazily with double-checked locking. init must run before sounds load, because
 * SoundEffect reads the Context from here.
 */
package com.jalnorex.live.game.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class GameImpl {

    private WeakReference<Context> contextRef;
    private static GameImpl instance;

    public static GameImpl getInstance() {
        GameImpl result;
        if ((result = instance) == null) {
            synchronized (GameImpl.class) {
                if ((result = instance) == null) {
                    result = new GameImpl();
                    instance = result;
                }
            }
        }

        return result;
    }

    public void release() {
        SoundEffect.INSTANCE.release();
        // The next getInstance builds a fresh holder with no Context until init runs again.
        instance = null;
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public SharedPreferences getPreferences() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences("game-global", Context.MODE_PRIVATE);
    }

    public void init(Context context, int groupId) {
        // Set before SoundEffect is first touched on the next line, so its static initializer can
        // already reach the preferences.
        contextRef = new WeakReference<>(context);
        SoundEffect.INSTANCE.loadGroup(groupId);
    }
}
