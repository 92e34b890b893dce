/*
 * Holds what a live-room player view needs for playback (play URL, stream id, play state, tag,
 * live status and a Refreshable listener) and declares the playback, big-screen, guest, cover and
 * room actions each concrete player implements. Callers set the URL or stream id first, and
 * getPlayUrl combines them with the app-wide pull prefix from CommonAppConfig.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.Refreshable;
import com.jalnorex.live.callback.ViewHost;

import java.util.List;

public abstract class AbsLiveRoomPlayView extends BaseView implements ViewHost {
    private String playUrl;
    private String streamId;
    public int playState = 0;
    protected Refreshable roomListener;
    private String tag;
    private String liveStatus;

    public AbsLiveRoomPlayView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getTag() {
        return tag;
    }

    public String getPlayUrl() {
        DebugLog.logError("AbsLiveRoomPlayViewHolder ", playUrl == null ?
                CommonAppConfig.getInstance().getPullUrl() + getStreamId() : playUrl);

        String url = playUrl == null ? CommonAppConfig.getInstance().getPullUrl() + getStreamId() : playUrl;
        return url.startsWith("rtmp://") || playUrl == null ? url : CommonAppConfig.getInstance().getPullUrl()+ playUrl;
    }

    /**
     * Logs on every call, including each getPlayUrl call made without a play URL.
     */
    public String getStreamId() {
        DebugLog.logError("ZegoSdk streamId = ", streamId);
        return streamId;
    }

    /**
     * True only for the exact string "1"; null, empty or any other status counts as not live.
     */
    public boolean isLive() {
        return !TextUtils.isEmpty(liveStatus) && liveStatus.equals("1");
    }

    public void setRoomListener(Refreshable refreshable) {
        roomListener = refreshable;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public abstract void stopPlay();

    public abstract void stopStream();

    /**
     * Has an empty body; subclasses that react to a new stream id override it.
     */
    public void onStreamChanged(String streamId){}

    public abstract void showGuests(List<RadioStationGuestBean> guests, boolean show);

    public abstract void exitBigScreen(@DrawableRes int backgroundRes);

    public abstract void splitScreen(long currentValue, long totalValue);

    public abstract void enterBigScreen();

    public abstract void hideLoading();

    public abstract void enterRoom(String roomId);

    public abstract void logoutRoom();

    public abstract void exitBigScreen();

    public abstract void onPlayEnd();

    public abstract void setPlaceholder(@DrawableRes int source);

    public abstract void showCover(String url);

    public abstract void setSeatCount(int seatCount);
}
