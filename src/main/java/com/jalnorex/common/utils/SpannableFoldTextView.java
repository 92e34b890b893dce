package com.jalnorex.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a post, folded to its first lines; a tap unfolds (and folds again) the whole text.
 */
public class SpannableFoldTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 4;
    private boolean folded = true;

    public SpannableFoldTextView(Context context) {
        this(context, null);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFold();
        setOnClickListener(v -> {
            folded = !folded;
            applyFold();
        });
    }

    private void applyFold() {
        setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
        setEllipsize(folded ? TextUtils.TruncateAt.END : null);
    }
}
