// Stand-in for the Bafenyi ad library's full-screen video ad callback (not served).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void error(boolean isServer, String msg, int code);

    void OnClose();
}
