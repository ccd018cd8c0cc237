/*
 * Supplies a watch face on the shared WatchFace base: it draws an EarthClock with the current
 * weather info, names itself EngineWatchFace, and starts WearSyncService when the base asks for a
 * sync.
 */
package com.zentanix.timagine.watchface.earth;

import android.content.Intent;

import com.lanlevel.common.bean.WatchFaceInfo;
import com.lanlevel.common.impl.WeatherImpl;
import com.lanlevel.common.superclass.WatchFace;
import com.lanlevel.common.utils.WeatherUtils;
import com.lanlevel.common.view.EarthClock;
import com.lanlevel.common.view.OriginalClock;

public class EngineWatchFace extends WatchFace {

	@Override
	protected OriginalClock getDisplayView(int type) {
		// A new WeatherImpl, built with null, is made on each call, and its weather info is passed
		// to the clock when the clock is built.
		WeatherUtils mWeather = new WeatherImpl(null);
		return new EarthClock(getApplicationContext(),
				mWeather.getWeatherInfo(getApplicationContext()));
	}

	@Override
	protected WatchFaceInfo getWatchFaceInfo() {
		WatchFaceInfo faceInfo = new WatchFaceInfo();
		faceInfo.setName("EngineWatchFace");
		return faceInfo;
	}

	@Override
	public void startSync() {
		startService(new Intent(this, WearSyncService.class));
	}
}
