// Stand-in for Huawei AGConnect Cloud DB (not served): helpers that build query conditions.
package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

public final class QueryUtils {
    public static Field getField(String fieldName, Class<?> clazz) {
        return CloudDBZoneObjectSchema.getFieldByName(fieldName, clazz);
    }

    public static String escapeFieldName(String fieldName) {
        return "`" + fieldName + "`";
    }

    public static <T, E extends CloudDBZoneObject> ValueCondition createValueCondition(CloudDBZoneQuery<E> query,
            String fieldName, T value, PredicateQueryType type) {
        return new ValuePredicate<>(query, fieldName, value, type);
    }
}
