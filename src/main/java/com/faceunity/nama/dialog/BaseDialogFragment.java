/*
 * Gives dialog fragments a title-less window that, on start, turns transparent and takes the
 * subclass's size; the framework's three-argument onCreateView is routed to a two-argument hook.
 */
package com.faceunity.nama.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog with no title on a transparent window; subclasses give the content view and its size.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog receives its content, which
        // DialogFragment adds only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The saved state is not passed on; the subclass builds its view from the inflater and
        // container alone.
        return onCreateView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // super.onStart has just shown the dialog, so the size set here is the one it appears
        // with; a fragment without a dialog skips this.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getDialogWidth(), getDialogHeight());
        }
    }

    protected abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    /**
     * The two answers of a confirm dialog.
     */
    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
