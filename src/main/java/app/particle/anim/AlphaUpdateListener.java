/*
 * Copies each animated float into the view's field u and invalidates, so the next draw uses the
 * new value and the offsets set by the other listeners in the same set.
 */
package app.particle.anim;

import android.animation.ValueAnimator;

import me.wangyuwei.particleview.ParticleView;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Field view.
     */
    public final ParticleView view;

    /**
     * Creates a new instance.
     *
     * @param view view
     */
    public AlphaUpdateListener(final ParticleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The cast needs a float animator, such as the ofFloat one built in ParticleSetupListener.
        view.u = (float) valueAnimator.getAnimatedValue();
        view.invalidate();
    }
}
