// Part of the download library's replacement (not served): told of a download's progress.
package b.b.e;

public interface b_2 {
    void a(long downloadedBytes, long totalBytes);
}
