/*
 * A linear view that only passes the three standard view constructors on to AbsLinearView. Its
 * layout id is 0, and its data and view-setup hooks have empty bodies.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jalnorex.common.views.AbsLinearView;

public class MainAttentionLiveMoreView extends AbsLinearView {


    public MainAttentionLiveMoreView(Context context) {
        super(context);
    }

    public MainAttentionLiveMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainAttentionLiveMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void initViews() {

    }
}
