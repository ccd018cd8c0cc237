/*
 * Supplies the three day choices, SAT, SUN and MON, to the ConfigActivity base. It builds one list
 * in blue for the first display, and builds a fresh list in grey each time the base resets the
 * choices around a central position.
 */
package com.zentanix.timagine.watchface.earth;

import android.graphics.Color;
import android.util.Log;

import com.lanlevel.common.adapter.WeekAdapter;
import com.lanlevel.common.bean.ChoiceBean;

import java.util.ArrayList;

public class FlatConfig extends ConfigActivity {
	
	public static String TAG = "FlatConfig";

	@Override
	protected ArrayList<ChoiceBean> getChoiceBeans() {
		ArrayList<ChoiceBean> beans = new ArrayList<ChoiceBean>();
		// Ids come from WeekAdapter, so SAT, SUN and MON map to 0, 1 and 2. Labels come from
		// string resources.
		beans.add(new ChoiceBean(WeekAdapter.SAT,
				Color.parseColor("#1783f2"), getString(R.string.sat)));
		beans.add(new ChoiceBean(WeekAdapter.SUN,
				Color.parseColor("#1783f2"), getString(R.string.sun)));
		beans.add(new ChoiceBean(
				WeekAdapter.MON, 
				Color.parseColor("#1783f2"), 
				getString(R.string.mon)));
		
		return beans;
	}

	@Override
	protected ArrayList<ChoiceBean> resetChoiceBeans(int centralPosition) {
		Log.d(TAG, "resetChoiceBeans centralPosition is " + centralPosition);
		ArrayList<ChoiceBean> beans = new ArrayList<ChoiceBean>();
		beans.add(new ChoiceBean(WeekAdapter.SAT,
				Color.parseColor("#cfcfcf"), getString(R.string.sat)));
		beans.add(new ChoiceBean(WeekAdapter.SUN,
				Color.parseColor("#cfcfcf"), getString(R.string.sun)));
		beans.add(new ChoiceBean(WeekAdapter.MON, 
				Color.parseColor("#cfcfcf"), 
				getString(R.string.mon)));
		// The count logged here is always 3, one per day.
		Log.d(TAG, "choiceBeans number is " + beans.size());
		return beans;
	}

}
