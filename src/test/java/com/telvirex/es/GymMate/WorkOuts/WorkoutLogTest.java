/*
 * Walks the logging flows of the workout screen through real taps. These cover choosing an
 * exercise from the main screen through categories and search, and editing the sets on an exercise
 * card with its plus and minus pickers. They also cover the rest timer, notes, saving, the plate
 * and unit dialogs, picking the log date, and editing a past day opened from History. Activities
 * are chained by building each one from the intent its predecessor started for result. Results are
 * fed back with receiveResult, and the looper clock is advanced with idleFor where countdowns are
 * involved.
 */
package com.telvirex.es.GymMate.WorkOuts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.telvirex.es.GymMate.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.es.GymMate.Exercise.SelectCategoryActivity;
import com.telvirex.es.GymMate.Exercise.SelectExerciseActivity;
import com.telvirex.es.GymMate.MainActivity;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.TestSupport;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.PlateSetting;
import com.telvirex.es.GymMate.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.telvirex.es.GymMate.History.HistoryActivity;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.constants.Utils;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkoutLogTest {

    /**
     * Freshly seeded in setUp; used to plant earlier logs and to read back what a card's save
     * stored.
     */
    WorkoutDatabase db;

    @Before
    public void setUp() {
        db = TestSupport.seeded();
    }

    /**
     * setup() takes the activity through create, start and resume so its views are ready to be
     * tapped.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the list row showing text, as a user does. */
    private static void tapRow(ListView list, String text) {
        // Matches rows by the adapter item's toString and builds the row view from the adapter, so
        // the item listener receives a real view. Fails the test if no row matches.
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** The one card of the single-exercise screen for Bench Press. */
    private WorkoutActivity benchPress() {
        Intent intent = new Intent().putExtra("WorkOut", "Bench Press");
        return start(WorkoutActivity.class, intent);
    }

    /**
     * A ListView creates its child rows only during layout. Without the measure and layout here,
     * getChildAt would return null; the 1000 × 2000 size is room enough for the rows.
     */
    private static View setRow(View card, int index) {
        ListView sets = card.findViewById(R.id.list_weight_reps);
        sets.measure(0, 0);
        sets.layout(0, 0, 1000, 2000);
        return sets.getChildAt(index);
    }

    /**
     * A picker's children are used by index: child 1 is the value and opens the plates dialog,
     * child 2 steps up by Settings.getIncrement(). Two steps up and one at child 0 leave the same
     * result as one step up.
     */
    private static void click(View picker, int child) {
        ((ViewGroup) picker).getChildAt(child).performClick();
    }

    @Test
    public void logOneExerciseFromTheMainScreen() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.start_new_workout).performClick();
        // Built from the intent main started for result, the way the system would launch it.
        SelectCategoryActivity categories = start(SelectCategoryActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent);
        tapRow(categories.findViewById(R.id.list_view), "Chest");
        SelectExerciseActivity exercises = start(SelectExerciseActivity.class,
                shadowOf(categories).getNextStartedActivityForResult().intent);
        ListView list = exercises.findViewById(R.id.list_view);
        // The unfiltered count, so the loop below can tell when the search filter has run.
        int all = list.getCount();
        ((EditText) exercises.findViewById(R.id.inputSearch)).setText("Bench Press");
        // The list filter finishes its work on another thread and posts the result, so this polls
        // up to 100 × 10 ms, draining the looper each time, until the count changes.
        for (int i = 0; i < 100 && list.getCount() == all; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(list.getCount() < all);
        for (int i = 0; i < list.getCount(); i++)
            assertTrue(list.getItemAtPosition(i).toString().startsWith("Bench Press"));
        tapRow(list, "Bench Press");
        WorkoutActivity workout = start(WorkoutActivity.class,
                shadowOf(exercises).getNextStartedActivityForResult().intent);

        LinearLayout cards = workout.findViewById(R.id.workouts_llv);
        assertEquals(1, cards.getChildCount());
        View card = cards.getChildAt(0);
        assertEquals("Bench Press", ((TextView) card.findViewById(R.id.header_card_name)).getText().toString());
        ListView sets = card.findViewById(R.id.list_weight_reps);
        assertEquals(1, sets.getCount());

        View row = setRow(card, 0);
        click(row.findViewById(R.id.weight), 2);
        click(row.findViewById(R.id.weight), 2);
        click(row.findViewById(R.id.weight), 0);
        click(row.findViewById(R.id.reps), 2);
        // Two adds give three rows, but three removes leave one, so the last row is never removed.
        card.findViewById(R.id.add_set).performClick();
        card.findViewById(R.id.add_set).performClick();
        assertEquals(3, sets.getCount());
        card.findViewById(R.id.remove_set).performClick();
        card.findViewById(R.id.remove_set).performClick();
        card.findViewById(R.id.remove_set).performClick();
        assertEquals(1, sets.getCount());

        // The rows were rebuilt by the add and remove clicks, so the row is fetched again.
        row = setRow(card, 0);
        row.findViewById(R.id.set).performClick();
        assertTrue(WorkoutActivity.workoutInProgress);
        // Moving the clock 2 s into the 60 s rest leaves the display at 00:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String remaining = ((TextView) workout.findViewById(R.id.timer_text)).getText().toString();
        assertTrue(remaining, remaining.matches("00:5\\d"));

        card.findViewById(R.id.add_notes).performClick();
        AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) notes.findViewById(R.id.editText)).setText("felt strong");
        notes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Save stores immediately and shows the card's saved indicator.
        card.findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.save_indicator).getVisibility());
        Workout saved = db.getWorkoutForExercise("Bench Press");
        assertNotNull(saved);
        assertArrayEquals(new float[]{25f}, saved.getWeights(), 0f);
        assertArrayEquals(new int[]{11}, saved.getRepsPerSet());
        assertTrue(saved.getCheckedSets()[0]);
        assertEquals("felt strong", saved.getNote());

        // A new MainActivity reads the latest workout from the database when it is created.
        MainActivity again = start(MainActivity.class, new Intent());
        String latest = ((TextView) again.findViewById(R.id.main_latest_workout_date)).getText().toString();
        assertTrue(latest, latest.endsWith(" : Bench Press"));
    }

    /** Logs sets of the exercise as an earlier workout, the way the save button stores them. */
    private long logEarlier(String exercise, float weight, Date date) {
        // One checked set of the weight × 5 reps, stored with the given date; the returned id
        // comes straight from saveWorkOut.
        Workout workout = new Workout(1, new float[]{weight}, new int[]{5}, "", -1, db.getWorkoutId(exercise));
        workout.setDate(date);
        workout.setCheckedSets(new boolean[]{true});
        return db.saveWorkOut(workout, -1);
    }

    private static String dialogText(int id) {
        // Reads from whichever dialog opened last, whatever its type.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static List<View> viewsOf(View root, Class<?> type) {
        // Walks depth-first and includes the root itself when it matches.
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(viewsOf(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    private static String snackbarText(Activity activity) {
        // Drains first so a queued snackbar is attached. It then searches the whole window's view
        // tree for the snackbar text, returning null if none is showing.
        idle();
        for (View view : viewsOf(activity.getWindow().getDecorView(), TextView.class))
            if (view.getId() == R.id.snackbar_text) return ((TextView) view).getText().toString();
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSetRowShowsItsWeightAndRepsInFullOnAPhone() {
        WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class,
                new Intent().putExtra("WorkOut", "Bench Press")).setup().visible().get();
        idle();
        View card = ((LinearLayout) workout.findViewById(R.id.workouts_llv)).getChildAt(0);
        View row = ((ListView) card.findViewById(R.id.list_weight_reps)).getChildAt(0);
        for (int id : new int[]{R.id.weight, R.id.reps}) {
            ViewGroup picker = row.findViewById(id);
            TextView value = (TextView) picker.getChildAt(1);
            // The value's view must be at least as wide as its text, so the number is not clipped.
            assertTrue(value.getWidth() >= value.getPaint().measureText(value.getText().toString()));
            int[] plus = new int[2];
            picker.getChildAt(2).getLocationInWindow(plus);
            // The plus button's right edge must fall inside the window.
            assertTrue(plus[0] + picker.getChildAt(2).getWidth() <= row.getRootView().getWidth());
        }
    }

    @Test
    public void aRecycledSetRowActsOnTheSetItShows() {
        View card = ((LinearLayout) benchPress().findViewById(R.id.workouts_llv)).getChildAt(0);
        card.findViewById(R.id.add_set).performClick();
        ListView sets = card.findViewById(R.id.list_weight_reps);
        PlateSetting first = (PlateSetting) sets.getAdapter().getItem(0);
        PlateSetting second = (PlateSetting) sets.getAdapter().getItem(1);
        second.active = true;
        View row = sets.getAdapter().getView(0, null, sets);
        sets.getAdapter().getView(1, row, sets);
        assertFalse(first.active);
        float weight = first.weight;
        click(row.findViewById(R.id.weight), 2);
        assertEquals(weight, first.weight, 0);
        assertEquals(weight + Settings.getIncrement(), second.weight, 0.001);
    }

    /** The edit screen that History opens for the day. */
    private static WorkoutActivity editDay(Date day) {
        return start(WorkoutActivity.class, new Intent().putExtra("EDIT_ROUTINE", true)
                .putExtra("DATE", Utils.formatDate(day)));
    }

    @Test
    public void aCardAddedWhileEditingAPastDayIsSavedUnderThatDay() {
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -10);
        logEarlier("Bench Press", 100f, past.getTime());
        WorkoutActivity workout = editDay(past.getTime());
        workout.findViewById(R.id.add_new_exe_to_routine).performClick();
        Intent pick = shadowOf(workout).getNextStartedActivityForResult().intent;
        // Stands in for the exercise picker returning with code 9000 and the chosen name; this
        // adds the card at index 1.
        shadowOf(workout).receiveResult(pick, 9000, new Intent().putExtra("EXERCISE_NAME", "Squat"));
        ((LinearLayout) workout.findViewById(R.id.workouts_llv)).getChildAt(1).findViewById(R.id.save).performClick();
        assertEquals(2, db.getWorkOutsByDate(Utils.formatDate(past.getTime())).size());
    }

    @Test
    public void removingARoutineLogInTheEditScreenKeepsTheRoutineEntry() {
        Settings.selectedName = "Beginner Full Body";
        View card = ((LinearLayout) start(WorkoutActivity.class, new Intent())
                .findViewById(R.id.workouts_llv)).getChildAt(0);
        card.findViewById(R.id.save).performClick();
        int routineId = (int) db.getRoutineId("Beginner Full Body");
        long entry = db.findRoutineWorkOutId(routineId, card.getId(), -2, -2);

        Date today = new Date();
        editDay(today).findViewById(R.id.remove_exercise).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.getWorkOutsByDate(Utils.formatDate(today)).size());
        assertEquals(entry, db.findRoutineWorkOutId(routineId, card.getId(), -2, -2));
    }

    @Test
    public void tappingAWeightShowsThePlatesToLoad() {
        logEarlier("Bench Press", 100f, new Date());
        View row = setRow(((LinearLayout) benchPress().findViewById(R.id.workouts_llv)).getChildAt(0), 0);
        click(row.findViewById(R.id.weight), 1);
        assertEquals("Selected weight:  100", dialogText(R.id.selected_weight));
        assertEquals("1 x 25.0\n1 x 2.5\n", dialogText(R.id.plates_to_load));
    }

    @Test
    public void tappingTheWeightHeaderShowsTheSetsInTheOtherUnit() {
        logEarlier("Bench Press", 100f, new Date());
        View card = ((LinearLayout) benchPress().findViewById(R.id.workouts_llv)).getChildAt(0);
        card.findViewById(R.id.workout_table_weight_header_tv).performClick();
        assertEquals("kg", dialogText(R.id.convertedUnitHeader));
        assertEquals("45.0\n", dialogText(R.id.plates_to_load));
    }

    @Test
    public void restTimerMenuStartsTheChosenCountdownAndNotifiesWhenItEnds() {
        WorkoutActivity workout = benchPress();
        shadowOf(workout).clickMenuItem(R.id.action_timer);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.use_default_timer_check_box).performClick();
        picker.findViewById(R.id.timer_90s).performClick();
        assertEquals("1.5", PreferenceManager.getDefaultSharedPreferences(workout).getString("DefaultTimerValue", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView timer = workout.findViewById(R.id.timer_text);
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("01:2"));

        // The stored default now starts the countdown without asking.
        shadowOf(workout).clickMenuItem(R.id.action_timer);
        // The latest dialog is still the first picker, so no second dialog was opened.
        assertTrue(ShadowDialog.getLatestDialog() == picker);
        NotificationManager notifications = (NotificationManager) workout.getSystemService(Context.NOTIFICATION_SERVICE);
        // 91 s covers the whole 90 s countdown with one second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertNotNull(shadowOf(notifications).getNotification(50000));
        assertEquals("", timer.getText().toString());

        // A ticked set also counts down the stored default, not the exercise's 60 seconds.
        View card = ((LinearLayout) workout.findViewById(R.id.workouts_llv)).getChildAt(0);
        setRow(card, 0).findViewById(R.id.set).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("01:2"));

        shadowOf(workout).clickMenuItem(R.id.action_history);
        assertEquals(HistoryActivity.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyOpensTheDayForEditing() {
        Date today = new Date();
        logEarlier("Bench Press", 100f, today);
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        CalendarPickerView calendar = history.findViewById(R.id.calendar_view);
        CalendarCellView todayCell = null;
        // The adapter builds one view per month; every cell is searched and the one marked today
        // is kept.
        for (int i = 0; i < calendar.getAdapter().getCount(); i++)
            for (View cell : viewsOf(calendar.getAdapter().getView(i, null, calendar), CalendarCellView.class))
                if (((CalendarCellView) cell).isToday()) todayCell = (CalendarCellView) cell;
        assertTrue(Arrays.stream(todayCell.getDrawableState()).anyMatch(
                state -> state == com.squareup.timessquare.R.attr.tsquare_state_highlighted));
        todayCell.performClick();
        Intent edit = shadowOf(history).getNextStartedActivityForResult().intent;
        assertTrue(edit.getBooleanExtra("EDIT_ROUTINE", false));
        assertEquals(Utils.formatDate(today), edit.getStringExtra("DATE"));

        WorkoutActivity workout = start(WorkoutActivity.class, edit);
        LinearLayout cards = workout.findViewById(R.id.workouts_llv);
        assertEquals(1, cards.getChildCount());
        View card = cards.getChildAt(0);
        click(setRow(card, 0).findViewById(R.id.weight), 2);
        card.findViewById(R.id.save).performClick();
        assertArrayEquals(new float[]{105f}, db.getWorkOutsByDate(Utils.formatDate(today)).get(0).getWeights(), 0f);

        workout.findViewById(R.id.add_new_exe_to_routine).performClick();
        Intent pick = shadowOf(workout).getNextStartedActivityForResult().intent;
        assertEquals(SelectCategoryActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(workout).receiveResult(pick, 9000, new Intent().putExtra("EXERCISE_NAME", "Squat"));
        assertEquals(2, cards.getChildCount());

        card.findViewById(R.id.remove_exercise).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.getWorkOutsByDate(Utils.formatDate(today)).size());
    }

    @Test
    public void theLogIsSavedUnderThePickedDateAndAFutureDateIsRefused() {
        WorkoutActivity workout = benchPress();
        TextView dateLabel = workout.findViewById(R.id.today);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -10);
        dateLabel.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Utils.formatLongDate(past.getTime()), dateLabel.getText().toString());

        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_MONTH, 10);
        dateLabel.performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(future.get(Calendar.YEAR), future.get(Calendar.MONTH), future.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No drain follows the positive button here, so snackbarText does the draining before it
        // reads.
        assertEquals(workout.getString(R.string.date_in_future), snackbarText(workout));
        assertEquals(Utils.formatLongDate(past.getTime()), dateLabel.getText().toString());

        ((LinearLayout) workout.findViewById(R.id.workouts_llv)).getChildAt(0).findViewById(R.id.save).performClick();
        assertEquals(1, db.getWorkOutsByDate(Utils.formatDate(past.getTime())).size());
    }

    @Test
    public void savingACardAgainUpdatesItsOwnRow() {
        logEarlier("Squat", 60f, new Date());
        View card = ((LinearLayout) benchPress().findViewById(R.id.workouts_llv)).getChildAt(0);
        View weight = setRow(card, 0).findViewById(R.id.weight);
        card.findViewById(R.id.save).performClick();
        click(weight, 2);
        card.findViewById(R.id.save).performClick();
        click(weight, 2);
        card.findViewById(R.id.save).performClick();
        assertArrayEquals(new float[]{30f}, db.getWorkoutForExercise("Bench Press").getWeights(), 0f);
        assertArrayEquals(new float[]{60f}, db.getWorkoutForExercise("Squat").getWeights(), 0f);
    }
}
