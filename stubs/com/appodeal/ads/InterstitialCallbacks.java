// Stand-in for the Appodeal interstitial listener (the ad service is not served).
package com.appodeal.ads;

/**
 * Only the close callback is declared here; Appodeal's interface also reports load, show and
 * click.
 */
public interface InterstitialCallbacks {
    void onInterstitialClosed();
}
