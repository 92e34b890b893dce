/*
 * Text view that shows a row of star icons, some filled and some empty. The constructor reads the
 * two drawables, their size and the counts, then builds a placeholder string with one digit per
 * star. setFillCount rebuilds a span text over that string. It covers each digit with the checked
 * drawable when the digit's index is below the fill count, and with the unchecked drawable
 * otherwise.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.common.R;

public class StarCountView extends AppCompatTextView {

    private int totalCount;

    public StarCountView(Context context) {
        this(context, null);
    }

    public StarCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Drawable checkDrawable;

    private Drawable uncheckDrawable;

    private int drawableSize;
    
    private int fillCount;

    private String text;

    private SpannableStringBuilder spannable;

    public void setFillCount(int count) {
        // The builder is created once and reused. clear removes the old text and spans before the
        // placeholder is appended again.
        if (spannable == null) {
            spannable = new SpannableStringBuilder();
        }
        spannable.clear();
        spannable.append(text);

        // With totalCount 5 and count 2, the text is "0 1 2 3 4": digits 0 and 1 get the checked
        // image and 2 to 4 the unchecked one. A count of 0 or less shows every star empty, and any
        // count at or above the total shows every star filled.
        for (int i = 0; i < totalCount; i++) {
            int start = text.indexOf(String.valueOf(i));
            int end = start + String.valueOf(i).length();
            if (i < count) {
                spannable.setSpan(new ImageSpan(checkDrawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                spannable.setSpan(new ImageSpan(uncheckDrawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
    }

    public StarCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StarCountView);
        checkDrawable = array.getDrawable(R.styleable.StarCountView_scv_check_drawable);
        uncheckDrawable = array.getDrawable(R.styleable.StarCountView_scv_uncheck_drawable);
        drawableSize = (int) array.getDimension(R.styleable.StarCountView_scv_drawable_size, 0);
        totalCount = array.getInt(R.styleable.StarCountView_scv_total_count, 5);
        fillCount = array.getInt(R.styleable.StarCountView_scv_fill_count, 0);
        array.recycle();

        // Bounds use the given size; with 0 the drawables' intrinsic sizes are used.
        if (drawableSize > 0) {
            checkDrawable.setBounds(0, 0, drawableSize, drawableSize);
            uncheckDrawable.setBounds(0, 0, drawableSize, drawableSize);
        } else {
            checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
            uncheckDrawable.setBounds(0, 0, uncheckDrawable.getIntrinsicWidth(), uncheckDrawable.getIntrinsicHeight());
        }

        // Placeholder text of digits separated by spaces; each digit is replaced by a star image span
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < totalCount; i++) {
            builder.append(String.valueOf(i));
            if (i < totalCount - 1) {
                builder.append(" ");
            }
        }
        text = builder.toString();
        // Runs last because setFillCount reads text and the drawables, which must already hold
        // their bounds when the spans are built.
        setFillCount(fillCount);
    }
}
