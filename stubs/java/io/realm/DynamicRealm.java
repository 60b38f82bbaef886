// Stand-in for io.realm.DynamicRealm (see Realm): the store as a migration sees it, by its schema; getInstance opens
// the store at a configuration's version, as an older app release left it.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(Realm.open(configuration).schema);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
