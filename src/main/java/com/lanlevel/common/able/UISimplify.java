package com.lanlevel.common.able;

import android.content.Context;

/**
 * Stores which widget each arc and the top badge show; each change moves one on, wrapping at max.
 */
public interface UISimplify {

	/**
	 * Moves the widget stored under key one step on. The arc and top methods below make the same
	 * kind of change for their own widget.
	 */
	public void changeWidgetByKey(Context context, int max, String key);

	public int getWidgetByKey(Context context, String key);

	public void changeWidgetArcLeft(Context context, int max);

	public void changeWidgetArcRight(Context context, int max);

	public void changeWidgetArcTop(Context context, int max);

	/**
	 * WatchFace.onDraw reads all three of these on every frame, so a change shows at the next
	 * redraw.
	 */
	public int getWidgetArcLeft(Context context);

	public int getWidgetArcRight(Context context);

	public int getWidgetArcTop(Context context);
}
