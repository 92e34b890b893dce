/*
 * Declares publishing callbacks that use Zego Express SDK types: a float capture volume, a change
 * of publish channel, room and publisher state changes that each carry a stream id, an error code
 * and extra JSON data, and quality reports for a publishing stream identified by its id.
 */
package com.jalnorex.live.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;

import org.json.JSONObject;

public interface PublisherEventListener {

    void onCaptureVolumeChanged(float volume);

    void onPublishChannelChanged(ZegoPublishChannel channel);

    void onPublishRoomStateChanged(String streamId, ZegoRoomState state, int errorCode, JSONObject extendData);

    void onPublisherStateChanged(String streamId, ZegoPublisherState state, int errorCode, JSONObject extendData);

    void onPublishQualityUpdated(String streamId, ZegoPublishStreamQuality quality);

}
