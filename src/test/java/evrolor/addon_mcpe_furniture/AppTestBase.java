/*
 * Before each test, gives Picasso its provider, clears the static loading dialog, and creates a
 * temporary catalogue folder holding icon.png and an empty index.tsv. It then starts a
 * CatalogueServer on that folder and points the HTTP proxy at it. After each test it stops the
 * server and marks both ad types unloaded. Subclasses fill the catalogue with addAddon and use
 * waitFor to let asynchronous work finish.
 */
package evrolor.addon_mcpe_furniture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import catalogue.CatalogueServer;

import com.appodeal.ads.Appodeal;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays Android's part for the tests, and serves a catalogue that each test writes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected File data;
    protected CatalogueServer server;

    @Before
    public void startCatalogue() throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The static field outlives one test, so it is cleared to keep a dialog from carrying into
        // the next.
        FurnitureHAddons.loadingDialog = null;
        data = folder.newFolder();
        Files.copy(new File("stubs/catalogue-data/modern_sofa.png").toPath(), new File(data, "icon.png").toPath());
        Files.writeString(new File(data, "index.tsv").toPath(), "");
        server = new CatalogueServer(data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopCatalogue() {
        server.stop();
        // These loaded flags are static, so a test that sets them would otherwise leak into the
        // next.
        Appodeal.setLoaded(Appodeal.NATIVE, false);
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, false);
    }

    /** Adds an add-on to the catalogue and returns its file's URL. */
    protected String addAddon(String title, String type, String file, String content) throws IOException {
        Files.writeString(new File(data, file).toPath(), content);
        // Writes one tab-separated line per add-on: title, type, file, icon, description.
        // addAddon("Sofa", "Addon", "sofa.mcaddon", "sofa") appends Sofa, Addon, sofa.mcaddon,
        // icon.png, About Sofa.
        Files.writeString(new File(data, "index.tsv").toPath(),
                title + "\t" + type + "\t" + file + "\ticon.png\tAbout " + title + "\n", StandardOpenOption.APPEND);
        return "http://127.0.0.1:" + server.port() + "/" + file;
    }

    /** Lets the main looper run, and background work go on, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of a 20 ms sleep plus 100 ms of looper time, about 4 s of wall
        // time; if the condition still fails, the assert below fails the test.
        for (int round = 0; round < 200 && !condition.getAsBoolean(); round++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
