/*
 * Projects 3d points onto the z = 0 plane as seen from the point view. mapX and mapY pull a
 * coordinate toward the viewer's x or y by the rate -z/(bz - z), and mapScale gives the matching
 * size factor. rMapX and rMapY undo that mapping, and the rect and sphere helpers build on these
 * methods. The fields vector, vector1, vector2 and projection are scratch objects that mapSphere
 * overwrites on each call.
 */
package com.melverio.game.perspective;

import android.graphics.Rect;

import com.melverio.game.view.ViewPoint;

public class Perspective3d extends Perspective {

	protected Point3d view = null;
	protected Vector3d vector = null;
	protected Vector3d vector1 = null;
	protected Vector3d vector2 = null;
	protected Point3d projection = null;

	public Perspective3d(Point3d view) {
		super();

		this.view = view;

		vector = new Vector3d();
		vector1 = new Vector3d();
		vector2 = new Vector3d();
		projection = new Point3d();
	}

	public void onViewChange(ViewPoint vp) {
	}

	/**
	 * 提供 xoy 平面矩形投射方法
	 * @param rect
	 * @param z
	 */
	public void mapXOYRect(Rect rect, float z) {
		// A z of 0 leaves rect as it is; otherwise each edge moves by the same rate as in mapX and
		// mapY and is truncated to int.
		if (z != 0) {
			double bz = view.get(2);
			double rate = -z / (bz - z);
			double bx = view.get(0);
			double by = view.get(1);

			double left = rect.left + (bx - rect.left) * rate;
			double right = rect.right + (bx - rect.right) * rate;
			double top = rect.top + (by - rect.top) * rate;
			double bottom = rect.bottom + (by - rect.bottom) * rate;

			rect.set((int) left, (int) top, (int) right, (int) bottom);
		}
	}

	/**
	 * 提供xoz平面的圆型投射方法, 不处理旋转
	 * @param cx
	 * @param cy
	 * @param cz
	 * @param r
	 * @param rect
	 */
	public boolean mapXOZCircul(double cx, double cy, double cz, double r,
			Rect rect) {

		double top = mapY(cy, cz + r);
		double bottom = mapY(cy, cz - r);

		double left = mapX(cx - r, cz);
		double right = mapX(cx + r, cz);

		// The two depth edges can project in either order, so they are sorted before rect is set.
		if (top < bottom) {
			rect.set((int) left, (int) top, (int) right, (int) bottom);
		} else {
			rect.set((int) left, (int) bottom, (int) right, (int) top);
		}

		return true;
	}


	/**
	 * 提供对象的 Y 轴对称球形投射方法，投射结果写入 rect 中
	 * @param center 中心
	 * @param r 半径
	 * @param rect 结果
	 */
	public void mapSphere(Point3d center, double r, Rect rect) {
		double cy = center.get(1);

		double m = cy - view.get(1);

		projection.set(view);
		projection.set(1, cy);
		vector.sub(center, projection);

		double lr = 1 - m / vector.normSquared();

		vector.scale(lr);
		projection.add(vector);// b

		vector.set(0, 1, 0);
		projection.add(vector);// b+v

		vector.sub(projection, center);

		vector.scale(r / vector.norm());

		// The vertical bounds come from the center plus or minus a vector of length r. The
		// horizontal bounds come from the center plus or minus the cross product of (view minus
		// center) with that vector, divided by the distance to the view. Each bound is rounded to
		// the nearest int.
		projection.add(center, vector);
		double dby = mapY(projection.get(1), projection.get(2));
		int by = (int) Math.round(dby);

		projection.sub(center, vector);
		double dty = mapY(projection.get(1), projection.get(2));
		int ty = (int) Math.round(dty);

		vector1.sub(view, center); // b-c
		vector2.cross(vector1, vector);
		vector2.scale(1.0 / vector1.norm());
		projection.add(center, vector2);

		double drx = mapX(projection.get(0), projection.get(2));
		int rx = (int) Math.round(drx);

		projection.sub(center, vector2);
		double dlx = mapX(projection.get(0), projection.get(2));
		int lx = (int) Math.round(dlx);
		rect.set(lx, ty, rx, by);
	}

	/**
	 * 映射x坐标
	 *
	 * @return
	 */
	public double mapX(double x, double z) {
		if (z != 0) {
			double bz = view.get(2);
			// With view (0, 0, 1000) and z 500, rate is -1, so x 100 maps to 200, which matches
			// the mapScale factor 1000/500 = 2; a z of 0 returns x unchanged.
			double rate = -z / (bz - z);
			double bx = view.get(0);
			x = x + (bx - x) * rate;
		}
		return x;
	}

	public double mapY(double y, double z) {
		if (z != 0) {
			double bz = view.get(2);
			double rate = -z / (bz - z);
			double by = view.get(1);
			y = y + (by - y) * rate;
		}
		return y;
	}

	public float mapScale(float z) {
		float bz = (float) view.get(2);
		return bz / (bz - z);
	}

	/**
	 * 反映射到xoy(实际)坐标系
	 *
	 * @return
	 */
	public double rMapX(double x, double z) {
		if (z != 0) {
			double bz = view.get(2);
			// Inverse of mapX: with the same view and z 500, rate is 0.5, so 200 maps back to 100.
			double rate = (bz - z) / bz;
			double bx = view.get(0);
			x = bx + (x - bx) * rate;
		}
		return x;
	}

	public double rMapY(double y, double z) {
		if (z != 0) {
			double bz = view.get(2);
			double rate = (bz - z) / bz;
			double by = view.get(1);
			y = by + (y - by) * rate;
		}
		return y;
	}
}
