// Part of the download library's replacement (not served): the one queue, running each download
// on its own thread.
package b.b.f;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    private static final a_2 queue = new a_2();
    private final Set<b.b.a.a_2<?>> running = ConcurrentHashMap.newKeySet();

    public static a_2 a() {
        return queue;
    }

    public void a(b.b.a.a_2<?> download) {
        running.add(download);
        new Thread(() -> {
            download.run();
            running.remove(download);
        }).start();
    }

    /** Cancels every download still running. */
    public void a(boolean forceCancel) {
        for (b.b.a.a_2<?> download : running) {
            download.cancel();
        }
        running.clear();
    }
}
