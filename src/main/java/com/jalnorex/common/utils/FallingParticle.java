/*
 * Moves and draws one bitmap sprite falling down a canvas. Each draw call first moves the position
 * down by speed times sin(angle) and nudges the angle by a small random amount. It then draws the
 * bitmap stretched into a square of side 2×radius centred on the position. Once the sprite's top
 * edge passes the canvas bottom, reachedBottom is set, and if recycle is false the sprite moves
 * back above the top at a random x.
 */
package com.jalnorex.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/*Paint和Bitmap由外部提供*/
public class FallingParticle {

    /**
     * Changed in place every frame; x changes only in reset, because update keeps position.x.
     */
    private final Point position;
    private final float speed;
    private float angle;
    private final float radius;
    private final RandomUtil random;
    private final Paint paint;
    private Bitmap bitmap;

    private boolean reachedBottom = false;
    private boolean recycle = true;


    FallingParticle(RandomUtil random, Point position,
                    float angle, float speed, float radius, boolean recycle, Paint paint, Bitmap bitmap) {

        this.random = random;
        this.position = position;
        this.angle = angle;
        this.speed = speed;
        this.radius = radius;
        this.paint = paint;
        this.bitmap = bitmap;
        this.recycle = recycle;
    }


    //固定速度，随机角度与半径
    public static FallingParticle createFixedSpeed(int maxX, int maxY,
                                                   float speed, boolean recycle, Paint paint, Bitmap bitmap) {
        RandomUtil random = new RandomUtil();
        Point position = new Point(random.randomInt(maxX), random.randomInt(maxY));

        float baseAngle = (float) (Math.PI / 2);
        float randomAngle = ((float) (random.randomFloat(25) / 25));
        float halfAngle = 0.05f;
        float arc = 0.1f;
        // With randomAngle r, angle = π/2 + 0.1·r − 0.05, so r from 0 to 1 keeps the angle within
        // 0.05 rad of straight down, where sin is above 0.998.
        float angle = baseAngle + randomAngle * arc - halfAngle;
        float radius = random.randomFloatBetween(50, 70);
        return new FallingParticle(random, position, angle, speed, radius, recycle, paint, bitmap);

    }


    public static FallingParticle createRandomSpeed(int maxX, int maxY, boolean recycle, Paint paint, Bitmap bitmap) {
        RandomUtil random = new RandomUtil();

        Point position = new Point(random.randomInt(maxX), random.randomInt(maxY));

        float baseAngle = (float) (Math.PI / 2);
        float randomAngle = (float) (random.randomFloat(25) / 25);
        float halfAngle = 0.05f;
        float arc = 0.1f;
        // 1.5707964 + ((0~25) / 25) * 0.1 - 0.05
        float angle = baseAngle + randomAngle * arc - halfAngle;
        float speed = random.randomFloatBetween(7, 10);
        float radius = random.randomFloatBetween(50, 70);
        return new FallingParticle(random, position, angle, speed, radius, recycle, paint, bitmap);

    }

    private boolean isOffScreen(int maxY) {

        // Top edge at or below maxY means the whole sprite is below the canvas.
        return position.y - radius >= maxY;
    }

    private void update(int maxX, int maxY) {

        double newX = position.x;
        // Example: y 100, speed 8, angle π/2 + 0.05 gives 100 + 8·0.99875 = 107.99, which the int
        // cast truncates to 107, so fractional movement is lost each frame.
        double newY = position.y + (speed * Math.sin(angle));

        // Adds between −0.0025 and 0.0025 rad per frame. Nothing bounds the angle, so it drifts
        // until a reset draws a new one.
        angle += random.randomFloatBetween(-25, 25) / 10000f;

        position.set((int) newX, (int) newY);

        if (isOffScreen(maxY)) {
            this.reachedBottom = true;
            if (!recycle) {
                reset(maxX);

            }
        }
    }

    private void reset(int maxX) {

        position.x = random.randomInt(maxX);
        // Putting y at −(radius+1) places the bottom edge one pixel above the canvas top, e.g.
        // radius 60 gives y −61.
        position.y = (int) -(radius + 1);
        angle = random.randomFloat(25) / 25 * 0.1f + 1.5707964f - 0.05f;

    }




    public void draw(Canvas canvas) {

        int maxX = canvas.getWidth();
        int maxY = canvas.getHeight();

        // Updates before drawing, so each frame shows the new position; the bounds come from the
        // canvas size on every call.
        update(maxX, maxY);

        // This changes the Paint supplied from outside, so anything else using that Paint sees
        // these settings too.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);


          Rect src=new Rect();
          src.top=0;
          src.left=0;
          src.right=bitmap.getWidth();
          src.bottom=bitmap.getHeight();

        Rect dst=new Rect();

        // Example: radius 60 at (100, 200) gives dst from (40, 140) to (160, 260); the bitmap is
        // scaled to fit whatever its aspect ratio.
        dst.top= (int) (position.y-radius);
        dst.left=position.x-(int)radius;
        dst.bottom=(int)(position.y+radius);
        dst.right=(int)(position.x+radius);


        canvas.drawBitmap(bitmap,src,dst,paint);




    }


    /**
     * Stays true once set; reset does not clear it.
     */
    public boolean hasReachedBottom() {
        return reachedBottom;
    }


}
