/*
 * Shows a centered dialog with a sender's avatar and a message that highlights their name; tapping
 * accept shows a toast with the name and closes it. setBalloonInfo supplies the name and icon URL
 * before showing. Both values are saved in the instance state and read back in onActivityCreated,
 * so a recreated dialog keeps them.
 */
package com.jalnorex.live.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;

/**
 * 气球提示框
 */
public class BalloonDialogFragment extends AbsDialogFragment {

    private ImageView iconView;
    private TextView contentView;
    private ImageView acceptButton;
    private String userName, iconUrl;

    private void onAcceptClicked(View view) {
        // The name is inserted into the get_pack_title string before the toast, and then the
        // dialog closes.
        ToastUtils.showToast(String.format(StringResources.getString(R.string.get_pack_title), userName));
        dismiss();
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_balloon;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // 275 by 346 dp, centered, using the center animation.
        params.width = DensityUtils.dp2px(275);
        params.height = DensityUtils.dp2px(346);
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.dialogCenterAnim;
        window.setAttributes(params);
    }

    public void setBalloonInfo(String userName, String iconUrl) {
        this.userName = userName;
        this.iconUrl = iconUrl;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userName", userName);
        outState.putString("iconUrl", iconUrl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored values replace the fields, which start out null when the system recreates the
        // fragment.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            iconUrl = savedInstanceState.getString("iconUrl");
        }
        iconView = findView(R.id.dialog_balloon_iv);
        contentView = findView(R.id.dialog_balloon_content);
        acceptButton = findView(R.id.dialog_balloon_accept);
        ImageLoader.loadUrl(context, iconUrl, iconView);

        String content = String.format(StringResources.getString(R.string.get_gift_content), userName);
        // Colors the first occurrence of the name in the formatted text; e.g. a 4-character name
        // found at index 6 gets the span from 6 to 10, with the end index exclusive.
        int start = content.indexOf(userName);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFF42D"));
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the color from spreading to text inserted at either edge
        // of the span.
        spannableString.setSpan(colorSpan, start, start + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        acceptButton.setOnClickListener((v) -> onAcceptClicked(v));
    }

}
