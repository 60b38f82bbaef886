// Stand-in for Huawei AGConnect Cloud DB (not served): a query on one object type. Its conditions are the predicate
// classes (QueryUtils.createValueCondition); the zone validates them and checks objects through them.
package com.huawei.agconnect.cloud.database;

import java.util.ArrayList;
import java.util.List;

public class CloudDBZoneQuery<T extends CloudDBZoneObject> {
    /** All data of this machine's zones is "cloud" data. */
    public enum CloudDBZoneQueryPolicy {
        POLICY_QUERY_FROM_CLOUD_ONLY
    }

    private final Class<T> clazz;
    final List<QueryCondition> conditions = new ArrayList<>();

    private CloudDBZoneQuery(Class<T> clazz) {
        this.clazz = clazz;
    }

    public static <T extends CloudDBZoneObject> CloudDBZoneQuery<T> where(Class<T> clazz) {
        return new CloudDBZoneQuery<>(clazz);
    }

    public CloudDBZoneQuery<T> equalTo(String fieldName, String value) {
        conditions.add(QueryUtils.createValueCondition(this, fieldName, value, PredicateQueryType.EQUAL_TO));
        return this;
    }

    public Class<T> getClazz() {
        return clazz;
    }
}
