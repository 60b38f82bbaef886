/*
 * Keeps the signed-in user's UserInfo record in an AGConnect Cloud DB zone and caches it in the
 * userInfo field of one shared repository. Every operation first calls openZone, which lazily
 * creates the database client from LoginManager's connectInstance and auth, opens the zone and
 * passes it to a callback. That callback runs a query, upsert or delete, and the result callbacks
 * close the zone afterwards. init loads or creates the record at startup, startLogin does the same
 * after a fresh sign-in, and saveCurrentUser and deleteCurrentUser write or remove the cached
 * record. LoginManager.initialize must have run first, because openZone and the uid lookups rely
 * on its auth.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.bafenyi.login.UserInfo;
import com.huawei.agconnect.cloud.database.AGConnectCloudDB;
import com.huawei.agconnect.cloud.database.CloudDBZone;
import com.huawei.agconnect.cloud.database.CloudDBZoneConfig;
import com.huawei.agconnect.cloud.database.CloudDBZoneObjectList;
import com.huawei.agconnect.cloud.database.CloudDBZoneQuery;
import com.huawei.agconnect.cloud.database.CloudDBZoneSnapshot;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import app.account.callback.LoginCallback;
import com.blankj.utilcode.util.SPUtils;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CloudUserRepository {

    /**
     * Shared instance; the static helpers and callbacks read and write userInfo through
     * getInstance(), so the cache lives on this object even when another repository is passed in.
     */
    public static CloudUserRepository instance;
    public AGConnectCloudDB cloudDb;
    public CloudDBZoneConfig zoneConfig;
    public UserInfo userInfo;

    public static synchronized CloudUserRepository getInstance() {
        if (instance == null) {
            instance = new CloudUserRepository();
        }
        return instance;
    }

    public static UserInfo getUserInfo(CloudUserRepository repository) {
        return repository.userInfo;
    }

    /**
     * Returns its argument after storing it, so the stored value can be used directly.
     */
    public static UserInfo setUserInfo(CloudUserRepository repository, UserInfo next) {
        repository.userInfo = next;
        return next;
    }

    public static void closeZone(CloudUserRepository repository, CloudDBZone zone) {
        repository.closeCloudDBZone(zone);
    }

    public static void upsertUser(CloudUserRepository repository, UserInfo info,
                                  CloudDBZone zone, UserInfoResultCallback callback) {
        repository.upsertUserInfo(info, zone, callback);
    }

    /**
     * Cloud DB is initialized with the context before openZone builds its client; the record is
     * loaded only when a user is already signed in, and LoginUserCallback handles the result.
     */
    public void init(Context context) {
        AGConnectCloudDB.initialize(context);
        if (LoginManager.getInstance().isLoggedIn()) {
            openZone(zone -> queryUserInfo(zone, new LoginUserCallback(this, zone)));
        }
    }

    /**
     * 开启一个数据库操作地域
     **/
    public void openZone(ZoneOpenCallback callback) {
        // The client and its object type are set up once; a failed createObjectType is only
        // logged, and the zone is still opened.
        if (cloudDb == null) {
            cloudDb = AGConnectCloudDB.getInstance(LoginManager.getInstance().connectInstance, LoginManager.getInstance().auth);
            try {
                cloudDb.createObjectType(UserInfoObjectTypes.buildObjectTypeInfo());
            } catch (AGConnectCloudDBException e) {
                Log.i("Bfy-account", "init: " + e.getMessage());
            }
        }

        // A fresh config is built on every call, with cloud-cache sync, public access and local
        // persistence.
        zoneConfig = new CloudDBZoneConfig("HeartRateDiary",
                CloudDBZoneConfig.CloudDBZoneSyncProperty.CLOUDDBZONE_CLOUD_CACHE,
                CloudDBZoneConfig.CloudDBZoneAccessProperty.CLOUDDBZONE_PUBLIC);
        zoneConfig.setPersistenceEnabled(true);

        Task<CloudDBZone> openTask = cloudDb.openCloudDBZone2(zoneConfig, true);
        openTask.addOnSuccessListener(zone -> {
            Log.i("Bfy-account", "Open cloudDBZone success");
            callback.onZoneOpened(zone);
        });
        // On failure only a warning is logged and the callback never runs, so the caller's flow
        // receives neither success nor failure.
        openTask.addOnFailureListener(e -> Log.w("Bfy-account", "Open cloudDBZone failed for " + e.getMessage()));
    }

    /*-----------------------查询操作-------------------------*/

    /**
     * 根据已登录用户的 uid 精确查询
     */
    public void queryUserInfo(CloudDBZone zone, UserInfoCallback callback) {
        // Matches on the uid of the signed-in user and reads from the cloud only, skipping any
        // local cache.
        Task<CloudDBZoneSnapshot<UserInfo>> queryTask = zone.executeQuery(
                CloudDBZoneQuery.where(UserInfo.class)
                        .equalTo("uid", LoginManager.getInstance().getUid()),
                CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY
        );
        queryTask.addOnSuccessListener((CloudDBZoneSnapshot<UserInfo> snapshot) -> {
            CloudDBZoneObjectList<UserInfo> objects = snapshot.getSnapshotObjects();
            List<UserInfo> users = new ArrayList<>();
            try {
                while (objects.hasNext()) {
                    UserInfo user = objects.next();
                    users.add(user);
                }

                // Only the first match is passed on; no match gives onSuccess(null), which the
                // callbacks treat as a new user.
                if (users.size() > 0) {
                    callback.onSuccess(users.get(0));
                } else {
                    callback.onSuccess(null);
                }
            } catch (AGConnectCloudDBException e) {
                Log.i("Bfy-account", "onFailure: 查询失败" + e.getMessage());
                callback.onFailure();
            }
            // Reached after both the normal path and the caught exception, since the catch does
            // not return.
            snapshot.release();
        });
        queryTask.addOnFailureListener(e -> {
            Log.i("Bfy-account", "onFailure: 查询失败" + e.getMessage());
            callback.onFailure();
        });
    }

    public final void upsertUserInfo(UserInfo info, CloudDBZone zone, UserInfoResultCallback cb) {
        // The uid is overwritten with the signed-in user's before writing, so every upsert from
        // here is keyed on the current account.
        info.setUid(LoginManager.getInstance().getUid());
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the upsert runs 200 ms later and its listeners report to cb.
        Handler handler = new Handler();
        handler.postDelayed(() -> zone.executeUpsert(info)
                .addOnSuccessListener(integer -> cb.onSuccess(info))
                .addOnFailureListener(e -> {
                    Log.i("Bfy-account", "upsertUserInfo: " + e.getMessage());
                    cb.onFailure();
                }), 200);
    }

    public final void closeCloudDBZone(CloudDBZone zone) {
        try {
            cloudDb.closeCloudDBZone(zone);
        } catch (AGConnectCloudDBException e) {
            Log.w("Bfy-account", "closeCloudDBZone: " + e.getMessage());
        }
    }

    /*-----------------------Save操作-------------------------*/

    public void saveCurrentUser(UserInfoResultCallback callback) {
        // Writes the cached userInfo; UserInfoSyncCallback re-caches the saved object and closes
        // the zone.
        openZone(zone -> upsertUserInfo(getUserInfo(getInstance()), zone, new UserInfoSyncCallback(this, callback, zone)));
    }

    public void deleteCurrentUser(UserInfoResultCallback callback) {
        openZone(zone -> deleteUserInfo(getUserInfo(getInstance()), zone, new UserInfoDeleteCallback(this, callback, zone)));
    }

    /**
     * Same delayed pattern as upsertUserInfo, but the uid is not reset before deleting.
     */
    public final void deleteUserInfo(UserInfo info, CloudDBZone zone, UserInfoResultCallback cb) {
        Handler handler = new Handler();
        handler.postDelayed(() -> zone.executeDelete(info)
                .addOnSuccessListener(integer -> cb.onSuccess(info))
                .addOnFailureListener(e -> {
                    Log.i("Bfy-account", "upsertUserInfo: " + e.getMessage());
                    cb.onFailure();
                }), 200);
    }

    public UserInfo getUserInfoOrDefault() {
        // The fallback object is not cached, so changes to it are lost unless setUserInfo is
        // called.
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public void startLogin(Activity activity, LoginCallback callback) {
        // Records the sign-in time that LoginManager.initialize compares against its 60-day limit.
        SPUtils.getInstance().put("UserLoginDate", new Date().getTime());
        openZone(zone -> queryUserInfo(zone, new LoginQueryCallback(this, zone, activity, callback)));
    }
}
