package com.jalnorex.live.chat;

import com.jalnorex.common.bean.UserBean;

/**
 * What the anchor's room hears about other users from its IM room: link-mic applications, PK
 * requests and the random-PK outcome. The handler reports each message under the message's name;
 * the default methods hand it to the anchor screen's own handler.
 */
public interface RoomUserListener {

    void onLinkMicApply(UserBean bean, String stream);

    void onPkRequest(UserBean bean, String name, int type, String data);

    void onPkRequestCancel(UserBean bean, String name, int type, String data);

    void onInviteRefused();

    void onRandomPkFail();

    void onLinkMicStateChanged(int state);

    /** "apply": a viewer applies to link mic. */
    default void onMicApplyReceived(UserBean user, String stream) {
        onLinkMicApply(user, stream);
    }

    /** "cancel": a viewer withdrew the link-mic application. */
    default void onMicApplyCancelled(int uid) {
    }

    /** PK "apply": another anchor asks for a PK. */
    default void onPkApplyReceived(UserBean user, String stream, int timeType, String goodNum) {
        onPkRequest(user, stream, timeType, goodNum);
    }

    /** "reapply": another anchor asks for a PK again. */
    default void onPkReapplyReceived(UserBean user, String stream, int timeType, String goodNum) {
        onPkRequest(user, stream, timeType, goodNum);
    }

    /** "re_accept": the other anchor accepted again. */
    default void onPkReAccepted(boolean accepted) {
    }

    /** "random_end": the random PK match ran out. */
    default void onRandomPkEnded() {
        onRandomPkFail();
    }
}
