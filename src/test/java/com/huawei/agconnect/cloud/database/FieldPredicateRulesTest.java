/*
 * Checks FieldPredicate's rules. validate limits the conditions an encrypted field takes,
 * checkNumericField accepts only boxed number types, and appendSql writes the escaped field, the
 * condition's fragment and its placeholders. All predicates are built on one shared query over
 * Reading.
 */
package com.huawei.agconnect.cloud.database;

import static org.junit.Assert.*;

import com.huawei.agconnect.cloud.database.annotations.EntireEncrypted;
import com.prileza.mit.psu.AppTestBase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class FieldPredicateRulesTest extends AppTestBase {

    /**
     * The fields cover each case: boxed Integer, primitive int, String, and Integer with
     * encryption on and off.
     */
    static class Reading extends CloudDBZoneObject {
        Integer id;
        int count;
        String name;
        @EntireEncrypted(isEncrypted = true)
        Integer secret;
        @EntireEncrypted(isEncrypted = false)
        Integer open;
    }

    static final CloudDBZoneQuery<Reading> QUERY = CloudDBZoneQuery.where(Reading.class);

    /**
     * An anonymous subclass with an empty buildFetch, so only the base class's validation and SQL
     * building run.
     */
    static FieldPredicate<Reading> on(String field, QueryType type) {
        return new FieldPredicate<Reading>(QUERY, field, type) {
            @Override
            public void buildFetch(FetchRequest request) {
            }
        };
    }

    @Test
    public void encryptedFieldsTakeOnlyEqualityAndInConditionsAndNullChecksSkipTheRule() {
        // Equality, inequality, IN and both null checks must pass on an encrypted field.
        for (PredicateQueryType allowed : new PredicateQueryType[]{PredicateQueryType.EQUAL_TO, PredicateQueryType.NOT_EQUAL_TO,
                PredicateQueryType.IN, PredicateQueryType.IS_NULL, PredicateQueryType.IS_NOT_NULL}) {
            on("secret", allowed).validate();
        }
        assertEquals("Encrypted field does not support GreaterThan.",
                assertThrows(IllegalArgumentException.class, () -> on("secret", PredicateQueryType.GREATER_THAN).validate()).getMessage());
        // The same comparison passes once encryption is off.
        on("open", PredicateQueryType.GREATER_THAN).validate();
        // InPredicate with IN on an encrypted field also passes validation.
        new InPredicate<>(QUERY, "secret", Arrays.asList(1, 2), PredicateQueryType.IN, FieldType.OBJECT_FIELD_TYPE_INT).validate();
    }

    @Test
    public void onlyBoxedNumbersCountAsNumericFields() throws Exception {
        FieldPredicate<Reading> predicate = on("id", PredicateQueryType.GREATER_THAN);
        predicate.checkNumericField(Reading.class.getDeclaredField("id"));
        // Primitive int is rejected even though it is numeric.
        assertThrows(IllegalArgumentException.class, () -> predicate.checkNumericField(Reading.class.getDeclaredField("count")));
        assertThrows(IllegalArgumentException.class, () -> predicate.checkNumericField(Reading.class.getDeclaredField("name")));
    }

    @Test
    public void sqlHasTheEscapedFieldTheTypesFragmentAndOnePlaceholderPerInValue() {
        StringBuilder sql = new StringBuilder();
        on("id", PredicateQueryType.GREATER_THAN_OR_EQUAL_TO).appendSql(sql);
        sql.append(RelationType.AND.getSqlString());
        on("name", PredicateQueryType.IS_NULL).appendSql(sql);
        // Three values give three placeholders; an empty list leaves empty parentheses instead of
        // throwing.
        new InPredicate<>(QUERY, "id", Arrays.asList(3, 1, 2), PredicateQueryType.IN, null).appendSql(sql.append(" / "));
        new InPredicate<>(QUERY, "id", Collections.emptyList(), PredicateQueryType.IN, null).appendSql(sql.append(" / "));
        // The spacing is part of the expected result, since each fragment carries its own
        // surrounding spaces.
        assertEquals("`id` >= ?  and `name` is null  / `id` IN  ( ? ,? ,? ) / `id` IN  (  )", sql.toString());
        // The JSON array keeps the list's order, unsorted.
        assertEquals("[3,1,2]", new InPredicate<>(QUERY, "id", Arrays.asList(3, 1, 2), PredicateQueryType.IN, null).toJsonValue().toString());
    }
}
