/*
 * Checks the date helpers, number formatting and small view helpers under Robolectric, so Android
 * classes such as TextView and the package manager run on the JVM. Each test feeds known inputs
 * and compares exact outputs. Each test also fixes how a helper reacts to input it cannot read:
 * null for dates, an exception for numbers, months and missing link text.
 */
package invent.rtmart.customer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * TimeUtils, StringUtils and Utils.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void timeUtilsConvertServerDatesAndGiveNullOnUnreadableOnes() {
        // A server-style timestamp, yyyy-MM-dd HH:mm:ss; getDateIndo22 accepts both this and the
        // bare date.
        String at = "2021-08-17 14:05:00";
        assertEquals("17-08-2021", TimeUtils.getDateIndo22("2021-08-17"));
        assertEquals("17-08-2021", TimeUtils.getDateIndo22(at));
        assertEquals("17/08/2021", TimeUtils.getDateIndo2("2021-08-17"));
        assertEquals("17 Agustus 2021", TimeUtils.getDateIndo("2021-08-17"));
        assertEquals("17 Agustus 2021 14:05", TimeUtils.getDateIndoWithMinutes(at));
        assertEquals("17 Agustus 2021", TimeUtils.getDateIndoNoMinutes(at));
        assertEquals("17 Agu", TimeUtils.dayMonth(at));
        assertEquals("08", TimeUtils.getMonthOnly(at));
        assertEquals("2021", TimeUtils.getYearOnly(at));
        // The zone offset depends on the machine's default time zone, so only its form is checked.
        assertTrue(TimeUtils.convertToIso(at).matches("2021-08-17T14:05:00\\.000[+-]\\d{4}"));
        Calendar calendar = Calendar.getInstance();
        calendar.set(2021, Calendar.AUGUST, 17, 14, 5, 0);
        calendar.set(Calendar.MILLISECOND, 123);
        // Millisecond 123 carries into the ISO text, whereas convertToIso gives .000 for the
        // seconds-only input above.
        assertTrue(TimeUtils.ddMMyyyyhhmmIso(calendar.getTimeInMillis()).matches("2021-08-17T14:05:00\\.123[+-]\\d{4}"));
        // Whatever getToday returns must be readable by getYearOnly and give the current year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), TimeUtils.getYearOnly(TimeUtils.getToday()));

        // Slashes instead of dashes: each reader below returns null rather than throwing.
        String bad = "17/08/2021";
        assertNull(TimeUtils.getDateIndo22(bad));
        assertNull(TimeUtils.getDateIndo2(bad));
        assertNull(TimeUtils.getDateIndo(bad));
        assertNull(TimeUtils.getDateIndoWithMinutes(bad));
        assertNull(TimeUtils.getDateIndoNoMinutes(bad));
        // dayMonth needs the time part too, so a bare date gives null.
        assertNull(TimeUtils.dayMonth("2021-08-17"));
        assertNull(TimeUtils.getMonthOnly(bad));
        assertNull(TimeUtils.getYearOnly(bad));
        assertNull(TimeUtils.getMonthYear(bad));
        assertNull(TimeUtils.convertToIso(bad));
    }

    @Test
    public void theMonthNamesOneToTwelve() {
        assertEquals("Januari", TimeUtils.theMonth(1));
        assertEquals("Desember", TimeUtils.theMonth(12));
        Calendar now = Calendar.getInstance();
        assertEquals(TimeUtils.theMonth(now.get(Calendar.MONTH) + 1) + " " + now.get(Calendar.YEAR), TimeUtils.getCurrentMonthYear());
        try {
            // Months are numbered from 1; 0 falls outside the names and throws.
            TimeUtils.theMonth(0);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void stringUtilsGroupThousandsWithCommas() {
        // The fraction is kept as given while the whole part is grouped.
        assertEquals("1,234,567.5", StringUtils.formatCurrency("1234567.5"));
        // 2500 × 5 = 12500, shown as 12,500.
        assertEquals("12,500", StringUtils.getFormatedAmount(2500L * 5));
        try {
            // A currency prefix makes the text unparseable, and the exception reaches the caller.
            StringUtils.formatCurrency("Rp 10");
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void createLinkSpansTheLinkAndIsPackageInstalledAsksThePackageManager() {
        Application app = RuntimeEnvironment.getApplication();
        TextView text = new TextView(app);
        ClickableSpan action = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        Utils.createLink(text, "Baca Syarat dan Ketentuan", "Syarat", action);
        Spanned shown = (Spanned) text.getText();
        // "Baca " is 5 characters, so "Syarat" (6 characters) spans 5 to 11.
        assertEquals(5, shown.getSpanStart(action));
        assertEquals(11, shown.getSpanEnd(action));
        // Without a LinkMovementMethod, a ClickableSpan in a TextView does not react to taps.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        try {
            // Link text that is absent from the full text throws instead of being skipped.
            Utils.createLink(text, "Baca", "Syarat", action);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }

        // Robolectric's package manager knows the app's own package but not an arbitrary other
        // one.
        assertTrue(Utils.isPackageInstalled(app.getPackageName(), app.getPackageManager()));
        assertFalse(Utils.isPackageInstalled("com.whatsapp", app.getPackageManager()));
    }
}
