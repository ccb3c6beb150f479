/*
 * Handles native-ad events for the main screen. When an ad loads, it adds one native ad view into
 * the screen's main_nativeManager container. When loading fails, it hands over to the screen's
 * setupHomeBanner. The shown, show-failure, click and expiry events do nothing.
 */
package app.furniture.addon;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import evrolor.addon_mcpe_furniture.FurnitureHPrincipale;
import evrolor.addon_mcpe_furniture.R;

import java.util.List;

public class ManagerNativeCallbacks implements  NativeCallbacks{
    public final  FurnitureHPrincipale principaleScreen;

     public ManagerNativeCallbacks(FurnitureHPrincipale principaleScreen){
           this.principaleScreen = principaleScreen;
    }

    @Override
    public void onNativeLoaded() {
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        NativeAdViewContentStream nativeAdView =
            principaleScreen.findViewById(R.id.main_nativeManager);
            nativeAdView.addView(new NativeAdViewContentStream(principaleScreen, nativeAds.get(0)));
        }

    @Override
    public void onNativeFailedToLoad() {
        // Banner setup is left to the screen itself, unlike the finish and rewarded callbacks,
        // which pick the banner view here.
        principaleScreen.setupHomeBanner();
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
