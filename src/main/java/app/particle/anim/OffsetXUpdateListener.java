/*
 * Copies each animated float into the view's field t, without invalidating; in
 * ParticleSetupListener the redraw comes from AlphaUpdateListener in the same set.
 */
package app.particle.anim;

import android.animation.ValueAnimator;

import me.wangyuwei.particleview.ParticleView;

public class OffsetXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Field view.
     */
    public final ParticleView view;

    /**
     * Creates a new instance.
     *
     * @param view view
     */
    public OffsetXUpdateListener(final ParticleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        view.t = (float) valueAnimator.getAnimatedValue();
    }
}
