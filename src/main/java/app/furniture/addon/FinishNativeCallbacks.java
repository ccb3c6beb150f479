/*
 * Reacts to the ad SDK's native-ad events for the finish screen. When an ad loads, it places one
 * native ad view into the screen's main_nativeInstaller container. When loading fails, it shows a
 * banner in the bannerInstaller slot instead. The shown, show-failure, click and expiry events do
 * nothing.
 */
package app.furniture.addon;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import evrolor.addon_mcpe_furniture.FurnitureHFinish;
import evrolor.addon_mcpe_furniture.R;

import java.util.List;

/**
 * {@link  NativeCallbacks} для включения баннера, когда не удалось загрузить Native
 */
public class FinishNativeCallbacks implements  NativeCallbacks{
    public final  FurnitureHFinish finishScreen;

     public FinishNativeCallbacks(FurnitureHFinish finishScreen){
           this.finishScreen = finishScreen;
    }

    @Override
    public void onNativeLoaded() {
        // Only the first ad of the returned list is used.
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        NativeAdViewContentStream nativeAdView =
                    finishScreen.findViewById(R.id.main_nativeInstaller);
            nativeAdView.addView(new NativeAdViewContentStream(finishScreen, nativeAds.get(0)));
        }

    @Override
    public void onNativeFailedToLoad() {
     // The banner host view is set before show is called, so the banner lands in this screen's
     // bannerInstaller view.
     Appodeal.setBannerViewId(R.id.bannerInstaller);
     Appodeal.show(finishScreen, Appodeal.BANNER_VIEW);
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
