/*
 * Draws a filled speech-bubble shape behind this FrameLayout's children: a rounded rectangle with
 * a triangular arrow on its left or right edge, sized from XML attributes read once in the
 * constructor. onSizeChanged stores the view size and places four corner boxes, moved inward by
 * the arrow height on the arrow's side. dispatchDraw then traces one closed path through those
 * boxes on every frame, so a size pass must run before the first draw gives a correct shape.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalnorex.common.R;

public class BubbleLayout extends FrameLayout {

    private int bubbleColor;
    private float bubbleRadius;
    private float arrowWidth;
    private float arrowHeight;
    /**
     * Y of the arrow's tip, measured from the top of the view; the arrow's base reaches half of
     * arrowWidth above and half below this point.
     */
    private float arrowOffsetY;
    // 0: arrow on the left side, anything else: arrow on the right side
    private int arrowDirection;

    private int viewWidth;
    private int viewHeight;
    /**
     * Side of each square corner box, because an arc of radius bubbleRadius needs a bounding box
     * twice as wide.
     */
    private float cornerDiameter;

    private Paint bubblePaint;
    /**
     * Bounding boxes of the four quarter-circle corners; onSizeChanged fills them and dispatchDraw
     * reads them.
     */
    private RectF topLeftCorner;
    private RectF bottomLeftCorner;
    private RectF topRightCorner;
    private RectF bottomRightCorner;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        // This default color has zero alpha, so the bubble stays invisible unless the attribute is
        // given.
        bubbleColor = typedArray.getColor(R.styleable.BubbleLayout_bubbleBgColor, 0x00ffffff);
        bubbleRadius = typedArray.getDimension(R.styleable.BubbleLayout_bubbleRadius, 0);
        arrowWidth = typedArray.getDimension(R.styleable.BubbleLayout_arrowWidth, 0);
        arrowHeight = typedArray.getDimension(R.styleable.BubbleLayout_arrowHeight, 0);
        arrowOffsetY = typedArray.getDimension(R.styleable.BubbleLayout_arrowPositionY, 0);
        arrowDirection = typedArray.getInt(R.styleable.BubbleLayout_arrowDirecrion, 0);
        typedArray.recycle();

        initPaint();
        cornerDiameter = bubbleRadius * 2;
        topLeftCorner = new RectF();
        bottomLeftCorner = new RectF();
        topRightCorner = new RectF();
        bottomRightCorner = new RectF();
    }

    private void initPaint() {
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setDither(true);
        bubblePaint.setColor(bubbleColor);
        bubblePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rounded rectangle outline with a triangular arrow cut into the left or right edge
        Path bubblePath = new Path();
        if (arrowDirection == 0) {
            // Starts on the left straight edge, where the top-left arc begins, and runs clockwise
            // around the shape, so every arc sweeps +90.
            bubblePath.moveTo(arrowHeight, bubbleRadius);
            bubblePath.arcTo(topLeftCorner, 180 , 90);
            // The top edge runs from x = arrowHeight + bubbleRadius to x = viewWidth -
            // bubbleRadius, where the top-right arc starts.
            bubblePath.rLineTo(viewWidth - arrowHeight - cornerDiameter, 0);
            bubblePath.arcTo(topRightCorner, -90, 90);
            bubblePath.rLineTo(0, viewHeight - cornerDiameter);
            bubblePath.arcTo(bottomRightCorner, 0, 90);
            bubblePath.rLineTo(-viewWidth + arrowHeight + cornerDiameter, 0);
            bubblePath.arcTo(bottomLeftCorner, 90, 90);
            // Climbs from the end of the bottom-left arc (y = h - r) to the lower end of the
            // arrow's base at arrowOffsetY + arrowWidth / 2. With h 100, r 10, offset 30 and width
            // 20 it moves by -50 to y 40, the tip lands at (0, 30) and the top of the base at
            // (arrowHeight, 20).
            bubblePath.rLineTo(0, -viewHeight + arrowOffsetY + arrowWidth / 2 + bubbleRadius);
            bubblePath.rLineTo(-arrowHeight, -arrowWidth / 2);
            bubblePath.rLineTo(arrowHeight, -arrowWidth / 2);
        } else {
            // Mirror image of the left case: it starts where the top-right arc begins and runs
            // counterclockwise, so every arc sweeps -90.
            bubblePath.moveTo(viewWidth - arrowHeight, bubbleRadius);
            bubblePath.arcTo(topRightCorner, 0, -90);
            bubblePath.rLineTo(-viewWidth + arrowHeight + cornerDiameter, 0);
            bubblePath.arcTo(topLeftCorner, 270, -90);
            bubblePath.rLineTo(0, viewHeight - cornerDiameter);
            bubblePath.arcTo(bottomLeftCorner, 180, -90);
            bubblePath.rLineTo(viewWidth - arrowHeight - cornerDiameter, 0);
            bubblePath.arcTo(bottomRightCorner, 90, -90);
            // Same climb as in the left branch; here the tip lands at x = viewWidth, y =
            // arrowOffsetY.
            bubblePath.rLineTo(0, -viewHeight + arrowOffsetY + arrowWidth / 2 + bubbleRadius);
            bubblePath.rLineTo(arrowHeight, -arrowWidth / 2);
            bubblePath.rLineTo(-arrowHeight, -arrowWidth / 2);
        }
        // close joins the top of the arrow's base back to the start point at y = bubbleRadius
        // along the straight side edge.
        bubblePath.close();
        canvas.drawPath(bubblePath, bubblePaint);

        // The shape is painted before super.dispatchDraw, so the children draw on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // On the arrow's side the corner boxes start arrowHeight in from the edge, which leaves a
        // strip that wide for the arrow. With arrowHeight 8 and radius 10, the left case gives the
        // top-left box (8, 0, 28, 20).
        if (arrowDirection == 0) {
            topLeftCorner.left = arrowHeight;
            topLeftCorner.top = 0;
            topLeftCorner.right = arrowHeight + cornerDiameter;
            topLeftCorner.bottom = cornerDiameter;

            bottomLeftCorner.left = arrowHeight;
            bottomLeftCorner.top = h - cornerDiameter;
            bottomLeftCorner.right = arrowHeight + cornerDiameter;
            bottomLeftCorner.bottom = h;

            topRightCorner.left = w - cornerDiameter;
            topRightCorner.top = 0;
            topRightCorner.right = w;
            topRightCorner.bottom = cornerDiameter;

            bottomRightCorner.left = w - cornerDiameter;;
            bottomRightCorner.top = h - cornerDiameter;
            bottomRightCorner.right = w;
            bottomRightCorner.bottom = h;
        } else {
            topLeftCorner.left = 0;
            topLeftCorner.top = 0;
            topLeftCorner.right = cornerDiameter;
            topLeftCorner.bottom = cornerDiameter;

            bottomLeftCorner.left = 0;
            bottomLeftCorner.top = h - cornerDiameter;
            bottomLeftCorner.right = cornerDiameter;
            bottomLeftCorner.bottom = h;

            topRightCorner.left = w - arrowHeight - cornerDiameter;
            topRightCorner.top = 0;
            topRightCorner.right = w - arrowHeight;
            topRightCorner.bottom = cornerDiameter;

            bottomRightCorner.left = w - arrowHeight - cornerDiameter;;
            bottomRightCorner.top = h - cornerDiameter;
            bottomRightCorner.right = w - arrowHeight;
            bottomRightCorner.bottom = h;
        }
    }
}
