package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnorex.common.views.BaseView;

/**
 * The user rank page's view (UserRankActivity), written from its caller: it follows the screen's
 * lifecycle and ends with it.
 */
public class RankEmptyView extends BaseView {

    public RankEmptyView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public void destroy() {
        onDestroy();
    }
}
