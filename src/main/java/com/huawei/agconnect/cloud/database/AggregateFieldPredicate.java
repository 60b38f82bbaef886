/*
 * Checks a field-based aggregate and builds its fetch step; COUNT skips the numeric and encryption
 * checks, while other aggregate types run both on the resolved field.
 */
package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

public class AggregateFieldPredicate<T extends CloudDBZoneObject> extends AggregatePredicate<T> {
    public AggregateFieldPredicate(CloudDBZoneQuery<T> query, String fieldName, AggregateQueryType type) {
        super(query, fieldName, type);
    }

    @Override
    public void validate() {
        Field field = getField();
        // getField has already run above, so COUNT still performs the field lookup before
        // returning.
        if (getQueryType() == AggregateQueryType.COUNT) {
            return;
        }
        checkNumericField(field);
        validateEncrypted(SchemaAnnotations.isEntireEncrypted(field));
    }

    @Override
    public void buildFetch(FetchRequest fetchRequest) {
        applyAggregate();
    }
}
