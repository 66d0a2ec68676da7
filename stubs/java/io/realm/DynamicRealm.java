// Stand-in for Realm Java (io.realm:realm-android-library needs Android-only native code and a build-time transform):
// the realm handed to a migration (nothing migrates in memory).
package io.realm;

/**
 * Empty here, unlike Realm's, which gives a migration access to the schema.
 */
public class DynamicRealm {
}
