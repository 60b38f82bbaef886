// Stand-in for Huawei AGConnect Cloud DB (not served): a condition that aggregates a field. The in-memory zone runs
// no aggregate queries (the code asks for none).
package com.huawei.agconnect.cloud.database;

public abstract class AggregatePredicate<T extends CloudDBZoneObject> extends FieldPredicate<T> {
    public AggregatePredicate(CloudDBZoneQuery<T> query, String fieldName, AggregateQueryType type) {
        super(query, fieldName, type);
    }

    public void applyAggregate() {
        throw new UnsupportedOperationException("The in-memory zone runs no aggregate queries.");
    }
}
