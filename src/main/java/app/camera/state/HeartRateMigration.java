package app.camera.state;

import android.util.Log;

import h.b.b;

/**
 * Schema steps for HeartRateEntity, chosen by the exact (oldVersion, newVersion) pair. Any pair
 * not listed below changes nothing.
 */
public class HeartRateMigration implements h.b.q {
    // 数据库版本升级
    @Override
    public void a(b realm, long oldVersion, long newVersion) {
        Log.i("Realm_migrate", oldVersion + "-----" + newVersion);
        final h.b.w realmSchema = realm.P();
        // 0 to 1 passes the seven isWatch…Ad names to a, each typed boolean.
        if (oldVersion == 0 && newVersion == 1) {
            realmSchema.c("HeartRateEntity")
                    .a("isWatchBloodAd", boolean.class)
                    .a("isWatchLungAd", boolean.class)
                    .a("isWatchFatAd", boolean.class)
                    .a("isWatchMetabolizeAd", boolean.class)
                    .a("isWatchPressureAd", boolean.class)
                    .a("isWatchOtherAd", boolean.class)
                    .a("isWatchChartAd", boolean.class);
            oldVersion++;
        }
        // 0 to 2 passes isVip to j, and isFastTest, remarks and isExample with their types to a.
        if (oldVersion == 0 && newVersion == 2) {
            realmSchema.c("HeartRateEntity")
                    .j("isVip")
                    .a("isFastTest", boolean.class)
                    .a("remarks", String.class)
                    .a("isExample", boolean.class);
            oldVersion++;
        }
        // 1 to 2 passes isVip and the seven isWatch…Ad names to j, then the same three typed
        // fields to a as the 0 to 2 branch.
        if (oldVersion == 1 && newVersion == 2) {
            realmSchema.c("HeartRateEntity")
                    .j("isVip")
                    .j("isWatchBloodAd")
                    .j("isWatchLungAd")
                    .j("isWatchFatAd")
                    .j("isWatchMetabolizeAd")
                    .j("isWatchPressureAd")
                    .j("isWatchOtherAd")
                    .j("isWatchChartAd")
                    .a("isFastTest", boolean.class)
                    .a("remarks", String.class)
                    .a("isExample", boolean.class);
        }
    }
}
