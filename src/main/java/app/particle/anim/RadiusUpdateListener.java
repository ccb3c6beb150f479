/*
 * Copies each float from the radius animator started in TextRevealEndListener into the view's
 * field r, then invalidates so the view redraws with that radius.
 */
package app.particle.anim;

import android.animation.ValueAnimator;

import me.wangyuwei.particleview.ParticleView;

/**
 * RadiusUpdateListener
 *
 */
public class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Field view.
     */
    public final ParticleView view;

    /**
     * Creates a new instance.
     *
     * @param view view
     */
    public RadiusUpdateListener(final ParticleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        view.r = (float) valueAnimator.getAnimatedValue();
        view.invalidate();
    }
}
