// Stand-in for the Bafenyi SDK's remote config (not served): the values come from the settings
// file res/raw/bfy_config.properties (under stubs/res), read on first use and again by each
// BFYRequest.getParams. A value the file lacks takes the caller's default, or the one named here.
package com.bafenyi.zh.bafenyilib.config;

import android.content.res.Resources;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class BFYConfig {
    private static Properties settings;
    private static String lastUpdateTime = "0";

    /** Reads the settings file again; on success, time is the time of this update. */
    public static synchronized boolean reload(String time) {
        Resources res = Utils.getApp().getResources();
        Properties read = new Properties();
        try (InputStream in = res.openRawResource(res.getIdentifier("bfy_config", "raw", Utils.getApp().getPackageName()))) {
            read.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException | Resources.NotFoundException e) {
            if (settings == null) settings = read;
            return false;
        }
        settings = read;
        lastUpdateTime = time;
        return true;
    }

    public static synchronized String getOtherParamsForKey(String key, String def) {
        if (settings == null) reload(lastUpdateTime);
        return settings.getProperty(key, def);
    }

    public static String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /** The latest version code offered; without one in the file, the app's own. */
    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", getAppVersionCode());
    }

    public static String getAppVersionCode() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    public static String getStaticticalAppid() {
        return getOtherParamsForKey("statisticalAppId", "");
    }

    public static String getStatisticalAppSecret() {
        return getOtherParamsForKey("statisticalAppSecret", "");
    }
}
