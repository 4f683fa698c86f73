/*
 * A Vector3d used as a point, built empty, from another vector, or from x, y and z.
 */
package com.melverio.game.perspective;

public class Point3d extends Vector3d {

	public Point3d() {
	}

	public Point3d(Vector3d v) {
		super();
		set(v);
	}

	public Point3d(double x, double y, double z) {
		super();
		set(x, y, z);
	}

}
