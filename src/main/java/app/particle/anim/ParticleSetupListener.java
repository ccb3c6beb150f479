/*
 * Runs the stage after the radius animation from TextRevealEndListener ends. It sets the view's
 * field n to 2, then starts three float animators together over the view's duration x, driving t,
 * s and u. Only the u listener invalidates, so t and s are drawn on those same redraws. When all
 * three end, FinishAnimListener passes the end on to the view's listener.
 */
package app.particle.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Collection;

import me.wangyuwei.particleview.ParticleView;

public class ParticleSetupListener extends ParticleView.b_2 {

    /**
     * Field view.
     */
    public final ParticleView view;

    /**
     * Creates a new instance.
     *
     * @param view view
     */
    public ParticleSetupListener(final ParticleView view) {
        // b_2 is an inner class of ParticleView, so its constructor must be bound to this view
        // instance.
        view.super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
       view.n = 2;
        //待收集动画
        final Collection<Animator> animatorList = new ArrayList<>();
        //2.1-平面移动动画
        ValueAnimator mStillXAnimator = ValueAnimator.ofFloat(view.A.x  + view.a(4), view.g / 2 - (view.c.measureText(view.q) + view.d.measureText(view.p)) / 2 + view.c.measureText(view.q));
        // t runs from A.x + a(4) to g/2 - (wq + wp)/2 + wq, where wq is q measured with paint c
        // and wp is p measured with paint d; for example g=1000, wq=200, wp=100 gives 500 - 150 +
        // 200 = 550.
        mStillXAnimator.addUpdateListener(new OffsetXUpdateListener(view));
        animatorList.add(mStillXAnimator);
        //2.2-平面移动动画
        ValueAnimator mStillYAnimator = ValueAnimator.ofFloat(0, view.c.measureText(view.q));
        // s runs from 0 to wq, the width of q under paint c.
        mStillYAnimator.addUpdateListener(new OffsetYUpdateListener(view));
        animatorList.add(mStillYAnimator);
        //2.3-m1m2平移动画
        ValueAnimator m1m2Animator = ValueAnimator.ofFloat(view.A.x, view.g / 2 - (view.c.measureText(view.q) + view.d.measureText(view.p) + view.a(20f)) / 2);
        // u runs from A.x to g/2 - (wq + wp + a(20f))/2; for example g=1000, wq=200, wp=100,
        // a(20f)=40 gives 500 - 170 = 330.
        m1m2Animator.addUpdateListener(new AlphaUpdateListener(view));
        animatorList.add(m1m2Animator);
        //开始执行
        AnimatorSet mStillAnimatorSet = new AnimatorSet();
        // The set's duration x applies to all three children, so they start and finish together.
        mStillAnimatorSet.playTogether(animatorList);
        //设置时长
        mStillAnimatorSet.setDuration(view.x);
        // The set's end fires once, after all three animators finish.
        mStillAnimatorSet.addListener(new FinishAnimListener(view));
        mStillAnimatorSet.start();
    }
}
