// Stand-in for Huawei AGConnect Cloud DB (not served): a condition comparing a field with a value. It adds itself to
// the fetch request, and the in-memory zone keeps the objects whose field equals the value (equalTo is the only
// condition the code builds).
package com.huawei.agconnect.cloud.database;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class ValuePredicate<V, T extends CloudDBZoneObject> extends FieldPredicate<T> implements ValueCondition {
    private final V value;

    public ValuePredicate(CloudDBZoneQuery<T> query, String fieldName, V value, PredicateQueryType type) {
        super(query, fieldName, type);
        this.value = value;
    }

    public V getValue() {
        return value;
    }

    public FieldType getFieldType() {
        return CloudDBUtils.getFieldType(getField().getGenericType().toString());
    }

    public Set<QueryType> getQueryTypes() {
        return Collections.singleton(PredicateQueryType.EQUAL_TO);
    }

    @Override
    public Object toJsonValue() {
        return value;
    }

    @Override
    public void appendFetch(FetchRequest request) {
        request.add(this);
    }

    @Override
    public void buildFetch(FetchRequest request) {
        appendFetch(request);
    }

    boolean test(CloudDBZoneObject object) throws IllegalAccessException {
        return Objects.equals(getField().get(object), value);
    }
}
