// Stand-in for a start-up call of an outside SDK (not served) whose work its callers don't show.
package b.j.a.n.k;

import android.content.Context;

public class k {
    public static void a(Context context) {
    }
}
