/*
 * Exercises MainActivity under Robolectric: the database seeding on first start, the navigation
 * drawer's targets, the trial lock driven by the number of routine workouts, the upgrade dialog,
 * and the rate dialog kept in the "apprater" preferences. Each test starts from TestSupport.reset,
 * and all but the first seed the database before starting the activity. A fresh MainActivity is
 * built whenever a test needs the screen to re-read stored state.
 */
package com.telvirex.es.GymMate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.telvirex.es.GymMate.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.telvirex.es.GymMate.History.HistoryActivity;
import com.telvirex.es.GymMate.Routine.ReorderExercises;
import com.telvirex.es.GymMate.Routine.SelectRoutineActivity;
import com.telvirex.es.GymMate.WorkOuts.BodyWeightActivity;
import com.telvirex.es.GymMate.constants.PlateCalculator;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void firstStartSeedsTheDatabaseAndSecondStartShowsTheLatestWorkout() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fresh-start flag may not be set yet when setup returns, so the loop polls it up to
        // 200 times, 20 ms apart (about four seconds at most), calling idle between polls. The
        // assertion after the loop fails if the flag never appears.
        for (int i = 0; i < 200 && !PreferenceManager.getDefaultSharedPreferences(first)
                .getBoolean("PREFS_FRESH_START", false); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("PREFS_FRESH_START", false));
        WorkoutDatabase db = WorkoutDatabase.getInstance(first);
        assertEquals(10, db.getCategories().size());
        assertTrue(db.getCategories().contains("Chest"));
        assertTrue(db.getRoutineNames().contains("Beginner Full Body"));
        assertTrue(db.getRoutineNames().contains("Strength routine"));
        assertEquals("push_ups_small_2", db.getWorkoutImageName(db.getWorkoutId("Push Ups")));
        assertEquals("snatch96", db.getWorkoutImageName(db.getWorkoutId("Snatch")));

        // The second start runs with the flag already set, and its latest-workout line shows the
        // "- : " text the test expects.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView latest = second.findViewById(R.id.main_latest_workout_date);
        assertEquals("- : ", latest.getText().toString());
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fires a drawer item through the menu and returns the started intent's class name, or its
     * action for an implicit intent such as the rate entry's ACTION_VIEW. getNextStartedActivity
     * removes the intent it returns, so consecutive calls each see the newest start.
     */
    private static String nextStarted(MainActivity main, int navItem) {
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(navItem, 0);
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /** Logs workouts inside the first routine, which is what the trial counts. */
    private static void logRoutineWorkouts(WorkoutDatabase db, int count) {
        int routineId = (int) db.getRoutineId("Beginner Full Body");
        // Each workout is one Squat set of 20 for 10 reps tied to the routine id, so count calls
        // add count workouts to the trial's tally.
        for (int i = 0; i < count; i++)
            db.saveWorkOut(new Workout(1, new float[]{20f}, new int[]{10}, "", routineId, db.getWorkoutId("Squat")), -1);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        TestSupport.seeded();
        MainActivity main = start();
        assertEquals(BodyWeightActivity.class.getName(), nextStarted(main, R.id.nav_weighIn));
        assertEquals(HistoryActivity.class.getName(), nextStarted(main, R.id.nav_edit));
        assertEquals(ReorderExercises.class.getName(), nextStarted(main, R.id.nav_assistance_reorder));
        assertEquals(Intent.ACTION_VIEW, nextStarted(main, R.id.nav_rate_this_app));
    }

    @Test
    public void pastTheTrialLimitRoutinesAndPlatesAreLocked() {
        WorkoutDatabase db = TestSupport.seeded();
        // Fifty routine workouts still leave the trial open: the expired banner stays hidden and
        // the start button opens the routine list.
        logRoutineWorkouts(db, 50);
        MainActivity main = start();
        assertEquals(View.GONE, main.findViewById(R.id.trial_expired).getVisibility());
        main.findViewById(R.id.start_new_routine).performClick();
        assertEquals(SelectRoutineActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // One more workout, 51 in all, locks the trial. A new MainActivity is needed to re-read
        // the count; after that, the start button starts nothing and the plate calculator returns
        // the Pro notice instead of plates.
        logRoutineWorkouts(db, 1);
        main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.upgrade_to_pro).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.trial_expired).getVisibility());
        main.findViewById(R.id.start_new_routine).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Available in Pro version", PlateCalculator.calculatePlates(100, 45f));
    }

    @Test
    public void upgradeStartsThePurchaseWhichTheStoreLeavesUnpaid() {
        TestSupport.seeded();
        MainActivity main = start();
        main.findViewById(R.id.upgrade_to_pro).performClick();
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog begins the purchase. The test then expects the "Initialization"
        // preference to exist while proUnlocked stays false, so the drawer's go-pro entry remains
        // visible.
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).contains("Initialization"));
        assertFalse(MainActivity.proUnlocked);
        NavigationView navigation = main.findViewById(R.id.navigation);
        assertTrue(navigation.getMenu().findItem(R.id.nav_go_pro).isVisible());

        // Choosing that entry opens a new dialog, which is compared by reference against the first
        // one.
        navigation.getMenu().performIdentifierAction(R.id.nav_go_pro, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != upgrade);
    }

    @Test
    public void rateDialogComesOnTheSeventhStartAfterThreeDaysUntilNo() {
        TestSupport.seeded();
        SharedPreferences rater = MainActivity.appContext.getSharedPreferences("apprater", 0);
        // commit writes synchronously, so the next start reads these values. A count of 9 with a
        // first launch of now shows no dialog.
        rater.edit().putLong("launch_count", 9).putLong("date_firstlaunch", System.currentTimeMillis()).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the count at 5 and the first launch four days back, the next start still shows
        // nothing and the one after shows the dialog, the seventh start named by the test.
        rater.edit().putLong("launch_count", 5).putLong("date_firstlaunch",
                System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate GymMate", shadowOf(rate).getTitle().toString());
        // After the neutral button, a further start opens no new dialog, so the latest dialog is
        // still the same object.
        rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        start();
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());

        // Yes on a device without an app store
        rater.edit().putBoolean("dontshowagain", false).commit();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for any intent
        // that no activity resolves. The positive button's intent therefore cannot start, and the
        // test expects the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }
}
