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
    private int showMaxLine = FOLDED_LINES;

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

    /** Lines shown while folded. */
    public void setShowMaxLine(int showMaxLine) {
        this.showMaxLine = showMaxLine;
        applyFold();
    }

    private void applyFold() {
        setMaxLines(folded ? showMaxLine : Integer.MAX_VALUE);
        setEllipsize(folded ? TextUtils.TruncateAt.END : null);
    }
}
