/*
 * Runs the phone sync against a local weather server, with the watch sync in the same process, and
 * checks what the watch stores in TinyDB. The cases are the weather string for the phone's place,
 * the night id after sunset, the result under a comma-decimal locale, nothing for a place without
 * a reading, and the phone battery level. It also checks that the boot and network-state receivers
 * start the phone sync only when it is not already running.
 */
package com.zentanix.timagine.watchface.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.lanlevel.common.adapter.WidgetArcAdapter;
import com.lanlevel.common.bean.WeatherInfo;
import com.lanlevel.common.func.TinyDB;
import com.lanlevel.common.impl.InfoUtilsImpl;
import com.lanlevel.common.impl.WeatherImpl;
import com.zentanix.timagine.watchface.earth.service.PhoneSyncService;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

import openweathermap.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final long now = System.currentTimeMillis() / 1000;
    private WeatherServer server;

    @Before
    public void startServerAndWatch() throws IOException {
        server = new WeatherServer();
        // Every fetch in these tests goes to the local server.
        WeatherImpl.WEATHER_URL = server.getWeatherUrl();
        Robolectric.setupService(WearSyncService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String syncWeatherAt(double latitude, double longitude, String stored) throws InterruptedException {
        Robolectric.buildService(PhoneSyncService.class).create().startCommand(0, 1);
        Device.moveTo(application, latitude, longitude);
        // Waits for WeatherInfo to differ from stored; if nothing arrives it returns stored after
        // five seconds.
        return Device.awaitStored(application, "WeatherInfo", stored);
    }

    @Test
    public void weatherAtThePhonesPlaceReachesTheWatchFace() throws InterruptedException {
        server.putReading(31.2, 121.5, 800, "Clear", -2.5, now - 3600, now + 3600);
        // The stored form is id, description and temperature joined by dashes, so -2.5 yields a
        // double dash, yet getWeatherInfo still reads the temperature back with its sign.
        assertEquals("800-Clear--2.5", syncWeatherAt(31.2304, 121.4737, ""));
        WeatherInfo info = new WeatherImpl(null).getWeatherInfo(application);
        assertEquals(800, info.getWeatherID());
        assertEquals("-2.5", info.getTemp());
        assertEquals("Clear", info.getWeather());
    }

    @Test
    public void clearSkyAfterSunsetIsSentAsNight() throws InterruptedException {
        server.putReading(31.2, 121.5, 800, "Clear", 10, now - 20 * 3600, now - 2 * 3600);
        // Both times lie before now, so clear sky 800 is sent as 1000, and the whole-number
        // temperature 10 as "10.0".
        assertEquals("1000-Clear-10.0", syncWeatherAt(31.2, 121.5, ""));
    }

    @Test
    public void aCommaDecimalLocaleStillFetchesTheWeather() throws InterruptedException {
        Locale locale = Locale.getDefault();
        // GERMANY formats decimals with a comma; the fetch must still work and 7.5 must still come
        // back with a point, and the finally block restores the locale for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            server.putReading(52.5, 13.4, 500, "Rain", 7.5, now - 3600, now + 3600);
            assertEquals("500-Rain-7.5", syncWeatherAt(52.52, 13.405, ""));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aPlaceWithNoReadingSendsNothing() throws InterruptedException {
        new TinyDB(application).putString("WeatherInfo", "600-Snow-0");
        // No reading exists here, so the old value stays and awaitStored returns it after its full
        // five-second wait.
        assertEquals("600-Snow-0", syncWeatherAt(48.9, 2.4, "600-Snow-0"));
    }

    @Test
    public void phoneBatteryReachesTheWatchArc() throws InterruptedException {
        // Created but not started; the 45% battery broadcast sent next is expected to reach the
        // watch as "0.45", the fraction the phone battery arc shows.
        Robolectric.buildService(PhoneSyncService.class).create();
        Device.setBattery(application, 45);
        assertEquals("0.45", Device.awaitStored(application, "BatteryLevel", ""));
        assertEquals(0.45f, new WidgetArcAdapter(application, WidgetArcAdapter.Phone_BATTERY,
                new InfoUtilsImpl()).getPercentage(), 1e-6);
    }

    @Test
    public void receiversStartThePhoneSyncUnlessItIsRunning() {
        ShadowActivityManager activityManager =
                shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(application, PhoneSyncService.class);
        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, WifiManager.NETWORK_STATE_CHANGED_ACTION}) {
            // An empty running list makes the receiver start PhoneSyncService for each action.
            activityManager.setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
            application.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PhoneSyncService.class.getName(),
                    shadowOf(application).getNextStartedService().getComponent().getClassName());

            // With PhoneSyncService listed as running, MonitorImpl's class-name match succeeds and
            // no start is queued; the earlier start was already consumed, so null means none.
            activityManager.setServices(Collections.singletonList(running));
            application.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(application).getNextStartedService());
        }
    }
}
