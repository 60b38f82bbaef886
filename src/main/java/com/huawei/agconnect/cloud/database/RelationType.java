/*
 * Logical connectors and grouping markers for query conditions, each with a query name, an index
 * from 1 to 4 and a SQL fragment: padded and/or keywords, or bare parentheses for groups.
 */
package com.huawei.agconnect.cloud.database;

public enum RelationType implements QueryType {

    /**
     * AND logic.
     */
    AND("And", 1, " and "),

    /**
     * OR logic.
     */
    OR("Or", 2, " or "),

    /**
     * Start a group of relations.
     */
    BEGIN_GROUP("BeginGroup", 3, "("),

    /**
     * End a group of relations.
     */
    END_GROUP("EndGroup", 4, ")");

    public final String queryName;
    public final int index;
    public final String sqlString;

    RelationType(String queryName, int index, String sqlString) {
        this.queryName = queryName;
        this.index = index;
        this.sqlString = sqlString;
    }

    @Override
    public String getQueryName() {
        return this.queryName;
    }

    @Override
    public String getSqlString() {
        return this.sqlString;
    }
}
