/*
 * An activity that, on creation, requests a single native ad with automatic caching turned off and
 * routes the ad SDK's native events to RewardedNativeCallbacks. It also makes the next button
 * start FurnitureHFinish.
 */
package evrolor.addon_mcpe_furniture;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.appodeal.ads.Appodeal;

import app.furniture.addon.RewardedNativeCallbacks;

/**
 * Between the addon list and the detail screen: shows a native ad, or a banner when none loads,
 * then opens FurnitureHFinish with the extras this screen was given.
 */
public class FurnitureHRewarded extends AppCompatActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.furniturehrewarded);
        // With auto-cache off, the cache call below is the only native request this screen makes.
        Appodeal.setAutoCache(Appodeal.NATIVE, false);
        Appodeal.cache(this, Appodeal.NATIVE);
        Appodeal.setNativeCallbacks(new RewardedNativeCallbacks(this));
        findViewById(R.id.rewardedNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FurnitureHRewarded.this, FurnitureHFinish.class);
                // putExtras(Intent) copies every extra of the launching intent, so the detail
                // screen receives the same keys without this screen naming them.
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });
    }
}
