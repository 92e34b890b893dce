/*
 * A plain RelativeLayout that keeps the list of CDN URL strings passed to setCdnUrls.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalnorex.live.callback.ItemActionListener;

import java.util.List;

public class SeatVideoContainView extends RelativeLayout {

    private List<String> cdnUrls;

    public SeatVideoContainView(Context context) {
        super(context);
    }

    public SeatVideoContainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatVideoContainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandler(ItemActionListener handler) {

    }

    public void setCdnUrls(List<String> cdnUrls) {
        // The caller's list reference is stored as given, so later changes to that list are seen
        // here.
        this.cdnUrls = cdnUrls;
    }


}
