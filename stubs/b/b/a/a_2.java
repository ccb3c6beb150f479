// Small working replacement for the download library (not served): one download, fetched with its
// request's OkHttp client and written to dirPath/fileName; progress and completion are posted to
// the main thread, and nothing is posted once it is cancelled.
package b.b.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2<T> implements Runnable {
    /** Progress listener. */
    public b.b.e.b_2 B;
    /** Completion listener. */
    public b.b.e.a_2 D;
    private final h_2<?> request;
    private volatile boolean cancelled;
    private volatile Call call;

    public a_2(h_2<?> request) {
        this.request = request;
    }

    /** The request: what to fetch, where to write it, and the client to use (field i). */
    public static class h_2<T> {
        public OkHttpClient i;
        private final String url;
        private final String dirPath;
        private final String fileName;

        public h_2(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }

    @Override
    public void run() {
        call = request.i.newCall(new Request.Builder().url(request.url).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(request.dirPath, request.fileName))) {
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long soFar = downloaded;
                    post(() -> B.a(soFar, total));
                }
            }
            post(() -> D.a());
        } catch (IOException e) {
            Log.e("download", request.url, e);
        }
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    private void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
