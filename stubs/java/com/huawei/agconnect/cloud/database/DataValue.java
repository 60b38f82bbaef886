// Stand-in for Huawei AGConnect Cloud DB (not served): a typed value (a field's default).
package com.huawei.agconnect.cloud.database;

public class DataValue {
    public final FieldType type;
    public final Object value;

    public DataValue(FieldType type, Object value) {
        this.type = type;
        this.value = value;
    }
}
