// Stand-in for Huawei AGConnect Cloud DB (not served): which zone to open. The zone lives in memory on this machine,
// so the sync, access and persistence settings change nothing.
package com.huawei.agconnect.cloud.database;

public class CloudDBZoneConfig {
    public enum CloudDBZoneSyncProperty {
        CLOUDDBZONE_CLOUD_CACHE
    }

    public enum CloudDBZoneAccessProperty {
        CLOUDDBZONE_PUBLIC
    }

    final String zoneName;

    public CloudDBZoneConfig(String zoneName, CloudDBZoneSyncProperty syncProperty, CloudDBZoneAccessProperty accessProperty) {
        this.zoneName = zoneName;
    }

    public void setPersistenceEnabled(boolean persistenceEnabled) {
    }
}
