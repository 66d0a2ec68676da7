/*
 * Crops the image into a circle, turns it with a looping animator, and draws a white arc around
 * the edge for elapsed time. start and stop share startedAt: start stamps the clock and stop
 * resets it to -1. onDraw reads startedAt to size the arc and schedules its own redraws once a
 * second until the ring is full.
 */
package com.valsazo.playerview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Rotating round cover of the older full player (MusicPlayerActivity, activity_music_player's
 * audio_player_view): start() turns the cover and runs the progress ring, stop() halts both.
 * The ring shows the seconds since start() out of setMax(seconds) and is drawn only when
 * setProgressVisibility(true).
 */
public class MusicPlayerView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Created by the first start, then only paused and resumed, so the angle carries on from where
     * stop left it.
     */
    private ObjectAnimator rotation;
    private boolean progressVisible = true;
    /**
     * Seconds for a full ring. A value of 0 or less hides the ring.
     */
    private int max = 100;
    /**
     * Elapsed-realtime milliseconds of the latest start, or -1 while stopped, which hides the
     * ring.
     */
    private long startedAt = -1;

    public MusicPlayerView(Context context) {
        super(context);
        init();
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8f);
        ringPaint.setColor(Color.WHITE);
    }

    public void setCoverURL(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    public void setCoverDrawable(int drawableRes) {
        setImageResource(drawableRes);
    }

    public void setProgressVisibility(boolean visible) {
        progressVisible = visible;
        invalidate();
    }

    /** Length of the progress ring in seconds. */
    public void setMax(int seconds) {
        max = seconds;
        invalidate();
    }

    public void start() {
        if (rotation == null) {
            rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            // One full turn every 20 seconds, repeating forever at constant speed.
            rotation.setDuration(20000);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
        }
        // A paused animator resumes from its angle. One that never started begins at 0 degrees. A
        // running one is left alone.
        if (rotation.isPaused()) rotation.resume();
        else if (!rotation.isStarted()) rotation.start();
        // Every start resets the clock, so the ring begins empty again even when the rotation
        // resumes.
        startedAt = SystemClock.elapsedRealtime();
        invalidate();
    }

    public void stop() {
        if (rotation != null) rotation.pause();
        startedAt = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(getWidth(), getHeight()) / 2f;
        // save and restore confine the circular clip to the image, so the ring afterwards is drawn
        // unclipped.
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (progressVisible && startedAt >= 0 && max > 0) {
            float seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000f;
            // The rect is inset by 4 pixels, half the 8-pixel stroke, so the stroke's outer edge
            // lies on the circle.
            ringRect.set(cx - r + 4, cy - r + 4, cx + r - 4, cy + r - 4);
            // The arc starts at the top (-90 degrees) and sweeps clockwise. 45 seconds of a
            // 180-second max gives 90 degrees, and the fraction is capped at 1.
            canvas.drawArc(ringRect, -90, 360f * Math.min(seconds / max, 1f), false, ringPaint);
            // Redraws each second only while time remains. Once the ring is full the loop stops,
            // and stop invalidates once more to clear it.
            if (seconds < max) postInvalidateDelayed(1000);
        }
    }
}
