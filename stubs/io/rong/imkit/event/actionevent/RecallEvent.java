// Stand-in for the RongCloud IMKit RecallEvent (IM kit not available here).
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

/** The message this event is about (null when it concerns a whole conversation). */
public class RecallEvent {
    private final Message message;

    public RecallEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
