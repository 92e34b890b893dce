// Stand-in for the Zego Express SDK media player (RTC service not available here). It checks that
// the resource can be found and keeps the play state; it decodes and renders nothing.
package im.zego.zegoexpress;

import android.os.Handler;
import android.text.TextUtils;

import java.io.File;

import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

public class ZegoMediaPlayer {

    /** Error code for an empty path or a local file that does not exist. */
    public static final int ERROR_RESOURCE_NOT_FOUND = 1008001;

    private final Handler handler;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    private String resource;
    private boolean repeat;

    ZegoMediaPlayer(Handler handler) {
        this.handler = handler;
    }

    public void enableRepeat(boolean enable) {
        repeat = enable;
    }

    /** A url (scheme://…) is taken as is; a plain path must name an existing file. */
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        stop();
        boolean found = !TextUtils.isEmpty(path) && (path.contains("://") || new File(path).isFile());
        resource = found ? path : null;
        final int errorCode = found ? 0 : ERROR_RESOURCE_NOT_FOUND;
        if (callback != null) {
            handler.post(() -> callback.onLoadResourceCallback(errorCode));
        }
    }

    public void start() {
        if (resource != null) {
            state = ZegoMediaPlayerState.PLAYING;
        }
    }

    public void resume() {
        if (state == ZegoMediaPlayerState.PAUSING) {
            state = ZegoMediaPlayerState.PLAYING;
        }
    }

    public void stop() {
        state = ZegoMediaPlayerState.NO_PLAY;
    }

    public ZegoMediaPlayerState getCurrentState() {
        return state;
    }
}
