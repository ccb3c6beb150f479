/*
 * Handles native-ad events for the rewarded screen. When an ad loads, it puts one native ad view
 * into the nativeQuestion container. When loading fails, it sets bannerQuestion as the banner host
 * and shows a banner there. The shown, show-failure, click and expiry events are ignored.
 */
package app.furniture.addon;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import evrolor.addon_mcpe_furniture.FurnitureHRewarded;
import evrolor.addon_mcpe_furniture.R;

import java.util.List;

/**
 * {@link  NativeCallbacks} для включения баннера, когда не удалось загрузить Native
 */
public class RewardedNativeCallbacks implements  NativeCallbacks{
    public final  FurnitureHRewarded rewardedScreen;

     public RewardedNativeCallbacks(FurnitureHRewarded rewardedScreen){
           this.rewardedScreen = rewardedScreen;
    }
    @Override
    public void onNativeLoaded() {
        // Only the first ad of the returned list is placed into the container.
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
         NativeAdViewContentStream nativeAdView =
            rewardedScreen.findViewById(R.id.nativeQuestion);
            nativeAdView.addView(new NativeAdViewContentStream(rewardedScreen, nativeAds.get(0)));
    }

    @Override
    public void onNativeFailedToLoad() {
     // The banner host must be set before show, otherwise the banner is not tied to this screen's
     // bannerQuestion view.
     Appodeal.setBannerViewId(R.id.bannerQuestion);
     Appodeal.show(rewardedScreen, Appodeal.BANNER_VIEW);
    }

    @Override
    public void onNativeShown(NativeAd nativeAd) {

    }

    @Override
    public void onNativeShowFailed(NativeAd nativeAd) {

    }

    @Override
    public void onNativeClicked(NativeAd nativeAd) {

    }

    @Override
    public void onNativeExpired() {

    }
}
