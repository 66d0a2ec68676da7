/*
 * Clips the image to a circle before the image view draws it.
 */
package com.kh.musiccoverlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round cover image of the full player (ModernPlayerActivity's song_cover): the picture is clipped
 * to the largest circle that fits the view.
 */
public class MusicCoverView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public MusicCoverView(Context context) {
        super(context);
    }

    public MusicCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw. A 200 by 120 view gets radius
        // 60, centred at (100, 60).
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // Drawing after the clip means only the pixels inside the circle appear.
        super.onDraw(canvas);
    }
}
