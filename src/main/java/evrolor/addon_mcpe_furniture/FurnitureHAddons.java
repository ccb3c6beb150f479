/*
 * Shows a list of add-ons parsed from a JSON string and opens a detail screen for the tapped one.
 * onCreate may ask for storage permission, sets up a banner, shows the shared loading dialog and
 * starts AddonFetchTask with this activity; showResults is the static entry that hands a result
 * string to parseAddonJson. parseAddonJson appends each JSON entry to five parallel lists in the
 * same order as the adapter's items, so one adapter position indexes all five. A touch listener on
 * the RecyclerView turns a single tap into an intent for FurnitureHRewarded that carries that
 * position's five strings, started at once or from an interstitial callback.
 */
package evrolor.addon_mcpe_furniture;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.h.e.d0;
import b.h.e.e2.c_2;
import b.h.e.h2.b_2;
import b.h.e.h2.m;
import b.h.e.p0;
import b.h.e.r0;
import b.j.a.n.k.k;

import c.a.a.e_2;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.ironsource.mediationsdk.IronSource;

import app.furniture.addon.AddonFetchTask;
import app.furniture.addon.AddonItem;
import app.furniture.addon.FurnitureAddonAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FurnitureHAddons extends AppCompatActivity {

    /**
     * Parallel lists appended together in parseAddonJson, so index i of each describes the same
     * add-on; the tap handler reads all five at one adapter position.
     */
    public ArrayList<String> titles, extensions, fileUrls, descriptions, icons;
    public RecyclerView recyclerView;
    /**
     * Static, so one dialog is shared by every instance of this activity; parseAddonJson and
     * onDestroy null it after dismissing so the next onCreate builds a new one.
     */
    public static ProgressDialog loadingDialog;
    /**
     * Written by the touch listener. selectedView is the child under the latest intercepted event,
     * or null between items, and selectedPosition is its adapter position after a tap.
     */
    public int selectedPosition;
    public View selectedView;

    /**
     * Adds an IronSource banner view at index 0 of bannerIroMyAct. When the listener's d(c_2)
     * callback runs, that container is emptied and an Appodeal banner is shown in bannerMainAct
     * instead.
     */
    public void setupAddonsBanner() {
        LinearLayout bannerContainer = findViewById(R.id.bannerIroMyAct);
        p0 bannerView = IronSource.a(this, d0.e);
        bannerContainer.addView(bannerView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        bannerView.setBannerListener(new b_2() {
            @Override
            public void e() {
            }

            @Override
            public void d(c_2 adError) {
                // Posted to the UI thread so removeAllViews runs where view changes are allowed,
                // whichever thread delivers the callback.
                FurnitureHAddons.this.runOnUiThread(() -> bannerContainer.removeAllViews());
                Appodeal.setBannerViewId(R.id.bannerMainAct);
                Appodeal.show(FurnitureHAddons.this, Appodeal.BANNER_VIEW);
            }

            @Override
            public void f() {
            }
        });
        r0.c_2.a.a(bannerView, "");
    }

    public static void showResults(FurnitureHAddons addonsScreen, String result) {
        addonsScreen.parseAddonJson(result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.furniturehaddons);
        // Runtime permission checks exist only from API 23; on older versions a permission
        // declared in the manifest is granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!hasWritePermission) {
                // After an earlier denial only the e_2.b message is shown and no request is made.
                // Otherwise the system dialog is requested with code 1, and
                // onRequestPermissionsResult does nothing with its answer.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    e_2.b(this, "Write External Storage permission allows us to do store images.\nPlease allow this permission in App Settings.\nOr Reinstall the app.", 3000).show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        }
        k.a(this);
        setupAddonsBanner();
        IronSource.h();
        this.titles = new ArrayList<>();
        this.extensions = new ArrayList<>();
        this.fileUrls = new ArrayList<>();
        this.descriptions = new ArrayList<>();
        this.icons = new ArrayList<>();
        this.recyclerView = findViewById(R.id.recycler);
        try {
            // Reuses the static dialog if a live instance still holds one, and reshows it if it was
            // cancelled; setCancelable lets back dismiss it.
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.show(this, "Loading...", "Please Wait...");
                loadingDialog.setCancelable(true);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Started only after the dialog is up; parseAddonJson dismisses the dialog on a successful
        // result and leaves it showing otherwise.
        new AddonFetchTask(this).execute();
        this.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Used only to spot a single tap. Because onSingleTapUp returns true, onTouchEvent
            // returns true for a tap's up event, while downs, scrolls and flings return false.
            private final GestureDetector gestureDetector = new GestureDetector(FurnitureHAddons.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Runs for every intercepted event, so selectedView follows the finger and is null
                // when the touch is outside any child.
                selectedView = rv.findChildViewUnder(e.getX(), e.getY());
                // Only a tap's up event passes this check, so a press that turns into a scroll
                // opens nothing.
                if (selectedView != null && this.gestureDetector.onTouchEvent(e)) {
                    selectedPosition = rv.getChildAdapterPosition(selectedView);
                    final Intent intent = new Intent(FurnitureHAddons.this, FurnitureHRewarded.class);
                    intent.putExtra("judule", titles.get(selectedPosition));
                    intent.putExtra("extension", extensions.get(selectedPosition));
                    intent.putExtra("file_url", fileUrls.get(selectedPosition));
                    intent.putExtra("deskripsine", descriptions.get(selectedPosition));
                    intent.putExtra("icone", icons.get(selectedPosition));
                    // There are three paths to the detail screen. When IronSource.g() is true, the
                    // m listener's b() and a(c_2) start it. Otherwise, if an Appodeal interstitial
                    // is loaded, onInterstitialClosed or onInterstitialFailedToLoad starts it. In
                    // every other case it starts at once.
                    if (IronSource.g()) {
                        r0.c_2.a.l("DefaultInterstitial");
                        IronSource.a(new m() {
                            @Override
                            public void b() {
                                FurnitureHAddons.this.startActivity(intent);
                            }

                            @Override
                            public void a(c_2 adError) {
                                Toast.makeText(FurnitureHAddons.this, "onInterstitialAdLoadFailed", Toast.LENGTH_SHORT).show();
                                FurnitureHAddons.this.startActivity(intent);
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
                                Toast.makeText(FurnitureHAddons.this, "onInterstitialAd  ShowFailed", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onInterstitialAdClicked() {
                            }
                        });
                    } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                        Appodeal.show(FurnitureHAddons.this, Appodeal.INTERSTITIAL);
                        // Set right after show; of these callbacks only onInterstitialClosed and
                        // onInterstitialFailedToLoad start the intent.
                        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                            public void onInterstitialLoaded(boolean isPrecache) {
                            }

                            public void onInterstitialFailedToLoad() {
                                FurnitureHAddons.this.startActivity(intent);
                            }

                            public void onInterstitialShown() {
                            }

                            public void onInterstitialShowFailed() {
                            }

                            public void onInterstitialClicked() {
                            }

                            public void onInterstitialClosed() {
                                FurnitureHAddons.this.startActivity(intent);
                            }

                            public void onInterstitialExpired() {
                            }
                        });
                    } else {
                        FurnitureHAddons.this.startActivity(intent);
                    }
                }
                // Returning false never claims the touch stream, so the RecyclerView keeps
                // scrolling and its children still receive their events.
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        r0.c_2.a.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        r0.c_2.a.b(this);
    }

    @Override
    public void onDestroy() {
        // Releases the static dialog with this activity, so it neither keeps the activity alive nor
        // is reshown on its dead window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Parses result twice: first to decide success, which needs info to equal "success", then to
     * build the rows. On success it dismisses the shared dialog, appends one entry per element of
     * result to the five lists and to an AddonItem list, and sets a new adapter and a vertical
     * layout manager. On failure the dialog stays and e_2.a is shown with a message for 6000.
     */
    public final void parseAddonJson(String result) {
        boolean parseSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A plain substring test on the raw text, so it matches only "num":0 written without
            // spaces, and it does not end the method. For {"info":"success","num":0,"result":[]}
            // the noresult text is shown and an empty list is still set below.
            if (result.contains("\"num\":0")) {
                TextView infoText = findViewById(R.id.noresult);
                infoText.setVisibility(View.VISIBLE);
                infoText.setText("Not Result!.Please check your internet Connection.");
            }
            // optString gives "" for a missing info key, so a missing key means failure and
            // nothing is thrown.
            if (jsonObject.optString("info").equals("success")) {
                parseSuccess = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (parseSuccess) {
            try {
                // Nulled so that a later onCreate builds a new dialog and onDestroy has nothing to
                // dismiss.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<AddonItem> addonItems = new ArrayList<>();
            try {
                // Parsed again with getString and getJSONArray, which throw on missing keys. A
                // JSONException ends the loop, and the adapter below still gets the items added
                // before it.
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("info").equals("success")) {
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < resultArray.length(); i++) {
                        AddonItem addonItem = new AddonItem();
                        JSONObject jo = resultArray.getJSONObject(i);
                        // The row item gets only title, typeMCPE and icon; extension, file_url and
                        // deskripsine go only into the lists the tap handler reads.
                        addonItem.title = jo.getString("judule");
                        addonItem.type = jo.getString("typeMCPE");
                        addonItem.imageUrl = jo.getString("icone");
                        this.titles.add(jo.getString("judule"));
                        this.extensions.add(jo.getString("extension"));
                        this.fileUrls.add(jo.getString("file_url"));
                        this.descriptions.add(jo.getString("deskripsine"));
                        this.icons.add(jo.getString("icone"));
                        addonItems.add(addonItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.recyclerView.setAdapter(new FurnitureAddonAdapter(this, addonItems));
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            return;
        }
        String message;
        try {
            // Reached when info is not "success" or result is not JSON. getString turns a numeric
            // num into text, so {"info":"error","num":3} shows "3"; input with no num key, or that
            // is not JSON, shows the fixed message.
            message = new JSONObject(result).getString("num");
        } catch (JSONException e) {
            e.printStackTrace();
            message = "No data. Check Internet Connection!";
        }
        e_2.a(this, message, 6000).show();
    }
}
