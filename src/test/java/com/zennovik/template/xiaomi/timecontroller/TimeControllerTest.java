/*
 * Tests that TimeController.judgeCanShow decides by the date in TimeController's private static
 * mYear, mMonth and mDay fields and by the chosen dayTime set. It also tests that a game screen on
 * a blocked day ends up with no fragment in the interstitial container after chaping. The tests
 * write the date by reflection. Each test instance first reads the fields, so tearDown can write
 * them back along with dayTime, since static values would otherwise carry into later tests.
 */
package com.zennovik.template.xiaomi.timecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.Screens;
import com.zennovik.template.xiaomi.unity3d.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TimeControllerTest {
    /**
     * JUnit builds a new instance for each test, so this holds the date as it stood before that
     * test changed it.
     */
    private final int[] loaded = {field("mYear"), field("mMonth"), field("mDay")};

    /**
     * Looks only at fields declared on TimeController itself and opens private ones. A renamed
     * field fails the test with an AssertionError rather than a checked exception.
     */
    private static Field dateField(String name) {
        try {
            Field field = TimeController.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    private static int field(String name) {
        try {
            // The null receiver works only because these fields are static.
            return dateField(name).getInt(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes the numbers as given, with no range check, so the month follows whatever counting
     * TimeController uses.
     */
    private static void today(int year, int month, int day) throws IllegalAccessException {
        dateField("mYear").setInt(null, year);
        dateField("mMonth").setInt(null, month);
        dateField("mDay").setInt(null, day);
    }

    @After
    public void tearDown() throws IllegalAccessException {
        // Runs after every test, pass or fail, so a changed date, dayTime or open process never
        // reaches the next test.
        today(loaded[0], loaded[1], loaded[2]);
        TimeController.dayTime = Constants.DAY_TIME;
        Screens.endProcess();
    }

    @Test
    public void adsAreBlockedOnlyOnTheBlockedDaysOfTheChosenSet() throws IllegalAccessException {
        // Because tearDown resets dayTime to Constants.DAY_TIME, this checks that each test starts
        // under the day2 set.
        assertEquals(TimeController.DayTime.day2, TimeController.dayTime);
        // Under day2, (2022, 9, 14) and (2022, 9, 15) are blocked. (2022, 1, 3) and (2023, 9, 14)
        // are not, so the year takes part in the match.
        today(2022, 9, 14);
        assertFalse(TimeController.judgeCanShow());
        today(2022, 9, 15);
        assertFalse(TimeController.judgeCanShow());
        today(2022, 1, 3);
        assertTrue(TimeController.judgeCanShow());
        today(2023, 9, 14);
        assertTrue(TimeController.judgeCanShow());

        // The same dates answer differently under other sets. (2022, 9, 15) shows under day1, and
        // (2022, 1, 3), open under day2, is blocked under day3.
        TimeController.dayTime = TimeController.DayTime.day1;
        today(2022, 9, 15);
        assertTrue(TimeController.judgeCanShow());
        TimeController.dayTime = TimeController.DayTime.day3;
        today(2022, 1, 3);
        assertFalse(TimeController.judgeCanShow());
    }

    @Test
    public void noInterstitialOnABlockedDay() throws IllegalAccessException {
        today(2022, 9, 14);
        UnityPlayerActivity game = Screens.open(UnityPlayerActivity.class,
                new Intent(Screens.app(), UnityPlayerActivity.class)).get();
        game.chaping();
        Screens.pass(0);
        assertNull(game.getSupportFragmentManager().findFragmentById(R.id.interstitial_ad_container));
    }
}
