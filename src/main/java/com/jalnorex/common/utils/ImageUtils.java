/*
 * Renders a view that is not attached to any window into a BitmapDrawable sized to its natural
 * measure, with bounds set for use in spans. Also detaches an ImageView's picture and recycles its
 * bitmap.
 */
package com.jalnorex.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Turns a (not attached) view into a drawable for use in text spans, and frees an image view's
 * picture.
 */
public class ImageUtils {

    public static Drawable convertViewToDrawable(Resources resources, View view) {
        // UNSPECIFIED on both axes lets the view measure to its content size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // At least 1 px each way, because Bitmap.createBitmap throws on a zero width or height.
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        // Layout must precede draw, or children have no positions and draw nothing.
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    public static void recycleImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // The view drops the drawable first, so it never draws a recycled bitmap.
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
