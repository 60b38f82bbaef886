// Stand-in for io.realm.RealmQuery (see Realm): filters and a sort over one class's stored objects, fields by name.
package io.realm;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class RealmQuery<E extends RealmObject> {
    final List<RealmObject> table;
    private final Class<E> clazz;
    private Predicate<E> filter = object -> true;
    private Comparator<E> order = (a, b) -> 0;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.table = realm.table(clazz);
        this.clazz = clazz;
    }

    private Object value(E object, String fieldName) {
        try {
            // Only a field declared on the class itself is found; a dotted link path, which Realm
            // queries accept, is an IllegalArgumentException here.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private RealmQuery<E> filter(String fieldName, Predicate<Object> test) {
        Predicate<E> previous = filter;
        filter = object -> previous.test(object) && test.test(value(object, fieldName));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return filter(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return filter(fieldName, v -> ((Number) v).longValue() >= value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return filter(fieldName, v -> ((Number) v).longValue() < value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return filter(fieldName, v -> ((Number) v).longValue() <= value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> ascending = Comparator.comparing(object -> (Comparable) value(object, fieldName));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    List<E> list() {
        return table.stream().map(clazz::cast).filter(filter).sorted(order).collect(Collectors.toList());
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> list = list();
        return list.isEmpty() ? null : list.get(0);
    }
}
