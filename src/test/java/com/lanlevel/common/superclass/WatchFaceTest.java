/*
 * Drives the earth face's engine the way the host does and checks what it draws, how taps cycle
 * the widgets, how step events reach the steps arc and how a bottom inset sets the flat-bottom
 * flag. Setup sends an 80% battery broadcast and registers a step counter with the sensor shadow
 * before onCreate.
 */
package com.lanlevel.common.superclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.WindowInsets;

import com.lanlevel.common.adapter.WidgetArcAdapter;
import com.lanlevel.common.impl.InfoUtilsImpl;
import com.lanlevel.common.view.OriginalClock;
import com.zentanix.timagine.watchface.earth.Device;
import com.zentanix.timagine.watchface.earth.EngineWatchFace;
import com.zentanix.timagine.watchface.earth.WearSyncService;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceTest {

    private EngineWatchFace face;
    private SensorManager sensorManager;
    private WatchFace.Engine engine;

    @Before
    public void createEngineAsTheHostDoes() {
        face = Robolectric.setupService(EngineWatchFace.class);
        Device.setBattery(face, 80);
        sensorManager = (SensorManager) face.getSystemService(Context.SENSOR_SERVICE);
        // Gives the engine a step counter to register with in onCreate.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        engine = (WatchFace.Engine) face.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
    }

    private Bitmap drawFrame() {
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(frame), new Rect(0, 0, 400, 400));
        return frame;
    }

    @Test
    public void drawsTheFaceAndStartsTheWatchSync() {
        Bitmap frame = drawFrame();
        Set<Integer> colours = new HashSet<>();
        // Samples every fourth pixel, 100 by 100 points; more than ten distinct colours shows the
        // face drew more than a flat fill.
        for (int x = 0; x < 400; x += 4) {
            for (int y = 0; y < 400; y += 4) {
                colours.add(frame.getPixel(x, y));
            }
        }
        assertTrue(colours.size() > 10);
        // This face's startSync is expected to start WearSyncService.
        assertEquals(WearSyncService.class.getName(),
                shadowOf(face).getNextStartedService().getComponent().getClassName());
    }

    private OriginalClock tapAndDraw(int x, int y) {
        engine.onTapCommand(WatchFace.TAP_TYPE_TAP, x, y, 0);
        drawFrame();
        // The engine makes a new clock per frame, so the clock read here is the one drawn after
        // the tap.
        return engine.displayView;
    }

    @Test
    public void tapsNearTheIconsMoveEachWidgetOn() {
        // The first frame sets the engine's width and height, which the tap presenter needs.
        drawFrame();
        OriginalClock clock = tapAndDraw(200, 200);
        assertEquals(0, clock.getLeftArcType());
        assertEquals(1, clock.getRightArcType());
        assertEquals(0, clock.getTopType());

        // Taps below-left of centre, below-right and near the top cycle one widget each; the right
        // arc wraps after three values (1, 2, 0) and the top badge after two (1, 0).
        assertEquals(1, tapAndDraw(100, 343).getLeftArcType());
        assertEquals(2, tapAndDraw(300, 343).getRightArcType());
        assertEquals(0, tapAndDraw(300, 343).getRightArcType());
        assertEquals(1, tapAndDraw(200, 25).getTopType());
        assertEquals(0, tapAndDraw(200, 25).getTopType());
    }

    @Test
    public void stepCountReachesTheStepsArcAndCapsAtTheGoal() {
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The shadow delivers the event at once, so "Steps" is stored before the adapter reads it.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(stepCounter, new float[] {2500}).build());
        assertEquals(0.25f, new WidgetArcAdapter(face, WidgetArcAdapter.STEPS, new InfoUtilsImpl()).getPercentage(), 1e-6);

        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(stepCounter, new float[] {25000}).build());
        // 2500 giving 0.25 fits a goal of 10000 steps; 25000 would give 2.5 but is capped at 1.
        assertEquals(1f, new WidgetArcAdapter(face, WidgetArcAdapter.STEPS, new InfoUtilsImpl()).getPercentage(), 1e-6);
    }

    @Test
    public void aBottomInsetMarksAFlatBottom() {
        engine.onApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 30)).build());
        drawFrame();
        // The flag reaches the clock only through the next frame, hence the draw before each
        // check.
        assertTrue(engine.displayView.isMoto());
        engine.onApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.NONE).build());
        drawFrame();
        assertFalse(engine.displayView.isMoto());
    }
}
