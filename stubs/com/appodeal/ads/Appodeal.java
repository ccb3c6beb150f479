// Stand-in for the Appodeal ad service (not served by any registry): no ad fills unless a test's own
// call marks an ad type loaded. Callbacks are posted to the main thread.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;
    public static final int NATIVE = 512;

    private static final Set<Integer> loadedTypes = new HashSet<>();
    private static int bannerViewId;
    private static NativeCallbacks nativeCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;

    /** For tests: marks an ad type loaded or not, as a fill would. */
    public static void setLoaded(int adType, boolean loaded) {
        if (loaded) {
            loadedTypes.add(adType);
        } else {
            loadedTypes.remove(adType);
        }
    }

    /**
     * The flag is ignored here, unlike Appodeal, which turns automatic caching of these ad types
     * on or off.
     */
    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    /**
     * Only native ads get an answer, at once from setLoaded; Appodeal would also start caching the
     * other types given.
     */
    public static void cache(Activity activity, int adTypes) {
        if ((adTypes & NATIVE) != 0) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isLoaded(NATIVE)) {
                    nativeCallbacks.onNativeLoaded();
                } else {
                    nativeCallbacks.onNativeFailedToLoad();
                }
            });
        }
    }

    public static boolean isLoaded(int adType) {
        return loadedTypes.contains(adType);
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        while (isLoaded(NATIVE) && ads.size() < count) {
            ads.add(new NativeAd());
        }
        return ads;
    }

    public static void setBannerViewId(int viewId) {
        bannerViewId = viewId;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            View banner = activity.findViewById(bannerViewId);
            if (banner != null) {
                banner.setVisibility(View.VISIBLE);
            }
            return banner != null;
        }
        if (!loadedTypes.remove(adType)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> interstitialCallbacks.onInterstitialClosed());
        return true;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }
}
