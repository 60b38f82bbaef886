/*
 * Receives an opened Cloud DB zone; the code handed the zone is responsible for closing it.
 */
package app.account;

import com.huawei.agconnect.cloud.database.CloudDBZone;

public interface ZoneOpenCallback {
    void onZoneOpened(CloudDBZone zone);
}
