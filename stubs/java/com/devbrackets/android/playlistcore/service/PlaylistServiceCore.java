// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): the playback part of
// the playlist service. It handles the manager's intents, plays the current item's media URL
// through the player from getNewAudioPlayer(), moves through the list with its perform* hooks,
// and reports item changes, playback state and progress to the playlist manager.
package com.devbrackets.android.playlistcore.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.devbrackets.android.playlistcore.api.AudioPlayerApi;
import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.helper.AudioFocusHelper;
import com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener;
import com.devbrackets.android.playlistcore.listener.OnMediaErrorListener;
import com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

public abstract class PlaylistServiceCore<I extends IPlaylistItem, M extends BasePlaylistManager<I>> extends Service
        implements AudioFocusHelper.AudioFocusCallback, OnMediaPreparedListener, OnMediaCompletionListener, OnMediaErrorListener {

    public enum PlaybackState {
        RETRIEVING, PREPARING, SEEKING, PLAYING, PAUSED, STOPPED, ERROR
    }

    protected static final long PROGRESS_INTERVAL = 33;

    protected AudioPlayerApi audioPlayer;
    protected AudioFocusHelper audioFocusHelper;
    protected Handler handler;
    protected I currentPlaylistItem;
    protected PlaybackState currentState = PlaybackState.STOPPED;
    protected final MediaProgress currentMediaProgress = new MediaProgress(0, 0, 0);

    /** Where the next prepared item starts, in ms (-1: from the start). */
    protected long seekToPosition = -1;
    /** The next prepared item stays paused instead of starting. */
    protected boolean immediatelyPause = false;
    protected boolean pausedForSeek = false;
    protected boolean pausedForFocusLoss = false;

    private final Runnable progressPoll = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    protected abstract AudioPlayerApi getNewAudioPlayer();

    protected abstract M getPlaylistManager();

    protected abstract float getAudioDuckVolume();

    protected int getServiceContinuationMethod() {
        return START_NOT_STICKY;
    }

    /** Called each time an item starts; BasePlaylistService puts up the notification here. */
    protected void setupForeground() {
    }

    /** Called on each state change; BasePlaylistService refreshes the notification here. */
    protected void updateNotification() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        audioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (RemoteActions.ACTION_START_SERVICE.equals(intent.getAction())) {
                seekToPosition = intent.getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, -1);
                immediatelyPause = intent.getBooleanExtra(RemoteActions.ACTION_EXTRA_START_PAUSED, false);
                startItemPlayback();
            } else {
                handleRemoteAction(intent.getAction(), intent.getExtras());
            }
        }
        return getServiceContinuationMethod();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        performStop();
    }

    @Override
    public void onDestroy() {
        if (currentState != PlaybackState.STOPPED) {
            setPlaybackState(PlaybackState.STOPPED);
        }
        relaxResources();
        super.onDestroy();
    }

    protected void handleRemoteAction(String action, Bundle extras) {
        if (RemoteActions.ACTION_PLAY_PAUSE.equals(action)) {
            performPlayPause();
        } else if (RemoteActions.ACTION_NEXT.equals(action)) {
            performNext();
        } else if (RemoteActions.ACTION_PREVIOUS.equals(action)) {
            performPrevious();
        } else if (RemoteActions.ACTION_STOP.equals(action)) {
            performStop();
        } else if (RemoteActions.ACTION_SHUFFLE.equals(action)) {
            performShuffle();
        } else if (RemoteActions.ACTION_SEEK_STARTED.equals(action)) {
            performSeekStarted();
        } else if (RemoteActions.ACTION_SEEK_ENDED.equals(action)) {
            performSeekEnded(extras.getLong(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0));
        }
    }

    protected boolean isPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    protected void performPlayPause() {
        if (isPlaying()) {
            performPause();
        } else {
            performPlay();
        }
    }

    protected void performPlay() {
        if (audioPlayer == null) {
            // Nothing loaded yet (e.g. the service was started by a play/pause intent).
            startItemPlayback();
            return;
        }
        audioPlayer.play();
        setPlaybackState(PlaybackState.PLAYING);
        handler.removeCallbacks(progressPoll);
        handler.post(progressPoll);
    }

    protected void performPause() {
        audioPlayer.pause();
        handler.removeCallbacks(progressPoll);
        updateProgress();
        setPlaybackState(PlaybackState.PAUSED);
    }

    protected void performNext() {
        if (getPlaylistManager().isNextAvailable()) {
            getPlaylistManager().next();
            seekToPosition = 0;
            startItemPlayback();
        }
    }

    protected void performPrevious() {
        if (getPlaylistManager().isPreviousAvailable()) {
            getPlaylistManager().previous();
            seekToPosition = 0;
            startItemPlayback();
        }
    }

    protected void performStop() {
        setPlaybackState(PlaybackState.STOPPED);
        relaxResources();
        stopSelf();
    }

    protected void performRepeat() {
    }

    protected void performShuffle() {
    }

    protected void performSeekStarted() {
        if (isPlaying()) {
            pausedForSeek = true;
            audioPlayer.pause();
        }
    }

    protected void performSeekEnded(long newPosition) {
        audioPlayer.seekTo(newPosition);
        if (pausedForSeek) {
            pausedForSeek = false;
            audioPlayer.play();
        }
        updateProgress();
    }

    protected void performOnMediaCompletion() {
        performNext();
        immediatelyPause = false;
    }

    /**
     * Loads the manager's current item into the player and prepares it; onPrepared starts it.
     */
    protected void startItemPlayback() {
        M manager = getPlaylistManager();
        currentPlaylistItem = manager.getCurrentItem();
        if (currentPlaylistItem == null) {
            performStop();
            return;
        }
        manager.onPlaylistItemChanged(currentPlaylistItem, manager.isNextAvailable(), manager.isPreviousAvailable());

        handler.removeCallbacks(progressPoll);
        if (audioPlayer == null) {
            audioPlayer = getNewAudioPlayer();
            audioPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            audioPlayer.setStreamType(AudioManager.STREAM_MUSIC);
            audioPlayer.setOnMediaPreparedListener(this);
            audioPlayer.setOnMediaCompletionListener(this);
            audioPlayer.setOnMediaErrorListener(this);
        } else {
            audioPlayer.reset();
        }
        audioFocusHelper.requestFocus();
        audioPlayer.setDataSource(getApplicationContext(), Uri.parse(currentPlaylistItem.getMediaUrl()));
        setPlaybackState(PlaybackState.PREPARING);
        audioPlayer.prepareAsync();
        setupForeground();
    }

    protected void setPlaybackState(PlaybackState state) {
        currentState = state;
        getPlaylistManager().onPlaybackStateChanged(state);
        updateNotification();
    }

    protected void updateProgress() {
        if (audioPlayer != null) {
            currentMediaProgress.update(audioPlayer.getCurrentPosition(), audioPlayer.getBufferedPercent(), audioPlayer.getDuration());
            getPlaylistManager().onProgressUpdated(currentMediaProgress);
        }
    }

    /** Stops the progress reports, releases the player and audio focus, and leaves the foreground. */
    protected void relaxResources() {
        handler.removeCallbacks(progressPoll);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        audioFocusHelper.abandonFocus();
        stopForeground(true);
    }

    @Override
    public void onPrepared(MediaPlayerApi mediaPlayerApi) {
        if (seekToPosition > 0) {
            audioPlayer.seekTo(seekToPosition);
        }
        seekToPosition = -1;
        if (immediatelyPause) {
            immediatelyPause = false;
            updateProgress();
            setPlaybackState(PlaybackState.PAUSED);
        } else {
            performPlay();
        }
    }

    @Override
    public void onCompletion(MediaPlayerApi mediaPlayerApi) {
        handler.removeCallbacks(progressPoll);
        performOnMediaCompletion();
    }

    @Override
    public boolean onError(MediaPlayerApi mediaPlayerApi) {
        handler.removeCallbacks(progressPoll);
        setPlaybackState(PlaybackState.ERROR);
        return true;
    }

    @Override
    public boolean onAudioFocusGained() {
        if (audioPlayer == null) {
            return false;
        }
        audioPlayer.setVolume(1f, 1f);
        if (pausedForFocusLoss) {
            pausedForFocusLoss = false;
            performPlay();
        }
        return true;
    }

    @Override
    public boolean onAudioFocusLost(boolean canDuckAudio) {
        if (audioPlayer == null) {
            return false;
        }
        if (canDuckAudio) {
            audioPlayer.setVolume(getAudioDuckVolume(), getAudioDuckVolume());
        } else if (isPlaying()) {
            pausedForFocusLoss = true;
            performPause();
        }
        return true;
    }
}
