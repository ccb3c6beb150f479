// Stand-in for the particle view of an outside library (not served): a View holding the state that
// the listeners in app.particle.anim read and write.
package me.wangyuwei.particleview;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import app.particle.anim.Point3;

public class ParticleView extends View {
    /** Paints of the two texts. */
    public Paint c = new Paint();
    public Paint d = new Paint();
    /** View width. */
    public float g;
    /** The particle grid. */
    public Point3[][] i;
    /** Animation stage. */
    public int n;
    /** End listener. */
    public c_2 o;
    /** The two texts. */
    public String p = "";
    public String q = "";
    /** Radius, offset Y, offset X and alpha offset. */
    public float r;
    public float s;
    public float t;
    public float u;
    /** Durations of the radius and the setup animations. */
    public long w;
    public long x;
    /** Where the particles gathered. */
    public PointF A = new PointF();

    public ParticleView(Context context) {
        super(context);
    }

    /** dp to pixels by the display density. */
    public float a(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public abstract class b_2 extends AnimatorListenerAdapter {
    }

    /** Told when the whole animation has ended. */
    public interface c_2 {
        void a();
    }
}
