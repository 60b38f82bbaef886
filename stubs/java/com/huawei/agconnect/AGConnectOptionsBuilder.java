// Stand-in for Huawei AGConnect core (not served): builds AGConnectOptions. All services run on this machine,
// so the region changes nothing.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptionsBuilder {
    public AGConnectOptionsBuilder setRoutePolicy(AGCRoutePolicy routePolicy) {
        return this;
    }

    public AGConnectOptions build(Context context) {
        return new AGConnectOptions();
    }
}
