// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// a query over a model table or a RealmList: equalTo conditions on field names, and a sort.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<E> source;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(List<E> source) {
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(source);
        for (E object : source) {
            boolean matches = true;
            for (int i = 0; i < fieldNames.size(); i++) {
                matches &= Objects.equals(Realm.fieldValue(object, fieldNames.get(i)), values.get(i));
            }
            if (matches) {
                results.add(object);
            }
        }
        if (sortField != null) {
            final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
            Collections.sort(results, (a, b) -> sign * ((Comparable) Realm.fieldValue(a, sortField)).compareTo(Realm.fieldValue(b, sortField)));
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
