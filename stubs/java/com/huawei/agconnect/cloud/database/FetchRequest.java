// Stand-in for Huawei AGConnect Cloud DB (not served): the conditions a query sends to the zone; the in-memory zone
// keeps the objects that pass them all.
package com.huawei.agconnect.cloud.database;

import java.util.ArrayList;
import java.util.List;

public class FetchRequest {
    private final List<ValuePredicate<?, ?>> conditions = new ArrayList<>();

    void add(ValuePredicate<?, ?> condition) {
        conditions.add(condition);
    }

    boolean matches(CloudDBZoneObject object) throws IllegalAccessException {
        for (ValuePredicate<?, ?> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }
}
