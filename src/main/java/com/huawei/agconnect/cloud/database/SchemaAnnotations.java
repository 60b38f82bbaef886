/*
 * Reads schema metadata from annotations on CloudDBZoneObject classes and their fields.
 * Primary-key lookups throw when the class lacks a PrimaryKeys annotation, so isPrimaryKey and
 * isRequired throw for such classes too. Default values are turned into DataValue instances typed
 * by the field's generic type, and index definitions are parsed from "name:field,field" strings.
 */
package com.huawei.agconnect.cloud.database;

import androidx.annotation.Nullable;

import com.huawei.agconnect.cloud.database.annotations.AutoIncrement;
import com.huawei.agconnect.cloud.database.annotations.DefaultValue;
import com.huawei.agconnect.cloud.database.annotations.EntireEncrypted;
import com.huawei.agconnect.cloud.database.annotations.Indexes;
import com.huawei.agconnect.cloud.database.annotations.NotNull;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SchemaAnnotations {
    public static boolean isPrimaryKey(Class<? extends CloudDBZoneObject> clazz, Field field) {
        // Matches by field name against the annotation's key names.
        return getPrimaryKeys(clazz).contains(field.getName());
    }

    /**
     * Primary-key fields count as required even without a NotNull annotation.
     */
    public static boolean isRequired(Class<? extends CloudDBZoneObject> clazz, Field field) {
        if (isPrimaryKey(clazz, field)) {
            return true;
        }
        return field.getAnnotation(NotNull.class) != null;
    }

    public static boolean isAutoIncrement(Field field) {
        AutoIncrement annotation = field.getAnnotation(AutoIncrement.class);
        // An AutoIncrement annotation whose isIncreased is false counts as not auto-incrementing.
        return annotation != null && annotation.isIncreased();
    }

    public static boolean isEntireEncrypted(Field field) {
        EntireEncrypted annotation = field.getAnnotation(EntireEncrypted.class);
        return annotation != null && annotation.isEncrypted();
    }

    @Nullable
    public static DataValue getDefaultValue(Field field) {
        DefaultValue annotation = field.getAnnotation(DefaultValue.class);
        if (annotation == null) {
            return null;
        }
        // Any type without a case below, such as OBJECT_FIELD_TYPE_DATE, falls to default and the
        // method returns null.
        FieldType type = CloudDBUtils.getFieldType(field.getGenericType().toString());
        DataValue value = null;
        switch (type) {
            case OBJECT_FIELD_TYPE_STRING:
                // Up to 200 characters are accepted; 201 throws.
                if (annotation.stringValue().length() > 200) {
                    throw new IllegalArgumentException("String default value length cannot be greater than 200.");
                }
                value = new DataValue(FieldType.OBJECT_FIELD_TYPE_STRING, annotation.stringValue());
                break;
            case OBJECT_FIELD_TYPE_TEXT:
                if (annotation.textValue().length() > 200) {
                    throw new IllegalArgumentException("String default value length cannot be greater than 200.");
                }
                // Text defaults are stored with the STRING type, not TEXT.
                value = new DataValue(FieldType.OBJECT_FIELD_TYPE_STRING, annotation.textValue());
                break;
            case OBJECT_FIELD_TYPE_LONG:
                value = new DataValue(type, annotation.longValue());
                break;
            case OBJECT_FIELD_TYPE_BOOLEAN:
                value = new DataValue(type, annotation.booleanValue());
                break;
            case OBJECT_FIELD_TYPE_DOUBLE:
                value = new DataValue(type, annotation.doubleValue());
                break;
            case OBJECT_FIELD_TYPE_FLOAT:
                value = new DataValue(type, annotation.floatValue());
                break;
            case OBJECT_FIELD_TYPE_BYTE:
                value = new DataValue(type, annotation.byteValue());
                break;
            case OBJECT_FIELD_TYPE_SHORT:
                value = new DataValue(type, annotation.shortValue());
                break;
            case OBJECT_FIELD_TYPE_INT:
                value = new DataValue(type, annotation.intValue());
                break;
            default:
                break;
        }
        return value;
    }

    public static boolean hasDefaultValue(Field field) {
        return field.getAnnotation(DefaultValue.class) != null;
    }

    public static List<String> getPrimaryKeys(Class<? extends CloudDBZoneObject> clazz) {
        // Returns a fixed-size list in declared order; Transaction's comparator walks the keys in
        // this order.
        PrimaryKeys primaryKeys = clazz.getAnnotation(PrimaryKeys.class);
        if (primaryKeys == null) {
            throw new IllegalArgumentException("The class does not have primary key annotations.");
        }
        return Arrays.asList(primaryKeys.value());
    }

    public static Map<String, List<String>> getIndexes(Class<? extends CloudDBZoneObject> clazz) {
        Indexes indexes = clazz.getAnnotation(Indexes.class);
        // LinkedHashMap keeps indexes in annotation order; no annotation gives an empty map.
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (indexes == null) {
            return result;
        }
        String[] allIndexes = indexes.value();
        for (String index: allIndexes) {
            // Each entry must be name:fields, e.g. "idx:a,b" maps idx to [a, b]; "idx" or "a:b:c"
            // throws. A repeated name overwrites the earlier entry.
            String[] subIndexes = index.split(":");
            if (subIndexes.length != 2) {
                throw new IllegalArgumentException("Illegal indexes annotation value.");
            } else {
                result.put(subIndexes[0], Arrays.asList(subIndexes[1].split(",")));
            }
        }
        return result;
    }
}
