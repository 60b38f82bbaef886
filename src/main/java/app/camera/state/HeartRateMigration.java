package app.camera.state;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Schema steps for HeartRateEntity, chosen by the exact (oldVersion, newVersion) pair. Any pair
 * not listed below changes nothing.
 */
public class HeartRateMigration implements RealmMigration {
    // 数据库版本升级
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.i("Realm_migrate", oldVersion + "-----" + newVersion);
        final RealmSchema realmSchema = realm.getSchema();
        // 0 to 1 passes the seven isWatch…Ad names to addField, each typed boolean.
        if (oldVersion == 0 && newVersion == 1) {
            realmSchema.get("HeartRateEntity")
                    .addField("isWatchBloodAd", boolean.class)
                    .addField("isWatchLungAd", boolean.class)
                    .addField("isWatchFatAd", boolean.class)
                    .addField("isWatchMetabolizeAd", boolean.class)
                    .addField("isWatchPressureAd", boolean.class)
                    .addField("isWatchOtherAd", boolean.class)
                    .addField("isWatchChartAd", boolean.class);
            oldVersion++;
        }
        // 0 to 2 passes isVip to removeField, and isFastTest, remarks and isExample with their
        // types to addField.
        if (oldVersion == 0 && newVersion == 2) {
            realmSchema.get("HeartRateEntity")
                    .removeField("isVip")
                    .addField("isFastTest", boolean.class)
                    .addField("remarks", String.class)
                    .addField("isExample", boolean.class);
        }
        // 1 to 2 passes isVip and the seven isWatch…Ad names to removeField, then the same three typed
        // fields to addField as the 0 to 2 branch.
        if (oldVersion == 1 && newVersion == 2) {
            realmSchema.get("HeartRateEntity")
                    .removeField("isVip")
                    .removeField("isWatchBloodAd")
                    .removeField("isWatchLungAd")
                    .removeField("isWatchFatAd")
                    .removeField("isWatchMetabolizeAd")
                    .removeField("isWatchPressureAd")
                    .removeField("isWatchOtherAd")
                    .removeField("isWatchChartAd")
                    .addField("isFastTest", boolean.class)
                    .addField("remarks", String.class)
                    .addField("isExample", boolean.class);
        }
    }
}
