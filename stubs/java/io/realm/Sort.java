// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// the sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
