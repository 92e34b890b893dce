/*
 * Declares one callback that receives the changed text as a string.
 */
package com.jalnorex.live.callback;

public interface TextListener {

    void onTextChanged(String text);

}
