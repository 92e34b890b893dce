/*
 * Vertical ticker that cycles the titles of a HomeTextBean list through two stacked TextViews and
 * opens the current item's link on tap. switchRunnable runs every 3000 ms, flips the direction
 * flag and slides one view in and the other out over 400 ms. 500 ms later an updater writes the
 * next title into the view that just left and advances the shared index. setList stops the cycle,
 * so startScrolling must be called after a non-null list is set.
 */
package com.jalnorex.main.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.HomeTextBean;
import com.jalnorex.main.R;

import java.util.List;

public class AutoScrollTopBanner extends LinearLayout {

    private TextView firstText;
    private TextView secondText;

    /**
     * Created on the constructing thread, so all steps run on that thread's looper.
     */
    private Handler handler;
    /**
     * Next item to write into the hidden view; it is shared by both updaters and read by
     * animateToNext.
     */
    private int index = 0;
    private List<HomeTextBean> items;

    private Runnable firstTextUpdater;
    private Runnable secondTextUpdater;
    private Runnable switchRunnable;

    private boolean scrollDown;
    private int offset = 200;
    private int aEndY;
    private int aStartY;
    private int bEndY;
    private int bStartY;
    private String link;
    private View container;

    public AutoScrollTopBanner(Context context) {
        this(context, null);
    }

    public AutoScrollTopBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollTopBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_text, this);
        firstText = view.findViewById(R.id.tv_content);
        secondText = view.findViewById(R.id.tv_content_2);
        container = view.findViewById(R.id.ll_contain);
        handler = new Handler();
        firstTextUpdater = new Runnable() {
            @Override
            public void run() {
                // The else branch handles an index past the end, e.g. after setList gave a shorter
                // list without resetting index, since switchRunnable already wraps an index equal
                // to the size.
                if (index < items.size()) {
                    int ix = index;
                    index++;
                    firstText.setText(items.get(ix).getTopline_title());
                } else {
                    index = 0;
                    if (items.size() > 0 && items.get(0) != null) {
                        firstText.setText(items.get(0).getTopline_title());
                    }
                }
            }
        };
        secondTextUpdater = new Runnable() {
            @Override
            public void run() {
                if (index < items.size()) {
                    int ix = index;
                    index++;
                    secondText.setText(items.get(ix).getTopline_title());
                } else {
                    index = 0;
                    if (items.size() > 0 && items.get(0) != null) {
                        secondText.setText(items.get(0).getTopline_title());
                    }
                }
            }
        };
        switchRunnable = new Runnable() {
            @Override
            public void run() {
                // Flipped on every run. Trace for items A, B, C: run 1 slides in the second view,
                // links C and writes A to the first view. Run 2 shows A, links A and writes B. Run
                // 3 shows B and writes C, leaving index at 3. Run 4 wraps index to 0, shows C and
                // links C.
                scrollDown = !scrollDown;
                if (items == null || items.isEmpty()) return;
                if (index == items.size()) {
                    index = 0;
                }
                if (scrollDown) {
                    animateToNext();
                    // The delay outlasts the 400 ms slide, so the text changes only after the view
                    // has moved off.
                    firstText.postDelayed(firstTextUpdater, 500);
                } else {
                    animateToNext();
                    secondText.postDelayed(secondTextUpdater, 500);
                }
                handler.postDelayed(switchRunnable, 3000);
            }
        };
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(link)) {
                    // Absolute http links open directly; other values are treated as paths on
                    // CommonAppConfig.serverHost. link stays null until the first switch, so early
                    // taps do nothing.
                    if (link.startsWith("http")) {
                        WebViewActivity.startWebView(getContext(), link);
                    } else {
                        String url = link.startsWith("http") ? link : CommonAppConfig.serverHost + link;
                        WebViewActivity.startWebView(getContext(), url);
                    }
                }
            }
        });
    }


    private void animateToNext() {
        // The link is taken from the item before index, whose title the incoming view shows,
        // wrapping to the last item.
        if (index - 1 < 0) {
            link = items.get(items.size() - 1).getTopline_url();
        } else {
            link = items.get(index - 1).getTopline_url();
        }
        // When the direction flag is true, the second view moves from offset to 0 and the first
        // from 0 to -offset. When it is false, the second moves out to -offset and the first comes
        // up from offset to 0.
        bStartY = scrollDown ? offset : 0;
        bEndY = scrollDown ? 0 : -offset;
        ObjectAnimator terminatingAnimator = ObjectAnimator.ofFloat(secondText, "translationY", (float) bStartY, (float) bEndY)
                .setDuration(400);
        terminatingAnimator.start();
        aStartY = scrollDown ? 0 : offset;
        aEndY = scrollDown ? -offset : 0;
        ObjectAnimator originalAnimator =
                ObjectAnimator.ofFloat(firstText, "translationY", (float) aStartY, (float) aEndY)
                        .setDuration(400);
        originalAnimator.start();
    }


    public List<HomeTextBean> getList() {
        return items;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.e("visibility:", " visible: " + visibility);
    }

    @Override
    public void onWindowSystemUiVisibilityChanged(int visible) {
        super.onWindowSystemUiVisibilityChanged(visible);
        Log.e("banner:", " visible: " + visible);
    }

    /**
     * Each call starts another self-rescheduling chain, so call it once for each stopScrolling.
     */
    public void startScrolling() {
        handler.post(switchRunnable);
    }

    public void stopScrolling() {
        // Only posted steps are removed; slide animations already running finish.
        handler.removeCallbacks(switchRunnable);
        secondText.removeCallbacks(secondTextUpdater);
        firstText.removeCallbacks(firstTextUpdater);
    }

    public void setList(List<HomeTextBean> list) {
        // index is kept, and scrolling stays stopped until startScrolling is called.
        this.items = list;
        stopScrolling();
    }
}
