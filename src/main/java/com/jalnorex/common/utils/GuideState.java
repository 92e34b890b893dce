package com.jalnorex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalnorex.live.chat.LiveRoomListener;

/**
 * Follows the soft keyboard of a live room while its input is open and passes each change of
 * the visible height to the room (a KeyboardHeightObserver on the given view, or on the screen's
 * content when none is given). start() begins, close() ends.
 */
public class GuideState extends KeyboardHeightObserver {

    public GuideState(Context context, View view, final LiveRoomListener room, Object owner) {
        super(context, view != null ? view : contentOf(context), room::onKeyboardHeightChanged);
    }

    private static View contentOf(Context context) {
        return context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
    }

    public void start() {
        register();
    }

    public void close() {
        unregister();
    }
}
