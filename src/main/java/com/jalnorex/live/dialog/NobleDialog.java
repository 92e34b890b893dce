/*
 * Shows a fixed-size centred card with a title and image taken from setNobleInfo, a close icon
 * that dismisses it, and a key listener that consumes the back key.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;

public class NobleDialog extends AbsDialogFragment {
    private ImageView image;
    private TextView titleView;
    /**
     * Both are read only in onActivityCreated, so setNobleInfo must come before the dialog is
     * shown; later calls do not update the views.
     */
    private String imageUrl;
    private String title;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_noble;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dpToPx(280);
        // Fixed at 280 by 360 dp, converted to pixels.
        params.height = DensityUtils.dpToPx(360);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setNobleInfo(String image, String title) {
        this.imageUrl = image;
        this.title = title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for every back key event, down and up, marks it handled, so
                    // back does not close the dialog; other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        image = rootView.findViewById(R.id.image);
        titleView = rootView.findViewById(R.id.tv_title);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null title shows as empty text.
        titleView.setText(title);
        ImageLoader.loadUrl(mContext, imageUrl, image);

    }



    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
