/*
 * Draws a round gift button: a center bitmap, a dark overlay with an optional seconds countdown
 * when nothing is claimable, a colored progress arc around the edge, and the claimable count.
 * Sizes and colors come from the FreeGiftView styleable attributes read in the constructor.
 * onMeasure and onDraw both take the view size as the center size plus outActWidth. Callers drive
 * the display through setCurrentNum, setObtainNum and setMaxNum; only setCurrentNum redraws, so
 * set the other two first.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.jalnorex.common.R;

public class FreeGiftView extends View {

    public void setCenterDrawable(@DrawableRes int centerDrawable) {
        // A width or height still 0 takes the new bitmap's own size; sizes already set are kept.
        this.centerBitmap = BitmapFactory.decodeResource(getResources(),centerDrawable);
        initCenterBitmapSize();
        // A relayout is needed because the measured size follows centerWidth and centerHeight.
        requestLayout();
        invalidate();
    }
    private Bitmap centerBitmap;
    private int centerWidth;
    private int centerHeight;
    private ClickListener clickListener;
    // 最大倒计时
    private int maxNum = 9;
    // 当前的可领取数
    private int currentNum;
    // 已领取数
    private int obtainNum;
    // 倒计时秒数
    private int countdown;
    // 中心图dp和外圈的差值dp
    private int centerPadding;
    // 进度颜色
    private int outActColor;
    // 外圈的宽度dp
    private int outActWidth;
    private int giftNumTextColor;
    private int giftNumTextSize;

    private int viewWidth;
    private int viewHeight;
    // 起始角度
    private final int start_angle = -90;
    // 扫过角度
    private float progress = 0;
    // 默认不显示过倒计时
    private boolean countdownEnabled = false;
    /**
     * Recomputed on every draw as half the smaller center dimension; it is the radius of the dark
     * overlay circle.
     */
    private int radius;

    public FreeGiftView(Context context) {
        this(context,null);
    }

    public FreeGiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FreeGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndexCount and getIndex visit only attributes actually set, so unset ones keep the
        // field defaults (0, or 9 for maxNum), and each getter's fallback is never used.
        // applyDimension with COMPLEX_UNIT_PX returns the given number unchanged.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FreeGiftView, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.FreeGiftView_centerDrawable) {
                    // onDraw draws centerBitmap unconditionally, so either this attribute or
                    // setCenterDrawable is needed before the first draw.
                    centerBitmap = BitmapFactory.decodeResource(getResources(),typedArray.getResourceId(attr, R.mipmap.ic_launcher));
            } else if (attr == R.styleable.FreeGiftView_centerDrawableWidth) {
                centerWidth = typedArray.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,33,getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.FreeGiftView_centerDrawableHeight) {
                centerHeight = typedArray.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,33,getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.FreeGiftView_centerDrawablePadding) {
                centerPadding = typedArray.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,0,getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.FreeGiftView_outActColor) {
                outActColor = typedArray.getColor(attr,0);
            } else if (attr == R.styleable.FreeGiftView_outActWidth) {
                outActWidth = typedArray.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,2,getResources().getDisplayMetrics()));
            }else if (attr == R.styleable.FreeGiftView_giftNumTextColor) {
                giftNumTextColor = typedArray.getColor(attr,0);
            } else if (attr == R.styleable.FreeGiftView_giftNumTextSize) {
                giftNumTextSize = typedArray.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,9,getResources().getDisplayMetrics()));
            }
        }
        typedArray.recycle();
        // Runs after every attribute is read, so explicit width and height win whatever order the
        // attributes arrive in.
        initCenterBitmapSize();
    }
    /**
     * 计算Bitmap的区域
     */
    private Rect computeRect(int cx, int cy, int mHeight, int mWidth, Bitmap bitmap) {
        // Fits the bitmap, keeping its aspect ratio, inside a square of side diameter minus twice
        // centerPadding, centred on (cx, cy). Height comes before width in the parameter list.
        Rect rect = new Rect();

        if (mHeight == 0) {
            mHeight = bitmap.getHeight();
        }
        if (mWidth == 0) {
            mWidth = bitmap.getWidth();
        }

        // Example: width 60, height 40, padding 5 gives radius 20 and a limit of 30, so left = 30
        // and top = (int)(30 / 1.5 + 0.5) = 20, a 30 x 20 rect.
        int mRadius = mWidth > mHeight ? mHeight / 2 : mWidth / 2;
        int left, right, top, bottom;
        if (mWidth >= mHeight) {
            left = mWidth > mRadius * 2 - centerPadding * 2 ? mRadius * 2 - centerPadding * 2 : mWidth;
            top = (int) (left/(mWidth / (float) mHeight  ) + 0.5);
        } else {
            top = mHeight > mRadius * 2 - centerPadding * 2 ? mRadius * 2 - centerPadding * 2 : mHeight;
            left = (int) (top/(mHeight / (float) mWidth  ) + 0.5);
        }

        // Both halves use integer division, so an odd size loses one pixel.
        rect.left = cx - left / 2;
        rect.right = cx + left / 2;
        rect.top = cy - top / 2;
        rect.bottom = cy + top / 2;
        return rect;
    }
    private void initCenterBitmapSize() {
        if (centerBitmap != null) {
            centerWidth = centerWidth == 0 ? centerBitmap.getWidth() : centerWidth;
            centerHeight = centerHeight == 0 ? centerBitmap.getHeight() : centerHeight;
        }
    }
    /**
     * Layers are drawn in order: bitmap, then overlay and countdown when currentNum is 0, then the
     * arc, then the count when currentNum is above 0.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 支持centerBitmap的宽高不相同的bitmap支持

        radius = centerWidth>centerHeight ? centerHeight/2 : centerWidth/2;
        // The size is recomputed here, not taken from getWidth(), so it matches onMeasure.
        viewWidth = centerWidth + outActWidth;
        viewHeight = centerHeight + outActWidth;
        Paint paint = new Paint();
        //设置画笔紧密度
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // computeRect takes centerHeight before centerWidth, matching its parameter order.
        canvas.drawBitmap(centerBitmap, null, computeRect(viewWidth / 2, viewHeight / 2, centerHeight, centerWidth, centerBitmap), paint);
        if (currentNum == 0) {
            paint.reset();
            //设置画笔紧密度
            paint.setAntiAlias(true);
            //设置填充的颜色
            paint.setColor(Color.parseColor("#4D000000"));
            //设置画笔风格
            paint.setStyle(Paint.Style.FILL);
            //前两个参数指定圆形的圆心坐标,第三个参数是半径，第四个参数是画笔
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
            // 倒计时
            if (maxNum > obtainNum && countdownEnabled) {
                paint.setTextSize(giftNumTextSize);
                paint.setColor(giftNumTextColor);
                String dd = countdown + "s";
                Rect boundsRect = new Rect();
                paint.getTextBounds(dd,0,dd.length(),boundsRect);
                canvas.drawText(dd, 0 + (viewWidth / 2 - boundsRect.width()/2), 0 + (viewHeight / 2 + boundsRect.height()/2), paint);
            }
        }
        // 计时条 起始角度-90 每单位
        paint.reset();
        RectF oval = new RectF();
        // The arc rect is inset by half the stroke so the full stroke width stays inside the view.
        oval.left = outActWidth / 2;
        oval.top = outActWidth / 2;
        oval.right = viewWidth - outActWidth / 2;
        oval.bottom = viewHeight - outActWidth / 2;
        // progress is the sweep in degrees clockwise from start_angle (the top), so 360 is a full
        // ring and a negative value skips the arc.
        if (progress >= 0) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outActWidth);
            paint.setColor(outActColor);
            canvas.drawArc(oval, start_angle, progress, false, paint);
        }
        // 中间文字
        if (currentNum > 0){
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(giftNumTextSize);
            paint.setColor(giftNumTextColor);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//粗体
            Rect boundsRect = new Rect();
            // Counts above 99 show as "99+"; the text starts at the left edge with its baseline on
            // the bottom edge.
            String dd = currentNum>99?"99+":currentNum+"";
            paint.getTextBounds(dd,0,dd.length(),boundsRect);
            canvas.drawText(dd, 0 , viewHeight, paint);

        }

    }
    /**
     * The parent's measure specs are ignored, so match_parent or a fixed size in the layout has no
     * effect.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = centerWidth+outActWidth;
        viewHeight = centerHeight+outActWidth;
        setMeasuredDimension(viewWidth,viewHeight);
    }

    public interface ClickListener {
        void onClick(View v);
    }
    public interface ProgressListener {
    }

    /**
     * The only setter that invalidates; changes from setObtainNum and setMaxNum appear on the next
     * redraw.
     */
    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        invalidate();
    }

    public void setObtainNum(int obtainNum) {
        this.obtainNum = obtainNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setStartTime(int startTime) {
    }

    public void setIntervalTime(int startTime) {
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
    }
}
