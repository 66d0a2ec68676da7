/*
 * Builds one Realm configuration when the singleton is constructed and hands out realms opened
 * from it. saveObject opens a realm, writes one object and closes it again. getPlaylists and
 * getRealm return realms or results that stay open after the call.
 */
package com.kh.app.khmersongfree.realm;

import android.annotation.SuppressLint;
import android.content.Context;

import com.kh.app.khmersongfree.entity.Playlist;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmResults;

public class RealmManager {
    @SuppressLint("StaticFieldLeak")
    private static RealmManager instance;
    private Context context;
    private RealmConfiguration configuration;

    public RealmManager(Context context) {
        setContext(context);
        initRealm();
    }

    public static RealmManager getInstance(Context context) {
        if (instance == null) {
            instance = new RealmManager(context);
        }
        return instance;
    }

    private void initRealm() {
        // Realm.init must run before the builder is used, so construction depends on the context
        // already being set.
        Realm.init(getContext());
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("AndroidRealm.realm");
        builder.migration(new RealmMigration());
        // When the schema no longer matches, the realm file is deleted instead of migrated, and
        // all stored playlists are lost.
        builder.deleteRealmIfMigrationNeeded();
        builder.schemaVersion(1L);
        // Permits saveObject to write on the main thread, which Realm otherwise rejects.
        builder.allowWritesOnUiThread(true);
        configuration = builder.build();
    }

    /**
     * Each call opens a realm from the shared configuration, wraps the write in its own
     * transaction, which a failed write cancels, and closes the realm again.
     */
    public <T extends RealmModel> void saveObject(final T object) {
        Realm realm = Realm.getInstance(getConfiguration());
        try {
            realm.beginTransaction();
            realm.copyToRealm(object);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }

    public void addPlaylist(Playlist playlist) {
        saveObject(playlist);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public Context getContext() {
        return context;
    }

    public RealmResults<Playlist> getPlaylists() {
        Realm realm = Realm.getInstance(getConfiguration());
        // The realm stays open so the returned live results remain valid; auto-refresh updates
        // them on a thread that has a looper.
        realm.setAutoRefresh(true);
        realm.beginTransaction();
        RealmResults<Playlist> playlists = realm.where(Playlist.class).findAll();
        realm.commitTransaction();
        return playlists;
    }

    public Realm getRealm() {
        // Each call opens a new instance, and the caller is responsible for closing it.
        return Realm.getInstance(configuration);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
