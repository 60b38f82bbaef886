// Stand-in for Huawei AGConnect Cloud DB (not served): a kind of query condition, by name and SQL text.
package com.huawei.agconnect.cloud.database;

public interface QueryType {
    String getQueryName();

    String getSqlString();
}
