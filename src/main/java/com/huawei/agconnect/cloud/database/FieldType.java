/*
 * Pairs field type codes with enum constants and maps Java class names and array class names to
 * field types. Every lookup by code, class name or array name falls back to
 * OBJECT_FIELD_TYPE_INVALID when nothing matches. The static block fills both maps once, after all
 * constants exist.
 */
package com.huawei.agconnect.cloud.database;

import java.util.HashMap;
import java.util.Map;

public enum FieldType {
    OBJECT_FIELD_TYPE_RELATE(-1),
    OBJECT_FIELD_TYPE_INVALID(0),
    OBJECT_FIELD_TYPE_BOOLEAN(1),
    OBJECT_FIELD_TYPE_BYTE(2),
    OBJECT_FIELD_TYPE_SHORT(3),
    OBJECT_FIELD_TYPE_INT(4),
    OBJECT_FIELD_TYPE_LONG(5),
    OBJECT_FIELD_TYPE_FLOAT(6),
    OBJECT_FIELD_TYPE_DOUBLE(7),
    OBJECT_FIELD_TYPE_BYTE_ARRAY(8),
    OBJECT_FIELD_TYPE_STRING(9),
    OBJECT_FIELD_TYPE_DATE(10),
    OBJECT_FIELD_TYPE_TEXT(11);

    /**
     * Holds only the six boxed numeric wrappers, so FieldPredicate.checkNumericField uses its keys
     * as the numeric test; String, Boolean and Date are absent.
     */
    public static final Map<String, FieldType> typeByClassName = new HashMap<>();

    /**
     * Keys are array names as Class.getName reports them, e.g. Integer[] gives
     * "[Ljava.lang.Integer;"; the value is the element's field type.
     */
    public static final Map<String, FieldType> typeByArrayName = new HashMap<>();

    public final int value;

    FieldType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Linear scan over values(); an unknown code such as 12 returns OBJECT_FIELD_TYPE_INVALID,
     * while -1 returns OBJECT_FIELD_TYPE_RELATE.
     */
    public static FieldType fromValue(int value) {
        for (FieldType fieldType : FieldType.values()) {
            if (fieldType.value == value) {
                return fieldType;
            }
        }
        return OBJECT_FIELD_TYPE_INVALID;
    }

    /**
     * hasClassName is checked first because HashMap.get would give null for a missing key.
     */
    public static FieldType fromClassName(String key) {
        if (!hasClassName(key)) {
            return OBJECT_FIELD_TYPE_INVALID;
        }
        return typeByClassName.get(key);
    }

    public static boolean hasClassName(String className) {
        return typeByClassName.containsKey(className);
    }

    public static boolean hasArrayClassName(String arrayName) {
        return typeByArrayName.containsKey(arrayName);
    }

    public static FieldType fromArrayClassName(String key) {
        if (!hasArrayClassName(key)) {
            return OBJECT_FIELD_TYPE_INVALID;
        }
        return typeByArrayName.get(key);
    }

    static {
        // Boxed class name
        typeByClassName.put("java.lang.Integer", OBJECT_FIELD_TYPE_INT);
        typeByClassName.put("java.lang.Long", OBJECT_FIELD_TYPE_LONG);
        typeByClassName.put("java.lang.Float", OBJECT_FIELD_TYPE_FLOAT);
        typeByClassName.put("java.lang.Double", OBJECT_FIELD_TYPE_DOUBLE);
        typeByClassName.put("java.lang.Short", OBJECT_FIELD_TYPE_SHORT);
        typeByClassName.put("java.lang.Byte", OBJECT_FIELD_TYPE_BYTE);

        typeByArrayName.put("[Ljava.lang.Integer;", OBJECT_FIELD_TYPE_INT);
        typeByArrayName.put("[Ljava.lang.Long;", OBJECT_FIELD_TYPE_LONG);
        typeByArrayName.put("[Ljava.lang.Float;", OBJECT_FIELD_TYPE_FLOAT);
        typeByArrayName.put("[Ljava.lang.Double;", OBJECT_FIELD_TYPE_DOUBLE);
        typeByArrayName.put("[Ljava.lang.Short;", OBJECT_FIELD_TYPE_SHORT);
        typeByArrayName.put("[Ljava.lang.Byte;", OBJECT_FIELD_TYPE_BYTE);
        typeByArrayName.put("[Ljava.lang.String;", OBJECT_FIELD_TYPE_STRING);
        typeByArrayName.put("[Ljava.util.Date;", OBJECT_FIELD_TYPE_DATE);
        typeByArrayName.put("[Lcom.huawei.agconnect.cloud.database.Text;", OBJECT_FIELD_TYPE_TEXT);
    }
}
