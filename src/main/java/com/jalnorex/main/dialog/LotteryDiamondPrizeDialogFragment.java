/*
 * Shows one prize from setPrize: its image, plus a "receive" label followed by the price, with a
 * diamond icon placed in the gap. The accept button only dismisses. The next button calls the
 * RefreshListener from setNextCallback, if one is set, and then dismisses.
 */
package com.jalnorex.main.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.custom.CenteredImageSpan;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.PrizeBean;
import com.jalnorex.main.callback.RefreshListener;

public class LotteryDiamondPrizeDialogFragment extends AbsDialogFragment {

    private ImageView prizeImage;
    private TextView prizeText;
    private TextView acceptButton;
    private PrizeBean prize;
    private RefreshListener nextCallback;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_diamond_lottery_prize;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        wlp.windowAnimations = com.jalnorex.live.R.style.dialogCenterAnim;
        window.setAttributes(wlp);
    }

    public void setNextCallback(RefreshListener nextCallback) {
        this.nextCallback = nextCallback;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prizeImage = findView(R.id.dialog_lottery_prize_iv);
        prizeText = findView(R.id.dialog_lottery_prize_tv);
        acceptButton = findView(R.id.dialog_lottery_prize_accept);
        // Without a prize, the image and text keep their layout defaults, and both buttons still
        // work.
        if (null != prize) {
            ImageLoader.loadUrl(context, prize.getLottery_img(), prizeImage);
            // Three spaces separate the label from the price, and the first of them is covered by
            // the icon span below.
            String text = StringResources.getString(R.string.receive) + "   " + prize.getPrice();
            int length = StringResources.getString(R.string.receive).length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_diamonds);
            // The icon is drawn at a fixed 32 x 26 pixels, not scaled to the text size.
            drawable.setBounds(0, 0, 32, 26);
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            // The span covers the one character right after the label. For example, with a
            // 7-character label and price 500, the text is the label + "   500"; index 7 is the
            // first space, so the icon sits between the label and the price.
            ssb.setSpan(span, length, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            prizeText.setText(ssb);
        }
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findView(R.id.dialog_lottery_prize_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs first, then the dialog closes. With no callback set, this
                // button acts like accept.
                if (null != nextCallback) {
                    nextCallback.onRefresh();
                }
                dismiss();
            }
        });

    }
}
