// Part of the download library's replacement (not served): told when a download is done.
package b.b.e;

public interface a_2 {
    void a();
}
