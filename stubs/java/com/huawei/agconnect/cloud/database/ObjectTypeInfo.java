// Stand-in for Huawei AGConnect Cloud DB (not served): the object types to create. The in-memory database has one
// schema format and keeps no versions, so only the types count.
package com.huawei.agconnect.cloud.database;

import java.util.List;

public class ObjectTypeInfo {
    List<Class<?>> objectTypes;

    public void setFormatVersion(int formatVersion) {
    }

    public void setObjectTypeVersion(long objectTypeVersion) {
    }

    public void setObjectTypes(List<Class<?>> objectTypes) {
        this.objectTypes = objectTypes;
    }
}
