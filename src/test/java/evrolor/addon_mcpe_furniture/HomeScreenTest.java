/*
 * Checks each control of the home screen FurnitureHPrincipale. The add-on button opens
 * FurnitureHAddons either at once or after a ready IronSource interstitial. Rate-us opens the
 * store link, falling back to a web page when the store link has no handler, and privacy opens the
 * policy page. The ads fall back from an Appodeal native ad to an IronSource banner to an Appodeal
 * banner. Intents are read from the application's shadow.
 */
package evrolor.addon_mcpe_furniture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import b.h.e.p0;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class HomeScreenTest extends AppTestBase {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private FurnitureHPrincipale start() {
        return Robolectric.buildActivity(FurnitureHPrincipale.class).setup().get();
    }

    @Test
    public void addonStarterOpensTheListAtOnceWithNoAdReady() {
        start().findViewById(R.id.mod_addonStarter).performClick();
        assertEquals(FurnitureHAddons.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addonStarterWaitsForTheReadyInterstitialToClose() {
        FurnitureHPrincipale home = start();
        // The interstitial is made ready after creation, so only the click sees it; the list opens
        // after the looper lets it close.
        IronSource.makeInterstitialReady();
        home.findViewById(R.id.mod_addonStarter).performClick();
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FurnitureHAddons.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsOpensTheStoreOrElseTheWebPage() {
        FurnitureHPrincipale home = start();
        home.findViewById(R.id.addon_rateUs).performClick();
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Robolectric records the store intent even though nothing could handle it, because
        // activity checking is still off.
        assertEquals("market://details?id=evrolor.addon_mcpe_furniture", store.getDataString());

        // A browser with a VIEW, DEFAULT, http filter is registered, so only the web fallback can
        // resolve.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here startActivity throws ActivityNotFoundException for intents no activity
        // resolves, which makes the market link fail and the page open instead.
        app.checkActivities(true);
        home.findViewById(R.id.addon_rateUs).performClick();
        Intent page = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http", page.getData().getScheme());
        // The page carries the package name as its id query parameter.
        assertEquals("evrolor.addon_mcpe_furniture", page.getData().getQueryParameter("id"));
    }

    @Test
    public void privacyOpensThePolicyPage() {
        start().findViewById(R.id.addon_perivacy).performClick();
        Intent intent = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy.example/privacy_policy.html", intent.getDataString());
    }

    @Test
    public void adsFallBackFromNativeToIronSourceToAppodealBanner() {
        FurnitureHPrincipale home = start();
        ViewGroup ironBanner = home.findViewById(R.id.bannerIronManager);
        // No native ad is loaded, so its container and the IronSource banner stay empty and the
        // Appodeal banner shows.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.main_nativeManager)).getChildCount());
        assertEquals(0, ironBanner.getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerManager).getVisibility());
        // Hiding the Appodeal banner and calling setupHomeBanner again exposes the IronSource step
        // of the chain.
        home.findViewById(R.id.bannerManager).setVisibility(View.GONE);
        home.setupHomeBanner();
        // A p0 view is added to the IronSource container first.
        assertTrue(ironBanner.getChildAt(0) instanceof p0);
        // After the looper runs, the IronSource banner is removed and the Appodeal banner is shown
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ironBanner.getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerManager).getVisibility());

        // With a native ad loaded, a fresh home screen shows it and hides the Appodeal banner.
        Appodeal.setLoaded(Appodeal.NATIVE, true);
        home = start();
        ViewGroup nativeAd = home.findViewById(R.id.main_nativeManager);
        assertTrue(nativeAd.getChildAt(0) instanceof NativeAdViewContentStream);
        assertEquals(View.GONE, home.findViewById(R.id.bannerManager).getVisibility());
    }
}
