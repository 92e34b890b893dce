/*
 * Declares playback callbacks expressed with Zego Express SDK types: a stream id being added or
 * removed, a stream's new video size, room and player state changes that each carry an error code
 * and extra JSON data, and sound levels as a map from string keys to float values.
 */
package com.jalnorex.live.callback;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoRoomState;

import java.util.HashMap;

import org.json.JSONObject;

public interface PlayerEventListener {

    void onStreamAdded(String streamId);

    void onStreamRemoved(String streamId);

    void onVideoSizeChanged(String streamId, int width, int height);

    void onRoomStateChanged(String roomId, ZegoRoomState state, int errorCode, JSONObject extendData);

    void onPlayerStateChanged(String streamId, ZegoPlayerState state, int errorCode, JSONObject extendData);

    void onSoundLevelsUpdated(HashMap<String, Float> soundLevels);

}
