/*
 * Tests DateHandler. It must parse UTC timestamps with or without milliseconds and with or without
 * a trailing Z, and return null for a day-first form. Display formatting must follow the default
 * time zone.
 */
package es.calsatix.bodajessicaijosep.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DateHandlerTest {

    @Test
    public void parsesTheThreeUtcShapesAndNothingElse() {
        long utc = 1434825000000L; // 2015-06-20 18:30:00 UTC
        assertEquals(utc, DateHandler.getDateFromString("2015-06-20T18:30:00Z").getTime());
        // The .123 fraction adds 123 ms to the same instant.
        assertEquals(utc + 123, DateHandler.getDateFromString("2015-06-20T18:30:00.123Z").getTime());
        // Without a trailing Z the text is still read as UTC, giving the same instant.
        assertEquals(utc, DateHandler.getDateFromString("2015-06-20T18:30:00").getTime());
        assertNull(DateHandler.getDateFromString("20/06/2015 18:30"));
    }

    @Test
    public void formatsForDisplayInTheLocalTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // Madrid is two hours ahead of UTC on that day, so 08:05 UTC shows as 10:05h. The finally
        // block restores the zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        try {
            assertEquals("3 October 2015 10:05h",
                    DateHandler.getDayMonthYearTime("2015-10-03T08:05:00Z", RuntimeEnvironment.getApplication()));
            // setDateFormat keeps only day/month/year, also in the local zone.
            assertEquals("03/10/2015", DateHandler.setDateFormat("2015-10-03T08:05:00Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
