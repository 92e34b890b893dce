// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: a wheel of
// text items. The selected item sits in the middle between two divider lines in the focus colour;
// dragging turns the wheel, which settles on the nearest item and reports it.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColorNormal = 0xFFBBBBBB;
    private int textColorFocus = 0xFF0288CE;
    private float textSizePx;
    private int textPaddingPx;
    private int gravity = Gravity.CENTER;
    private boolean cycleDisable = true;
    private boolean useWeight;
    private int visibleItemCount = 7;
    private DividerConfig dividerConfig = new DividerConfig();
    private OnItemSelectListener onItemSelectListener;

    private int selectedIndex;
    /** Drag distance in px not yet turned into whole items; positive = wheel moved down. */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = items.isEmpty() ? 0 : Math.min(selectedIndex, items.size() - 1);
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            invalidate();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paint.setTextSize(textSizePx);
        requestLayout();
    }

    /** Colour of the other items, and of the selected one. */
    public void setTextColor(int normalColor, int focusColor) {
        textColorNormal = normalColor;
        textColorFocus = focusColor;
        invalidate();
    }

    /** true stops the wheel at its first and last item instead of wrapping round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Space in dp on each side of the text. */
    public void setTextPadding(int padding) {
        textPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
        requestLayout();
    }

    /** true shares the row's width equally with the other wheels (layout weight 1). */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
        applyWeight();
    }

    /** How many items show at once; an even count is raised to the next odd one. */
    public void setVisibleItemCount(int count) {
        visibleItemCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config == null ? new DividerConfig() : config;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyWeight();
    }

    private void applyWeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (useWeight && lp instanceof LinearLayout.LayoutParams) {
            lp.width = 0;
            ((LinearLayout.LayoutParams) lp).weight = 1;
            setLayoutParams(lp);
        }
    }

    private int itemHeight() {
        return (int) (textSizePx * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, paint.measureText(item));
        }
        int width = (int) widest + textPaddingPx * 2 + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        if (dividerConfig.visible) {
            dividerPaint.setColor(dividerConfig.color);
            dividerPaint.setStrokeWidth(dividerConfig.thick);
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        }
        if (items.isEmpty()) {
            return;
        }
        int half = visibleItemCount / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = selectedIndex + i;
            if (cycleDisable) {
                if (index < 0 || index >= items.size()) continue;
            } else {
                index = ((index % items.size()) + items.size()) % items.size();
            }
            String text = items.get(index);
            float y = centerY + i * itemHeight + dragOffset;
            paint.setColor(i == 0 && Math.abs(dragOffset) < itemHeight / 2f ? textColorFocus : textColorNormal);
            float textWidth = paint.measureText(text);
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft() + textPaddingPx;
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textPaddingPx - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int itemHeight = itemHeight();
                while (dragOffset >= itemHeight / 2f && canMove(-1)) {
                    dragOffset -= itemHeight;
                    moveBy(-1);
                }
                while (dragOffset <= -itemHeight / 2f && canMove(1)) {
                    dragOffset += itemHeight;
                    moveBy(1);
                }
                invalidate();
                return true;
            // On release this stub drops the leftover drag and stops on the current item at once,
            // reporting it even if it did not change; the library's wheel instead keeps turning
            // after a fling and then eases onto the nearest item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelected(selectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canMove(int step) {
        if (!cycleDisable) return true;
        int next = selectedIndex + step;
        return next >= 0 && next < items.size();
    }

    private void moveBy(int step) {
        selectedIndex = ((selectedIndex + step) % items.size() + items.size()) % items.size();
    }

    /** How the lines around the selected item look. */
    public static class DividerConfig {
        boolean visible = true;
        int color = 0xFF83CDE6;
        float thick = 1f;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        /** Line thickness in px. */
        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }
}
