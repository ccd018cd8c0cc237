/*
 * Holds integer ids 0, 1 and 2 that tag the SAT, SUN and MON day choices.
 */
package com.lanlevel.common.adapter;

public class WeekAdapter{
	
	public static int SAT = 0;
	public static int SUN = 1;
	public static int MON = 2;
}
