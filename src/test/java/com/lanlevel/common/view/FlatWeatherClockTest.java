/*
 * Checks that the flat weather adapter picks colour, label and icon by weather id. It also checks
 * that the flat weather clock draws its settled face, fades parts in with progress, and paints the
 * view background under the face when drawn as a view.
 */
package com.lanlevel.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanlevel.common.adapter.FlatWeatherAdapter;
import com.lanlevel.common.bean.WeatherInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlatWeatherClockTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private void assertPicks(int weatherId, String colour, String label, String iconColour) {
        // The description passed is "?", so each expected label comes from the id alone.
        FlatWeatherAdapter adapter = new FlatWeatherAdapter(new WeatherInfo(weatherId, "20", "?"), application);
        Bitmap icon = adapter.getWeatherIcon();
        assertEquals(Color.parseColor(colour), adapter.getWeatherColor());
        assertEquals(label, adapter.getDesc());
        assertEquals(Color.parseColor(iconColour), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    @Test
    public void adapterPicksIconColourAndLabelByWeatherId() {
        assertPicks(211, "#60afff", "Thunderstorm", "#6c3483");
        assertPicks(800, "#ff9b02", "Clear", "#ffee58");
        // 1000, the id SyncTest expects for clear sky after sunset, keeps the label Clear but
        // takes its own colours; 450 expects the same picks as 800.
        assertPicks(1000, "#8a4bff", "Clear", "#5d6d7e");
        assertPicks(450, "#ff9b02", "Clear", "#ffee58");
    }

    private Bitmap rainFrameAt(float progress) {
        FlatWeatherClock clock = new FlatWeatherClock(application, new WeatherInfo(500, "12", "Rain"));
        clock.onSizeChanged(400, 400, 0, 0);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // drawWatchface is called directly, so the onSizeChanged call above supplies the size;
        // progress 1.0 is the settled frame.
        clock.drawWatchface(new Canvas(frame), progress);
        return frame;
    }

    @Test
    public void settledFrameDrawsTheWeatherColourAndTheAirIndexRing() {
        Bitmap frame = rainFrameAt(1.0f);
        assertEquals(Color.parseColor("#60afff"), frame.getPixel(135, 245));
        assertEquals(Color.WHITE, frame.getPixel(200, 54));
        assertEquals(Color.parseColor("#a81714"), frame.getPixel(114, 318));
        assertEquals(Color.parseColor("#efefef"), frame.getPixel(200, 40));
    }

    @Test
    public void innerRingAndAirIndexFadeInBeforeTheySettle() {
        // At 0.45 and 0.7 the sampled points must not yet show the colours they have once settled.
        assertNotEquals(Color.parseColor("#60afff"), rainFrameAt(0.45f).getPixel(284, 200));
        assertNotEquals(Color.parseColor("#a81714"), rainFrameAt(0.7f).getPixel(200, 346));
    }

    @Test
    public void drawPaintsTheViewBackgroundUnderTheFace() {
        FlatWeatherClock clock = new FlatWeatherClock(application, new WeatherInfo(500, "12", "Rain"));
        clock.setBackgroundColor(Color.BLACK);
        // layout gives the view its 400 by 400 size before draw runs the full View path, which
        // paints the background at the corner while the face still shows at (200, 40).
        clock.layout(0, 0, 400, 400);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(frame));
        assertEquals(Color.BLACK, frame.getPixel(0, 0));
        assertEquals(Color.parseColor("#efefef"), frame.getPixel(200, 40));
    }
}
