/*
 * Home screen with three buttons. mod_addonStarter opens FurnitureHAddons, through IronSource
 * interstitial callbacks when IronSource.g() is true and at once otherwise. addon_rateUs opens
 * this app's store listing, and addon_perivacy opens the privacy policy page in a browser app.
 * onCreate also makes the window fullscreen and caches one native ad for ManagerNativeCallbacks.
 */
package evrolor.addon_mcpe_furniture;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import b.h.e.d0;
import b.h.e.e2.c_2;
import b.h.e.h2.b_2;
import b.h.e.h2.m;
import b.h.e.p0;
import b.h.e.r0;
import b.j.a.n.k.k;

import com.appodeal.ads.Appodeal;
import com.ironsource.mediationsdk.IronSource;

import app.furniture.addon.ManagerNativeCallbacks;

public class FurnitureHPrincipale extends AppCompatActivity {
    public void setupHomeBanner() {
        LinearLayout bannerContainer = findViewById(R.id.bannerIronManager);
        p0 bannerView = IronSource.a(this, d0.e);
        bannerContainer.addView(bannerView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        bannerView.setBannerListener(new b_2() {
            @Override
            public void e() {
            }

            @Override
            public void d(c_2 adError) {
                FurnitureHPrincipale.this.runOnUiThread(() -> bannerContainer.removeAllViews());
                Appodeal.setBannerViewId(R.id.bannerManager);
                Appodeal.show(FurnitureHPrincipale.this, Appodeal.BANNER_VIEW);
            }

            @Override
            public void f() {
            }
        });
        r0.c_2.a.a(bannerView, "");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so the window is set up first;
        // Android throws if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.furniturehprincipale);

        k.a(this);
        IronSource.h();

        // Native ads are cached once here rather than automatically, as in FurnitureHFinish.
        Appodeal.setAutoCache(Appodeal.NATIVE, false);
        Appodeal.cache(this, Appodeal.NATIVE);
        Appodeal.setNativeCallbacks(new ManagerNativeCallbacks(this));

        findViewById(R.id.mod_addonStarter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike an item tap in FurnitureHAddons, there is no Appodeal path here: with
                // IronSource.g() false the list opens at once.
                if (IronSource.g()) {
                    r0.c_2.a.l("DefaultInterstitial");
                    IronSource.a(new m() {
                        @Override
                        public void b() {
                            startActivity(new Intent(FurnitureHPrincipale.this, FurnitureHAddons.class));
                        }

                        // a(c_2) also opens the list, then calls IronSource.h(), the same call
                        // made in onCreate.
                        @Override
                        public void a(c_2 adError) {
                            startActivity(new Intent(FurnitureHPrincipale.this,
                                    FurnitureHAddons.class));
                            IronSource.h();
                        }

                        @Override
                        public void a() {
                        }

                        @Override
                        public void c() {
                        }

                        @Override
                        public void d() {
                        }

                        @Override
                        public void b(c_2 adError) {
                        }

                        @Override
                        public void onInterstitialAdClicked() {
                        }
                    });
                } else {
                    startActivity(new Intent(FurnitureHPrincipale.this,
                            FurnitureHAddons.class));
                }
            }
        });

        findViewById(R.id.addon_rateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri;
                // Tries the market: scheme first. When no app handles it, startActivity throws
                // ActivityNotFoundException and the web page for the same package id opens
                // instead.
                try {
                    uri = Uri.parse("market://details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    uri = Uri.parse("http://play.google.com/store/apps/details?id=" +
                            getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        });

        findViewById(R.id.addon_perivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the policy page in whichever app handles web links.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/privacy_policy.html"));
                startActivity(intent);
            }
        });
    }

    public void onPause() {
        super.onPause();
        r0.c_2.a.a(this);
    }

    public void onResume() {
        super.onResume();
        r0.c_2.a.b(this);
    }
}
