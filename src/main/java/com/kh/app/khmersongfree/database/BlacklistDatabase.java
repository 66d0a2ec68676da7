/*
 * Keeps a SQLite table of canonical file paths for blacklisted folders. getInstance creates one
 * shared helper and, on its first run, seeds the alarms, notifications and ringtones directories,
 * recording this with a preference flag so later runs skip it. addToBlacklist and isBlacklisted
 * both canonicalize paths before writing or querying. getBlacklistPaths returns every stored row.
 */
package com.kh.app.khmersongfree.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.kh.app.khmersongfree.utils.SongPreferences;

import app.databinding.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class BlacklistDatabase extends SQLiteOpenHelper {

    private static BlacklistDatabase instance;

    public BlacklistDatabase(Context ctx) {
        super(ctx, "blacklist.db", null, 1);
    }

    private void addToBlacklist(File file) {
        // The table has no unique constraint, so this isBlacklisted check is what keeps duplicate
        // paths out; a null file is ignored.
        if (file == null || isBlacklisted(file)) {
            return;
        }
        // Paths must pass through FileUtils.getCanonicalPathSafe here and in isBlacklisted, or lookups will not match.
        String path = FileUtils.getCanonicalPathSafe(file);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues(1);
            values.put("path", path);
            db.insert("blacklist", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Synchronized so that threads racing on the first call create only one helper; the
     * application context keeps the helper from holding on to an activity.
     */
    public static synchronized BlacklistDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BlacklistDatabase(context.getApplicationContext());
            // Seeding runs only when the instance is first created in a process and the preference
            // flag is unset, then sets the flag so the three directories are added once.
            if (!SongPreferences.getInstance(context).isBlacklistInitialized()) {
                instance.addToBlacklist(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS));
                instance.addToBlacklist(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS));
                instance.addToBlacklist(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES));
                SongPreferences.getInstance(context).markBlacklistInitialized();
            }

        }
        return instance;
    }

    public boolean isBlacklisted(final File file) {
        if (file == null) return false;
        String path = FileUtils.getCanonicalPathSafe(file);
        Cursor c = getReadableDatabase().query("blacklist", new String[]{"path"}, "path=?", new String[]{path}, null, null, null, null);
        // A path counts as blacklisted if at least one row matches it exactly; a null cursor
        // counts as not blacklisted.
        boolean bl = c != null && c.moveToFirst();
        if (c != null) c.close();
        return bl;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS blacklist (path STRING NOT NULL);");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS blacklist");
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it, so all stored paths are lost.
        db.execSQL("DROP TABLE IF EXISTS blacklist");
        onCreate(db);
    }

    public ArrayList<String> getBlacklistPaths() {
        Cursor c = getReadableDatabase().query("blacklist", new String[]{"path"}, null, null, null, null, null);
        ArrayList<String> mResult = new ArrayList<>();
        // Returns an empty list when the table has no rows or the cursor is null.
        if (c != null && c.moveToFirst()) {
            do {
                mResult.add(c.getString(0));
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return mResult;
    }

}
