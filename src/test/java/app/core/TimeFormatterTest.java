/*
 * Checks formatTime on milliseconds: 65999 ms is cut down to 65 s, giving "01:05", and 3900000 ms
 * is 65 minutes, giving "1:05:00".
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void minutesAlwaysHoursOnlyFromAnHourWithoutPadding() {
        assertEquals("01:05", TimeFormatter.formatTime(65999));
        assertEquals("1:05:00", TimeFormatter.formatTime(3900000));
    }
}
