/*
 * Base for live views that carry a LiveBeforeBean: subclasses read the protected beforeLiveBean,
 * which stays null until setBeforeLiveBean is called. Both constructors pass straight through to
 * BaseView.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.bean.LiveBeforeBean;

public abstract class LiveBaseView extends BaseView {
    public LiveBaseView(Context context, ViewGroup container) {
        super(context, container);
    }

    protected LiveBeforeBean beforeLiveBean;

    public void setBeforeLiveBean(LiveBeforeBean beforeLiveBean) {
        this.beforeLiveBean = beforeLiveBean;
    }

    public LiveBaseView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }
}
