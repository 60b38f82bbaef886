// Stand-in for Huawei AGConnect core (not served): the region whose services an instance uses.
package com.huawei.agconnect;

public enum AGCRoutePolicy {
    /**
     * Only CHINA here; the SDK also lists other regions.
     */
    CHINA
}
