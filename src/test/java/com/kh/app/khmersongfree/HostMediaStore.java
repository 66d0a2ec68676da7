/*
 * Test content provider that keeps one in-memory SQLite audio table. It answers query, insert,
 * update, delete and openFile against that table. register builds it through Robolectric, which
 * runs onCreate, then registers the same instance under a second authority. Tests seed rows with
 * addTrack. Every operation uses the audio table whatever the URI path says, and a trailing
 * numeric segment narrows the operation to one row.
 */
package com.kh.app.khmersongfree;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The host's MediaStore for a test: the audio table behind MediaStore's "media" authority, kept in
 * SQLite, so the app's own queries, inserts and deletes run against it as on a device.
 */
public class HostMediaStore extends ContentProvider {
    /**
     * Set by onCreate, which register triggers, so every method relies on register having run.
     */
    private SQLiteDatabase db;

    /** Registers a fresh store for "media", and for "0@media" (the same provider named with the user id). */
    public static HostMediaStore register() {
        // create(authority) attaches the provider to the resolver under that name and calls
        // onCreate.
        HostMediaStore store = Robolectric.buildContentProvider(HostMediaStore.class).create("media").get();
        ShadowContentResolver.registerProviderInternal("0@media", store);
        return store;
    }

    public void addTrack(String title, String artist, String album, String path, long durationMs) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("_data", path);
        values.put("duration", durationMs);
        // Rows added here are flagged as music, so a selection on is_music=1 finds them. Size and
        // MIME type stay null.
        values.put("is_music", 1);
        db.insert("audio", null, values);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each register starts empty and nothing
        // outlives the test.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, _data TEXT,"
                + " duration INTEGER, _size INTEGER, mime_type TEXT, is_ringtone INTEGER, is_notification INTEGER,"
                + " is_alarm INTEGER, is_music INTEGER)");
        return true;
    }

    /** A URI ending in a row id selects that row. */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment counts as a row id. A collection URI keeps the caller's
        // selection unchanged.
        if (last == null || !last.matches("\\d+")) return selection;
        // The caller's selection is parenthesised so that an OR in it cannot widen past the id.
        // For example, .../audio/7 with title=? becomes _id=7 AND (title=?).
        return "_id=" + last + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("audio", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the caller's URI, so the caller gets back a row URI that
        // where can narrow on.
        return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("audio", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("audio", values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the same MIME type.
        return "audio/mpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Looks up the row's _data path through the same id narrowing. No matching row is reported
        // as a missing file.
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            // The file is opened read-only, whatever mode the caller asked for.
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }
}
