/*
 * An AppCompatImageView whose height is forced to its measured width times the fiv_ratio
 * attribute. It has a second draw path that paints a stored frame bitmap instead of the normal
 * image whenever showFrame is true. Setting an image through setImageDrawable or setImageResource
 * clears showFrame, so the normal image draws again. setImageList only stores a list of integers,
 * and releaseBitmap recycles the stored bitmap.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalnorex.live.R;

import java.util.List;

public class FrameImageView extends AppCompatImageView {

    private Paint paint;

    private List<Integer> frameList;
    private Bitmap frameBitmap;
    private boolean showFrame;

    private float ratio;

    private Rect srcRect, dstRect;

    public FrameImageView(Context context) {
        this(context, null);
    }

    public FrameImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FrameImageView);
        // A missing fiv_ratio reads as 0, which makes the measured height 0.
        ratio = typedArray.getFloat(R.styleable.FrameImageView_fiv_ratio, 0);
        typedArray.recycle();

        paint = new Paint();
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);

        srcRect = new Rect();
        dstRect = new Rect();
    }

    public void releaseBitmap() {
        // The bitmap is recycled and nulled together, so afterwards onDraw's null and isRecycled
        // checks skip the frame drawing.
        if(frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(showFrame) {
            if(frameBitmap != null && !frameBitmap.isRecycled()) {
                canvas.drawBitmap(frameBitmap, dstRect, srcRect, paint);
            }
        }else
            super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a 300 px width and a ratio of 0.75 give an exact height of 225 px, whatever
        // height the parent requested.
        int height = (int) (width * ratio);
        heightMeasureSpec  = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Tracks the view's new size in srcRect, which onDraw uses together with dstRect when it
        // draws the frame bitmap.
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = w;
        srcRect.bottom = h;
        dstRect.left = 0;
        dstRect.top = 0;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Any new image sends drawing back to the superclass path.
        showFrame = false;
        super.setImageDrawable(drawable);
    }

    public void setImageList(List<Integer> frameList) {
        this.frameList = frameList;
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        showFrame = false;
        super.setImageResource(resId);
    }
}
