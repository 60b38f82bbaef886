/*
 * Query condition that also yields a JSON value and appends itself to fetch requests.
 */
package com.huawei.agconnect.cloud.database;

public interface ValueCondition extends QueryCondition {
    Object toJsonValue();

    void appendFetch(FetchRequest request);
}
