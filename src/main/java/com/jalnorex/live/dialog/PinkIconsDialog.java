/*
 * Fixed-size dialog of 360 by 420 dp that pages through image URLs in a banner, opening at a given
 * position. The back key is swallowed, so the close view is the way out through onClick. Looping
 * is off, and a gallery effect shows neighbouring pages beside the current one. The icons arrive
 * only through the two-argument constructor, so a dialog built with the empty constructor shows no
 * images.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 图标轮播弹窗
 */
public class PinkIconsDialog extends AbsDialogFragment implements View.OnClickListener {

    private Banner banner;
    private List<String> icons;
    private int position;

    /**
     * For the system to recreate the dialog; it then has no icons to show.
     */
    public PinkIconsDialog() {
    }

    /**
     * Takes the image URL list and the index of the page to show first.
     */
    public PinkIconsDialog(List<String> icons, int position) {
        this.icons = icons;
        this.position = position;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_grade_list;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(360);
        params.height = DensityUtils.dp2px(420);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 屏蔽返回键
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
        }
        rootView.findViewById(R.id.image_close)
                .setOnClickListener(this);
        banner = rootView.findViewById(R.id.recycler_view);

        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(new BannerImageAdapter<String>(icons) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Null URLs are skipped, leaving that page's image view unloaded.
                if (data != null) {
                    ImageLoader.loadPlaceImage(PinkIconsDialog.this.context, data, holder.imageView);
                }
            }
        });

        // Without looping, the first and last pages are hard ends.
        banner.isAutoLoop(false);
        banner.setBannerGalleryEffect(20, 20);
        if (icons != null && icons.size() >= position) {
            banner.setCurrentItem(position);
        }
        // start() runs after adapter and starting item are set, so the banner opens on that item.
        banner.start();
    }

    /**
     * Only the close view uses this listener, so any click here dismisses.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

}
