/*
 * Draws a string as separate characters spread over an arc. Each character is drawn at the top
 * center and rotated about a pivot below it. Text, color and size come from the CircleTextView
 * styled attributes, and setText redraws with new text.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalnorex.common.R;

/**
 * 环形 文字旋转
 */
public class RotateTextView extends View {

    private int textColor;
    private int textSize;
    private Paint paint;
    private int rotationOffset = 0;
    private String text;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView, defStyleAttr, 0);
        text = typedArray.getString(R.styleable.CircleTextView_mText);
        textColor = typedArray.getColor(R.styleable.CircleTextView_mTextColor, Color.WHITE);
        // The default size is 50 pixels when the attribute is absent.
        textSize = (int) typedArray.getDimension(R.styleable.CircleTextView_mTextSize, 50);
        typedArray.getDimension(R.styleable.CircleTextView_radius, textSize);

        typedArray.recycle();

        paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            char[] chars = text.toCharArray();
            // Integer step that spreads the characters over about 60°: 4 characters give 15°, and
            // 7 give 8°.
            int rotationDegress = 60 / chars.length;
            // The pivot lies lower for longer text, 26 px per character: 4 characters give 104.
            int offsetR=26*(chars.length);

            for (int i = 0; i < chars.length; i++) {
                canvas.save();
                // Angles start at 333°: with 4 characters they run 333, 348, 363 and 378, and the
                // wrap turns the last two into 3 and 18.
                int r = (rotationDegress * i) + 333 + rotationOffset;

                // Subtracts 360 once, which is enough while r stays below 720.
                if (r >= 360) {
                    r = r - 360;
                }
                Log.e("hahahah=====" + getHeight(), "onDraw: " + r);
                // save and restore keep each character's rotation from adding to the next one.
                canvas.rotate(r, getWidth() / 2, offsetR);
                // The baseline at y = textSize places the unrotated character at the top center
                // before rotation.
                canvas.drawText(chars[i] + "", getWidth() / 2, textSize, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Invalidates the view, so new text appears on the next draw.
     */
    public void setText(String text) {this.text = text;
        invalidate();
    }
}
