// Stand-in for the RongCloud IMLib receive details (IM SDK not available here).
package io.rong.imlib.model;

/** How a message arrived: left = messages still queued after it, offline = pulled after reconnecting. */
public class ReceivedProfile {
    public final int left;
    public final boolean offline;

    public ReceivedProfile(int left, boolean offline) {
        this.left = left;
        this.offline = offline;
    }
}
