/*
 * Adapts an Android MediaPlayer to the playlistcore audio player interface. The constructor routes
 * the MediaPlayer's callbacks to this object so that BasePlayer can relay them, and most calls
 * pass straight through. setDataSource clears the prepared flag and buffer percentage and
 * onPrepared sets the flag again. Position and duration check the flag, so they stay 0 between a
 * new source and its preparation.
 */
package com.kh.app.khmersongfree.network;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.devbrackets.android.playlistcore.api.AudioPlayerApi;

public class MediaPlayerWrapper extends BasePlayer implements AudioPlayerApi {

    private MediaPlayer mediaPlayer;

    public MediaPlayerWrapper(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // Registering this object for all five events is what lets the listeners set through
        // BasePlayer receive anything.
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    public void seekTo(long i) {
        mediaPlayer.seekTo((int)  i);
    }

    @Override
    public void play() {
        mediaPlayer.start();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void setStreamType(int streamMusic) {
        mediaPlayer.setAudioStreamType(streamMusic);
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 until onPrepared has run for the current source, so callers never query a
        // player that has no prepared media.
        return this.prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return this.prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void prepareAsync(){
        try {
            if(mediaPlayer != null){
                // Exceptions are printed and swallowed here, so a failed call leaves prepared
                // false and no prepared event arrives.
                mediaPlayer.prepareAsync();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getBufferedPercent() {
        return bufferPercent;
    }

    @Override
    public boolean isPlaying() {
        boolean playing = false;
        try{
            if (mediaPlayer != null){
                playing = mediaPlayer.isPlaying();
            }
        }catch (Exception ignored){

        }
        return playing;
    }

    @Override
    public void setWakeMode(Context applicationContext, int partialWakeLock) {
        mediaPlayer.setWakeMode(applicationContext, partialWakeLock);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        try{
            // Cleared before the new source is set, so values left from the previous track are not
            // reported while this one prepares.
            prepared = false;
            bufferPercent = 0;
            mediaPlayer.setDataSource(context, uri);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

}
