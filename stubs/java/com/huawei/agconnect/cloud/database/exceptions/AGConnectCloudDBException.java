// Stand-in for Huawei AGConnect Cloud DB (not served): a failed Cloud DB call.
package com.huawei.agconnect.cloud.database.exceptions;

public class AGConnectCloudDBException extends Exception {
    public AGConnectCloudDBException(String message) {
        super(message);
    }
}
