// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// the base class of model classes. A stored object knows its realm, so it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;

    public final void deleteFromRealm() {
        realm.remove(this);
    }
}
