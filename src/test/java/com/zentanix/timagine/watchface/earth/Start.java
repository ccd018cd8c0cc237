/*
 * Each test boots one program under Robolectric and saves an image of what it shows. watch creates
 * the earth face's engine, starts the sync service the face asked for and draws a frame. phone
 * wires the watch sync, a boot broadcast, a local weather server and a moved location, then prints
 * what the watch stored before capturing the phone activity. settings picks the third week-start
 * row and captures the screen, and flatweather draws the settled clear-sky weather clock.
 */
package com.zentanix.timagine.watchface.earth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanlevel.common.bean.WeatherInfo;
import com.lanlevel.common.func.TinyDB;
import com.lanlevel.common.impl.WeatherImpl;
import com.lanlevel.common.superclass.WatchFace;
import com.lanlevel.common.view.FlatWeatherClock;
import com.zentanix.timagine.watchface.earth.activity.MainActivity;
import com.zentanix.timagine.watchface.earth.service.PhoneSyncService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import openweathermap.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts each program as its host does and writes what it shows to target/start/. Run one with
 * mvn -B test -Dtest=Start#watch (or #phone, #settings, #flatweather).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void watch() throws IOException {
        Device.setBattery(application, 80);
        EngineWatchFace face = Robolectric.setupService(EngineWatchFace.class);
        WatchFace.Engine engine = (WatchFace.Engine) face.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // Builds WearSyncService from the intent that startSync queued, so the watch side runs as
        // it would on a device.
        Robolectric.buildService(WearSyncService.class, shadowOf(face).getNextStartedService()).create().startCommand(0, 1);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(frame), new Rect(0, 0, 400, 400));
        save(frame, "watchface.png");
    }

    @Test
    public void phone() throws Exception {
        Device.setBattery(application, 62);
        // The watch side runs in the same process, so what the phone sends can be read back from
        // TinyDB.
        Robolectric.setupService(WearSyncService.class);
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(application).getNextStartedService();
        // Prints which service the boot receiver started; its intent is reused below to start the
        // phone sync.
        System.out.println("BootReceiver started " + started.getComponent().getClassName());

        WeatherServer server = new WeatherServer();
        long now = System.currentTimeMillis() / 1000;
        // The reading's two times put now six hours after the first and six hours before the
        // second, the window SyncTest treats as day.
        server.putReading(51.5, -0.1, 500, "Rain", 12.5, now - 6 * 3600, now + 6 * 3600);
        // Points weather fetches at the local server instead of the public service.
        WeatherImpl.WEATHER_URL = server.getWeatherUrl();
        Robolectric.buildService(PhoneSyncService.class, started).create().startCommand(0, 1);
        Device.moveTo(application, 51.5072, -0.1276);
        // The send runs on a background thread, so this waits up to five seconds for WeatherInfo
        // to leave its empty value.
        System.out.println("watch stored WeatherInfo: " + Device.awaitStored(application, "WeatherInfo", ""));
        System.out.println("watch stored BatteryLevel: " + new TinyDB(application).getString("BatteryLevel"));
        server.stop();

        save(screen(Robolectric.setupActivity(MainActivity.class)), "phone.png");
    }

    @Test
    public void settings() throws IOException {
        FlatConfig config = Robolectric.setupActivity(FlatConfig.class);
        ListView list = (ListView) ((ViewGroup) config.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("weekStart stored: " + new TinyDB(config).getInt("weekStart", -1));
        save(screen(config), "settings.png");
    }

    @Test
    public void flatweather() throws IOException {
        FlatWeatherClock clock = new FlatWeatherClock(application, new WeatherInfo(800, "23", "Clear"));
        clock.onSizeChanged(400, 400, 0, 0);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        clock.drawWatchface(new Canvas(frame), 1.0f);
        save(frame, "flatweather.png");
    }

    private static Bitmap screen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so the activity must already be set up and visible.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target/start", name);
        // Creates target/start on first use; try-with-resources closes the stream even if compress
        // fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getPath());
    }
}
