/*
 * Drives the routine screens end to end against the database that setUp seeds: the routine list, a
 * plain routine's workout cards, the configure screen that adds, edits and removes routine
 * entries, the week-and-day picker of a weekly routine, and exercise reordering. One screen's next
 * intent is popped by next from Robolectric's started-for-result queue and replayed to build the
 * following screen. Results are delivered back by hand with receiveResult. Screens started without
 * a routine in their intent read it from the static Settings.selectedName, so tests set that field
 * first.
 */
package com.telvirex.es.GymMate.Routine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.telvirex.es.GymMate.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.TestSupport;
import com.telvirex.es.GymMate.WorkOuts.WorkoutActivity;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.PlateSetting;
import com.telvirex.es.GymMate.model.Progression;
import com.telvirex.es.GymMate.model.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutineJobsTest {

    private WorkoutDatabase db;

    @Before
    public void setUp() {
        db = TestSupport.seeded();
    }

    /**
     * Builds the activity through create, start and resume with setup, then calls idle before
     * returning so the test reads the screen afterwards.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Turns adapter rows into strings: Session rows give their name and anything else its
     * toString. This lets routine lists, spinners and exercise lists all compare as plain name
     * lists.
     */
    private static List<String> items(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            names.add(item instanceof Session ? ((Session) item).getName() : item.toString());
        }
        return names;
    }

    /**
     * Reads the header name of every card in workouts_llv in layout order, which is the order the
     * workout screen shows them.
     */
    private static List<String> cardNames(Activity activity) {
        ViewGroup cards = activity.findViewById(R.id.workouts_llv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++)
            names.add(((TextView) cards.getChildAt(i).findViewById(R.id.header_card_name)).getText().toString());
        return names;
    }

    /** The weight picker of the card's first set row: minus Button, value TextView, plus Button. */
    private static ViewGroup firstWeight(View card) {
        ListView sets = card.findViewById(R.id.list_weight_reps);
        return sets.getChildAt(0).findViewById(R.id.weight);
    }

    /**
     * Pops the next intent started for result and fails unless it targets the expected class. With
     * nothing started, reading .intent throws, so each call must follow exactly one start.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Fills the new-routine dialog and presses its add button. The form is reached through the
     * name field's root view and returned so callers can read the field's error.
     */
    private static View addRoutine(Activity list, String name, String weeks) {
        list.findViewById(R.id.fab_add_routine).performClick();
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.new_routine_name_et).getRootView();
        ((EditText) form.findViewById(R.id.new_routine_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.new_routine_duration_et)).setText(weeks);
        form.findViewById(R.id.add_new_exe_to_list_button).performClick();
        return form;
    }

    /**
     * Long-presses the named row by calling the list's listener directly, then presses the given
     * button of the dialog that opens. In these tests the negative button leads to a rename dialog
     * and the positive one to a delete confirmation.
     */
    private void longPress(SelectRoutineActivity list, String name, int which) {
        ListView view = list.findViewById(R.id.list_view);
        int position = items(view.getAdapter()).indexOf(name);
        view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void routineListAddsRenamesAndDeletesRoutines() {
        SelectRoutineActivity list = start(SelectRoutineActivity.class, null);
        ListView view = list.findViewById(R.id.list_view);
        assertEquals(8, items(view.getAdapter()).size());
        assertTrue(items(view.getAdapter()).containsAll(Arrays.asList("Beginner Full Body", "Strength routine")));

        int before = db.getRoutineNames().size();
        // Neither rejected name adds a routine, as the size check after them shows. The duplicate
        // check ignores case, since "beginner full body" matches the seeded "Beginner Full Body".
        View form = addRoutine(list, "''", "");
        assertEquals("Is mandatory", ((EditText) form.findViewById(R.id.new_routine_name_et)).getError());
        form = addRoutine(list, "beginner full body", "");
        assertEquals("Already exists", ((EditText) form.findViewById(R.id.new_routine_name_et)).getError());
        assertEquals(before, db.getRoutineNames().size());

        // An empty duration makes a plain routine with 0 weeks, selects it in Settings and opens
        // the workout screen; a duration of 4 opens the configure screen with the routine's name
        // instead. Each next call consumes one intent, so these checks must stay in this order.
        addRoutine(list, "Plain", "");
        assertEquals("Plain", Settings.selectedName);
        next(list, WorkoutActivity.class);
        addRoutine(list, "Planned", "4");
        assertEquals("Planned", next(list, ConfigureRoutineActivity.class).getStringExtra("ROUTINE_NAME"));
        assertEquals(0, db.getRoutineByName("Plain").getWeeks());
        assertEquals(4, db.getRoutineByName("Planned").getWeeks());
        assertTrue(items(view.getAdapter()).containsAll(Arrays.asList("Plain", "Planned")));

        // Renaming to an existing name, again typed in another case, is refused with a snackbar
        // and leaves "Plain" in the list.
        longPress(list, "Plain", DialogInterface.BUTTON_NEGATIVE);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextDialogUserInput)).setText("beginner full body");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Already exists", ((TextView) list.findViewById(R.id.snackbar_text)).getText().toString());
        assertTrue(items(view.getAdapter()).contains("Plain"));

        longPress(list, "Plain", DialogInterface.BUTTON_NEGATIVE);
        rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextDialogUserInput)).setText("Legs");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(items(view.getAdapter()).contains("Legs"));
        assertFalse(items(view.getAdapter()).contains("Plain"));

        // Deleting also needs the confirmation's positive button. Afterwards the list has one
        // routine more than at the start, since two were added and one removed.
        longPress(list, "Legs", DialogInterface.BUTTON_POSITIVE);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(items(view.getAdapter()).contains("Legs"));
        assertNull(db.getRoutineByName("Legs"));
        assertEquals(before + 1, items(view.getAdapter()).size());
    }

    @Test
    public void plainRoutineLogsCardsAndEditsItsExercises() {
        SelectRoutineActivity list = start(SelectRoutineActivity.class, null);
        ListView view = list.findViewById(R.id.list_view);
        int position = items(view.getAdapter()).indexOf("Beginner Full Body");
        // Tapping a routine starts the workout screen, which is built from the captured intent.
        // Its cards follow the routine's stored exercises for week -1 and day -1, nine of them
        // here.
        view.performItemClick(view, position, position);
        WorkoutActivity workout = start(WorkoutActivity.class, next(list, WorkoutActivity.class));
        int routineId = (int) db.getRoutineId("Beginner Full Body");
        List<String> expected = new ArrayList<>();
        for (Progression p : db.getRoutineExercises("Beginner Full Body", -1, -1))
            expected.add(db.getWorkoutNameById(p.getExerciseId()));
        assertEquals(9, expected.size());
        assertEquals(expected, cardNames(workout));

        LinearLayout cards = workout.findViewById(R.id.workouts_llv);
        // Cards carry their exercise id as view id, so findViewById with an exercise id finds that
        // exercise's card.
        View squat = cards.findViewById(db.getWorkoutId("Squat"));
        ViewGroup weight = firstWeight(squat);
        float shown = Float.parseFloat(((TextView) weight.getChildAt(1)).getText().toString());
        // Pressing plus and saving logs one Squat workout and writes the raised weight back into
        // the routine entry. If the card showed 20 and the increment were 2.5, the entry's first
        // weight would become 22.5.
        weight.getChildAt(2).performClick();
        squat.findViewById(R.id.save).performClick();
        int squatId = db.getWorkoutId("Squat");
        assertEquals(1, db.getWorkOutsByExercise(squatId).size());
        Progression template = db.getRoutineWorkOut(db.findRoutineWorkOutId(routineId, squatId, -2, -2));
        assertEquals(shown + (float) Settings.getIncrement(), template.getWeights()[0], 0.001f);

        // Adding an exercise goes through the configure screen, whose save ends with result code
        // 5. Delivering that result appends a Dead Lift card after the others.
        workout.findViewById(R.id.add_new_exe_to_routine).performClick();
        Intent add = next(workout, ConfigureRoutineActivity.class);
        ConfigureRoutineActivity configure = start(ConfigureRoutineActivity.class, add);
        Spinner exercise = configure.findViewById(R.id.configure_exercise_spinner);
        exercise.setSelection(items(exercise.getAdapter()).indexOf("Dead Lift"));
        idle();
        configure.findViewById(R.id.configure_save).performClick();
        assertEquals(5, shadowOf(configure).getResultCode());
        shadowOf(workout).receiveResult(add, 5, shadowOf(configure).getResultIntent());
        expected.add("Dead Lift");
        assertEquals(expected, cardNames(workout));

        // Editing Bench Press sends its exercise id as the ID extra. After an added set, save
        // returns result code 4, and the returned result replaces the card at the same position
        // with one that has one more set row.
        int benchId = db.getWorkoutId("Bench Press");
        int benchAt = cards.indexOfChild(cards.findViewById(benchId));
        cards.findViewById(benchId).findViewById(R.id.edit_routine_exercise).performClick();
        Intent edit = next(workout, ConfigureRoutineActivity.class);
        assertEquals(benchId, edit.getIntExtra("ID", -1));
        configure = start(ConfigureRoutineActivity.class, edit);
        configure.findViewById(R.id.configure_add_set).performClick();
        configure.findViewById(R.id.configure_save).performClick();
        assertEquals(4, shadowOf(configure).getResultCode());
        // The card view is replaced when the result arrives, so the set count is taken from the
        // old card first.
        int setsBefore = ((ListView) cards.getChildAt(benchAt).findViewById(R.id.list_weight_reps)).getAdapter().getCount();
        shadowOf(workout).receiveResult(edit, 4, shadowOf(configure).getResultIntent());
        View rebuilt = cards.getChildAt(benchAt);
        assertEquals(benchId, rebuilt.getId());
        assertEquals(setsBefore + 1, ((ListView) rebuilt.findViewById(R.id.list_weight_reps)).getAdapter().getCount());

        rebuilt.findViewById(R.id.edit_routine_exercise).performClick();
        edit = next(workout, ConfigureRoutineActivity.class);
        configure = start(ConfigureRoutineActivity.class, edit);
        // Removing returns result code 3. That takes the card off the screen and deletes the
        // routine entry, so the lookup returns -1.
        configure.findViewById(R.id.configure_remove).performClick();
        assertEquals(3, shadowOf(configure).getResultCode());
        shadowOf(workout).receiveResult(edit, 3, shadowOf(configure).getResultIntent());
        assertNull(cards.findViewById(benchId));
        assertEquals(-1, db.findRoutineWorkOutId(routineId, benchId, -2, -2));
    }

    /** Types into the set row of the configure screen, as a user does. */
    private static void typeSet(ConfigureRoutineActivity configure, int index, String weight, String reps) {
        // ListView creates its row views only during layout, so measure and a 1000 by 2000 layout
        // come first. getChildAt counts rows that are laid out, so an index works only while every
        // set row fits in that area.
        ListView sets = configure.findViewById(R.id.configure_sets_list);
        sets.measure(0, 0);
        sets.layout(0, 0, 1000, 2000);
        ((EditText) sets.getChildAt(index).findViewById(R.id.weight)).setText(weight);
        ((EditText) sets.getChildAt(index).findViewById(R.id.reps)).setText(reps);
    }

    @Test
    public void aNewEntryKeepsTheSetsAsTyped() {
        ConfigureRoutineActivity configure = start(ConfigureRoutineActivity.class,
                new Intent().putExtra("ROUTINE_NAME", "Beginner Full Body"));
        Spinner exercise = configure.findViewById(R.id.configure_exercise_spinner);
        exercise.setSelection(items(exercise.getAdapter()).indexOf("Dead Lift"));
        idle();
        // One set row exists before the add-set button makes a second; both are saved exactly as
        // typed.
        typeSet(configure, 0, "40", "8");
        configure.findViewById(R.id.configure_add_set).performClick();
        typeSet(configure, 1, "50", "6");
        configure.findViewById(R.id.configure_save).performClick();
        Progression saved = db.getRoutineWorkOut(db.findRoutineWorkOutId(
                (int) db.getRoutineId("Beginner Full Body"), db.getWorkoutId("Dead Lift"), -2, -2));
        assertEquals("[40.0, 50.0]", Arrays.toString(saved.getWeights()));
        assertEquals("[8, 6]", Arrays.toString(saved.getReps()));

        // A row that the list recycles for another set shows and edits that set.
        typeSet(configure, 1, "0", "6");
        ListView sets = configure.findViewById(R.id.configure_sets_list);
        View row = sets.getAdapter().getView(0, null, sets);
        sets.getAdapter().getView(1, row, sets);
        EditText weight = row.findViewById(R.id.weight);
        assertEquals("", weight.getText().toString());
        weight.setText("55");
        assertEquals(40f, ((PlateSetting) sets.getAdapter().getItem(0)).weight, 0);
        assertEquals(55f, ((PlateSetting) sets.getAdapter().getItem(1)).weight, 0);
    }

    @Test
    public void weeklyRoutineUsesTrainingMaxWeekAndDay() {
        Intent intent = new Intent().putExtra("ROUTINE_NAME", "Strength routine");
        ConfigureRoutineActivity configure = start(ConfigureRoutineActivity.class, intent);
        Spinner exercise = configure.findViewById(R.id.configure_exercise_spinner);
        // Squat is set to use a training max of 100 and is added on Tuesday; saving reports result
        // code 5, as for any new entry.
        exercise.setSelection(items(exercise.getAdapter()).indexOf("Squat"));
        idle();
        ((CheckBox) configure.findViewById(R.id.configure_use_tm)).setChecked(true);
        ((EditText) configure.findViewById(R.id.configure_training_max)).setText("100");
        ((CheckBox) configure.findViewById(R.id.day_tuesday)).setChecked(true);
        configure.findViewById(R.id.configure_save).performClick();
        assertEquals(5, shadowOf(configure).getResultCode());
        int squatId = db.getWorkoutId("Squat");
        // A week and day with no Squat entry passes this loop without any check.
        for (int week = 1; week <= 6; week++)
            for (int day : new int[]{1, 3, 5})
                for (Progression p : db.getRoutineExercises("Strength routine", week, day))
                    if (p.getExerciseId() == squatId)
                        assertEquals(100f, p.getPercentage(), 0f);

        // The picker gets no intent extras, so it reads the routine from Settings.selectedName.
        Settings.selectedName = "Strength routine";
        SelectWeekDayRoutineActivity pick = start(SelectWeekDayRoutineActivity.class, null);
        Spinner weeks = pick.findViewById(R.id.spinner_week);
        Spinner days = pick.findViewById(R.id.spinner_day);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), items(weeks.getAdapter()));
        // Week 1 lists Tuesday from the entry just saved, while week 2 lists only Monday,
        // Wednesday and Friday.
        assertEquals(Arrays.asList("Monday", "Tuesday", "Wednesday", "Friday"), items(days.getAdapter()));
        weeks.setSelection(1);
        idle();
        assertEquals(Arrays.asList("Monday", "Wednesday", "Friday"), items(days.getAdapter()));
        weeks.setSelection(0);
        idle();
        // With week 1 and the first day chosen, the picker passes WEEK_NR 1 and DAY_NR 1 to the
        // workout screen.
        pick.findViewById(R.id.select_week_day).performClick();
        Intent day = next(pick, WorkoutActivity.class);
        assertEquals(1, day.getIntExtra("WEEK_NR", 0));
        assertEquals(1, day.getIntExtra("DAY_NR", 0));

        WorkoutActivity workout = start(WorkoutActivity.class, day);
        assertEquals(Arrays.asList("Squat", "Bench Press", "Pull Ups"), cardNames(workout));
        View squat = workout.findViewById(squatId);
        // Squat's first set shows 70 on this day. Saving that card makes the picker report it as
        // the last logged week and day.
        assertEquals(70f, Float.parseFloat(((TextView) firstWeight(squat).getChildAt(1)).getText().toString()), 0f);
        squat.findViewById(R.id.save).performClick();
        pick = start(SelectWeekDayRoutineActivity.class, null);
        assertEquals("Week: 1   Day: Monday", ((TextView) pick.findViewById(R.id.last_logged)).getText().toString());
    }

    @Test
    public void reorderStoresTheOrderThatTheWorkoutFollows() {
        ReorderExercises reorder = start(ReorderExercises.class, null);
        Spinner routines = reorder.findViewById(R.id.SelectedRoutineReorder);
        routines.setSelection(items(routines.getAdapter()).indexOf("Strength routine"));
        idle();
        ListView exercises = reorder.findViewById(R.id.list_workout_order);
        assertEquals(Arrays.asList("Squat", "Bench Press", "Pull Ups"), items(exercises.getAdapter()));
        // drop moves the exercise at index 0 to index 2, turning Squat, Bench Press, Pull Ups into
        // Bench Press, Pull Ups, Squat. The database holds the new order right away.
        reorder.drop(0, 2);
        List<String> order = Arrays.asList("Bench Press", "Pull Ups", "Squat");
        assertEquals(order, items(exercises.getAdapter()));
        assertEquals(order, db.getExerciseNamesForRoutine("Strength routine"));

        Settings.selectedName = "Strength routine";
        // The workout for week 2, day 3 follows the same order, so the order holds for the whole
        // routine and not only for the list shown.
        Intent day = new Intent().putExtra("WEEK_NR", 2).putExtra("DAY_NR", 3);
        assertEquals(order, cardNames(start(WorkoutActivity.class, day)));
    }

    @Test
    public void savingACardKeepsTheOrderSetByHand() {
        ReorderExercises reorder = start(ReorderExercises.class, null);
        Spinner routines = reorder.findViewById(R.id.SelectedRoutineReorder);
        routines.setSelection(items(routines.getAdapter()).indexOf("Beginner Full Body"));
        idle();
        // The order after the drop is read back from the database, and saving the third card must
        // leave it unchanged.
        reorder.drop(0, 2);
        List<String> order = db.getExerciseNamesForRoutine("Beginner Full Body");

        Settings.selectedName = "Beginner Full Body";
        // An empty intent opens the plain routine selected in Settings.
        WorkoutActivity workout = start(WorkoutActivity.class, new Intent());
        ((ViewGroup) workout.findViewById(R.id.workouts_llv)).getChildAt(2).findViewById(R.id.save).performClick();
        assertEquals(order, db.getExerciseNamesForRoutine("Beginner Full Body"));
    }
}
