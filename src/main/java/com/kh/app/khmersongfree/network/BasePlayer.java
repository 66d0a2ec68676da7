/*
 * Adapts Android MediaPlayer callbacks to the playlistcore listener interfaces for a player
 * subclass. A subclass registers this object as the MediaPlayer's listener. Each callback then
 * records state where needed and forwards the event to the matching listener given through the
 * setters, passing this wrapper rather than the MediaPlayer as the source. An event whose listener
 * is still null is dropped. The prepared flag and bufferPercent are shared with subclasses, which
 * read them and reset them for a new source.
 */
package com.kh.app.khmersongfree.network;

import android.media.MediaPlayer;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.listener.OnMediaBufferUpdateListener;
import com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener;
import com.devbrackets.android.playlistcore.listener.OnMediaErrorListener;
import com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener;
import com.devbrackets.android.playlistcore.listener.OnMediaSeekCompletionListener;

public abstract class BasePlayer implements MediaPlayerApi,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnBufferingUpdateListener {
    /**
     * Set true by onPrepared. Subclasses clear it when a new source is loaded and check it before
     * answering position and duration queries.
     */
    protected boolean prepared;
    protected int bufferPercent;
    protected OnMediaCompletionListener completionListener;
    protected OnMediaSeekCompletionListener seekCompleteListener;
    protected OnMediaBufferUpdateListener bufferingListener;
    protected OnMediaPreparedListener preparedListener;
    protected OnMediaErrorListener errorListener;

    @Override
    public void setOnMediaPreparedListener(OnMediaPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnMediaErrorListener(OnMediaErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnMediaCompletionListener(OnMediaCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnMediaSeekCompletionListener(OnMediaSeekCompletionListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnMediaBufferUpdateListener(OnMediaBufferUpdateListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Stored before forwarding, so a subclass can report the latest buffer level at any time
        // without waiting for the next update.
        bufferPercent = percent;
        if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null) completionListener.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // With no listener this returns false, which MediaPlayer treats as unhandled and follows
        // with onCompletion, so the completion listener fires as well.
        return errorListener != null && errorListener.onError(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(this);
    }
}
