// Stand-in for Huawei AGConnect Cloud DB (not served): an opened zone of the in-memory database. Upsert and delete go
// by the primary keys (@PrimaryKeys); a query keeps the objects that pass its conditions, built and checked through
// the predicate classes. Objects are copied in and out, as if sent to and from the cloud. Tasks finish at once.
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudDBZone {
    private final String name;
    private final Set<Class<?>> objectTypes;
    private final Map<Class<?>, Map<List<Object>, CloudDBZoneObject>> tables;
    boolean open = true;

    CloudDBZone(String name, Set<Class<?>> objectTypes, Map<Class<?>, Map<List<Object>, CloudDBZoneObject>> tables) {
        this.name = name;
        this.objectTypes = objectTypes;
        this.tables = tables;
    }

    public <T extends CloudDBZoneObject> Task<CloudDBZoneSnapshot<T>> executeQuery(CloudDBZoneQuery<T> query,
            CloudDBZoneQuery.CloudDBZoneQueryPolicy queryPolicy) {
        // The query policy is ignored, so every query reads the in-memory table, whereas the SDK
        // picks the cache or the cloud by it.
        return Tasks.call(() -> {
            Map<List<Object>, CloudDBZoneObject> table = table(query.getClazz());
            FetchRequest request = new FetchRequest();
            for (QueryCondition condition : query.conditions) {
                condition.validate();
                condition.buildFetch(request);
            }
            List<T> found = new ArrayList<>();
            for (CloudDBZoneObject object : table.values()) {
                if (request.matches(object)) {
                    found.add(query.getClazz().cast(object.copy()));
                }
            }
            return new CloudDBZoneSnapshot<>(found);
        });
    }

    public Task<Integer> executeUpsert(CloudDBZoneObject object) {
        return Tasks.call(() -> {
            table(object.getClass()).put(primaryKey(object), object.copy());
            return 1;
        });
    }

    public Task<Integer> executeDelete(CloudDBZoneObject object) {
        return Tasks.call(() -> table(object.getClass()).remove(primaryKey(object)) == null ? 0 : 1);
    }

    private Map<List<Object>, CloudDBZoneObject> table(Class<?> type) throws AGConnectCloudDBException {
        if (!open) {
            throw new AGConnectCloudDBException("The zone " + name + " is closed.");
        }
        if (!objectTypes.contains(type)) {
            throw new AGConnectCloudDBException("The object type " + type.getSimpleName() + " is not created.");
        }
        return tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    private static List<Object> primaryKey(CloudDBZoneObject object) throws IllegalAccessException {
        List<Object> key = new ArrayList<>();
        for (String fieldName : SchemaAnnotations.getPrimaryKeys(object.getClass())) {
            key.add(CloudDBZoneObjectSchema.getFieldByName(fieldName, object.getClass()).get(object));
        }
        return key;
    }
}
