/*
 * Mutable three-component vector of doubles. Every operation except dot and the norms writes its
 * result into this vector, so one instance can be reused across steps. Index access maps 0 to x, 1
 * to y and any other index to z.
 */
package com.melverio.game.perspective;

/**
 * Three doubles with the vector operations the physics and the projection use; each operation
 * writes its result into this vector.
 */
public class Vector3d {

    public double x = 0;
    public double y = 0;
    public double z = 0;

    public double get(int i) {
        switch (i) {
        case 0:
            return x;
        case 1:
            return y;
        // Any index other than 0 or 1, negative ones included, means z; set(int, double) does the
        // same when writing.
        default:
            return z;
        }
    }

    public void set(int i, double v) {
        switch (i) {
        case 0:
            x = v;
            break;
        case 1:
            y = v;
            break;
        default:
            z = v;
            break;
        }
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(Vector3d v) {
        set(v.x, v.y, v.z);
    }

    public void add(Vector3d v) {
        set(x + v.x, y + v.y, z + v.z);
    }

    public void add(Vector3d a, Vector3d b) {
        set(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    /**
     * All three arguments are computed before set writes, so this vector may itself be a or b.
     */
    public void sub(Vector3d a, Vector3d b) {
        set(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public void scale(double s) {
        set(x * s, y * s, z * s);
    }

    public double dot(Vector3d v) {
        return x * v.x + y * v.y + z * v.z;
    }

    /**
     * All three components are computed before any is written, so this vector may be a or b; for
     * example, x-axis × y-axis gives (0, 0, 1).
     */
    public void cross(Vector3d a, Vector3d b) {
        set(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    /**
     * The squared length, with no square root taken: (3, 4, 0) gives 25, and norm gives 5.
     */
    public double normSquared() {
        return dot(this);
    }

    public double norm() {
        return Math.sqrt(normSquared());
    }
}
