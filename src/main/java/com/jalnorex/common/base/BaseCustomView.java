/*
 * Base for BaseView-built custom views that also act as a MessageView. showMessage is empty here,
 * so messages are dropped unless a subclass overrides it.
 */
package com.jalnorex.common.base;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnorex.common.views.BaseView;

public abstract class BaseCustomView extends BaseView implements MessageView {

    public BaseCustomView(Context context, ViewGroup parent, Object... models) {
        super(context, parent, models);
    }

    @Override
    public void showMessage(String msg) {
    }

}
