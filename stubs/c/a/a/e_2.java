// Stand-in for an outside toast helper (not served): plain Toasts with the given text and duration.
package c.a.a;

import android.content.Context;
import android.widget.Toast;

public class e_2 {
    public static Toast a(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast b(Context context, CharSequence text, int duration) {
        return a(context, text, duration);
    }
}
