// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// a model's list of other models.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        addAll(Arrays.asList(objects));
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }
}
