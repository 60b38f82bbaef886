package com.huawei.agconnect.cloud.database;

/**
 * Implementations check their own arguments in validate() and add themselves to a FetchRequest in
 * buildFetch().
 */
public interface QueryCondition {

    /**
     * Query condition check.
     */
    void validate();

    /**
     * Query request build.
     *
     * @param request the fetch request
     */
    void buildFetch(FetchRequest request);
}
