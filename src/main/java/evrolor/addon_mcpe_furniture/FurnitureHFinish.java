/*
 * Shows one add-on's icon, title and description from intent extras, and downloads its file into
 * the app's external files directory. The download button calls mystartDownloading, which reaches
 * startDownload either at once or from interstitial callbacks. startDownload builds the target
 * file and checks that it stays inside that directory. It then queues a task whose B callback
 * feeds byte counts to the size labels and progress bar, and whose D callback shows a dialog;
 * Continue in that dialog opens the file through a FileProvider content URI.
 */
package evrolor.addon_mcpe_furniture;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import b.h.e.e2.c_2;
import b.h.e.h2.m;
import b.h.e.r0;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.android.material.textview.MaterialTextView;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import app.furniture.addon.FinishNativeCallbacks;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class FurnitureHFinish extends AppCompatActivity {
    public final FurnitureHFinish activity = this;
    public File downloadedFile;

    /**
     * Static forwarder used by the ad callbacks in mystartDownloading; it has the same effect as
     * calling startDownload on the instance.
     */
    public static void startDownload(FurnitureHFinish finishScreen) {
        finishScreen.startDownload();
    }

    public final void startDownload() {
        Intent intent = getIntent();
        // Needs the intent to carry extras; the keys are the same ones FurnitureHAddons uses.
        String title = intent.getExtras().getString("judule");
        String fileUrl = intent.getExtras().getString("file_url");
        String extension = intent.getExtras().getString("extension");
        String outputPath = this.activity.getExternalFilesDir(null).getAbsolutePath();
        // For title Sofa and extension zip, the name is Sofa.zip. outputPath and name feed both
        // targetFile and the download request below.
        String name = title + "." + extension;
        final File targetFile = new File(outputPath, name);
        // Canonical paths resolve parts such as "..". A title of ../x resolves outside outputPath,
        // fails the check, and the method returns before any view changes.
        if (!isInsideDirectory(new File(outputPath), targetFile)) {
            return;
        }
        final MaterialTextView sizeAddonText = findViewById(R.id.sizeAddon);
        final MaterialTextView sizeProgressText = findViewById(R.id.sizeProgress);
        final ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        // Hiding the start button keeps it from being pressed again while the progress views show.
        findViewById(R.id.startDownload).setVisibility(View.GONE);
        b.b.a.a_2.h_2 downloadRequest = new b.b.a.a_2.h_2<>(fileUrl, outputPath, name);
        downloadRequest.i = new OkHttpClient.Builder().build();
        b.b.a.a_2 downloadTask = new b.b.a.a_2<>(downloadRequest);
        downloadTask.B = new b.b.e.b_2() {
            public final void a(long downloadedBytes, long totalBytes) {
                double downloaded = downloadedBytes;
                double total = totalBytes;
                sizeAddonText.setText(FurnitureHFinish.formatSize(FurnitureHFinish.this, totalBytes));
                sizeProgressText.setText(FurnitureHFinish.formatSize(FurnitureHFinish.this, downloadedBytes));
                // Rounds to the nearest percent: 2 of 3 bytes gives 66.67 + 0.5 = 67.17, which is
                // cast to 67.
                progressBar.setProgress((int) (((downloaded * 100.0d) / total) + 0.5d));
            }
        };
        downloadTask.D = new b.b.e.a_2() {
            public void a() {
                new AlertDialog.Builder(FurnitureHFinish.this.activity).setTitle("Download Success!").setMessage("Click Continue and launch via Minecraft.").setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        // finish() only asks for the activity to close, so the lines below still
                        // run and start the viewer.
                        FurnitureHFinish.this.finish();
                        FurnitureHFinish.this.downloadedFile = targetFile;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The authority is the package name plus ".fileProvider". It must match
                        // the app's declared FileProvider, whose paths must cover this directory,
                        // or getUriForFile throws.
                        Uri downloadedUri = FileProvider.getUriForFile(FurnitureHFinish.this.activity, FurnitureHFinish.this.getApplicationContext().getPackageName() + ".fileProvider", FurnitureHFinish.this.downloadedFile);
                        // A generic binary type, so the intent resolves to any app registered for
                        // application/octet-stream.
                        intent.setDataAndType(downloadedUri, "application/octet-stream");
                        // Lets the receiving app read the content URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        FurnitureHFinish.this.startActivity(intent);
                    }
                }).setNegativeButton("Cancel", null).show();
            }
        };
        b.b.f.a_2.a().a(downloadTask);
    }

    /**
     * Same three-way choice as an item tap in FurnitureHAddons. With IronSource.g() true, the m
     * listener's b() and a(c_2) start the download. Otherwise, with a loaded Appodeal
     * interstitial, onInterstitialClosed or onInterstitialFailedToLoad starts it. In every other
     * case it starts at once.
     */
    public void mystartDownloading(View view) {
        if (IronSource.g()) {
            r0.c_2.a.l("DefaultInterstitial");
            IronSource.a(new m() {
                public void b() {
                    FurnitureHFinish.startDownload(FurnitureHFinish.this);
                }

                public void a(c_2 adError) {
                    FurnitureHFinish.startDownload(FurnitureHFinish.this);
                    IronSource.h();
                }

                public void a() {
                }

                public void c() {
                }

                public void d() {
                }

                public void b(c_2 adError) {
                }

                public void onInterstitialAdClicked() {
                }
            });
        } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                public void onInterstitialLoaded(boolean isPrecache) {
                }

                public void onInterstitialFailedToLoad() {
                    FurnitureHFinish.startDownload(FurnitureHFinish.this);
                }

                public void onInterstitialShown() {
                }

                public void onInterstitialShowFailed() {
                }

                public void onInterstitialClicked() {
                }

                public void onInterstitialClosed() {
                    FurnitureHFinish.startDownload(FurnitureHFinish.this);
                }

                public void onInterstitialExpired() {
                }
            });
        } else {
            startDownload();
        }
    }

    /**
     * Calls a(true) on the same b.b.f.a_2.a() object that took the download task, then finishes
     * without calling super.
     */
    public void onBackPressed() {
        b.b.f.a_2.a().a(true);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.furniturehfinish);
        IronSource.h();
        // Native ads are cached once here rather than automatically, and FinishNativeCallbacks
        // gets this activity.
        Appodeal.setAutoCache(Appodeal.NATIVE, false);
        Appodeal.cache(this, Appodeal.NATIVE);
        Appodeal.setNativeCallbacks(new FinishNativeCallbacks(this));
        Intent intent = getIntent();
        String title = intent.getExtras().getString("judule");
        Picasso.get().load(intent.getExtras().getString("icone")).into((ImageView) findViewById(R.id.main_img), null);
        ((TextView) findViewById(R.id.title_addon)).setText(title);
        ((TextView) findViewById(R.id.deskripsine)).setText(intent.getExtras().getString("deskripsine"));
        findViewById(R.id.startDownload).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FurnitureHFinish.this.mystartDownloading(view);
            }
        });
        // A local dialog, separate from FurnitureHAddons' static one. The Handler cancels it 3000
        // ms later no matter how the screen is used meanwhile.
        final ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("Loading...");
        loadingDialog.setMessage("Please wait...");
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                loadingDialog.cancel();
            }
        }, 3000);
    }

    public void onPause() {
        super.onPause();
        r0.c_2.a.a(this);
    }

    public void onResume() {
        super.onResume();
        r0.c_2.a.b(this);
    }

    /**
     * Compares canonical paths, so ".", ".." and symlinks are resolved first. Adding the separator
     * keeps a sibling such as files2 from matching base files, and makes the base itself fail. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Static forwarder used by the B callback to label both byte counts.
     */
    public static String formatSize(FurnitureHFinish finish, long bytes) {
        return finish.formatBytes(bytes);
    }

    /**
     * Picks the largest power of 1024 not above bytes. For 1536 the log ratio is 1.06, so the
     * exponent is 1 and 1536/1024 = 1.5, giving "1.5 KB"; 1023 gives exponent 0 and "1,023 B".
     * Zero or negative input returns "0 B" before any log is taken.
     */
    public final String formatBytes(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double log10Bytes = Math.log10(bytes);
        double log10Base = Math.log10(1024.0d);
        int exponent = (int) (log10Bytes / log10Base);
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        double pow = Math.pow(1024.0d, exponent);
        return decimalFormat.format(bytes / pow) + " " + units[exponent];
    }
}
