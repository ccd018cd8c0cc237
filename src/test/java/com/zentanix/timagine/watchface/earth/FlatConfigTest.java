/*
 * Opens the flat settings screen and checks its week-start rows. It also checks that a pick stores
 * the chosen day and recolours the rows, and how MyTime numbers today for each start day.
 */
package com.zentanix.timagine.watchface.earth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevel.common.adapter.WeekAdapter;
import com.lanlevel.common.func.MyTime;
import com.lanlevel.common.func.TinyDB;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlatConfigTest {

    /**
     * Calendar numbers days 1 for Sunday through 7 for Saturday.
     */
    private final int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    private FlatConfig config;
    private ListView list;

    @Before
    public void open() {
        config = Robolectric.setupActivity(FlatConfig.class);
        // The ListView is the only child of the content frame, as ConfigActivity sets it as the
        // content view.
        list = (ListView) ((ViewGroup) config.findViewById(android.R.id.content)).getChildAt(0);
    }

    private TextView row(int position) {
        return (TextView) list.getChildAt(position);
    }

    private void pick(int position) {
        // The click runs ConfigActivity.onItemClick; idling lets the new adapter's rows lay out
        // before they are read.
        list.performItemClick(row(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingMondayStartsTheWeekBadgeOnMonday() {
        assertEquals("Sat", row(0).getText().toString());
        assertEquals("Sun", row(1).getText().toString());
        assertEquals("Mon", row(2).getText().toString());
        pick(2);
        assertEquals(WeekAdapter.MON, new TinyDB(config).getInt("weekStart", -1));
        // With a Monday start, Monday is 1 and Sunday 7: day 2 gives (2+5)%7+1 = 1 and day 1 gives
        // 7.
        assertEquals((day + 5) % 7 + 1, MyTime.getWeekNumber(config));
    }

    @Test
    public void thePickedRowStaysBlueAndTheOthersTurnGrey() {
        pick(1);
        assertEquals(Color.parseColor("#cfcfcf"), row(0).getCurrentTextColor());
        assertEquals(Color.parseColor("#1783f2"), row(1).getCurrentTextColor());
        assertEquals(Color.parseColor("#cfcfcf"), row(2).getCurrentTextColor());
    }

    @Test
    public void weekNumberCountsFromSaturdayAndSunday() {
        TinyDB tinyDB = new TinyDB(config);
        tinyDB.putInt("weekStart", WeekAdapter.SAT);
        // A Saturday start maps Saturday (7) to 1 and Sunday (1) to 2; a Sunday start leaves
        // Calendar's number unchanged.
        assertEquals(day % 7 + 1, MyTime.getWeekNumber(config));
        tinyDB.putInt("weekStart", WeekAdapter.SUN);
        assertEquals(day, MyTime.getWeekNumber(config));
    }
}
