/*
 * Applies each animated value as the text size of the view's paint d and does not invalidate, so
 * the new size shows on the next redraw.
 */
package app.particle.anim;

import android.animation.ValueAnimator;

import me.wangyuwei.particleview.ParticleView;

public class TextSizeListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Field view.
     */
    public final ParticleView view;

    /**
     * Creates a new instance.
     *
     * @param view view
     */
    public TextSizeListener(final ParticleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The cast to int requires an int animator, such as one from ValueAnimator.ofInt; a Float
        // value would throw ClassCastException.
        final int textSize = (int) valueAnimator.getAnimatedValue();
        view.d.setTextSize(textSize);
    }
}
