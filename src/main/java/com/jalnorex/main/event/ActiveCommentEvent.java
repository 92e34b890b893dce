/*
 * Event type built from a video id and comment count; it declares no fields.
 */
package com.jalnorex.main.event;

public class ActiveCommentEvent {


    public ActiveCommentEvent(String videoId, int commentCount) {
    }
}
