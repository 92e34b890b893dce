/*
 * Base activity that is a MessageView with an empty showMessage. It detaches its presenter during
 * onDestroy.
 */
package com.jalnorex.common.base;

import com.jalnorex.common.activity.AbsActivity;

public abstract class BaseMvpActivity extends AbsActivity implements MessageView {


    @Override
    public void showMessage(String message) {
    }

    public abstract BasePresenter2 getPresenter();

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy clears the presenter's view, so later callbacks find
        // isAttached false.
        BasePresenter2 presenter = getPresenter();
        if (presenter != null && presenter.isAttached()) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
