/*
 * Checks whether every object in a list shares the first element's package name and object type
 * name, which Transaction uses to reject mixed batches.
 */
package com.huawei.agconnect.cloud.database;

import android.util.Log;

import java.util.List;

public final class CloudDBZoneObjectUtil {
    /**
     * Is same Object Type.
     * @param objectInfos objectInfos.
     * @return true means same
     */
    public static boolean isSameObjectType(List<? extends CloudDBZoneObject> objectInfos) {
        CloudDBUtils.checkNotNull(objectInfos, "The object list must not be null.");
        // An empty list counts as uniform: it logs a warning and returns true.
        if (objectInfos.isEmpty()) {
            Log.w("CloudDBZoneObjectUtil", "isSameObjectType:the object list is empty");
            return true;
        }
        String packageName = objectInfos.get(0).getPackageName();
        String objectTypeName = objectInfos.get(0).getObjectTypeName();
        // The loop starts at index 0, which always matches itself.
        for (CloudDBZoneObject objectInfo : objectInfos) {
            if (!packageName.equals(objectInfo.getPackageName()) || !objectTypeName.equals(objectInfo.getObjectTypeName())) {
                return false;
            }
        }
        return true;
    }
}
