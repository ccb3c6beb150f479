// Stand-in for the IronSource interstitial listener (the ad service is not served): b() is closed,
// b(c_2) is show failed.
package b.h.e.h2;

import b.h.e.e2.c_2;

public interface m {
    void b();

    void a(c_2 error);

    void a();

    void c();

    void d();

    void b(c_2 error);

    void onInterstitialAdClicked();
}
