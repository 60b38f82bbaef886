// Stand-in for Huawei AGConnect Cloud DB (not served): helpers of the predicate and schema classes.
package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

public final class CloudDBUtils {
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The type of a field from its generic type text, such as "class java.lang.String". */
    public static FieldType getFieldType(String genericTypeName) {
        String className = genericTypeName.replace("class ", "");
        switch (className) {
            case "java.lang.Boolean":
                return FieldType.OBJECT_FIELD_TYPE_BOOLEAN;
            case "java.lang.String":
                return FieldType.OBJECT_FIELD_TYPE_STRING;
            case "java.util.Date":
                return FieldType.OBJECT_FIELD_TYPE_DATE;
            case "com.huawei.agconnect.cloud.database.Text":
                return FieldType.OBJECT_FIELD_TYPE_TEXT;
            case "[B":
                return FieldType.OBJECT_FIELD_TYPE_BYTE_ARRAY;
            default:
                return FieldType.fromClassName(className);
        }
    }

    public static void setAccessible(Field field) {
        field.setAccessible(true);
    }

    public static int compare(int x, int y) {
        return Integer.compare(x, y);
    }

    public static int compare(long x, long y) {
        return Long.compare(x, y);
    }
}
