/*
 * Draws up to two icon bitmaps along the top edge of the view, with sizes set in dp. The first
 * icon is 24 by 10 dp at the left edge, and the second is 12 by 10 dp against the right edge. Both
 * icon resources come from XML attributes, and a value of 0 skips that icon. onSizeChanged records
 * the width that the right-hand icon is placed from.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnorex.live.R;

public class GiftMarkView extends View {

    private int icon1Res, icon2Res;

    private int icon1Width, icon2Width, iconHeight;

    private Paint paint;

    private Context context;

    private float density;

    private int viewWidth;

    public GiftMarkView(Context context) {
        this(context, null);
    }

    public GiftMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftMarkView);
        icon1Res = typedArray.getResourceId(R.styleable.GiftMarkView_gm_icon_res_1, 0);
        icon2Res = typedArray.getResourceId(R.styleable.GiftMarkView_gm_icon_res_2, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // The icon sizes are converted once, at construction, from the display density at that
        // time.
        icon1Width = dpToPx(24);
        icon2Width = dpToPx(12);
        iconHeight = dpToPx(10);
    }

    /**
     * Adds 0.5 and then truncates; at density 1.5, 24 dp gives 36.5, so 36 px, and 10 dp gives
     * 15.5, so 15 px.
     */
    private int dpToPx(int dp) {
        return (int) ((dp * density) + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(icon1Res != 0) {
            // The drawable is cast to BitmapDrawable, so each icon resource has to be a bitmap
            // image. The whole bitmap is stretched into the target box without keeping its aspect
            // ratio, and it is fetched again on every draw.
            BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, icon1Res);
            Bitmap bitmap = drawable.getBitmap();
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dst = new Rect(0, 0, icon1Width, iconHeight);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
        if(icon2Res != 0) {
            BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, icon2Res);
            Bitmap bitmap = drawable.getBitmap();
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Right-aligned: with viewWidth 200 px and icon2Width 18 px, the icon fills x 182 to
            // 200; viewWidth is 0 until onSizeChanged runs.
            Rect dst = new Rect(viewWidth - icon2Width, 0, viewWidth, iconHeight);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
    }
}
