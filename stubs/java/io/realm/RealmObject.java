// Stand-in for io.realm.RealmObject (see Realm): the base of the classes the in-memory store keeps.
package io.realm;

public abstract class RealmObject {
}
