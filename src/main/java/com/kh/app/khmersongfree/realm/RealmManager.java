package com.kh.app.khmersongfree.realm;

import android.annotation.SuppressLint;
import android.content.Context;

import com.kh.app.khmersongfree.entity.Playlist;

import io.realm.e0;
import io.realm.h0;
import io.realm.w;
import io.realm.z;

/**
 * Builds one configuration in the constructor. Every realm is opened from it.
 */
public class RealmManager {
    @SuppressLint("StaticFieldLeak")
    private static RealmManager instance;
    private Context context;
    private z configuration;

    public RealmManager(Context context) {
        setContext(context);
        initRealm();
    }

    /**
     * Not synchronized. The first caller's context is held in a static field and never replaced.
     */
    public static RealmManager getInstance(Context context) {
        if (instance == null) {
            instance = new RealmManager(context);
        }
        return instance;
    }

    private void initRealm() {
        // This runs before the configuration builder is created.
        w.u0(getContext());
        z.a builder = new z.a();
        builder.f("AndroidRealm.realm");
        builder.e(new RealmMigration());
        builder.c();
        builder.g(1L);
        builder.a(true);
        configuration = builder.b();
    }

    /**
     * Each call opens a realm from the shared configuration and wraps the write in its own
     * transaction.
     */
    public <T extends e0> void saveObject(final T object) {
        w realm = w.s0(getConfiguration());
        realm.beginTransaction();
        realm.m0(object);
        realm.q();
    }

    public void saveSong(Playlist playlist) {
        // Delegates to saveObject with no extra handling.
        saveObject(playlist);
    }

    public z getConfiguration() {
        return configuration;
    }

    public Context getContext() {
        return context;
    }

    public h0<Playlist> querySongs() {
        w realm = w.s0(getConfiguration());
        realm.b0(true);
        realm.beginTransaction();
        h0<Playlist> playlists = realm.x0(Playlist.class).g();
        realm.q();
        return playlists;
    }

    public w getRealm() {
        // Every call opens a realm from the same configuration rather than reusing one.
        return w.s0(configuration);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
