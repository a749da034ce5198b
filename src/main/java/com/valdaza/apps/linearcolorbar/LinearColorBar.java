/*
 * setRatios stores three fractions and invalidates. onDraw lays the segments left to right, each
 * one ratio times the view width, clamped so nothing passes the right edge. With width 200 and
 * ratios 0.25, 0.5 and 0.5, the segments span 0–50, 50–150 and 150–200; ratios summing below one
 * leave the rest undrawn.
 */
package com.valdaza.apps.linearcolorbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar of three segments side by side, each as wide as its share of the whole: the
 * storage used by other data, by the listed files, and the free space.
 */
public class LinearColorBar extends View {

    private static final int[] COLORS = { 0xFF2E7BCF, 0xFFE8A317, 0xFF7CB342 };
    private final float[] ratios = new float[3];
    private final Paint paint = new Paint();

    public LinearColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameters fill the first, second and third segment in that order, whatever their names.
     */
    public void setRatios(float red, float green, float blue) {
        ratios[0] = red;
        ratios[1] = green;
        ratios[2] = blue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float left = 0;
        for (int i = 0; i < ratios.length; i++) {
            float right = Math.min(width, left + ratios[i] * width);
            paint.setColor(COLORS[i]);
            canvas.drawRect(left, 0, right, getHeight(), paint);
            left = right;
        }
    }
}
