/*
 * Interpolates between two Point3 values one coordinate at a time for a ValueAnimator.
 */
package app.particle.anim;

import android.animation.TypeEvaluator;

import app.util.Interpolator;

//三维点逐分量插值（参数：终值, 起值, 进度, 起值）
public class PointEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point3 startPoint = (Point3) startValue;
        Point3 endPoint = (Point3) endValue;
        // A new point is built per call because ParticleGridListener stores the returned object
        // directly in the view's grid.
        Point3 point = new Point3();
        point.x = Interpolator.interpolate(endPoint.x, startPoint.x, fraction, startPoint.x);
        point.y = Interpolator.interpolate(endPoint.y, startPoint.y, fraction, startPoint.y);
        point.z = Interpolator.interpolate(endPoint.z, startPoint.z, fraction, startPoint.z);
        return point;
    }
}
