/*
 * Builds "mic" custom room messages for publishing a link-mic stream, closing a link and refusing
 * one, and hands each to LiveRoomDelegate.sendRoomCustomMessage. Every method returns without
 * sending when the delegate or the current user from CommonAppConfig is null. No priorities are
 * passed, so the delegate receives an empty priority array.
 */
package com.jalnorex.live.chat;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.CloudLogger;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.live.Im.bean.ImSendBean;

public class LinkMicSender {

    /**
     * 观众发送连麦的能力
     */
    public static void sendLinkMicUrl(LiveRoomDelegate delegate,String streamTag, String linkMicUserId, String mCurPullSteamUrl, int botLevel) {
        // This runs before the null checks, so the start line is logged even when nothing is sent.
        CloudLogger.log("audienceSendLinkMicUrl start");
        if (delegate == null) {
            return;
        }
        // The user is read at send time, so a call made while no user is set sends nothing.
        UserBean userBean = CommonAppConfig.getInstance().getUser();
        if (userBean == null) {
            return;
        }
        // The stream value is what FormatUtil.concat returns for streamTag, a "-" and the current
        // pull URL; the same value is logged on the next line.
        String linkMicUrl = FormatUtil.concat(streamTag, "-", mCurPullSteamUrl);
        CloudLogger.log("audienceSendLinkMicUrl send = " + linkMicUrl);
        // noble_level falls back to the string "0" when the user has no noble info. No priority is
        // passed to sendRoomCustomMessage.
        ImSendBean msg = new ImSendBean()
                .param("method", "mic")
                .param("action", "pub")
                .param2("stream", linkMicUrl)
                .param2("uid", userBean.getId())
                .param2("uname", userBean.getUserNiceName())
                .param2("type", linkMicUserId)
                .param2("guard_level", botLevel)
                .param2("noble_level", userBean.getNoble() == null ? "0" : userBean.getNoble().getNoble_level())
                .param2("avatar", userBean.getAvatar())
                .create();
        //发送自己连麦的信息
        delegate.sendRoomCustomMessage(msg);
    }

    /**
     * 主播强制掐断连麦
     */
    public static void sendMicClose(LiveRoomDelegate delegate,String userLevel, String toUid) {
        if (delegate == null) {
            return;
        }

        UserBean userBean = CommonAppConfig.getInstance().getUser();
        if (userBean == null) {
            return;
        }
        // Unlike sendLinkMicUrl, the log line comes after both null checks, so it appears only
        // when a message is sent.
        CloudLogger.log("micClose send");
        // The uname field carries the userLevel argument as passed, and touid names the target
        // user.
        ImSendBean msg = new ImSendBean()
                .param("method", "mic")
                .param("action", "close")
                .param2("uname", userLevel)
                .param2("touid", toUid)
                .create();
        // Called with no priorities, so the delegate passes an empty array on the first-run path.
        delegate.sendRoomCustomMessage(msg);
    }

    /**
     * 主播主动拒绝连麦
     */
    public static void sendMicRefuse(LiveRoomDelegate delegate,String userLevel, String toUid) {
        if (delegate == null) {
            return;
        }

        UserBean userBean = CommonAppConfig.getInstance().getUser();
        if (userBean == null) {
            return;
        }
        // The message differs from sendMicClose only in its action value, "refuse" instead of
        // "close".
        CloudLogger.log("micRefuse send");
        ImSendBean msg = new ImSendBean()
                .param("method", "mic")
                .param("action", "refuse")
                .param2("uname", userLevel)
                .param2("touid", toUid)
                .create();
        delegate.sendRoomCustomMessage(msg);
    }

}
