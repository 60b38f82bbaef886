/*
 * Single callback that SplashAds forwards when the splash ad's skipNextPager fires.
 */
package app.camera.state;

public interface SkipCallback {
    public void skipNextPager();
}
