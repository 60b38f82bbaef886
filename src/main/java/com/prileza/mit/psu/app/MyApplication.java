/*
 * Runs at process start. It saves itself as the static instance, initialises the utility library
 * and Realm, and sets Realm's default configuration before LoginManager is initialised. Code that
 * runs later can then open the default Realm and reach the application through getInstance.
 */
package com.prileza.mit.psu.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import app.account.LoginManager;
import app.camera.state.HeartRateMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {
    public static MyApplication instance;
    /**
     * Server clock and the local clock at the moment it was read; AppUtils.getAdjustedTimeMillis
     * shifts the local clock by their difference.
     */
    public long serverTime;
    public long syncLocalTime;
    /**
     * Shows the three tip lines of the privacy notice.
     */
    public boolean showTips;
    public static boolean hasNewVersion;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Realm.init(this);
        // Schema version 2 with HeartRateMigration: a database stored at a lower version is
        // migrated when it is first opened.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(2).migration(new HeartRateMigration()).build());
        LoginManager.getInstance().initialize(this);
    }
}
