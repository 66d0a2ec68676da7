/*
 * Draws a filled shape in the chosen colour and centres a white letter on it, sized from the
 * bounds at draw time. The builder only tracks whether the letter is uppercased. beginConfig and
 * endConfig return the builder unchanged, and build or around picks the shape.
 */
package com.kh.app.khmersongfree.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A coloured shape with the first letter of a name drawn in its centre, used as the picture of an
 * item that has no image: builder().beginConfig()...endConfig().build(text, color) draws a square,
 * around(text, color) a circle.
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private TextDrawable(Shape shape, String text, int color) {
        super(shape);
        this.text = text;
        // getPaint is the shape's own fill paint, so this colour fills the square or circle behind
        // the letter.
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // The size is half the shorter side, so bounds of 96 by 64 give 32-pixel text. It is
        // recomputed on every draw so it follows bound changes.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        // Ascent is negative and descent positive, so subtracting their mean from centerY centres
        // the glyph box rather than the baseline.
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    public static class Builder {
        private boolean upperCase;

        public Builder beginConfig() {
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public Builder applyDefaults() {
            upperCase = false;
            return this;
        }

        public Builder toUpperCase() {
            upperCase = true;
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(new RectShape(), firstLetter(text), color);
        }

        public TextDrawable around(String text, int color) {
            return new TextDrawable(new OvalShape(), firstLetter(text), color);
        }

        private String firstLetter(String text) {
            // Null or empty text gives an empty letter, so only the shape is drawn.
            String letter = text == null || text.isEmpty() ? "" : text.substring(0, 1);
            return upperCase ? letter.toUpperCase() : letter;
        }
    }
}
