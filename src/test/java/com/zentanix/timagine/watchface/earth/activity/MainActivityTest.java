/*
 * Robolectric tests that check MainActivity's layout: an EarthClock is the first child of the
 * draw_rl RelativeLayout, sits below the support action bar, and is square and no wider than the
 * window. Each test makes its own activity with setupActivity, which runs it through create, start
 * and resume so that views have sizes before they are measured.
 */
package com.zentanix.timagine.watchface.earth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.lanlevel.common.view.EarthClock;
import com.zentanix.timagine.watchface.earth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsAnEarthClockUnderTheActionBar() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int barHeight = activity.getSupportActionBar().getHeight();
        RelativeLayout drawRl = (RelativeLayout) activity.findViewById(R.id.draw_rl);
        int[] location = new int[2];
        // Fills location with x then y in window coordinates, so location[1] is the layout's top
        // edge.
        drawRl.getLocationInWindow(location);
        // A bar height of zero would make the next check pass for any position.
        assertTrue(barHeight > 0);
        assertTrue(location[1] >= barHeight);
        assertTrue(drawRl.getChildAt(0) instanceof EarthClock);
    }

    @Test
    public void theClockIsSquareAndFitsTheWindowWidth() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View clock = ((RelativeLayout) activity.findViewById(R.id.draw_rl)).getChildAt(0);
        assertTrue(clock.getWidth() > 0);
        assertEquals(clock.getHeight(), clock.getWidth());
        assertTrue(clock.getWidth() <= activity.getWindow().getDecorView().getWidth());
    }
}
