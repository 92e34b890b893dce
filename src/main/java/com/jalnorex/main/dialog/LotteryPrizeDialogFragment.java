/*
 * Shows a cancelable, centered dialog for a single prize set with setPrize before display. It
 * loads the prize image from its URL and builds a message from the get_prize format string with
 * the prize name and price. Both values are drawn in the same highlight color. With no prize set,
 * the image and text keep their layout defaults and only the accept button, which closes the
 * dialog, is wired.
 */
package com.jalnorex.main.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.PrizeBean;

public class LotteryPrizeDialogFragment extends AbsDialogFragment {
    private ImageView prizeImage;
    private TextView prizeText;
    private TextView acceptButton;
    /**
     * Read once in onActivityCreated, so setPrize must be called before the views are created.
     */
    private PrizeBean prize;
    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_lottery_prize;
    }
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = com.jalnorex.live.R.style.dialogCenterAnim;
        window.setAttributes(params);
    }
    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
    public void setPrize(PrizeBean bean) {
        prize = bean;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prizeImage = findView(R.id.dialog_lottery_prize_iv);
        prizeText = findView(R.id.dialog_lottery_prize_tv);
        acceptButton = findView(R.id.dialog_lottery_prize_accept);
        if(this.prize != null){
            ImageLoader.loadUrl(context, prize.getLottery_img(),prizeImage);
            String name = prize.getName();
            String price = prize.getPrice();
            // The format string takes the name and then the price as its two arguments. Both must
            // be non-null for the span lookups below.
            String message = String.format(StringResources.getString(R.string.get_prize), name, price);
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            // The name is located with indexOf, which finds its first occurrence, and the price
            // with lastIndexOf. If the same text appears more than once, the first name match and
            // the last price match get colored. For "You won Rose for 9", the name span covers 8
            // to 12.
            int startPosition = message.indexOf(name);
            int endPosition = name.length() + startPosition;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the colored
            // range.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F95321")), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startPosition = message.lastIndexOf(price);
            endPosition = startPosition + price.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F95321")), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            prizeText.setText(builder);
        }
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
