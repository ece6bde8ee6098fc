/*
 * Checks CommonUitl's helpers against fixed cases: an age worked out from a yyyy-MM-dd birthday
 * relative to today, the day each sign name starts, and the format rules for mobile numbers and
 * passwords.
 */
package com.rentario.xinxin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommonUitlTest {

    /**
     * Builds the date that lies the given number of years before today, moved by addDays, in the
     * yyyy-MM-dd form getAge parses; yearsAgo(20, 1) is tomorrow's date twenty years back, a
     * birthday not reached yet.
     */
    private static String yearsAgo(int years, int addDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void ageCountsTheBirthdayItselfButNotTheDayBefore() {
        // A birthday that falls today counts the full year (20), one falling tomorrow does not
        // (19), and text that does not parse as a date gives 0.
        assertEquals(20, CommonUitl.getAge(yearsAgo(20, 0)));
        assertEquals(19, CommonUitl.getAge(yearsAgo(20, 1)));
        assertEquals(20, CommonUitl.getAge(yearsAgo(20, -1)));
        assertEquals(0, CommonUitl.getAge("not a day"));
    }

    @Test
    public void constellationChangesOnItsFirstDay() {
        // Each pair is the last day of one sign and the first day of the next, so an off-by-one on
        // any boundary fails; the string form is read as month 10, day 24.
        assertEquals("摩羯座", CommonUitl.getConstellation(1, 19));
        assertEquals("水瓶座", CommonUitl.getConstellation(1, 20));
        assertEquals("双鱼座", CommonUitl.getConstellation(3, 20));
        assertEquals("白羊座", CommonUitl.getConstellation(3, 21));
        assertEquals("射手座", CommonUitl.getConstellation(12, 21));
        assertEquals("摩羯座", CommonUitl.getConstellation(12, 22));
        assertEquals("天蝎座", CommonUitl.getConstellation("1990-10-24"));
    }

    @Test
    public void mobileNumberAndPasswordChecks() {
        // Only an 11-digit number that starts with 1 passes; ten digits, a leading 2 or a letter
        // are each rejected.
        assertTrue(CommonUitl.isValidMobiNumber("13800138000"));
        assertFalse(CommonUitl.isValidMobiNumber("1380013800"));
        assertFalse(CommonUitl.isValidMobiNumber("23800138000"));
        assertFalse(CommonUitl.isValidMobiNumber("1380013800a"));

        // Lengths 6 and 16 pass while 5 and 17 fail, so the range is 6 to 16 inclusive; a space is
        // rejected even at a valid length.
        assertTrue(CommonUitl.isValidPasword("abc123"));
        assertTrue(CommonUitl.isValidPasword("abcdefgh12345678"));
        assertFalse(CommonUitl.isValidPasword("abc12"));
        assertFalse(CommonUitl.isValidPasword("abcdefgh123456789"));
        assertFalse(CommonUitl.isValidPasword("abc 123"));
    }
}
