// Stand-in for Huawei AGConnect Cloud DB (not served): the objects a query found.
package com.huawei.agconnect.cloud.database;

import java.util.List;

public class CloudDBZoneSnapshot<T extends CloudDBZoneObject> {
    private final List<T> objects;

    CloudDBZoneSnapshot(List<T> objects) {
        this.objects = objects;
    }

    public CloudDBZoneObjectList<T> getSnapshotObjects() {
        return new CloudDBZoneObjectList<>(objects);
    }

    /** Frees the found objects: the snapshot is empty afterwards. */
    public void release() {
        objects.clear();
    }
}
