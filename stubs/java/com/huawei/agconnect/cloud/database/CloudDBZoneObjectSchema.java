// Stand-in for Huawei AGConnect Cloud DB (not served): the fields of an object type.
package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

public final class CloudDBZoneObjectSchema {
    /** The declared field, made readable; an unknown name is an IllegalArgumentException. */
    public static Field getFieldByName(String fieldName, Class<?> clazz) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            CloudDBUtils.setAccessible(field);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("The field " + fieldName + " is not in " + clazz.getSimpleName() + ".");
        }
    }
}
