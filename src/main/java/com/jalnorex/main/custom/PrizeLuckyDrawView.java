/*
 * A grid of prize cells, four per row, over which a highlight steps one cell at a time on a
 * main-thread Handler. The Runnable step is the only code that moves current. startDraw posts it,
 * and each run reposts itself. stopAt only sets target and stepsLeft, which step counts down to
 * lengthen its delay and finally stop. The inner adapter paints the highlight on the cell whose
 * position equals current, so each move notifies just the old and the new cell.
 */
package com.jalnorex.main.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.bean.PrizeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel laid out as a grid. startDraw/startRolling moves a highlight over the prizes in
 * order; stopAt(index) lets it run on and slow down until it rests on that prize, then the
 * listener's stop() is called.
 */
public class PrizeLuckyDrawView extends RecyclerView {

    public interface LuckyDrawListener {
        void start();

        void stop();
    }

    /**
     * Same callbacks, the name the diamond wheel uses.
     */
    public interface OnLuckyDrawListener extends LuckyDrawListener {
    }

    /**
     * Sets both the grid width and the cell height: each cell is the parent width divided by
     * COLUMNS high, so cells come out square.
     */
    private static final int COLUMNS = 4;
    /**
     * Delay in milliseconds between steps while rolling freely; the slow phase multiplies it.
     */
    private static final long FAST_STEP = 80;
    /**
     * Number of final steps that get the growing delay.
     */
    private static final int SLOW_STEPS = 8;

    private final List<PrizeBean> prizes = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PrizeAdapter adapter = new PrizeAdapter();
    private LuckyDrawListener listener;
    private int highlightResource;
    /**
     * Highlighted index, or -1 for none. It is kept after a roll lands, so the next startDraw
     * continues from the winning cell.
     */
    private int current = -1;
    /**
     * Index to land on, or -1 while rolling freely; it is cleared on landing and by reset.
     */
    private int target = -1;
    /**
     * Steps still owed before landing is allowed. It counts down only while target is set and may
     * go below zero.
     */
    private int stepsLeft;
    private boolean rolling;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!rolling || prizes.isEmpty()) {
                return;
            }
            int previous = current;
            // Wraps past the last prize to 0; starting from -1, the first step lands on index 0.
            current = (current + 1) % prizes.size();
            // notifyCell skips -1, so the first step repaints only the new cell.
            notifyCell(previous);
            notifyCell(current);
            long delay = FAST_STEP;
            if (target >= 0) {
                stepsLeft--;
                // Both conditions must hold, so after stepsLeft runs out the highlight keeps
                // stepping until it reaches target. Example with 8 prizes: stopAt sets 16 steps,
                // which bring current back to the cell it held at stopAt. Any remaining distance
                // to target is then covered at the slowest delay.
                if (stepsLeft <= 0 && current == target) {
                    // listener.stop() is called only here, on landing; reset and detach end a roll
                    // without calling back.
                    rolling = false;
                    target = -1;
                    if (listener != null) {
                        listener.stop();
                    }
                    return;
                }
                if (stepsLeft < SLOW_STEPS) {
                    // Example: stepsLeft 7 gives 80 × 2 = 160 ms and stepsLeft 0 gives 80 × 9 =
                    // 720 ms. Negative values are clamped, so the delay holds at 720 ms while the
                    // highlight crawls on to target.
                    delay = FAST_STEP * (SLOW_STEPS - Math.max(stepsLeft, 0) + 1);
                }
            }
            handler.postDelayed(this, delay);
        }
    };

    public PrizeLuckyDrawView(@NonNull Context context) {
        this(context, null);
    }

    public PrizeLuckyDrawView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(adapter);
    }

    public void setPrizeBackgroudResource(int resId) {
        highlightResource = resId;
        // Rebinds every cell so the current highlight picks up the new drawable.
        adapter.notifyDataSetChanged();
    }

    public void setPrizeBeans(List<PrizeBean> list) {
        prizes.clear();
        if (list != null) {
            prizes.addAll(list);
        }
        // The highlight is dropped with the old list; a roll in progress keeps stepping over the
        // new one.
        current = -1;
        adapter.notifyDataSetChanged();
    }

    public void setOnLuckyDrawListener(LuckyDrawListener listener) {
        this.listener = listener;
    }

    /**
     * Stops any roll without calling back and clears the highlight.
     */
    public void reset() {
        handler.removeCallbacks(step);
        rolling = false;
        target = -1;
        int previous = current;
        current = -1;
        notifyCell(previous);
    }

    public void startDraw() {
        // A start while already rolling, or with no prizes, is ignored, so listener.start() fires
        // once per roll.
        if (rolling || prizes.isEmpty()) {
            return;
        }
        rolling = true;
        if (listener != null) {
            listener.start();
        }
        // The first step runs on the next main-loop pass, with no delay.
        handler.post(step);
    }

    public void startRolling() {
        startDraw();
    }

    /**
     * The highlight goes round at least once more and comes to rest on index. An index outside
     * the prizes is ignored.
     */
    public void stopAt(int index) {
        if (!rolling || index < 0 || index >= prizes.size()) {
            return;
        }
        target = index;
        // The count starts from now. The delay starts growing only after prizes.size() + 1 more
        // steps. Calling again before landing restarts the count with the new target.
        stepsLeft = prizes.size() + SLOW_STEPS;
    }

    private void notifyCell(int position) {
        if (position >= 0 && position < prizes.size()) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps are dropped so the Runnable stops posting once the view is gone; the
        // listener is not called.
        handler.removeCallbacks(step);
        rolling = false;
        super.onDetachedFromWindow();
    }

    private class PrizeAdapter extends RecyclerView.Adapter<PrizeHolder> {

        @NonNull
        @Override
        public PrizeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // Before the grid is laid out the parent width is 0, so the cell falls back to
            // WRAP_CONTENT height and the image to its own size.
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new LinearLayout.LayoutParams(size > 0 ? size / 2 : ViewGroup.LayoutParams.WRAP_CONTENT, size > 0 ? size / 2 : ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(parent.getContext());
            name.setGravity(Gravity.CENTER);
            name.setTextSize(11);
            cell.addView(image);
            cell.addView(name);
            return new PrizeHolder(cell, image, name);
        }

        @Override
        public void onBindViewHolder(@NonNull PrizeHolder holder, int position) {
            PrizeBean bean = prizes.get(position);
            ImageLoader.loadUrl(getContext(), bean.getLottery_img(), holder.image);
            holder.name.setText(bean.getName());
            // Every other cell's background is cleared, so recycled holders never keep an old
            // highlight. A highlightResource of 0 shows no highlight at all.
            if (position == current && highlightResource != 0) {
                holder.itemView.setBackgroundResource(highlightResource);
            } else {
                holder.itemView.setBackground(null);
            }
        }

        @Override
        public int getItemCount() {
            return prizes.size();
        }
    }

    private static class PrizeHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        PrizeHolder(LinearLayout cell, ImageView image, TextView name) {
            super(cell);
            this.image = image;
            this.name = name;
        }
    }
}
