/*
 * Supplies a Drawable that paints nothing: draw, setAlpha and setColorFilter have empty bodies, so
 * any alpha or color filter set on it is discarded.
 */
package com.valsazo.playerview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class PlayerDrawable extends Drawable {

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT reports that pixels may be partly transparent, so content behind this
        // drawable is still drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
