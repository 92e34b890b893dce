/*
 * Base dialog fragment that is a MessageView with an empty showMessage and detaches its presenter
 * when destroyed.
 */
package com.jalnorex.common.base;

import android.content.Context;

import com.jalnorex.common.dialog.AbsDialogFragment;

public abstract class BaseDialogFragment extends AbsDialogFragment implements MessageView {

    @Override
    public void showMessage(String message) {
    }

    @Override
    public Context getContext() {
        // Returns the context field from AbsDialogFragment instead of the Fragment's own
        // getContext.
        return context;
    }

    public abstract BasePresenter2 getPresenter();


    @Override
    public void onDestroy() {
        BasePresenter2 presenter = getPresenter();
        // Skips a null or already detached presenter, so onDetach runs once per attach.
        if (presenter != null && presenter.isAttached()) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
