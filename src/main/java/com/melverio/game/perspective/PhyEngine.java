/*
 * Reflects speed across the plane normal to axis, scales the result by eff into boundSpeed, and
 * stores the change in speed in acc. It returns false, leaving the outputs untouched, when axis is
 * near zero or speed·axis is negative.
 */
package com.melverio.game.perspective;

public class PhyEngine {

	public static boolean rebound(Vector3d speed, Vector3d axis, Vector3d acc,
			Vector3d boundSpeed, float eff) {

		boolean rebounded = false;

		double nor_rqur = axis.normSquared();
		if (nor_rqur < 0.0001) {
			// 不应该
		} else {
			double scal = speed.dot(axis) / nor_rqur;
			if (scal < 0) {// 已经是向着反方向反射
				// 不应该
			} else {
				acc.set(axis);
				acc.scale(-2.0 * scal);
				boundSpeed.add(speed, acc);
				boundSpeed.scale(eff);
				acc.sub(boundSpeed, speed);
				rebounded = true;
			}
		}
		return rebounded;
	}
}
