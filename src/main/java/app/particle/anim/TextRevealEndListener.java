/*
 * When its animation ends, starts the next stage: a float animator over the view's duration w
 * drives r through RadiusUpdateListener, and its end hands over to ParticleSetupListener.
 */
package app.particle.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

import me.wangyuwei.particleview.ParticleView;

public class TextRevealEndListener extends ParticleView.b_2 {

    /**
     * Field view.
     */
    public final ParticleView view;

    /**
     * Creates a new instance.
     *
     * @param view view
     */
    public TextRevealEndListener(final ParticleView view) {
        // Inner-class constructor of b_2, bound to this view.
        view.super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animator runs from 0 to half the width of p under paint d, plus a(4); a width of 100
        // gives 50 + a(4).
        ValueAnimator mLoadingRadiusAnimator = ValueAnimator.ofFloat(0, view.d.measureText(view.p) / 2 + view.a(4));
        mLoadingRadiusAnimator.setDuration(view.w);
        mLoadingRadiusAnimator.addUpdateListener(new RadiusUpdateListener(view));
        mLoadingRadiusAnimator.addListener(new ParticleSetupListener(view));
        mLoadingRadiusAnimator.start();
    }
}
