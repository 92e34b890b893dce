/*
 * Lets an implementer be hidden or shown through two calls.
 */
package com.jalnorex.live.callback;

public interface Showable {

    void hide();

    void show();

}
