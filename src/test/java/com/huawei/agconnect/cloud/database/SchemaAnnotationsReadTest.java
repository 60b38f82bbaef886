/*
 * Checks SchemaAnnotations, which reads a zone object's schema from its annotations. It returns
 * primary keys in declared order, indexes by name, required fields, auto-increment and encryption
 * flags, and default values typed by the field. Malformed declarations throw
 * IllegalArgumentException.
 */
package com.huawei.agconnect.cloud.database;

import static org.junit.Assert.*;

import com.huawei.agconnect.cloud.database.annotations.AutoIncrement;
import com.huawei.agconnect.cloud.database.annotations.DefaultValue;
import com.huawei.agconnect.cloud.database.annotations.EntireEncrypted;
import com.huawei.agconnect.cloud.database.annotations.Indexes;
import com.huawei.agconnect.cloud.database.annotations.NotNull;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;
import com.prileza.mit.psu.AppTestBase;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class SchemaAnnotationsReadTest extends AppTestBase {
    /**
     * 50 characters; four copies make exactly 200, the longest default string accepted.
     */
    static final String FIFTY = "01234567890123456789012345678901234567890123456789";

    /**
     * The second idx_name entry replaces the first, so only note stays under that name. idx_both
     * keeps its fields in declared order: id, then zone.
     */
    @PrimaryKeys({"zone", "id"})
    @Indexes({"idx_both:id,zone", "idx_name:name", "idx_name:note"})
    static class Record extends CloudDBZoneObject {
        Long id;
        String zone;
        @NotNull
        String name;
        @DefaultValue(stringValue = FIFTY + FIFTY + FIFTY + FIFTY)
        String note;
        // 201 characters, one past the cap.
        @DefaultValue(stringValue = FIFTY + FIFTY + FIFTY + FIFTY + "!")
        String over;
        @DefaultValue(intValue = 5)
        Integer level;
        // A string default on a Date field yields no default at all.
        @DefaultValue(stringValue = "x")
        Date when;
        @AutoIncrement(isIncreased = false)
        @EntireEncrypted(isEncrypted = false)
        Long seq;
        @AutoIncrement(isIncreased = true)
        Long serial;
    }

    /**
     * An index name with no field after the colon.
     */
    @Indexes({"idx:"})
    static class BadIndex extends CloudDBZoneObject {
    }

    static Field field(String name) throws NoSuchFieldException {
        return Record.class.getDeclaredField(name);
    }

    @Test
    public void keysIndexesAndFlagsComeFromTheAnnotationsInDeclaredOrder() throws Exception {
        assertEquals(Arrays.asList("zone", "id"), SchemaAnnotations.getPrimaryKeys(Record.class));
        // id has no @NotNull, yet it is required because it is a primary key.
        assertTrue(SchemaAnnotations.isRequired(Record.class, field("id")));
        assertTrue(SchemaAnnotations.isRequired(Record.class, field("name")));
        assertFalse(SchemaAnnotations.isRequired(Record.class, field("note")));
        // Both getPrimaryKeys and getIndexes are expected to reject BadIndex.
        assertThrows(IllegalArgumentException.class, () -> SchemaAnnotations.getPrimaryKeys(BadIndex.class));
        assertEquals("{idx_both=[id, zone], idx_name=[note]}", SchemaAnnotations.getIndexes(Record.class).toString());
        assertThrows(IllegalArgumentException.class, () -> SchemaAnnotations.getIndexes(BadIndex.class));
        assertTrue(SchemaAnnotations.isAutoIncrement(field("serial")));
        assertFalse(SchemaAnnotations.isAutoIncrement(field("seq")));
        assertFalse(SchemaAnnotations.isEntireEncrypted(field("seq")));
    }

    @Test
    public void defaultValuesAreTypedByTheFieldAndStringsAreCappedAt200() throws Exception {
        DataValue note = SchemaAnnotations.getDefaultValue(field("note"));
        assertEquals(FieldType.OBJECT_FIELD_TYPE_STRING, note.type);
        // A default of exactly 200 characters is kept whole.
        assertEquals(200, ((String) note.value).length());
        assertThrows(IllegalArgumentException.class, () -> SchemaAnnotations.getDefaultValue(field("over")));
        DataValue level = SchemaAnnotations.getDefaultValue(field("level"));
        assertEquals(FieldType.OBJECT_FIELD_TYPE_INT, level.type);
        assertEquals(5, level.value);
        // The string default doesn't apply to a Date, so the result is null; id has no
        // @DefaultValue, so it is null too.
        assertNull(SchemaAnnotations.getDefaultValue(field("when")));
        assertNull(SchemaAnnotations.getDefaultValue(field("id")));
    }
}
