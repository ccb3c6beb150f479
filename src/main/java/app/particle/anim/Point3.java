/*
 * Mutable 3D point; the no-argument constructor leaves x, y and z at 0 until PointEvaluator fills
 * them.
 */
package app.particle.anim;

//三维点
public class Point3 {
    public float x;
    public float y;
    public float z;

    public Point3() {
    }

    public Point3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
