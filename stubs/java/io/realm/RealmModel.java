// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// the marker interface of model classes.
package io.realm;

public interface RealmModel {
}
