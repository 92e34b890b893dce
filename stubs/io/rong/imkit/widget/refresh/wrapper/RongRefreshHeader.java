// Stand-in for the RongCloud IMKit refresh header (IM kit not available here): a spinner the
// refresh layout shows while a refresh or load-more runs.
package io.rong.imkit.widget.refresh.wrapper;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class RongRefreshHeader extends FrameLayout {

    public RongRefreshHeader(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }
}
