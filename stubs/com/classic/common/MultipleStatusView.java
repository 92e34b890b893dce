// Stand-in for MultipleStatusView (com.classic.common), which no registry here serves: the
// container of a page's loading / empty / error / content views, as declared in its layout.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MultipleStatusView extends RelativeLayout {
    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
