// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): the playlist manager.
// It keeps the current position and the listeners, sends each command as an intent to the
// service class the subclass names, and keeps the last item change, state and progress the
// service reported.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.event.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.devbrackets.android.playlistcore.service.RemoteActions;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePlaylistManager<I extends IPlaylistItem> implements PlaylistListener<I>, ProgressListener {
    public static final int INVALID_POSITION = -1;

    protected int currentPosition = INVALID_POSITION;
    protected long playlistId = -1;

    protected List<PlaylistListener<I>> playlistListeners = new ArrayList<>();
    protected List<ProgressListener> progressListeners = new ArrayList<>();

    protected PlaylistItemChange<I> currentItemChange;
    protected PlaylistServiceCore.PlaybackState currentPlaybackState = PlaylistServiceCore.PlaybackState.STOPPED;
    protected MediaProgress currentProgress;

    protected abstract Application getApplication();

    protected abstract Class<? extends Service> getMediaServiceClass();

    public abstract int getItemCount();

    public abstract I getItem(int position);

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        currentPosition = Math.min(position, getItemCount() - 1);
    }

    public I getCurrentItem() {
        if (currentPosition != INVALID_POSITION && currentPosition < getItemCount()) {
            return getItem(currentPosition);
        }
        return null;
    }

    public boolean isNextAvailable() {
        return currentPosition + 1 < getItemCount();
    }

    public boolean isPreviousAvailable() {
        return currentPosition > 0;
    }

    public I next() {
        if (isNextAvailable()) {
            currentPosition++;
        }
        return getCurrentItem();
    }

    public I previous() {
        if (isPreviousAvailable()) {
            currentPosition--;
        }
        return getCurrentItem();
    }

    public void setId(long id) {
        playlistId = id;
    }

    public long getId() {
        return playlistId;
    }

    /**
     * Starts the service on the current item, at seekPosition ms, paused when startPaused.
     */
    public void play(long seekPosition, boolean startPaused) {
        if (getCurrentItem() == null) {
            return;
        }
        Intent intent = new Intent(getApplication(), getMediaServiceClass());
        intent.setAction(RemoteActions.ACTION_START_SERVICE);
        intent.putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, seekPosition);
        intent.putExtra(RemoteActions.ACTION_EXTRA_START_PAUSED, startPaused);
        getApplication().startService(intent);
    }

    public void invokePausePlay() {
        sendAction(RemoteActions.ACTION_PLAY_PAUSE, null);
    }

    public void invokeNext() {
        sendAction(RemoteActions.ACTION_NEXT, null);
    }

    public void invokePrevious() {
        sendAction(RemoteActions.ACTION_PREVIOUS, null);
    }

    public void invokeStop() {
        sendAction(RemoteActions.ACTION_STOP, null);
    }

    public void invokeShuffle() {
        sendAction(RemoteActions.ACTION_SHUFFLE, null);
    }

    public void invokeSeekStarted() {
        sendAction(RemoteActions.ACTION_SEEK_STARTED, null);
    }

    public void invokeSeekEnded(int seekPosition) {
        sendAction(RemoteActions.ACTION_SEEK_ENDED, (long) seekPosition);
    }

    private void sendAction(String action, Long seekPosition) {
        Intent intent = new Intent(getApplication(), getMediaServiceClass());
        intent.setAction(action);
        if (seekPosition != null) {
            intent.putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, seekPosition.longValue());
        }
        getApplication().startService(intent);
    }

    public void registerPlaylistListener(PlaylistListener<I> listener) {
        playlistListeners.add(listener);
    }

    public void unRegisterPlaylistListener(PlaylistListener<I> listener) {
        playlistListeners.remove(listener);
    }

    public void registerProgressListener(ProgressListener listener) {
        progressListeners.add(listener);
    }

    public void unRegisterProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    public PlaylistItemChange<I> getCurrentItemChange() {
        return currentItemChange;
    }

    public PlaylistServiceCore.PlaybackState getCurrentPlaybackState() {
        return currentPlaybackState;
    }

    public MediaProgress getCurrentProgress() {
        return currentProgress;
    }

    // The service reports here; each report is kept and passed on to every registered listener.

    @Override
    public boolean onPlaylistItemChanged(I currentItem, boolean hasNext, boolean hasPrevious) {
        currentItemChange = new PlaylistItemChange<>(currentItem, hasPrevious, hasNext);
        for (PlaylistListener<I> listener : new ArrayList<>(playlistListeners)) {
            listener.onPlaylistItemChanged(currentItem, hasNext, hasPrevious);
        }
        return false;
    }

    @Override
    public boolean onPlaybackStateChanged(PlaylistServiceCore.PlaybackState playbackState) {
        currentPlaybackState = playbackState;
        for (PlaylistListener<I> listener : new ArrayList<>(playlistListeners)) {
            listener.onPlaybackStateChanged(playbackState);
        }
        return false;
    }

    @Override
    public boolean onProgressUpdated(MediaProgress mediaProgress) {
        currentProgress = mediaProgress;
        for (ProgressListener listener : new ArrayList<>(progressListeners)) {
            listener.onProgressUpdated(mediaProgress);
        }
        return false;
    }
}
