// Stand-in for io.realm.RealmResults (see Realm): the live result of a query, read again on each access.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.list().get(location);
    }

    @Override
    public int size() {
        return query.list().size();
    }

    /**
     * Nothing here requires a write transaction, unlike Realm, which throws outside one.
     */
    public void deleteFromRealm(int location) {
        query.table.remove(get(location));
    }

    public boolean deleteAllFromRealm() {
        return query.table.removeAll(query.list());
    }
}
