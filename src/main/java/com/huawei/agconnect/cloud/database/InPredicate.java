/*
 * Represents an IN condition over a list of values: the constructor turns each value into a
 * ValueCondition, and validation, fetch building and JSON conversion delegate to those conditions
 * in list order. SQL output is the escaped field name followed by one ? placeholder per value.
 */
package com.huawei.agconnect.cloud.database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class InPredicate<T, E extends CloudDBZoneObject> extends ValuePredicate<List<T>, E> {
    /**
     * Filled by an instance initializer with IN alone, the only type getQueryTypes reports.
     */
    public final HashSet<QueryType> queryTypes = new HashSet<QueryType>() {
        {
            this.add(PredicateQueryType.IN);
        }
    };

    public final FieldType fieldType;

    public final List<ValueCondition> valueConditions;

    public InPredicate(CloudDBZoneQuery<E> query, String fieldName, List<T> objectList, PredicateQueryType type
                    , FieldType fieldType) {
        super(query, fieldName, objectList, type);
        this.fieldType = fieldType;
        // Each element gets its own condition, built with the same query, field name and type.
        this.valueConditions = new ArrayList<>(getValue().size());
        for (T object : getValue()) {
            this.valueConditions.add(QueryUtils.createValueCondition(query, fieldName, object, type));
        }
    }

    @Override
    public void appendFetch(FetchRequest fetchRequest) {
        for (ValueCondition valueCondition : this.valueConditions) {
            valueCondition.appendFetch(fetchRequest);
        }
    }

    @Override
    public FieldType getFieldType() {
        return fieldType;
    }

    @Override
    public Set<QueryType> getQueryTypes() {
        return queryTypes;
    }

    @Override
    public JSONArray toJsonValue() {
        List<Object> jsonValues = new ArrayList<>(getValue().size());
        for (ValueCondition valueCondition : this.valueConditions) {
            jsonValues.add(valueCondition.toJsonValue());
        }
        return new JSONArray(jsonValues);
    }

    @Override
    public void validate() {
        super.validate();
        for (ValueCondition valueCondition : this.valueConditions) {
            valueCondition.validate();
        }
    }

    @Override
    public void appendSql(StringBuilder sqlSentence) {
        sqlSentence.append(QueryUtils.escapeFieldName(getFieldName()));
        sqlSentence.append(" IN ");
        sqlSentence.append(" ( ");

        int count = valueConditions.size();
        // An empty list renders "field IN  (  )" with no placeholders.
        if (count == 0) {
            sqlSentence.append(" )");
            return;
        }

        for (int i = 0; i < count; i++) {
            // E.g. three values produce "? ,? ,? )": every placeholder but the last is followed by
            // a comma.
            sqlSentence.append(i < (count - 1) ? "? ," : "? )");
        }
    }
}
