package com.lanlevel.common.func;

import android.graphics.Point;

public class GeometryUtils {

	/**
	 * Point at radius r from center, angle in degrees clockwise from 12 o'clock, as
	 * ClockWidgetView.getMinPoint places the arc icons.
	 */
	public static Point getMinPoint(float r, int angle, Point center) {
		double radians = Math.toRadians(angle);
		int x = (int) Math.rint(center.x + r * Math.sin(radians));
		// The minus sign is needed because screen y grows downward. For example, angle 0 with r
		// 100 about (200,200) gives (200,100).
		int y = (int) Math.rint(center.y - r * Math.cos(radians));
		return new Point(x, y);
	}

	/**
	 * Straight-line distance. For example, (0,0) to (3,4) gives 5.
	 */
	public static float getDistanceFromTwo(Point a, Point b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}
}
