// Stand-in for the RongCloud IMKit DownloadEvent (IM kit not available here).
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

/** The message this event is about (null when it concerns a whole conversation). */
public class DownloadEvent {
    private final Message message;

    public DownloadEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
