// Stand-in for Huawei AGConnect core (not served): the instance that auth and Cloud DB are got for.
package com.huawei.agconnect;

public class AGConnectInstance {
    public static AGConnectInstance buildInstance(AGConnectOptions options) {
        // The options are ignored.
        return new AGConnectInstance();
    }
}
