// Stand-in for Huawei AGConnect Cloud DB (not served): aggregate query types.
package com.huawei.agconnect.cloud.database;

public enum AggregateQueryType implements QueryType {
    /**
     * Only COUNT here; the SDK also has average, sum, maximum and minimum.
     */
    COUNT("Count", " count ");

    private final String queryName;
    private final String sqlString;

    AggregateQueryType(String queryName, String sqlString) {
        this.queryName = queryName;
        this.sqlString = sqlString;
    }

    @Override
    public String getQueryName() {
        return queryName;
    }

    @Override
    public String getSqlString() {
        return sqlString;
    }
}
