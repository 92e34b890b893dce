// Stand-in for the RongCloud IMKit InsertEvent (IM kit not available here).
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

/** The message this event is about (null when it concerns a whole conversation). */
public class InsertEvent {
    private final Message message;

    public InsertEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
