/*
 * A WebView that tells an optional listener when the first finger goes down and when the last one
 * lifts, and then hands the event to the normal WebView handling.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ClickWebView extends WebView {

    public ClickWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compares the raw action, so secondary-finger presses, which carry other action values,
        // are not reported.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(touchListener != null){
                touchListener.onTouchDown();
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(touchListener != null){
                touchListener.onTouchUp();
            }
        }
        // The listener cannot consume the event; the WebView's own result is returned.
        return super.onTouchEvent(event);
    }

    private OnTouchScreenListener touchListener;

    public void setOnTouchScreenListener(OnTouchScreenListener touchListener){
        this.touchListener = touchListener;
    }

    public interface OnTouchScreenListener{
        void onTouchDown();
        void onTouchUp();
    }

    public ClickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickWebView(Context context) {
        super(context);
    }


}
