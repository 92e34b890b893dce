/*
 * Extends ViewHost with loading, message, dismiss and reset calls for a page.
 */
package com.jalnorex.live.callback;

public interface LivePageView extends ViewHost{

    void showLoading();

    void showMessage(String message);

    void dismiss();

    void onReset();

}
