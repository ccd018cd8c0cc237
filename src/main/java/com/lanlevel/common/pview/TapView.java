/*
 * Receives the zone a tap hit; TapPresenterCompl passes LEFT, RIGHT or TOP, never CENTER.
 */
package com.lanlevel.common.pview;

public interface TapView {
    /**
     * 0 center
     */
    public static final int CENTER = 0;
    /**
     * 1 left
     */
    public static final int LEFT = 1;
    /**
     * 2 right
     */
    public static final int RIGHT = 2;
    /**
     * 3 top
     */
    public static final int TOP = 3;

    public abstract void onTapResult(int resultNum);
}
