/*
 * Checks the particle helpers one at a time without a running animation. PointEvaluator is tested
 * against hand-worked points, and ParticleGridListener by setting an animator's fraction and
 * calling the listener directly. TextRevealEndListener is tested by firing its end callback and
 * letting the main looper play the chain. Each test gets its own view from
 * ParticleExample.sampleView, since JUnit makes a new instance per test.
 */
package app.particle.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import java.time.Duration;

import me.wangyuwei.particleview.ParticleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleListenersTest {
    private final ParticleView view = ParticleExample.sampleView();
    private int endsHeard;

    @Test
    public void pointEvaluatorInterpolatesEachComponent() {
        Point3 start = new Point3(1, 10, -4);
        Point3 end = new Point3(3, 20, 4);
        PointEvaluator evaluator = new PointEvaluator();
        // Rows match the fractions below; at 0.5, x is 1 + (3 - 1) * 0.5 = 2 and z is -4 + 8 * 0.5
        // = 0.
        float[][] expected = {{1, 10, -4}, {3, 20, 4}, {2, 15, 0}};
        float[] fractions = {0, 1, 0.5f};
        for (int i = 0; i < fractions.length; i++) {
            Point3 point = (Point3) evaluator.evaluate(fractions[i], start, end);
            assertEquals(expected[i][0], point.x, 1e-6);
            assertEquals(expected[i][1], point.y, 1e-6);
            assertEquals(expected[i][2], point.z, 1e-6);
        }
    }

    @Test
    public void gridListenerStoresEachCellAndRedrawsOnlyAtTheLastCell() {
        view.i = new Point3[10][10];
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), new Point3(), new Point3(5, 5, 5));
        // Setting the fraction fixes getAnimatedValue without starting the animator, so the
        // listeners see a known value.
        animator.setCurrentFraction(0.5f);
        // Clears any earlier invalidation so only the listener calls below count.
        shadowOf(view).clearWasInvalidated();
        new ParticleGridListener(view, 2, 3).onAnimationUpdate(animator);
        assertSame(animator.getAnimatedValue(), view.i[2][3]);
        assertFalse(shadowOf(view).wasInvalidated());
        // Only the (9, 9) listener is expected to invalidate the view.
        new ParticleGridListener(view, 9, 9).onAnimationUpdate(animator);
        assertSame(animator.getAnimatedValue(), view.i[9][9]);
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void revealChainEndsAtItsEndValuesAndTellsTheViewsListenerOnce() {
        view.o = () -> endsHeard++;
        // The animator argument is null; the test expects the listener to start the chain without
        // reading it.
        new TextRevealEndListener(view).onAnimationEnd(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The widths come from the view's own paints, so the expected values follow whatever text
        // sizes sampleView set.
        float first = view.c.measureText(view.q);
        float second = view.d.measureText(view.p);
        assertEquals(2, view.n);
        assertEquals(second / 2 + view.a(4), view.r, 1e-3);
        assertEquals(first, view.s, 1e-3);
        assertEquals(view.g / 2 - (first + second) / 2 + first, view.t, 1e-3);
        assertEquals(view.g / 2 - (first + second + view.a(20)) / 2, view.u, 1e-3);
        assertEquals(1, endsHeard);
    }
}
