/*
 * Performs no schema changes: migrate is empty for every old and new version, so a version bump
 * changes no data here.
 */
package com.kh.app.khmersongfree.realm;

import io.realm.DynamicRealm;

public class RealmMigration implements io.realm.RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
