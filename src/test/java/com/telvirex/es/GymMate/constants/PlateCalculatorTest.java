/*
 * Checks the per-side plate breakdown text that PlateCalculator builds from a target weight and a
 * bar weight, in both weight units. Each test starts from the state that TestSupport.reset()
 * leaves, reading default shared preferences from its context, with Settings.increment set to 5.
 * Tests switch the unit by writing the preference that Settings reads: "1" selects the kilogram
 * plate set and "0" the pound set.
 */
package com.telvirex.es.GymMate.constants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvirex.es.GymMate.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlateCalculatorTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(TestSupport.reset());
        // Settings.increment is static and outlives a test, so it is reset here to keep a value
        // set elsewhere from changing results.
        Settings.increment = 5f;
    }

    private void unit(String value) {
        // The unit is stored as a string, not an int.
        prefs.edit().putString("PREFS_KEY_WEIGHT_UNIT", value).commit();
    }

    @Test
    public void theBarAloneOrLessAndTheDefaultBarOfEachUnit() {
        assertEquals("Empty bar", PlateCalculator.calculatePlates(20, 20f));
        assertEquals("Less than empty bar", PlateCalculator.calculatePlates(15, 20f));
        unit("1");
        // A bar weight of 0 falls back to the unit's default bar: in kilograms a target of 20 is
        // an empty bar, while in pounds the same 20 is below the default bar.
        assertEquals("Empty bar", PlateCalculator.calculatePlates(20, 0f));
        unit("0");
        assertEquals("Less than empty bar", PlateCalculator.calculatePlates(20, 0f));
    }

    @Test
    public void kilogramsAndPoundsEachGetTheirOwnPlates() {
        unit("1");
        assertArrayEquals(new double[]{20, 10, 5, 2.5, 1.25}, Settings.getAvailablePlates(), 0);
        // Plates are listed for one side: 100 minus the 20 bar leaves 80, which is 40 a side, or
        // two 20s.
        assertEquals("2 x 20.0\n", PlateCalculator.calculatePlates(100, 20f));
        // 137.5 minus 20 leaves 117.5, or 58.75 a side, filled largest first: 20 + 20 + 10 + 5 +
        // 2.5 + 1.25.
        assertEquals("2 x 20.0\n1 x 10.0\n1 x 5.0\n1 x 2.5\n1 x 1.25\n",
                PlateCalculator.calculatePlates(137.5, 20f));
        // 21 leaves 0.5 a side, which is less than the smallest plate of 1.25, so there is no
        // exact set.
        assertEquals("Unable to calculate, check the plate settings.",
                PlateCalculator.calculatePlates(21, 20f));
        unit("0");
        assertArrayEquals(new double[]{45, 25, 10, 5, 2.5}, Settings.getAvailablePlates(), 0);
        // 135 minus the 45 bar leaves 90, which is one 45 a side.
        assertEquals("1 x 45.0\n", PlateCalculator.calculatePlates(135, 45f));
    }
}
