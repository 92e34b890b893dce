/*
 * Centred, cancelable 300dp-wide dialog whose content comes entirely from its layout; it adds no
 * views or listeners of its own.
 */
package com.jalnorex.live.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;

/**
 * The crazy egg game's rules, opened from its rule button.
 */
public class EggRuleDialog extends AbsDialogFragment {

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_egg_rule;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is fixed in dp and converted to pixels; height follows the layout content.
        lp.width = DensityUtils.dp(300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // Attributes are read, changed and written back, so other window settings stay as they
        // were.
        window.setAttributes(lp);
    }
}
