/*
 * Checks what application start prepares and that the default Realm configuration migrates older
 * HeartRateEntity schemas. olderStore opens a DynamicRealm at an older schema version and adds
 * isVip, plus the ad flags when given. Opening the default Realm then runs the migration.
 * assertSchemaTwo checks, on the same schema object, that those fields are gone and that the three
 * newer fields exist.
 */
package com.prileza.mit.psu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.prileza.mit.psu.AppTestBase;

import org.junit.Test;

import app.account.LoginManager;
import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;

public class MyApplicationStartTest extends AppTestBase {
    /**
     * Boolean fields that the version-one schema carried and the migration to version two removes.
     */
    static final String[] AD_FLAGS = {"isWatchBloodAd", "isWatchLungAd", "isWatchFatAd", "isWatchMetabolizeAd",
            "isWatchPressureAd", "isWatchOtherAd", "isWatchChartAd"};

    /** A store left by an older release at the given schema version: isVip and the given fields. */
    static RealmObjectSchema olderStore(long version, String... fields) {
        // No file name is set, so this opens the library's default file at the older version
        // before the default instance is first opened.
        RealmObjectSchema entity = DynamicRealm.getInstance(new RealmConfiguration.Builder().schemaVersion(version).build())
                .getSchema().get("HeartRateEntity").addField("isVip", boolean.class);
        for (String field : fields) entity.addField(field, boolean.class);
        return entity;
    }

    static void assertSchemaTwo(RealmObjectSchema entity) {
        assertFalse(entity.hasField("isVip"));
        // The flag name is the failure message, so a failure names the field that was left behind.
        for (String flag : AD_FLAGS) assertFalse(flag, entity.hasField(flag));
        for (String field : new String[]{"isFastTest", "remarks", "isExample"}) assertTrue(field, entity.hasField(field));
    }

    @Test
    public void startReadiesToolsAndAccounts() {
        assertEquals(MyApplication.getInstance(), Utils.getApp());
        assertTrue(LoginManager.getInstance().initialized);
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void versionZeroStoreMigratesToSchemaTwo() {
        RealmObjectSchema entity = olderStore(0);
        // Opening the default instance is what runs the migration from version 0.
        Realm.getDefaultInstance();
        assertSchemaTwo(entity);
    }

    @Test
    public void versionOneStoreMigratesToSchemaTwo() {
        RealmObjectSchema entity = olderStore(1, AD_FLAGS);
        Realm.getDefaultInstance();
        assertSchemaTwo(entity);
    }
}
