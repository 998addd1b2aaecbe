/*
 * Checks the Utils helpers that join arrays into ";"-separated strings and split them back. It
 * also checks rounding to a step, weight formatting and reading dates in yyyy-MM-dd form. One test
 * changes the static Settings.increment, so it is restored after every test.
 */
package com.telvirex.es.GymMate.constants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @After
    public void tearDown() {
        Settings.increment = 5f;
    }

    @Test
    public void joinedArraysSplitBackWithTheirEdges() {
        assertEquals("22.5;20.0", Utils.joinFloats(new float[]{22.5f, 20f}));
        assertArrayEquals(new float[]{22.5f, 20f}, Utils.splitFloats("22.5;20.0"), 0);
        // An empty array joins to an empty string, and both an empty string and null split back to
        // an empty array.
        assertEquals("", Utils.joinFloats(new float[0]));
        assertArrayEquals(new float[0], Utils.splitFloats(""), 0);
        assertArrayEquals(new float[0], Utils.splitFloats(null), 0);

        assertArrayEquals(new int[]{12, 7}, Utils.splitInts(Utils.joinInts(new int[]{12, 7})));
        assertArrayEquals(new int[0], Utils.splitInts(null));
        assertArrayEquals(new int[0], Utils.splitInts(""));
        // "5;x;3" reads as {5, 0, 0}: the result keeps one slot per entry, and the bad entry and
        // the entries after it come back as 0.
        assertArrayEquals(new int[]{5, 0, 0}, Utils.splitInts("5;x;3"));

        assertEquals("true;false", Utils.joinBooleans(new boolean[]{true, false}));
        // "TRUE" reads as true, so case is ignored; any other word, such as "yes", reads as false.
        assertArrayEquals(new boolean[]{true, false}, Utils.splitBooleans("TRUE;yes"));
        // A null array joins to an empty string, as an empty one does.
        assertEquals("", Utils.joinBooleans(null));
        assertArrayEquals(new boolean[0], Utils.splitBooleans(""));
    }

    @Test
    public void roundingAndFormattingWeights() {
        // 23.7 is 9.48 steps of 2.5, which comes back as 9 × 2.5 = 22.5.
        assertEquals(22.5f, Utils.roundToStep(23.7f, 2.5f), 0);
        // A zero step gives 0 and does not divide by zero.
        assertEquals(0f, Utils.roundToStep(23.7f, 0f), 0);
        assertEquals("20", Utils.formatWeight(20));
        assertEquals("22.5", Utils.formatWeight(22.5));
        Settings.increment = 2.5f;
        assertEquals("20.0", Utils.formatWeight(20));
    }

    @Test
    public void aDateReadsBackAndABadOneGivesNull() {
        assertEquals("2020-01-02", Utils.formatDate(Utils.parseDate("2020-01-02")));
        // A date in another form gives null rather than throwing.
        assertNull(Utils.parseDate("02/01/2020"));
    }
}
