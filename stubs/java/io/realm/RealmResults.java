// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// the objects a query found (a snapshot list), which can be deleted from where they came from.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    private final List<E> source;

    RealmResults(List<E> source) {
        this.source = source;
    }

    public boolean deleteAllFromRealm() {
        for (E object : this) {
            source.remove(object);
        }
        clear();
        return true;
    }
}
