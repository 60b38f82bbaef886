// Stand-in for Huawei AGConnect Cloud DB (not served): the objects of a snapshot, by index or one after another.
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.util.List;

public class CloudDBZoneObjectList<T extends CloudDBZoneObject> {
    private final List<T> objects;
    private int next;

    CloudDBZoneObjectList(List<T> objects) {
        this.objects = objects;
    }

    public boolean hasNext() throws AGConnectCloudDBException {
        return next < objects.size();
    }

    public T next() throws AGConnectCloudDBException {
        return objects.get(next++);
    }

    public int size() {
        return objects.size();
    }

    public T get(int index) {
        return objects.get(index);
    }
}
