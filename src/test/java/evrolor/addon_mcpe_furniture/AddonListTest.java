/*
 * Runs FurnitureHAddons against the catalogue AppTestBase serves. A filled index yields one row
 * per entry with icons and the banner fallback, while an empty index or a dead server each report
 * their own message. Tapping a row sends its fields on to FurnitureHRewarded, waiting for the main
 * looper when an interstitial is loaded. Row views are reached through the list's layout manager
 * once waitFor sees them laid out.
 */
package evrolor.addon_mcpe_furniture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddonListTest extends AppTestBase {
    /**
     * Intents started during setup are cleared so getNextStartedActivity later returns only what a
     * tap started.
     */
    private FurnitureHAddons start() {
        FurnitureHAddons list = Robolectric.buildActivity(FurnitureHAddons.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return list;
    }

    private static View row(RecyclerView recycler, int position, int viewId) {
        // Only rows already laid out can be read; findViewByPosition returns null for others.
        return recycler.getLayoutManager().findViewByPosition(position).findViewById(viewId);
    }

    @Test
    public void listsTheCatalogueWithIconsAndBanners() throws Exception {
        // Entries are appended to index.tsv in order, and the rows follow that order.
        addAddon("Sofa", "Addon", "sofa.mcaddon", "sofa");
        addAddon("Table", "Mod", "table.mcpack", "table");
        FurnitureHAddons list = start();
        // Storage permission is requested with request code 1 while the screen is created.
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // A ProgressDialog shows while the catalogue loads and is gone once both rows are bound.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);

        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitFor(() -> recycler.getChildCount() == 2);
        assertFalse(loading.isShowing());
        assertEquals("Sofa", ((TextView) row(recycler, 0, R.id.title_addon)).getText().toString());
        assertEquals("Addon", ((TextView) row(recycler, 0, R.id.addonTyper)).getText().toString());
        assertEquals("Table", ((TextView) row(recycler, 1, R.id.title_addon)).getText().toString());
        assertEquals("Mod", ((TextView) row(recycler, 1, R.id.addonTyper)).getText().toString());
        // Icons arrive asynchronously from the served icon.png, so they get their own wait.
        waitFor(() -> ((ImageView) row(recycler, 0, R.id.main_img)).getDrawable() != null
                && ((ImageView) row(recycler, 1, R.id.main_img)).getDrawable() != null);

        // With no native ad loaded, bannerIroMyAct stays empty and bannerMainAct is visible.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.bannerIroMyAct)).getChildCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.bannerMainAct).getVisibility());
    }

    @Test
    public void reportsAnEmptyCatalogueAndAnUnreachableServer() throws Exception {
        // The index written in startCatalogue is empty, so this screen finds no entries.
        ActivityController<FurnitureHAddons> first = Robolectric.buildActivity(FurnitureHAddons.class).setup();
        Dialog firstLoading = ShadowDialog.getLatestDialog();
        TextView noResult = first.get().findViewById(R.id.noresult);
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals("Not Result!.Please check your internet Connection.", noResult.getText().toString());
        assertEquals("0", ShadowToast.getTextOfLatestToast());
        first.pause().stop().destroy();

        // Port 0 binds a free port, and closing the socket at the end of the block leaves nothing
        // listening there, so requests through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        start();
        // A fresh loading dialog must be shown, not the one left from the first screen.
        assertNotSame(firstLoading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "No data. Check Internet Connection!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTappedRowOpensItsAddonAfterAnyInterstitial() throws Exception {
        addAddon("Sofa", "Addon", "sofa.mcaddon", "sofa");
        String tableUrl = addAddon("Table", "Mod", "table.mcpack", "table");
        RecyclerView recycler = start().findViewById(R.id.recycler);
        waitFor(() -> recycler.getChildCount() == 2);

        // Tapping row 1 sends Table's fields. The extension is the file name's suffix, mcpack from
        // table.mcpack, and the description is the About text addAddon wrote.
        AppStart.tapRow(recycler, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FurnitureHRewarded.class.getName(), intent.getComponent().getClassName());
        assertEquals("Table", intent.getStringExtra("judule"));
        assertEquals("mcpack", intent.getStringExtra("extension"));
        assertEquals(tableUrl, intent.getStringExtra("file_url"));
        assertEquals("About Table", intent.getStringExtra("deskripsine"));
        assertEquals("http://127.0.0.1:" + server.port() + "/icon.png", intent.getStringExtra("icone"));

        // With an interstitial marked loaded, the tap starts nothing at once; the Sofa intent
        // appears only after the main looper runs its pending work.
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        AppStart.tapRow(recycler, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sofa", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("judule"));
    }
}
