/*
 * Covers the path from FurnitureHRewarded to a downloaded file. The rewarded screen forwards its
 * five extras, and FurnitureHFinish downloads the served file into its external files folder while
 * updating size and progress. On the success dialog's button, FurnitureHFinish finishes and opens
 * the file through the file provider. Further tests cover a title that escapes the folder, back
 * during a download, a ready IronSource interstitial delaying the start, and formatBytes.
 */
package evrolor.addon_mcpe_furniture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

public class DownloadTest extends AppTestBase {
    /**
     * 23 characters repeated 100 times, so the served file is 2300 bytes.
     */
    private static final String CONTENT = "furniture add-on bytes\n".repeat(100);
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Each call appends a Sofa entry and file to the catalogue; the title extra may differ from
     * the file name, since the saved file is named after the title.
     */
    private Intent addonIntent(Class<?> screen, String title) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("judule", title)
                .putExtra("extension", "mcaddon")
                .putExtra("file_url", addAddon("Sofa", "Addon", "sofa.mcaddon", CONTENT))
                .putExtra("deskripsine", "A soft sofa")
                .putExtra("icone", "http://127.0.0.1:" + server.port() + "/icon.png");
    }

    private FurnitureHFinish startFinish(String title) throws Exception {
        return Robolectric.buildActivity(FurnitureHFinish.class, addonIntent(FurnitureHFinish.class, title)).setup().get();
    }

    /** The download's success dialog, once it shows (the loading dialog is an AlertDialog too). */
    private static AlertDialog successDialog() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so while the loading dialog is the latest one this
        // returns null, meaning no success yet.
        return latest instanceof ProgressDialog ? null : latest;
    }

    private static File target(FurnitureHFinish finish, String name) {
        return new File(finish.getExternalFilesDir(null), name);
    }

    @Test
    public void rewardedShowsABannerAndOpensTheDetailWithTheSameExtras() throws Exception {
        Intent given = addonIntent(FurnitureHRewarded.class, "Sofa");
        FurnitureHRewarded rewarded = Robolectric.buildActivity(FurnitureHRewarded.class, given).setup().get();
        // No native ad is loaded, so the banner is shown.
        assertEquals(View.VISIBLE, rewarded.findViewById(R.id.bannerQuestion).getVisibility());
        rewarded.findViewById(R.id.rewardedNext).performClick();
        Intent next = app.getNextStartedActivity();
        assertEquals(FurnitureHFinish.class.getName(), next.getComponent().getClassName());
        for (String key : new String[] {"judule", "extension", "file_url", "deskripsine", "icone"}) {
            assertEquals(given.getStringExtra(key), next.getStringExtra(key));
        }
    }

    @Test
    public void downloadsTheFileAndOpensItThroughTheFileProvider() throws Exception {
        FurnitureHFinish finish = startFinish("Sofa");
        assertEquals("Sofa", ((TextView) finish.findViewById(R.id.title_addon)).getText().toString());
        assertEquals("A soft sofa", ((TextView) finish.findViewById(R.id.deskripsine)).getText().toString());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.bannerInstaller).getVisibility());

        // With no interstitial ready, the click hides the button and shows progress at once.
        finish.findViewById(R.id.startDownload).performClick();
        assertEquals(View.GONE, finish.findViewById(R.id.startDownload).getVisibility());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.progress_layout).getVisibility());
        waitFor(() -> successDialog() != null);
        AlertDialog done = successDialog();
        assertEquals("Download Success!", shadowOf(done).getTitle().toString());
        // The file is named title plus extension: Sofa and mcaddon give Sofa.mcaddon.
        File file = target(finish, "Sofa.mcaddon");
        assertArrayEquals(CONTENT.getBytes(), Files.readAllBytes(file.toPath()));
        // The expected text comes from formatBytes itself, so this checks where the size is shown,
        // not its format.
        String size = finish.formatBytes(CONTENT.length());
        assertEquals(size, ((TextView) finish.findViewById(R.id.sizeAddon)).getText().toString());
        assertEquals(size, ((TextView) finish.findViewById(R.id.sizeProgress)).getText().toString());
        assertEquals(100, ((ProgressBar) finish.findViewById(R.id.progress)).getProgress());

        // The success dialog's positive button closes the screen and opens the file.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finish.isFinishing());
        Intent view = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI uses the file provider's authority with the files path and the saved name.
        assertEquals("content://evrolor.addon_mcpe_furniture.fileProvider/files/Sofa.mcaddon", view.getDataString());
        assertEquals("application/octet-stream", view.getType());
        // Read permission is the only flag on the view intent.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
    }

    @Test
    public void aTitleOutsideTheFolderDownloadsNothing() throws Exception {
        // "../Sofa" would put the file one folder above the files folder; the click must leave the
        // button visible and write nothing.
        FurnitureHFinish finish = startFinish("../Sofa");
        finish.findViewById(R.id.startDownload).performClick();
        assertEquals(View.VISIBLE, finish.findViewById(R.id.startDownload).getVisibility());
        // Gives any background thread time to write before the checks.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(target(finish, "../Sofa.mcaddon").exists());
        assertNull(successDialog());
    }

    @Test
    public void backCancelsTheDownloadAndClosesTheScreen() throws Exception {
        FurnitureHFinish finish = startFinish("Sofa");
        finish.findViewById(R.id.startDownload).performClick();
        // Back during the download finishes the screen; the waits after it show the download never
        // reaches its success dialog.
        finish.onBackPressed();
        assertTrue(finish.isFinishing());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(successDialog());
    }

    @Test
    public void downloadWaitsForTheReadyInterstitialToClose() throws Exception {
        FurnitureHFinish finish = startFinish("Sofa");
        // A ready interstitial keeps the button until the main looper runs; then the download
        // starts and still completes.
        IronSource.makeInterstitialReady();
        finish.findViewById(R.id.startDownload).performClick();
        assertEquals(View.VISIBLE, finish.findViewById(R.id.startDownload).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, finish.findViewById(R.id.startDownload).getVisibility());
        waitFor(() -> successDialog() != null);
    }

    @Test
    public void formatBytesPicksTheUnit() throws Exception {
        FurnitureHFinish finish = startFinish("Sofa");
        // Units step by 1024: 1536 is 1.5 KB, and 1048576, which is 1024 squared, is 1 MB with no
        // trailing .0.
        assertEquals("0 B", finish.formatBytes(0));
        assertEquals("1.5 KB", finish.formatBytes(1536));
        assertEquals("1 MB", finish.formatBytes(1048576));
    }
}
