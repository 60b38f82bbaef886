package com.huawei.agconnect.cloud.database;

/**
 * Each SQL fragment already holds its own surrounding spaces and any "?" placeholder, so it can be
 * appended straight after a field name, as in "age" + " >= ? ".
 */
public enum PredicateQueryType implements QueryType {

    /**
     * Default type
     */
    DEFAULT_TYPE("DEFAULT", ""),

    /**
     *  Ascending order
     */
    ORDER_BY_ASC("ASC", " asc "),

    /**
     *  Descending order
     */
    ORDER_BY_DESC("DESC", " desc "),

    /**
     * Prefix query condition
     */
    BEGINS_WITH("BeginWith", " like ? "),

    /**
     * Keyword query condition
     */
    CONTAINS("Contain", " like ? "),

    /**
     * Suffix query condition
     */
    ENDS_WITH("EndWith", " like ? "),

    /**
     * Equivalence query condition
     */
    EQUAL_TO("EqualTo", " = ? "),

    /**
     * Inequality query condition
     */
    NOT_EQUAL_TO("NotEqualTo", " != ? "),

    /**
     * Greater than query condition
     */
    GREATER_THAN("GreaterThan", " > ? "),

    /**
     * The condition that limit the number of returned item
     */
    LIMIT_CONDITION("Limit", " limit "),

    /**
     * Greater-than-or-equal-to query condition
     */
    GREATER_THAN_OR_EQUAL_TO("GreaterThanOrEqualTo", " >= ? "),

    /**
     * Less than query condition
     */
    LESS_THAN("LessThan", " < ? "),

    /**
     * Less-than-or-equal-to query condition
     */
    LESS_THAN_OR_EQUAL_TO("LessThanOrEqualTo", " <= ? "),

    /**
     * InPredicate query condition
     */
    IN("In", " In "),

    /**
     * Non-empty query condition
     */
    IS_NOT_NULL("IsNotNull", " is not null "),

    /**
     * Null-value query condition
     */
    IS_NULL("IsNull", " is null "),

    /**
     * Sort query condition
     */
    ORDER_BY("OrderBy", " order by ");

    public final String queryName;
    /**
     * The three like conditions share the same " like ? " text, so only queryName tells prefix,
     * keyword and suffix matching apart. DEFAULT_TYPE adds no SQL text.
     */
    public final String sqlString;

    PredicateQueryType(String queryName, String sqlString) {
        this.queryName = queryName;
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
