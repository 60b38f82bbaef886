/*
 * Pagination query types whose name also serves as the SQL string, so getQueryName and
 * getSqlString return the same text, e.g. StartAfter.
 */
package com.huawei.agconnect.cloud.database;

public enum PaginateQueryType implements QueryType {

    /**
     * StartAt query.
     */
    START_AT("StartAt"),

    /**
     * StartAfter query.
     */
    START_AFTER("StartAfter"),

    /**
     * EndAt query.
     */
    END_AT("EndAt"),

    /**
     * EndBefore query.
     */
    END_BEFORE("EndBefore");

    public final String queryName;

    PaginateQueryType(String queryName) {
        this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
        return this.queryName;
    }

    @Override
    public String getSqlString() {
        return this.queryName;
    }
}
