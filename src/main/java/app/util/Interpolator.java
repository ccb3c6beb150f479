/*
 * Returns origin plus the start-to-end span times fraction, so with origin equal to start,
 * fraction 0.5 gives the midpoint.
 */
package app.util;

/**
 * Linear interpolation in the argument order PointEvaluator uses: (end, start, fraction, start).
 */
public class Interpolator {
    public static float interpolate(float end, float start, float fraction, float origin) {
        return origin + (end - start) * fraction;
    }
}
