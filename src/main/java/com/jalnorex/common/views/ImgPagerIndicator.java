/*
 * Draws a single bitmap under the tab strip of a MagicIndicator navigator and slides it between
 * tab content centers as the pager scrolls. The navigator hands over tab positions through
 * onPositionDataProvide, and each onPageScrolled call interpolates between the current and next
 * tab, stores the bitmap's top-left corner and invalidates. onDraw then paints the bitmap at that
 * stored corner.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jalnorex.common.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class ImgPagerIndicator extends View implements IPagerIndicator {

    /**
     * Tab geometry supplied by the navigator; until it arrives, scroll callbacks do nothing.
     */
    private List<PositionData> positionDataList;
    private Paint paint;
    private Bitmap bitmap;
    private float xOffset;
    /**
     * Gap between the bitmap's bottom edge and the view's bottom edge.
     */
    private float yOffset;

    private float bitmapX;
    private float bitmapY;
    private float centerX;

    public ImgPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        if (bitmap == null) {
            // Loads the default indicator image; setBitmap can replace it later.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_main_bg);
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the position from the last scroll callback, which is 0,0 before any scroll.
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        // The helper is asked for both the current index and position + 1, so a neighbour is
        // looked up even at the last tab.
        final PositionData current = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        final PositionData next = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);
        // Moves from the current tab's content center toward the next tab's by positionOffset: centers
        // 200 and 400 at offset 0.1 give 220.
        float currentCenterX = (current.mContentLeft + current.mContentRight) / 2f;
        float nextCenterX = (next.mContentLeft + next.mContentRight) / 2f;
        centerX = currentCenterX + (nextCenterX - currentCenterX) * positionOffset;

        // Centers the bitmap on the moving point, with integer halving of the width: center 220
        // and width 51 give 220 - 25 = 195.
        bitmapX = centerX - bitmap.getWidth() / 2;
        // The bitmap sits yOffset above the bottom: height 100, yOffset 10 and bitmap height 30
        // give 60.
        bitmapY = getHeight() - yOffset - bitmap.getHeight();

        invalidate();

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    ////////以下write方法////////

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
