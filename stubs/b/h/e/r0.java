// Stand-in for the IronSource ad service's core object (not served): shows a ready interstitial,
// loads banners that never fill; pause and resume have nothing to do.
package b.h.e;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import b.h.e.h2.m;

public class r0 {
    public boolean interstitialReady;
    public m interstitialListener;

    public static class c_2 {
        public static final r0 a = new r0();
    }

    /** Shows the ready interstitial at a placement; the listener hears closed, or show failed. */
    public void l(String placement) {
        boolean shown = interstitialReady;
        interstitialReady = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shown) {
                interstitialListener.b();
            } else {
                interstitialListener.b(new b.h.e.e2.c_2());
            }
        });
    }

    /** Loads a banner at a placement: no fill, so its listener hears the failure. */
    public void a(p0 banner, String placement) {
        new Handler(Looper.getMainLooper()).post(() -> banner.bannerListener.d(new b.h.e.e2.c_2()));
    }

    /** Pause. */
    public void a(Activity activity) {
    }

    /** Resume. */
    public void b(Activity activity) {
    }
}
