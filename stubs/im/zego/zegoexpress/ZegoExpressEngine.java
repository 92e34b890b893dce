// Stand-in for the Zego Express SDK engine (RTC service not available here). It keeps the rooms,
// the published stream and the played streams in memory and answers each request with the engine
// events the app waits for, posted on the main thread. No media is captured, sent or rendered.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

public class ZegoExpressEngine {

    /** Error code for an empty room id, stream id, user or url. */
    public static final int ERROR_INVALID_PARAM = 1000002;
    /** Error code for removing a CDN url that was never added. */
    public static final int ERROR_CDN_URL_NOT_FOUND = 1003040;

    private static ZegoExpressEngine engine;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Application application;
    private final long appID;
    private final ZegoScenario scenario;
    private final boolean testEnv;
    private IZegoEventHandler eventHandler;

    private final Map<String, ZegoUser> rooms = new LinkedHashMap<>();
    private final Map<String, ZegoCanvas> playingStreams = new LinkedHashMap<>();
    private final Map<String, String> playUrls = new HashMap<>();
    private final Set<String> mutedPlayStreams = new HashSet<>();
    private final Map<String, Set<String>> cdnUrls = new HashMap<>();
    private final List<ZegoMediaPlayer> mediaPlayers = new ArrayList<>();
    private String publishingStream;
    private ZegoCanvas previewCanvas;
    private boolean publishAudioMuted;
    private boolean publishVideoMuted;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean hardwareEncoder;
    private boolean hardwareDecoder;
    private int playVolume = 100;
    private int soundLevelInterval;
    private boolean debugVerbose;
    private ZegoLanguage language = ZegoLanguage.ENGLISH;
    private ZegoAudioConfig audioConfig;
    private ZegoVideoConfig videoConfig;
    private int uploadedLogs;

    /**
     * The appSign argument is ignored here, whereas the SDK uses it to authenticate the app with
     * its service, so a wrong sign never fails in this stub.
     */
    private ZegoExpressEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                              Application application) {
        this.appID = appID;
        this.testEnv = isTestEnv;
        this.scenario = scenario;
        this.application = application;
    }

    /** Creates the process-wide engine once; later calls return it and keep its state. */
    public static synchronized ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv,
                                                              ZegoScenario scenario, Application application,
                                                              IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(appID, appSign, isTestEnv, scenario, application);
        }
        if (eventHandler != null) {
            engine.eventHandler = eventHandler;
        }
        return engine;
    }

    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    public void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
        debugVerbose = enable;
        this.language = language;
    }

    /** There is no log service here; the request is only counted. */
    public void uploadLog() {
        uploadedLogs++;
    }

    /**
     * No server is contacted. Any non-empty room and user id gets CONNECTING and then CONNECTED
     * straight away, whereas the SDK reports the result of a network login.
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        if (TextUtils.isEmpty(roomID) || user == null || TextUtils.isEmpty(user.userID)) {
            roomState(roomID, ZegoRoomState.DISCONNECTED, ERROR_INVALID_PARAM);
            return;
        }
        rooms.put(roomID, user);
        roomState(roomID, ZegoRoomState.CONNECTING, 0);
        roomState(roomID, ZegoRoomState.CONNECTED, 0);
    }

    /** Leaves every room; streams played or published in them stop. */
    public void logoutRoom() {
        stopPublishingStream();
        for (String streamID : new ArrayList<>(playingStreams.keySet())) {
            stopPlayingStream(streamID);
        }
        for (String roomID : new ArrayList<>(rooms.keySet())) {
            rooms.remove(roomID);
            roomState(roomID, ZegoRoomState.DISCONNECTED, 0);
        }
    }

    /** Leaves fromRoomID (stopping the streams played there) and enters toRoomID as the same user. */
    public void switchRoom(String fromRoomID, String toRoomID) {
        ZegoUser user = rooms.remove(fromRoomID);
        if (user == null || TextUtils.isEmpty(toRoomID)) {
            roomState(toRoomID, ZegoRoomState.DISCONNECTED, ERROR_INVALID_PARAM);
            return;
        }
        for (String streamID : new ArrayList<>(playingStreams.keySet())) {
            stopPlayingStream(streamID);
        }
        roomState(fromRoomID, ZegoRoomState.DISCONNECTED, 0);
        loginRoom(toRoomID, user, null);
    }

    /**
     * Only the canvas is stored. The SDK renders the camera preview on it, but this stub captures
     * and shows nothing.
     */
    public void startPreview(ZegoCanvas canvas) {
        previewCanvas = canvas;
    }

    public void stopPreview() {
        previewCanvas = null;
    }

    /**
     * PUBLISHING is reported without checking that any room was joined, and no media is sent. The
     * SDK requires a logged-in room and streams the captured media.
     */
    public void startPublishingStream(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            publisherState(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_INVALID_PARAM);
            return;
        }
        if (publishingStream != null && !publishingStream.equals(streamID)) {
            stopPublishingStream();
        }
        publishingStream = streamID;
        publisherState(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0);
        publisherState(streamID, ZegoPublisherState.PUBLISHING, 0);
    }

    public void stopPublishingStream() {
        if (publishingStream != null) {
            String streamID = publishingStream;
            publishingStream = null;
            publisherState(streamID, ZegoPublisherState.NO_PUBLISH, 0);
        }
    }

    /**
     * The url is only recorded and success is reported. The SDK relays the published stream to
     * that CDN address, which this stub never does.
     */
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        int errorCode = ERROR_INVALID_PARAM;
        if (!TextUtils.isEmpty(streamID) && !TextUtils.isEmpty(targetURL)) {
            Set<String> urls = cdnUrls.get(streamID);
            if (urls == null) {
                urls = new LinkedHashSet<>();
                cdnUrls.put(streamID, urls);
            }
            urls.add(targetURL);
            errorCode = 0;
        }
        cdnResult(callback, errorCode);
    }

    public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        Set<String> urls = cdnUrls.get(streamID);
        cdnResult(callback, urls != null && urls.remove(targetURL) ? 0 : ERROR_CDN_URL_NOT_FOUND);
    }

    /**
     * PLAYING is reported for any non-empty stream id, even one nobody publishes, and nothing is
     * drawn on the canvas. The SDK reports the real outcome and renders the remote video.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    /** With a CDN config the stream is taken from its url, else from the room. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        if (TextUtils.isEmpty(streamID)) {
            playerState(streamID, ZegoPlayerState.NO_PLAY, ERROR_INVALID_PARAM);
            return;
        }
        playingStreams.put(streamID, canvas);
        if (config != null && config.cdnConfig != null && !TextUtils.isEmpty(config.cdnConfig.url)) {
            playUrls.put(streamID, config.cdnConfig.url);
        } else {
            playUrls.remove(streamID);
        }
        playerState(streamID, ZegoPlayerState.PLAY_REQUESTING, 0);
        playerState(streamID, ZegoPlayerState.PLAYING, 0);
    }

    public void stopPlayingStream(String streamID) {
        if (streamID != null && playingStreams.containsKey(streamID)) {
            playingStreams.remove(streamID);
            playUrls.remove(streamID);
            playerState(streamID, ZegoPlayerState.NO_PLAY, 0);
        }
    }

    public void mutePlayStreamAudio(String streamID, boolean mute) {
        if (mute) {
            mutedPlayStreams.add(streamID);
        } else {
            mutedPlayStreams.remove(streamID);
        }
    }

    public void setAllPlayStreamVolume(int volume) {
        playVolume = Math.max(0, Math.min(200, volume));
    }

    public void mutePublishStreamAudio(boolean mute) {
        publishAudioMuted = mute;
    }

    public void mutePublishStreamVideo(boolean mute) {
        publishVideoMuted = mute;
    }

    /**
     * These setters, down to setVideoConfig, only store their flag or config. The SDK changes its
     * capture, encoding and decoding to match, but no media pipeline exists in this stub.
     */
    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void enableHardwareEncoder(boolean enable) {
        hardwareEncoder = enable;
    }

    public void enableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    public void setAudioConfig(ZegoAudioConfig config) {
        audioConfig = config;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    /** Nothing is captured here, so no level events follow; the interval is kept. */
    public void startSoundLevelMonitor(int millisecond) {
        soundLevelInterval = millisecond;
    }

    public void stopSoundLevelMonitor() {
        soundLevelInterval = 0;
    }

    public ZegoMediaPlayer createMediaPlayer() {
        ZegoMediaPlayer player = new ZegoMediaPlayer(mainHandler);
        mediaPlayers.add(player);
        return player;
    }

    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayers.remove(mediaPlayer)) {
            mediaPlayer.stop();
        }
    }

    private void roomState(final String roomID, final ZegoRoomState state, final int errorCode) {
        mainHandler.post(() -> {
            if (eventHandler != null) {
                eventHandler.onRoomStateUpdate(roomID, state, errorCode, new JSONObject());
            }
        });
    }

    private void publisherState(final String streamID, final ZegoPublisherState state, final int errorCode) {
        mainHandler.post(() -> {
            if (eventHandler != null) {
                eventHandler.onPublisherStateUpdate(streamID, state, errorCode, new JSONObject());
            }
        });
    }

    private void playerState(final String streamID, final ZegoPlayerState state, final int errorCode) {
        mainHandler.post(() -> {
            if (eventHandler != null) {
                eventHandler.onPlayerStateUpdate(streamID, state, errorCode, new JSONObject());
            }
        });
    }

    private void cdnResult(final IZegoPublisherUpdateCdnUrlCallback callback, final int errorCode) {
        if (callback != null) {
            mainHandler.post(() -> callback.onPublisherUpdateCdnUrlResult(errorCode));
        }
    }
}
