/*
 * Runs a canvas watch face whose clock and name come from a subclass. On engine creation it logs
 * the name, calls startSync and listens to the step counter; each step event stores the count
 * under "Steps" in TinyDB and redraws. Every frame asks the subclass for a fresh clock. It applies
 * the flat-bottom flag from the window insets and the three widget types read through
 * UISimplifyImpl, sizes the clock to the frame bounds and draws it. Taps go to TapPresenterCompl
 * with the size of the last frame, and its result triggers a redraw so the new widget choice
 * shows.
 */
package com.lanlevel.common.superclass;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.lanlevel.common.able.UISimplify;
import com.lanlevel.common.func.TinyDB;
import com.lanlevel.common.impl.TapPresenterCompl;
import com.lanlevel.common.impl.UISimplifyImpl;
import com.lanlevel.common.pview.TapView;
import com.lanlevel.common.bean.WatchFaceInfo;
import com.lanlevel.common.view.OriginalClock;

/**
 * Watch face service: each frame draws the subclass's clock with the widgets chosen by tap, and the
 * step counter's count is kept for the steps arc.
 */
public abstract class WatchFace extends CanvasWatchFaceService {

    private static final String TAG = "WatchFace";

    protected abstract OriginalClock getDisplayView(int type);

    protected abstract WatchFaceInfo getWatchFaceInfo();

    public abstract void startSync();

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends CanvasWatchFaceService.Engine implements TapView, SensorEventListener {

        /** The clock of the last frame drawn. */
        OriginalClock displayView;
        /**
         * Set from the insets and handed to each new clock; it stays false until insets arrive.
         */
        private boolean isMoto;
        /**
         * Width and height are filled only by onDraw, so a tap before the first frame passes zeros
         * to the tap presenter.
         */
        private int width;
        private int height;
        private SensorManager sensorManager;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            Log.d(TAG, "onCreate " + getWatchFaceInfo().getName());
            startSync();
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onDestroy() {
            sensorManager.unregisterListener(this);
            super.onDestroy();
        }

        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            // A flat bottom (chin) shows as a bottom inset; the clock then hides its bottom badge.
            isMoto = insets.getSystemWindowInsetBottom() > 0;
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            UISimplify simplify = new UISimplifyImpl();
            width = bounds.width();
            height = bounds.height();
            // The clock is rebuilt each frame, so the flag and widget types must be set again
            // before drawing; a tap's change is picked up here.
            displayView = getDisplayView(0);
            displayView.setIsMoto(isMoto);
            displayView.setLeftArcType(simplify.getWidgetArcLeft(WatchFace.this));
            displayView.setRightArcType(simplify.getWidgetArcRight(WatchFace.this));
            displayView.setTopType(simplify.getWidgetArcTop(WatchFace.this));
            // No layout pass runs for this clock, so it is sized to the frame bounds by hand.
            displayView.onSizeChanged(width, height, 0, 0);
            displayView.draw(canvas);
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            if (tapType == TAP_TYPE_TAP) {
                // The presenter takes height before width.
                new TapPresenterCompl(this).doTap(WatchFace.this, height, width, x, y);
            }
        }

        @Override
        public void onTapResult(int resultNum) {
            invalidate();
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The step counter reports a float total, stored as a whole-number string, so 2500.0
            // becomes "2500" for the steps arc.
            new TinyDB(WatchFace.this).putString("Steps", String.valueOf((int) event.values[0]));
            invalidate();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
