/*
 * Checks MyTime's twelve-hour clock string at chosen hours by shifting the default time zone, and
 * checks its minutes-and-seconds format.
 */
package com.lanlevel.common.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTimeTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Restores the zone so later tests see the real one.
        TimeZone.setDefault(zone);
    }

    /** Moves the default zone by whole hours so that the local hour is now the given one. */
    private String twelveHourStringAt(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Maps the hour difference into -12..11 so the zone is valid; e.g. hour 0 with UTC hour 15
        // gives (-15+36)%24-12 = 9, GMT+09:00, and 15+9 wraps to 0.
        int offset = ((hour - utcHour) % 24 + 24 + 12) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        return MyTime.gethTimeNowStr();
    }

    @Test
    public void twelveHourStringCallsNoonPmAndMidnightTwelveAm() {
        assertTrue(twelveHourStringAt(12).matches("12:\\d\\d PM"));
        assertTrue(twelveHourStringAt(0).matches("12:\\d\\d AM"));
        assertTrue(twelveHourStringAt(9).matches("09:\\d\\d AM"));
        assertTrue(twelveHourStringAt(15).matches("03:\\d\\d PM"));
    }

    @Test
    public void minSecPadsTheSeconds() {
        // Input is milliseconds: 65000 is 65 s, one minute and five seconds.
        assertEquals("1:05", MyTime.sTom(65000));
        assertEquals("2:30", MyTime.sTom(150000));
    }
}
