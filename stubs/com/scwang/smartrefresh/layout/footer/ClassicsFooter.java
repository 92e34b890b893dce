// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
// the footer under the list that tells whether pulling up loads more, is loading, or has no more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {
    public static final int STATE_PULL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;

    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState(STATE_PULL);
    }

    /** Colour of the footer text. */
    public ClassicsFooter setAccentColor(int color) {
        title.setTextColor(color);
        return this;
    }

    /** Size of the footer text, in dp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /** Called by SmartRefreshLayout when its load-more state changes. */
    public void showState(int state) {
        switch (state) {
            case STATE_LOADING:
                title.setText("Loading...");
                break;
            case STATE_NO_MORE:
                title.setText("No more data");
                break;
            default:
                title.setText("Pull up to load more");
                break;
        }
    }
}
