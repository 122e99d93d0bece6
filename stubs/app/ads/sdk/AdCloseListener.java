package app.ads.sdk;

/** Stand-in for the ad SDK's close callback: runs when an ad closes, or at once when none shows. */
public interface AdCloseListener {
    void onAdClosed();
}
