// Stand-in for Huawei AGConnect core (not served): the options an instance is built with. The services of this
// machine need no settings, so they hold none.
package com.huawei.agconnect;

public class AGConnectOptions {
}
