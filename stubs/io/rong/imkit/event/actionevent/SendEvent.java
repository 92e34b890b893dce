// Stand-in for the RongCloud IMKit SendEvent (IM kit not available here).
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

/** A send step: event is ATTACH (stored), SUCCESS (sent) or ERROR (refused). */
public class SendEvent {
    public static final int ATTACH = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    private final int event;
    private final Message message;

    public SendEvent(int event, Message message) {
        this.event = event;
        this.message = message;
    }

    public int getEvent() {
        return event;
    }

    public Message getMessage() {
        return message;
    }
}
