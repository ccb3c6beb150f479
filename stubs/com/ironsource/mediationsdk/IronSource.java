// Stand-in for the IronSource ad service (not served by any registry): no ad fills unless a test's
// own call makes an interstitial ready. Callbacks are posted to the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;

import b.h.e.d0;
import b.h.e.h2.m;
import b.h.e.p0;
import b.h.e.r0;

public class IronSource {
    /** For tests: makes one interstitial ready, as a fill would. */
    public static void makeInterstitialReady() {
        r0.c_2.a.interstitialReady = true;
    }

    /** Whether an interstitial is ready to show. */
    public static boolean g() {
        return r0.c_2.a.interstitialReady;
    }

    /** Loads an interstitial: nothing fills, and nothing is said. */
    public static void h() {
    }

    /** Sets the interstitial listener. */
    public static void a(m listener) {
        r0.c_2.a.interstitialListener = listener;
    }

    /** Makes a banner view of the given size. */
    public static p0 a(Activity activity, d0 size) {
        return new p0(activity);
    }
}
