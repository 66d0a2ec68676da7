package com.kh.app.khmersongfree.network;

import android.media.MediaPlayer;

public abstract class BasePlayer implements e.e.a.e.a.b_2,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnBufferingUpdateListener {
    /**
     * Set only by onPrepared. The subclass clears it when a new data source is set.
     */
    protected boolean prepared;
    protected int bufferPercent;
    protected e.e.a.e.d.b_2 completionListener;
    protected e.e.a.e.d.e_2 seekCompleteListener;
    protected e.e.a.e.d.a bufferingListener;
    protected e.e.a.e.d.d_2 preparedListener;
    protected e.e.a.e.d.c_2 errorListener;

    /**
     * Each setter replaces the previous listener, so only one listener of each kind is held.
     */
    @Override
    public void f(e.e.a.e.d.d_2 listener) {
        this.preparedListener = listener;
    }

    @Override
    public void g(e.e.a.e.d.c_2 listener) {
        this.errorListener = listener;
    }

    @Override
    public void b(e.e.a.e.d.b_2 listener) {
        this.completionListener = listener;
    }

    @Override
    public void d(e.e.a.e.d.e_2 listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void e(e.e.a.e.d.a listener) {
        this.bufferingListener = listener;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Stored even with no listener, so the percent can still be read later.
        bufferPercent = percent;
        if (bufferingListener != null) bufferingListener.b(this, percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null) completionListener.a(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // With no error listener this returns false, which MediaPlayer treats as unhandled and
        // follows with onCompletion.
        return errorListener != null && errorListener.c(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (preparedListener != null) {
            preparedListener.d(this);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (seekCompleteListener != null) seekCompleteListener.e(this);
    }
}
