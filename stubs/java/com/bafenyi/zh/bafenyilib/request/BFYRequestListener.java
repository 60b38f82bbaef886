// Stand-in for the Bafenyi SDK's request callbacks (not served).
package com.bafenyi.zh.bafenyilib.request;

public interface BFYRequestListener {
    /** timestamp: the server time in seconds. */
    interface TimeStampResult {
        void onResult(boolean ok, String timestamp);
    }

    interface GetParamsResult {
        void onResult(boolean ok);
    }
}
