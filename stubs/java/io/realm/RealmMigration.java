// Stand-in for io.realm.RealmMigration (see Realm): run when a store of an older schema version is opened.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
