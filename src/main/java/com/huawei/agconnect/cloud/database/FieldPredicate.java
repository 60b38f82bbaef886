/*
 * Base for single-field query conditions: it holds the query, field name and query type, resolves
 * the field by reflection from the query's class, and writes the escaped field name followed by
 * the type's SQL fragment. validate runs the encryption check for all but the null checks, and
 * subclasses reuse checkNumericField and validateEncrypted.
 */
package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

public abstract class FieldPredicate<T extends CloudDBZoneObject> implements QueryCondition {
    public final String fieldName;
    public final CloudDBZoneQuery<T> query;
    public final QueryType queryType;

    public FieldPredicate(CloudDBZoneQuery<T> query, String fieldName, QueryType queryType) {
        this.fieldName = fieldName;
        this.query = query;
        this.queryType = queryType;
    }

    /**
     * Accepts only the class names in FieldType's class map; a primitive field reports a name such
     * as "int" and fails.
     */
    public void checkNumericField(Field field) {
        String className = field.getType().getName();

        if (!FieldType.hasClassName(className)) {
            throw new IllegalArgumentException("The field type is not numeric.");
        }
    }

    /**
     * Types matching IN, EQUAL_TO or NOT_EQUAL_TO return early; any other type throws only when
     * isEncrypted is true.
     */
    public void validateEncrypted(boolean isEncrypted) {
        String type = this.getQueryType().getQueryName();
        if (EncryptedQueryType.IN.matches(type) || EncryptedQueryType.EQUAL_TO.matches(type)
                || EncryptedQueryType.NOT_EQUAL_TO.matches(type)) {
            return;
        } else if (isEncrypted) {
            throw new IllegalArgumentException("Encrypted field does not support " + type + ".");
        }
    }

    @Override
    public void validate() {
        Field field = getField();
        // IS_NULL and IS_NOT_NULL conditions are allowed on fully encrypted fields.
        if (getQueryType() != PredicateQueryType.IS_NULL && getQueryType() != PredicateQueryType.IS_NOT_NULL) {
            validateEncrypted(SchemaAnnotations.isEntireEncrypted(field));
        }
    }

    public Field getField() {
        return QueryUtils.getField(this.fieldName, this.query.getClazz());
    }

    public CloudDBZoneQuery<T> getQuery() {
        return this.query;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    public void appendSql(StringBuilder sqlSentence) {
        sqlSentence.append(QueryUtils.escapeFieldName(getFieldName()));
        sqlSentence.append(getQueryType().getSqlString());
    }

    public QueryType getQueryType() {
        return this.queryType;
    }
}
