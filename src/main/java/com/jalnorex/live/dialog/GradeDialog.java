package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;

/**
 * Centred card showing the picture of one level privilege. In vip mode the privilege is still
 * locked for the user: the picture is dimmed and the locked note shows. Closed by iv_close.
 */
public class GradeDialog extends AbsDialogFragment {
    private String imageUrl;
    private boolean vip;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_grade;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dpToPx(280);
        params.height = DensityUtils.dpToPx(360);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    /**
     * Set before show(); read when the dialog is created.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView image = rootView.findViewById(R.id.image);
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        ImageLoader.loadUrl(mContext, imageUrl, image);
        image.setAlpha(vip ? 0.5f : 1f);
        rootView.findViewById(R.id.tv_lock).setVisibility(vip ? View.VISIBLE : View.GONE);
    }
}
