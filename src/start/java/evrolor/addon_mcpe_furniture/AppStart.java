/*
 * Drives the real app screens inside Robolectric from the command line. main hands over to
 * runUnderRobolectric, which passes the tap words through a system property to the @Test method.
 * run starts the catalogue server, points the HTTP proxy at it, builds the home activity, and then
 * taps and settles for each word. settle is where time advances: it runs the main looper, turns
 * started in-app intents into new screens on the screens stack, pops finished ones and prints the
 * result. tap and print always act on the top of that stack.
 */
package evrolor.addon_mcpe_furniture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catalogue.CatalogueServer;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric plays Android. Starts the catalogue server on the sample data, launches
 * FurnitureHPrincipale, then does the taps given as arguments (a view's id name, a list row's
 * position, a dialog button's word), printing each screen and each intent sent outside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Holds the controllers of open screens, newest on top. The bottom one, the home screen, is
     * never popped, so peek never returns null.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Counts the toasts already reported, so print only reports a toast shown since the last
     * print.
     */
    private int toastsShown;

    public static void main(String[] args) {
        System.exit(runUnderRobolectric(AppStart.class, args) ? 0 : 1);
    }

    /** Runs a class's @Test methods in Robolectric's sandbox; the arguments go as system property. */
    public static boolean runUnderRobolectric(Class<?> cls, String[] args) {
        // JUnitCore offers no way to pass arguments, so they travel joined by spaces and run
        // splits them again; a word containing a space becomes two taps.
        System.setProperty("start.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(cls);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        return result.wasSuccessful();
    }

    /** Taps a list row with touch events, as a finger would. */
    public static void tapRow(RecyclerView recycler, int position) {
        // findViewByPosition returns null for a row that is not laid out, so only rows currently
        // on screen can be tapped.
        View row = recycler.getLayoutManager().findViewByPosition(position);
        // This is the centre of the row in the list's coordinates; a row at y 200 with height 100
        // is touched at y 250.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms later at the same point, so the list sees a short tap rather
        // than a scroll.
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void run() throws Exception {
        CatalogueServer server = new CatalogueServer(new File("stubs/catalogue-data"));
        // Routes plain-HTTP requests that use the JVM's default proxy to the local server,
        // whatever host the app names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Picasso takes its context from this provider, so it must be set up before any screen
        // loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        screens.push(Robolectric.buildActivity(FurnitureHPrincipale.class).setup());
        settle();
        // Splitting an empty property yields one empty word, which the isEmpty check skips.
        for (String tap : System.getProperty("start.args", "").split("\\s+")) {
            if (!tap.isEmpty()) {
                System.out.println("> tap " + tap);
                tap(tap);
                settle();
            }
        }
        server.stop();
    }

    private Activity current() {
        return screens.peek().get();
    }

    /**
     * The order matters. An all-digit word is always a row position, even if an id of that name
     * exists; otherwise an id name in the current screen; otherwise the text of a button in a
     * showing dialog, such as "OK", where only the first match is clicked.
     */
    private void tap(String tap) {
        Activity activity = current();
        // getIdentifier returns 0 for an unknown name, which is kept as no view.
        int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (tap.matches("\\d+")) {
            tapRow(find(activity.getWindow().getDecorView(), RecyclerView.class, null), Integer.parseInt(tap));
        } else if (view != null) {
            view.performClick();
        } else {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View button = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), TextView.class, tap) : null;
                if (button != null) {
                    button.performClick();
                    return;
                }
            }
            System.out.println("nothing to tap: " + tap);
        }
    }

    /**
     * A depth-first search that returns the first shown view of the type whose text equals text;
     * null text matches any. A non-null text is compared only after a cast to TextView, so it
     * needs a TextView type. A hidden match is skipped, but its children are still searched.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the main looper run and the app's background work end, following the screens it opens. */
    private void settle() throws InterruptedException {
        // Thirty rounds, each a 50 ms real sleep that lets background threads progress plus 200 ms
        // of looper time, give about 1.5 s of wall time and 6 s of main-thread time per tap.
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 30; round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Implicit intents have no component, so store or web links land in the outside
                // branch and are only printed.
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    // The covered screen is paused and stopped before the new one is set up, as
                    // when a new activity covers it.
                    screens.peek().pause().stop();
                    screens.push(Robolectric.buildActivity(classOf(intent), intent).setup());
                } else {
                    System.out.println("intent sent outside the app: " + intent + " " + intent.getData());
                }
            }
            // At most one finished screen is removed per round; the one below is restarted and
            // resumed to become current again.
            if (current().isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
            }
        }
        print();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print() {
        System.out.println("== " + current().getClass().getSimpleName());
        // Starts at the content root so the window's decor views are left out.
        print(current().findViewById(android.R.id.content), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("-- dialog " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView(), "");
            }
        }
        // The shadow's count covers the whole run; if several toasts appeared since the last
        // print, only the latest text is shown.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String label = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        if (view.getParent() instanceof RecyclerView) {
            // Rows directly under a list are labelled by adapter position instead of id.
            label = "row " + ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // The text part of an empty TextView is exactly 3 characters, so an unnamed view prints
        // only with real text, like - TextView "Hi". Its children are still printed one level
        // deeper.
        if (!label.equals("-") || text.length() > 3) {
            System.out.println(indent + label + " " + view.getClass().getSimpleName() + text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
