/*
 * Builds a ParticleView through sampleView, which ParticleListenersTest reuses, then drives the
 * listeners with real ValueAnimators. There is one animator per cell of a 10x10 Point3 grid, plus
 * an int animator from 10 to 40 whose end hands over to TextRevealEndListener. Robolectric's main
 * looper is advanced so every animation and the reveal chain finish before the values are printed.
 * main runs the @Test method inside the sandbox through AppStart.runUnderRobolectric.
 */
package app.particle.anim;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import evrolor.addon_mcpe_furniture.AppStart;

import java.time.Duration;

import me.wangyuwei.particleview.ParticleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example of the particle listeners under Robolectric: a 10x10 grid of points and the text size
 * animate, then the reveal chain runs to its end; prints the values they leave on the view.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticleExample {
    /**
     * Counts calls of the lambda stored in the view's o field, so the printout shows how many
     * times the chain's end was reported.
     */
    private int endsHeard;

    public static void main(String[] args) {
        // The exit status is 0 only when the test method passed.
        System.exit(AppStart.runUnderRobolectric(ParticleExample.class, args) ? 0 : 1);
    }

    /** A view with its paints, texts, sizes and durations set. */
    static ParticleView sampleView() {
        ParticleView view = new ParticleView(RuntimeEnvironment.getApplication());
        view.c.setTextSize(30);
        view.d.setTextSize(20);
        view.q = "Furniture";
        view.p = "Addons";
        view.g = 480;
        view.A.set(100, 200);
        view.w = 300;
        view.x = 500;
        return view;
    }

    @Test
    public void run() {
        ParticleView view = sampleView();
        // The grid must exist before any cell animator starts, since each ParticleGridListener
        // writes into it.
        view.i = new Point3[10][10];
        view.o = () -> endsHeard++;
        for (int row = 0; row < 10; row++) {
            for (int column = 0; column < 10; column++) {
                // Cell (row, column) animates from the origin to (row*10, column*10, row+column),
                // so cell (9, 9) ends at 90, 90, 18.
                ValueAnimator cell = ValueAnimator.ofObject(new PointEvaluator(),
                        new Point3(0, 0, 0), new Point3(row * 10, column * 10, row + column));
                cell.addUpdateListener(new ParticleGridListener(view, row, column));
                cell.setDuration(400).start();
            }
        }
        ValueAnimator textSize = ValueAnimator.ofInt(10, 40);
        textSize.addUpdateListener(new TextSizeListener(view));
        textSize.addListener(new TextRevealEndListener(view));
        textSize.setDuration(400).start();
        // Three seconds of looper time covers the 400 ms animators and the chain started when the
        // text-size animator ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Point3 last = view.i[9][9];
        System.out.println("cell (9, 9): " + last.x + ", " + last.y + ", " + last.z);
        System.out.println("text size: " + view.d.getTextSize());
        System.out.println("r " + view.r + ", s " + view.s + ", t " + view.t + ", u " + view.u + ", n " + view.n);
        System.out.println("end listener called: " + endsHeard + " time(s)");
    }
}
