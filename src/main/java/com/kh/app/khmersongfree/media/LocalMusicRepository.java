/*
 * Runs one MediaStore query over external audio, filtering titles with a SQL LIKE pattern and
 * sorting by title. Each row's six columns are copied into a new LocalTrack. The cursor is read to
 * the end and closed before the list is returned.
 */
package com.kh.app.khmersongfree.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.kh.app.khmersongfree.model.local.LocalTrack;

import java.util.ArrayList;

/**
 * Reads the device's songs from MediaStore.
 */
public class LocalMusicRepository {

    /**
     * Returns the audio files whose title contains query, in MediaStore's title order.
     */
    public static ArrayList<LocalTrack> search(Context context, String query) {
        ArrayList<LocalTrack> tracks = new ArrayList<>();
        // Only these six columns are fetched. Each getColumnIndex call below looks one of them up,
        // so any column read there must also be listed here.
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION
        };
        // The query is bound as an argument inside % signs, so "love" becomes "%love%" and matches
        // any title containing it. An empty query matches every title, and a % or _ in the query
        // acts as a wildcard.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.TITLE + " LIKE ?", new String[]{"%" + query + "%"},
                MediaStore.Audio.Media.TITLE);
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) return tracks;
        while (cursor.moveToNext()) {
            tracks.add(new LocalTrack(
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))));
        }
        cursor.close();
        return tracks;
    }
}
