// Stand-in for io.realm.RealmSchema (see Realm): the store's classes by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /**
     * An unknown name gets a new empty schema here, where Realm returns null.
     */
    public RealmObjectSchema get(String className) {
        return classes.computeIfAbsent(className, name -> new RealmObjectSchema());
    }
}
