package com.jalnorex.common.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Preview of the video attached to a post (argument "videoPathReal"); the bottom button deletes
 * the video from the post through the ActionListener.
 */
public class ActiveVideoPreviewDialog extends VideoPreviewDialog {

    public interface ActionListener {
        void onDeleteClick();
    }

    private ActionListener actionListener;

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    protected String videoPath() {
        return getArguments() == null ? null : getArguments().getString("videoPathReal");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnConfirm.setText(com.jalnorex.common.R.string.delete);
    }

    @Override
    protected void onConfirm() {
        if (actionListener != null) {
            actionListener.onDeleteClick();
        }
        dismiss();
    }
}
