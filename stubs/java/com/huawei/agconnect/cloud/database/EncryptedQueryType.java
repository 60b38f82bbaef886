// Stand-in for Huawei AGConnect Cloud DB (not served): the query types allowed on encrypted fields.
package com.huawei.agconnect.cloud.database;

public enum EncryptedQueryType {
    IN(PredicateQueryType.IN),
    EQUAL_TO(PredicateQueryType.EQUAL_TO),
    NOT_EQUAL_TO(PredicateQueryType.NOT_EQUAL_TO);

    private final PredicateQueryType type;

    EncryptedQueryType(PredicateQueryType type) {
        this.type = type;
    }

    public boolean matches(String queryName) {
        return type.getQueryName().equals(queryName);
    }
}
