package com.jalnorex.live.game.fruit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jalnorex.live.R;

/**
 * The fruit machine's board: 24 prize slots round the edge of a 7 x 7 grid, numbered clockwise
 * from the top-left corner, and the balance, stake and win in the middle. A light runs round the
 * slots: startSpin runs it fast until spinTo names the slot to stop on; it then slows down over
 * one more lap and stops on that slot.
 */
public class FruitDrawView extends FrameLayout {

    public interface LuckyDrawListener {
        /** The light started running. */
        void start();

        /** The fast run is over and the light is slowing down towards the result. */
        void onSpinComplete();

        /** The light stopped on the result slot. */
        void stop();
    }

    public static final int SLOT_COUNT = 24;
    private static final int GRID = 7;
    private static final long FAST_STEP_MS = 50;
    private static final long SLOW_STEP_ADD_MS = 12;

    /**
     * The fruit on each slot, one of the eight fruits that can be bet on; chosen so that each
     * result type the holder maps to a slot lands on its fruit (type % 8 in the bet order); no
     * type lands on slot 13.
     */
    private static final int[] SLOT_PRIZES = {
            R.mipmap.ic_fruit_ring, R.mipmap.ic_fruit_seven, R.mipmap.ic_fruit_bar,
            R.mipmap.ic_fruit_seven, R.mipmap.ic_fruit_eggplant, R.mipmap.ic_fruit_cherry,
            R.mipmap.ic_fruit_king, R.mipmap.ic_fruit_eggplant, R.mipmap.ic_fruit_cherry,
            R.mipmap.ic_fruit_eggplant, R.mipmap.ic_fruit_bar, R.mipmap.ic_fruit_lemon,
            R.mipmap.ic_fruit_ring, R.mipmap.ic_fruit_cherry, R.mipmap.ic_fruit_watermelon,
            R.mipmap.ic_fruit_king, R.mipmap.ic_fruit_eggplant, R.mipmap.ic_fruit_watermelon,
            R.mipmap.ic_fruit_king, R.mipmap.ic_fruit_ring, R.mipmap.ic_fruit_lemon,
            R.mipmap.ic_fruit_bar, R.mipmap.ic_fruit_eggplant, R.mipmap.ic_fruit_bar,
    };

    private final FruitDrawItem[] items = new FruitDrawItem[SLOT_COUNT];
    private TextView coinView;
    private TextView betView;
    private TextView winView;
    private LuckyDrawListener listener;
    private int prizeBackground;
    private int current = -1;
    private int target = -1;
    private int stepsLeft;
    private long stepDelay;
    private boolean spinning;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            light((current + 1) % SLOT_COUNT);
            if (target < 0) {
                postDelayed(this, FAST_STEP_MS);
            } else if (--stepsLeft > 0) {
                stepDelay += SLOW_STEP_ADD_MS;
                postDelayed(this, stepDelay);
            } else {
                finish();
            }
        }
    };

    public FruitDrawView(Context context) {
        this(context, null);
    }

    public FruitDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SLOT_COUNT; i++) {
            items[i] = new FruitDrawItem(context);
            items[i].showPrize(SLOT_PRIZES[i], i);
            addView(items[i]);
        }
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        coinView = newNumber(center);
        betView = newNumber(center);
        winView = newNumber(center);
        addView(center);
    }

    private TextView newNumber(LinearLayout parent) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.RED);
        view.setGravity(Gravity.CENTER);
        view.setText("0");
        parent.addView(view);
        return view;
    }

    /** Row and column of slot i on the 7 x 7 grid, clockwise from the top-left corner. */
    static int[] cellOf(int i) {
        int side = GRID - 1;
        if (i < side) return new int[]{0, i};
        if (i < 2 * side) return new int[]{i - side, side};
        if (i < 3 * side) return new int[]{side, 3 * side - i};
        return new int[]{4 * side - i, 0};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cellW = getMeasuredWidth() / GRID;
        int cellH = getMeasuredHeight() / GRID;
        for (int i = 0; i < SLOT_COUNT; i++) {
            items[i].measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
        getChildAt(SLOT_COUNT).measure(MeasureSpec.makeMeasureSpec((GRID - 2) * cellW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((GRID - 2) * cellH, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cellW = (right - left) / GRID;
        int cellH = (bottom - top) / GRID;
        for (int i = 0; i < SLOT_COUNT; i++) {
            int[] cell = cellOf(i);
            items[i].layout(cell[1] * cellW, cell[0] * cellH, (cell[1] + 1) * cellW, (cell[0] + 1) * cellH);
        }
        getChildAt(SLOT_COUNT).layout(cellW, cellH, (GRID - 1) * cellW, (GRID - 1) * cellH);
    }

    public void setOnLuckyDrawListener(LuckyDrawListener listener) {
        this.listener = listener;
    }

    public void setPrizeBackgroundResource(@DrawableRes int res) {
        prizeBackground = res;
    }

    public void setCoinNum(String num) {
        coinView.setText(num);
    }

    public void setBetNum(String num) {
        betView.setText(num);
    }

    public void setWinNum(String num) {
        winView.setText(num);
    }

    public boolean isSpinning() {
        return spinning;
    }

    /** The slot the light is on, or -1 before the first run. */
    public int getCurrentIndex() {
        return current;
    }

    /** Starts the fast run; does nothing while the light is already running. */
    public void startSpin() {
        if (spinning) {
            return;
        }
        spinning = true;
        target = -1;
        if (listener != null) {
            listener.start();
        }
        postDelayed(step, FAST_STEP_MS);
    }

    /**
     * Names the slot to stop on: the light slows down over one more lap plus the way to that
     * slot and stops there. Starts the run first if it is not running.
     */
    public void spinTo(int index) {
        if (index < 0 || index >= SLOT_COUNT) {
            return;
        }
        if (!spinning) {
            startSpin();
        }
        target = index;
        int from = current;
        stepsLeft = SLOT_COUNT + (index - from + SLOT_COUNT) % SLOT_COUNT;
        stepDelay = FAST_STEP_MS;
        if (listener != null) {
            listener.onSpinComplete();
        }
    }

    /** Stops the light where it is, without a result, and takes the light off. */
    public void reset() {
        removeCallbacks(step);
        spinning = false;
        target = -1;
        light(-1);
    }

    /** A paused screen shows no animation: a run whose result is known ends on it at once. */
    public void onPause() {
        if (spinning && target >= 0) {
            removeCallbacks(step);
            light(target);
            finish();
        }
    }

    private void finish() {
        spinning = false;
        target = -1;
        if (listener != null) {
            listener.stop();
        }
    }

    private void light(int index) {
        if (current >= 0) {
            items[current].setBackground(null);
        }
        current = index;
        if (index >= 0 && prizeBackground != 0) {
            items[index].setBackgroundResource(prizeBackground);
        }
    }
}
