package com.kh.app.khmersongfree.realm;

import io.realm.b0;
import io.realm.h_2;

public class RealmMigration implements b0 {
    /**
     * The body is empty, so no data changes for any old or new version.
     */
    @Override
    public void a(h_2 realm, long oldVersion, long newVersion) {
    }
}
