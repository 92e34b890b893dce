/*
 * Shows stickers on top of the layout's children and lets the user drag the touched sticker, or
 * press a corner icon whose event acts on the current sticker. Touches are routed through
 * onTouchEvent: the down press picks an icon or a sticker and saves the sticker's matrix in
 * downMatrix, each later move rebuilds the matrix from that saved copy, and the release reports a
 * drag, a zoom or a click to the operation listener. onDraw paints every sticker, then the current
 * sticker's border and its icons, placing each icon on its corner so that later touches can hit
 * it.
 */
package com.jalnorex.live.views.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers the user drags with a finger; the current (last touched) sticker gets a border
 * and the corner icons, whose events delete it or zoom and turn it (handleStickerTouch). A locked
 * view ignores touches.
 */
public class StickerView extends FrameLayout {

    /**
     * Drawing order is list order, so later stickers paint over earlier ones; findSticker searches
     * from the end for the same reason.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copy of the current sticker's matrix taken on the down press; moves start from it so that
     * their changes do not pile up.
     */
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private Sticker currentSticker;
    private StickerIcon currentIcon;
    private StickerOperationListener onStickerOperationListener;
    private boolean locked;
    /**
     * Becomes true once the finger has gone touchSlop pixels from the down point and stays true
     * until the next down press, so a gesture that goes out and comes back is still not a click.
     */
    private boolean moved;
    private float downX;
    private float downY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, and the stickers and border are only painted
        // there.
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSticker(Sticker sticker) {
        // Centres the sticker using the view's size at this moment; for example, a view 1080 wide
        // and a sticker 200 wide give a shift of (1080 - 200) / 2 = 440. The shift is added to
        // whatever the matrix already held.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        // The new sticker becomes current, so the border and icons move to it on the next draw.
        currentSticker = sticker;
        invalidate();
    }

    /** Puts the given sticker in the current one's place, keeping where it stands. */
    public void updateSticker(Sticker sticker) {
        if (currentSticker == null) {
            return;
        }
        int index = stickers.indexOf(currentSticker);
        // Passing the current sticker itself only redraws; a different sticker takes over the old
        // one's matrix and its place in the list, and with it the drawing order.
        if (sticker != currentSticker) {
            sticker.matrix.set(currentSticker.matrix);
            stickers.set(index, sticker);
            currentSticker = sticker;
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        Sticker removed = currentSticker;
        // The listener hears of the removal only after the sticker is out of the list and is no
        // longer current.
        stickers.remove(removed);
        currentSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(removed);
        }
        invalidate();
    }

    public void removeAllStickers() {
        // Unlike removeCurrentSticker, this does not tell the listener.
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnStickerOperationListener(StickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public StickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    /**
     * Zooms and turns the current sticker about its centre so that the point first pressed follows
     * the finger: the distance to the centre sets the scale, the angle the turn.
     */
    public void handleStickerTouch(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        // Starting again from downMatrix makes each move the full change since the press, not a
        // step on top of the last move.
        currentSticker.matrix.set(downMatrix);
        PointF center = currentSticker.getCenterPoint();
        float startDistance = distance(center.x, center.y, downX, downY);
        // A press exactly on the centre gives no distance to divide by; the matrix is then left as
        // it was at the press.
        if (startDistance == 0) {
            return;
        }
        // Ratio of the finger's distance to the centre now to that at the press: pressed 100 px
        // away and now 150 px away gives a scale of 1.5.
        float scale = distance(center.x, center.y, event.getX(), event.getY()) / startDistance;
        // Difference of the two angles round the centre, in radians, changed to degrees; a finger
        // that goes from straight right of the centre to straight below it gives 90.
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - center.y, event.getX() - center.x)
                - Math.atan2(downY - center.y, downX - center.x));
        currentSticker.matrix.postScale(scale, scale, center.x, center.y);
        currentSticker.matrix.postRotate(degrees, center.x, center.y);
        invalidate();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // A locked view, or one with no current sticker, draws the stickers only, without border
        // or icons.
        if (currentSticker == null || locked) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        // Edges as top (corner 0 to 1), left (0 to 2), right (1 to 3) and bottom (2 to 3), using
        // the pairs from getMappedCorners.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        for (StickerIcon icon : icons) {
            int g = icon.getGravity();
            // Gravity indexes the corner pairs: gravity 3 reads c[6], c[7], the bottom right
            // corner. The saved position is what findIcon tests on the next press.
            icon.moveTo(c[g * 2], c[g * 2 + 1]);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // While locked no sticker or icon is picked, and the event is handled as for a plain
            // FrameLayout.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // Icons are tested before stickers, so a press on an icon that also lies over
                // another sticker goes to the icon and the current sticker stays the same.
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    Sticker touched = findSticker(downX, downY);
                    if (touched == null) {
                        // Returning false on the down press means this view gets no more events of
                        // this gesture, and the current sticker stays as it was.
                        return false;
                    }
                    currentSticker = touched;
                }
                // When an icon was hit, currentSticker is not null, because findIcon returns null
                // without a current sticker.
                downMatrix.set(currentSticker.matrix);
                if (currentIcon != null && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onStickerDown(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Small moves within the touch slop are ignored so that a tap with a slight wobble
                // still counts as a click on the release.
                if (!moved && distance(downX, downY, event.getX(), event.getY()) < touchSlop) {
                    return true;
                }
                moved = true;
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) {
                        currentIcon.getIconEvent().onStickerTouch(this, event);
                    }
                } else if (currentSticker != null) {
                    currentSticker.matrix.set(downMatrix);
                    // Moves the sticker by the whole distance from the down point, applied after
                    // the saved matrix.
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                Sticker sticker = currentSticker;
                if (currentIcon != null) {
                    // An icon that was dragged reports a zoom to the operation listener; an icon
                    // that was only tapped runs its own click, as DeleteIconEvent does by removing
                    // the current sticker.
                    if (moved) {
                        if (onStickerOperationListener != null && sticker != null) {
                            onStickerOperationListener.onStickerZoomFinished(sticker);
                        }
                    } else if (currentIcon.getIconEvent() != null) {
                        currentIcon.getIconEvent().onStickerClick(this, event);
                    }
                } else if (onStickerOperationListener != null && sticker != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(sticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(sticker, stickers.isEmpty());
                    }
                }
                // Clears the icon so the next gesture has to hit an icon again; the current
                // sticker stays current.
                currentIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private StickerIcon findIcon(float x, float y) {
        // Icons are only drawn on the current sticker, so without one there is nothing to hit.
        if (currentSticker == null) {
            return null;
        }
        for (StickerIcon icon : icons) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under the point. */
    private Sticker findSticker(float x, float y) {
        // Searches from the end so that the sticker drawn on top wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
