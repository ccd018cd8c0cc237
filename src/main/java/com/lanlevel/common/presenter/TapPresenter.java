/*
 * Contract for tap handling, with the shared hit radius.
 */
package com.lanlevel.common.presenter;

import android.content.Context;

public interface TapPresenter {
	public static float CLICK_RADIUS = 50;
	public abstract void doTap(Context context, int fHeight, int fWidth, int x, int y);
}
