/*
 * Binds the playlistcore list manager to the app: getApplication supplies MyApp's instance, and
 * getMediaServiceClass names MediaService as the service the manager drives. Callers set the queue
 * either without playing (saveQueue) or with playback (playList).
 */
package com.kh.app.khmersongfree.player;

import android.app.Application;
import android.app.Service;

import com.devbrackets.android.playlistcore.manager.ListPlaylistManager;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.services.MediaService;

import java.util.List;

/**
 * The app's play queue (MyApp's repository). MediaService plays what it holds.
 */
public class PlayerController extends ListPlaylistManager<SongItem> {

    @Override
    protected Application getApplication() {
        return MyApp.Companion.getInstance();
    }

    @Override
    protected Class<? extends Service> getMediaServiceClass() {
        return MediaService.class;
    }

    /**
     * Keeps the list itself as the queue, at position pos.
     */
    public void saveQueue(List<SongItem> songs, int pos) {
        setParameters(songs, pos);
    }

    /**
     * Sets the queue and its id, then plays from startIndex.
     */
    public void playList(List<SongItem> songs, int startIndex, int id, boolean startPaused) {
        // The queue and its start position must be set before play, which starts the item at
        // startIndex. The 0 is the seek position, so that item plays from its beginning, paused
        // when startPaused is true.
        setParameters(songs, startIndex);
        setId(id);
        play(0, startPaused);
    }

    public void toggleShuffle() {
        invokeShuffle();
    }
}
