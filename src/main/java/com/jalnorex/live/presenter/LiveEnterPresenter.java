package com.jalnorex.live.presenter;

import android.content.Context;

import com.jalnorex.live.bean.LiveBean;

/**
 * Enters a live room from a list, a banner or a profile: the room is handed back to the caller,
 * who opens the audience screen with it. Rooms are entered as they are (no password or ticket
 * step), as main's AudienceEntryPresenter.enterRoom does; liveType is the room's own type.
 */
public class LiveEnterPresenter {

    public interface EnterCallback {
        void onEnter(LiveBean liveBean, int liveType, int liveTypeVal, int extra);
    }

    /** The same callback under the name the list holders implement. */
    public interface EnterListener extends EnterCallback {
        void onEnterLive(LiveBean liveBean, int type, int position, int onLineCount);

        @Override
        default void onEnter(LiveBean liveBean, int liveType, int liveTypeVal, int extra) {
            onEnterLive(liveBean, liveType, liveTypeVal, extra);
        }
    }

    private final EnterCallback callback;

    public LiveEnterPresenter(Context context, EnterCallback callback) {
        this.callback = callback;
    }

    public void enterRoom(LiveBean liveBean) {
        if (liveBean == null || callback == null) {
            return;
        }
        callback.onEnter(liveBean, liveBean.getType(), 0, 0);
    }

    public void enterLive(LiveBean liveBean) {
        enterRoom(liveBean);
    }
}
