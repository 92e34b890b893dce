// Stand-in for the RongCloud IMKit RefreshEvent (IM kit not available here).
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

/** The message this event is about (null when it concerns a whole conversation). */
public class RefreshEvent {
    private final Message message;

    public RefreshEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
