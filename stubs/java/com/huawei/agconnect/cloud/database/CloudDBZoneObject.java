// Stand-in for Huawei AGConnect Cloud DB (not served): the base of stored object types. What the SDK keeps as a
// native data map is a copy of the object here, held under a handle until released.
package com.huawei.agconnect.cloud.database;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class CloudDBZoneObject implements Cloneable {
    private static final Map<Long, CloudDBZoneObject> DATA_MAPS = new HashMap<>();
    private static long lastHandle;

    public String getObjectTypeName() {
        return getClass().getSimpleName();
    }

    public String getPackageName() {
        return getClass().getPackage().getName();
    }

    public long generateDataMap(CloudDBZoneObject object) {
        DATA_MAPS.put(++lastHandle, object.copy());
        return lastHandle;
    }

    public static void releaseNativeObject(long dataMap) {
        DATA_MAPS.remove(dataMap);
    }

    /** Bytes of the object's field values (as JSON). */
    public long getObjectSize() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8).length;
    }

    CloudDBZoneObject copy() {
        try {
            return (CloudDBZoneObject) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
