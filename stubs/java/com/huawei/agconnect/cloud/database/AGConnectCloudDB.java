// Stand-in for Huawei AGConnect Cloud DB (not served): the cloud database kept in memory on this machine, for the
// life of the process. Zones (by name) hold one table per created object type, keyed by primary key.
package com.huawei.agconnect.cloud.database;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AGConnectCloudDB {
    private static final AGConnectCloudDB INSTANCE = new AGConnectCloudDB();
    private final Set<Class<?>> objectTypes = new HashSet<>();
    private final Map<String, Map<Class<?>, Map<List<Object>, CloudDBZoneObject>>> zones = new HashMap<>();

    /** Nothing to set up for the in-memory database. */
    public static void initialize(Context context) {
    }

    public static AGConnectCloudDB getInstance(AGConnectInstance instance, AGConnectAuth auth) {
        // Every instance and auth share one database here, unlike the SDK, which gives each
        // AGConnectInstance its own.
        return INSTANCE;
    }

    public void createObjectType(ObjectTypeInfo objectTypeInfo) throws AGConnectCloudDBException {
        objectTypes.addAll(objectTypeInfo.objectTypes);
    }

    public Task<CloudDBZone> openCloudDBZone2(CloudDBZoneConfig config, boolean isAllowToCreate) {
        return Tasks.call(() -> {
            Map<Class<?>, Map<List<Object>, CloudDBZoneObject>> tables = isAllowToCreate
                    ? zones.computeIfAbsent(config.zoneName, name -> new HashMap<>()) : zones.get(config.zoneName);
            if (tables == null) {
                throw new AGConnectCloudDBException("The zone " + config.zoneName + " does not exist.");
            }
            return new CloudDBZone(config.zoneName, objectTypes, tables);
        });
    }

    public void closeCloudDBZone(CloudDBZone zone) throws AGConnectCloudDBException {
        zone.open = false;
    }
}
