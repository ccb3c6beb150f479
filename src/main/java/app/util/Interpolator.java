package app.util;

/**
 * Linear interpolation in the argument order PointEvaluator uses: (end, start, fraction, start).
 */
public class Interpolator {
    public static float interpolate(float a, float b, float t, float c) {
        return c + (a - b) * t;
    }
}
