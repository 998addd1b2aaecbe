/*
 * Exercises the body-weight screen through its widgets: choosing a date in the date picker,
 * entering weight and body fat, saving, and deleting a listed entry. Saving finishes the screen at
 * once, so a second instance is built to see the list as it loads from the database. Every test
 * starts from a freshly seeded database.
 */
package com.telvirex.es.GymMate.WorkOuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.telvirex.es.GymMate.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.TestSupport;
import com.telvirex.es.GymMate.constants.Utils;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BodyWeightJobsTest {

    /**
     * Read directly to check what the screen stored, independent of what it displays.
     */
    private WorkoutDatabase db;

    @Before
    public void setUp() {
        db = TestSupport.seeded();
    }

    private static BodyWeightActivity open() {
        return Robolectric.buildActivity(BodyWeightActivity.class).setup().get();
    }

    /**
     * Opens the picker from the date button and confirms the given day. The drain lets the date
     * callback update the button or show the snackbar before the caller checks.
     */
    private static void pickDate(BodyWeightActivity a, Calendar day) {
        a.findViewById(R.id.btn_body_weight_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Fills both fields and taps save without draining; the callers check the result immediately,
     * which shows saving happens within the click.
     */
    private static void save(BodyWeightActivity a, String weight, String fat) {
        ((EditText) a.findViewById(R.id.body_weight)).setText(weight);
        ((EditText) a.findViewById(R.id.body_fat)).setText(fat);
        a.findViewById(R.id.btn_body_weight_save).performClick();
    }

    @Test
    public void savedWeightIsStoredWithItsDateListedAndDeletedOnYes() {
        BodyWeightActivity a = open();
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 10);
        pickDate(a, day);
        save(a, "80", "15");
        assertEquals(97, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals(1, db.getBodyWeights().size());
        assertEquals("2024-03-10", db.getBodyWeights().get(0).getDate());

        // A new instance is needed because the first one finished on save.
        a = open();
        ListView list = a.findViewById(R.id.previous_body_weights);
        assertEquals("80.0 @ 15.0%", ((TextView) list.getChildAt(0).findViewById(R.id.weight)).getText().toString());
        // The row view is passed so the item listener gets the same view a real tap would give it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(db.getBodyWeights().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void blankWeightSavesNothingAndFutureDateIsRefused() {
        BodyWeightActivity a = open();
        save(a, "", "15");
        assertFalse(a.isFinishing());
        assertTrue(db.getBodyWeights().isEmpty());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(a, tomorrow);
        // No drain is needed here because pickDate already drained after the positive button.
        assertEquals("Date is in future", ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString());
        Button date = a.findViewById(R.id.btn_body_weight_date);
        assertEquals(Utils.formatDate(new Date()), date.getText().toString());
        save(a, "80", "");
        assertEquals(Utils.formatDate(new Date()), db.getBodyWeights().get(0).getDate());
    }
}
