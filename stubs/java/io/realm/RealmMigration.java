// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// the migration hook of a configuration.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
