/*
 * Drives the settings screen and the main screen's navigation drawer through the real UI, and
 * checks what lands in preferences and on disk. Covered: the weight unit and portrait options, the
 * plate dialog, backup, restore and clearing app data. Every test first resets and seeds the app
 * through TestSupport.seeded(). It then writes a known marker into the on-device database file, so
 * byte comparisons can tell which file was copied where. Preference clicks and dialog buttons take
 * effect in queued main-looper work, so the helpers drain the looper around each tap before
 * anything is asserted.
 */
package com.telvirex.es.GymMate.Settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.telvirex.es.GymMate.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.telvirex.es.GymMate.Exercise.ManageExerciseActivityItem;
import com.telvirex.es.GymMate.MainActivity;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.TestSupport;
import com.telvirex.es.GymMate.WorkOuts.BodyWeightActivity;
import com.telvirex.es.GymMate.WorkOuts.WorkoutActivity;
import com.telvirex.es.GymMate.constants.PlateCalculator;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Seeded fresh for each test; the backup test writes extra workouts into it to change what
     * MainActivity sees at startup.
     */
    private WorkoutDatabase db;
    /**
     * Read after the screens have written to it, to check what was actually stored rather than
     * what was shown.
     */
    private SharedPreferences prefs;
    // Where a device keeps the database; ANDROID_DATA (pom.xml) puts it under target/.
    private final File deviceDb = new File(Environment.getDataDirectory(),
            "data/com.telvirex.es.GymMate/databases/" + Settings.databaseName);
    /**
     * Built by plain string concatenation of the storage directory and Settings.backupFolder, not
     * as a child path, so the folder value supplies its own separator.
     */
    private final File backup = new File(Environment.getExternalStorageDirectory()
            + Settings.backupFolder, Settings.backupName);

    @Before
    public void setUp() throws Exception {
        // Must run before the next line, because reset() is what sets MainActivity.appContext,
        // which the preferences lookup reads.
        db = TestSupport.seeded();
        prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext);
        // The databases folder does not exist in a fresh test environment, and Files.write would
        // fail without it.
        deviceDb.getParentFile().mkdirs();
        Files.write(deviceDb.toPath(), "device db".getBytes());
        // Removes any backup left by an earlier test, so "No backup found" and the existence
        // checks start from a known state.
        backup.delete();
    }

    private static SettingsActivity settings() {
        // setup() takes the activity through create, start and resume, so its preference list is
        // built before any click.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Uses the preference's order as its row position in the list view, which holds only while
     * orders match positions. The looper is drained first so the list is populated, and again
     * afterwards so the click's dialog or write has happened.
     */
    private static void click(SettingsActivity s, String key) {
        idle();
        s.getListView().performItemClick(null, s.findPreference(key).getOrder(), 0);
        idle();
    }

    /**
     * Fires the drawer menu item as a tap would, without opening the drawer; the drain then runs
     * whatever the item's handler queued.
     */
    private static void nav(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Drains first because the snackbar is shown from queued work; it is found by the design
     * library's own text id on the activity.
     */
    private static String snackbar(Activity a) {
        idle();
        return ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void kgUnitLabelsTheScreensAndPortraitOffLeavesOrientationAlone() {
        SettingsActivity s = settings();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, s.getRequestedOrientation());
        click(s, "PREFS_KEY_WEIGHT_UNIT");
        // Position 1 and id 1 select the second unit entry, which the next assertion shows is
        // stored as the string "1".
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        idle();
        click(s, "PREFS_KEY_PORTRAIT_MODE");
        assertEquals("1", prefs.getString("PREFS_KEY_WEIGHT_UNIT", null));

        Intent log = new Intent().putExtra("WorkOut", "Bench Press");
        WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class, log).setup().get();
        TextView header = workout.findViewById(R.id.workout_table_weight_header_tv);
        assertEquals("kg", header.getText().toString());
        // Each screen is built after the preference change, so it reads the new unit when it is
        // created.
        BodyWeightActivity weigh = Robolectric.buildActivity(BodyWeightActivity.class).setup().get();
        assertEquals("kg", ((TextView) weigh.findViewById(R.id.body_weight_unit_tv_id)).getText().toString());
        ManageExerciseActivityItem item = Robolectric.buildActivity(ManageExerciseActivityItem.class, log).setup().get();
        assertEquals("kg", ((TextView) item.findViewById(R.id.new_exec_unit_tv)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, weigh.getRequestedOrientation());
    }

    @Test
    public void platesDialogShowsStoredValuesAndOkStoresEvenCountsButCancelNothing() {
        SettingsActivity s = settings();
        click(s, "AVAILABLE_WEIGHT_PLATES");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText bar = d.findViewById(R.id.bar_weight_et);
        EditText count1 = d.findViewById(R.id.plate_1);
        assertEquals("45", bar.getText().toString());
        assertEquals("45.0", ((EditText) d.findViewById(R.id.value_plate_1)).getText().toString());
        assertEquals("10", count1.getText().toString());
        bar.setText("20");
        count1.setText("7");
        ((EditText) d.findViewById(R.id.plate_2)).setText("0");
        ((EditText) d.findViewById(R.id.value_plate_3)).setText("30");
        // Only the positive button writes to preferences; the drain lets its handler finish before
        // the reads.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("20", prefs.getString("m_bar_weight", null));
        assertEquals(8, prefs.getInt("m_weight_plate_1_plates", 0));
        assertEquals(2, prefs.getInt("m_weight_plate_2_plates", 0));
        assertEquals(30f, prefs.getFloat("m_weight_plate_3_value", 0), 0);
        assertEquals("Empty bar", PlateCalculator.calculatePlates(20, 0f));

        // The dialog is found again because each click builds a new one.
        click(s, "AVAILABLE_WEIGHT_PLATES");
        d = ShadowAlertDialog.getLatestAlertDialog();
        count1 = d.findViewById(R.id.plate_1);
        assertEquals("8", count1.getText().toString());
        count1.setText("4");
        ((EditText) d.findViewById(R.id.bar_weight_et)).setText("15");
        // Edits of 4 plates and a bar of 15 are typed but must be thrown away by Cancel.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(8, prefs.getInt("m_weight_plate_1_plates", 0));
        assertEquals("20", prefs.getString("m_bar_weight", null));
    }

    @Test
    public void backupCopiesTheDatabaseAndSharesItWithinTheTrialOnly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav(main, R.id.nav_backup);
        assertArrayEquals("device db".getBytes(), Files.readAllBytes(backup.toPath()));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // Deleted so the existence check below tests only the second attempt.
        backup.delete();
        // Each entry is one set of 60 × 5 for Squat.
        for (int i = 0; i < 51; i++) {
            db.saveWorkOut(new Workout(1, new float[]{60}, new int[]{5}, "", 1, db.getWorkoutId("Squat")), -1);
        }
        // A new MainActivity is built so that its startup sees the 51 added workouts.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MainActivity.isProVersion);
        nav(main, R.id.nav_backup);
        assertEquals("Only in pro version", snackbar(main));
        assertFalse(backup.exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void restorePutsTheBackupBackAndMainSaysSo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav(main, R.id.nav_settings);
        // The same intent object is handed back in receiveResult below; Robolectric matches the
        // result to the request through it.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        click(s, "RESTORE_BACKUP");
        assertEquals("No backup found", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        assertArrayEquals("device db".getBytes(), Files.readAllBytes(deviceDb.toPath()));

        // setUp deletes only the backup file, and its folder may never have been created.
        backup.getParentFile().mkdirs();
        Files.write(backup.toPath(), "backup db".getBytes());
        click(s, "RESTORE_BACKUP");
        assertArrayEquals("backup db".getBytes(), Files.readAllBytes(deviceDb.toPath()));
        assertEquals(99, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());
        shadowOf(main).receiveResult(intent, 99, null);
        assertEquals(main.getString(R.string.backup_restored), snackbar(main));
    }

    @Test
    public void clearAppDataRemovesAllButLib() throws Exception {
        SettingsActivity s = settings();
        File appDir = s.getCacheDir().getParentFile();
        File lib = new File(appDir, "lib/libx.so");
        File notes = new File(s.getFilesDir(), "notes.txt");
        lib.getParentFile().mkdirs();
        Files.write(lib.toPath(), new byte[]{1});
        Files.write(notes.toPath(), new byte[]{1});
        click(s, "CLEAR_APP_DATA");
        assertTrue(lib.exists());
        assertFalse(notes.exists());
        assertArrayEquals(new String[]{"lib"}, appDir.list());
    }
}
