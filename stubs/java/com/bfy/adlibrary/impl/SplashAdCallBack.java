// Stand-in for the Bafenyi ad library's splash-ad callback (not served).
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnClick();

    void OnShow(boolean shown);

    /** finished: the splash is over; the ad failed with msg and code. */
    void OnError(boolean finished, String msg, int code);

    /** The splash is over: go on to the next page. */
    void skipNextPager();
}
