/*
 * Holds a LinearLayout root for a view binding. Only this class can construct it, and getRoot
 * hands back the stored reference unchanged.
 */
package com.jalnorex.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogChatActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogChatActionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
