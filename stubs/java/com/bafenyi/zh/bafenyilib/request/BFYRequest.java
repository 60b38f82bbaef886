// Stand-in for the Bafenyi SDK's requests (not served): there is no server here, so the server
// time is this machine's clock and the remote params are the stand-in's settings file.
package com.bafenyi.zh.bafenyilib.request;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class BFYRequest {
    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        result.onResult(true, String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** time: the request's time in seconds, which becomes BFYConfig's last update time. */
    public static void getParams(String time, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        result.onResult(BFYConfig.reload(time));
    }
}
