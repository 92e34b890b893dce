/*
 * Shows one wish entry in a live room as a gift icon, a progress bar and a text that reads either
 * a finished label or "current/target". initViews reads roomType to choose compact sizes for a
 * MULTI room or larger ones otherwise, so the type has to be set through parseOptions before
 * initViews runs, and a null type gets the larger sizes. setData fills the views from an
 * AnchorWishBean and stores it, and a tap on the root hands that stored bean to the registered
 * listener.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.AbsFrameLayout;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.AnchorWishBean;

import java.text.MessageFormat;

/**
 * 心愿view
 */
public class LiveWishItemView extends AbsFrameLayout<AnchorWishBean> {
    /**
     * The bean last passed to setData; it is what a click reports, and it is null until setData
     * has run.
     */
    private AnchorWishBean wishBean;
    private ConstraintLayout rootLayout;
    private ImageView iconImage;
    private ProgressBar progressBar;
    private TextView wishText;
    private LiveRoomType roomType;
    private OnItemClickListener itemClickListener;

    public LiveWishItemView(Context context, LiveRoomType type) {
        super(context, type);
    }

    public LiveWishItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWishItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.item_wish_root);
        iconImage = findViewById(R.id.item_live_wish_iv);
        progressBar = findViewById(R.id.item_live_wish_probar);
        wishText = findViewById(R.id.item_live_wish_tv);
        ViewGroup.LayoutParams rootLayoutLayoutParams = rootLayout.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iconImage.getLayoutParams();
        // MULTI gets 10sp text, a 28dp row and a 28dp square icon; any other type, null included,
        // gets 12sp text, a 40dp row and a 36dp icon.
        if (roomType != null && roomType == LiveRoomType.MULTI) {
            wishText.setTextSize(10);
            rootLayoutLayoutParams.height = DensityUtils.dp2px(28);
            layoutParams.height = DensityUtils.dp2px(28);
            layoutParams.width = DensityUtils.dp2px(28);
        } else {
            wishText.setTextSize(12);
            rootLayoutLayoutParams.height = DensityUtils.dp2px(40);
            layoutParams.height = DensityUtils.dp2px(36);
            layoutParams.width = DensityUtils.dp2px(36);
        }
        rootLayout.setOnClickListener(this::onRootClick);
    }

    private void onRootClick(View view) {
        onItemClick();
    }

    private void onItemClick() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(wishBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_live_wish2;
    }

    @Override
    public void parseOptions(Object... options) {
        if (options != null && options.length > 0) {
            // Only the first option is read, and it is cast straight to LiveRoomType, so a first
            // option of another type throws ClassCastException.
            roomType = (LiveRoomType) options[0];
        }
    }

    @Override
    public void setData(AnchorWishBean bean) {
        wishBean = bean;
        // Clearing the drawable first keeps the previous bean's icon from showing while the new
        // URL loads.
        iconImage.setImageDrawable(null);
        ImageLoader.loadUrl(context, bean.getGifticon(), iconImage);
        // With an empty target, the progress bar and text keep whatever an earlier bean set.
        if (!TextUtils.isEmpty(bean.getWish_num())) {
            // max stays 0 when the target is not all digits, so the check below treats any
            // true_num of 0 or more as finished, and the progress bar is left as it was; a digit
            // string too large for an int makes parseInt throw.
            int max = 0;
            if (FormatUtil.isDigitsOnly(bean.getWish_num())) {
                max = Integer.parseInt(bean.getWish_num());
                progressBar.setMax(max);
                progressBar.setProgress(bean.getTrue_num());
            }
            // Example: wish_num "10" and true_num 10 shows the finish label in yellow; true_num 4
            // shows "4/10".
            if (bean.getTrue_num() >= max) {
                wishText.setText(StringResources.getString(R.string.finish));
                wishText.setTextColor(Color.parseColor("#FFED00"));
            } else {
                String first = String.valueOf(bean.getTrue_num());
                // Both arguments are Strings, so MessageFormat inserts them as they are, with no
                // number grouping.
                MessageFormat messageFormat = new MessageFormat("{0}/{1}");
                SpannableString spannableString = new SpannableString(messageFormat.format(new Object[]{first, bean.getWish_num()}));
                // The span covers only the characters of the current count, so in "4/10" just "4"
                // is yellow.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFED00")), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wishText.setText(spannableString);
            }
        }
    }

    /**
     * Receives the bean stored by the last setData call.
     */
    public interface OnItemClickListener {
        void onItemClick(AnchorWishBean wishBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
