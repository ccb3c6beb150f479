// Stand-in for the IronSource banner view (the ad service is not served): a plain container.
package b.h.e;

import android.content.Context;
import android.widget.FrameLayout;

import b.h.e.h2.b_2;

public class p0 extends FrameLayout {
    b_2 bannerListener;

    public p0(Context context) {
        super(context);
    }

    public void setBannerListener(b_2 listener) {
        bannerListener = listener;
    }
}
