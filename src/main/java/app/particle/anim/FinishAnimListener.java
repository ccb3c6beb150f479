package app.particle.anim;

import android.animation.Animator;

import me.wangyuwei.particleview.ParticleView;

/**
 * FinishAnimListener
 *
 */
public class FinishAnimListener extends ParticleView.b_2 {

    /**
     * Field view.
     */
    public final ParticleView view;

    /**
     * Creates a new instance.
     *
     * @param view view
     */
    public FinishAnimListener(final ParticleView view) {
        view.super();
        this.view = view;
    }

    /**
     * Called once all three animators from ParticleSetupListener have ended; hands the end to the
     * view's listener when one is set.
     */
    @Override
    public void onAnimationEnd(final Animator animation) {
        ParticleView.c_2 listener = view.o;
        if (listener != null) {
            listener.a();
        }
    }
}
