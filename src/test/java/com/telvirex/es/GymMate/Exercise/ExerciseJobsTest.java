/*
 * Robolectric tests that drive the exercise screens end to end over a seeded database from
 * TestSupport.seeded, rebuilt before each test. Activities are built and set up directly. When one
 * screen starts another, the test takes the recorded intent, starts the target itself, then feeds
 * its result code and intent back with receiveResult, so each hop of a flow is checked on its own.
 * Small helpers tap views, type text, find list rows by their text and press dialog buttons,
 * calling idle wherever the main looper must run queued work before an assertion.
 */
package com.telvirex.es.GymMate.Exercise;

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.TestSupport;
import com.telvirex.es.GymMate.WorkOuts.WorkoutActivity;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExerciseJobsTest {

    /**
     * Reseeded in setUp before every test, so counts such as the 10 groups match the seeded data
     * plus whatever the test adds.
     */
    private WorkoutDatabase db;

    @Before
    public void setUp() {
        db = TestSupport.seeded();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so listeners and
        // adapters from onCreate exist before the test touches any view.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Dialog buttons run their listeners through the main looper. */
    private static void ok(View button) {
        button.performClick();
        idle();
    }

    /**
     * Linear search comparing each adapter item with equals; -1 when the text is absent, which the
     * delete test asserts.
     */
    private static int position(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++)
            if (item.equals(list.getItemAtPosition(i)))
                return i;
        return -1;
    }

    private static void longPress(ListView list, String item) {
        int position = position(list, item);
        // Selecting scrolls the row into view, and idle lets layout run, so the row has a child
        // view to long-press. The child index is the position minus the first visible position.
        list.setSelection(position);
        idle();
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
    }

    private static void tapItem(Activity a, String item) {
        ListView list = a.findViewById(R.id.list_view);
        // Clicks by position through the shadow, which fires the list's OnItemClickListener
        // without needing a laid-out row.
        shadowOf(list).performItemClick(position(list, item));
    }

    private SelectExerciseActivity chestList() {
        // The group is sent both as a name and as its index in getCategories, as
        // SelectExerciseActivity expects.
        return start(SelectExerciseActivity.class, new Intent().putExtra("Category", "Chest")
                .putExtra("Category_index", db.getCategories().indexOf("Chest")));
    }

    /** Taps the list's floating button and returns the add form it starts. */
    private IntentForResult openForm(Activity list) {
        tap(list, R.id.add_new_exe_to_list_button);
        // Returns the recorded intent and request code; nothing runs until the test starts that
        // activity itself.
        return shadowOf(list).getNextStartedActivityForResult();
    }

    @Test
    public void addExerciseFromTheListStoresItAndOpensItsWorkout() {
        SelectExerciseActivity list = chestList();
        IntentForResult opened = openForm(list);
        ManageExerciseActivityItem form = start(ManageExerciseActivityItem.class, opened.intent);
        int before = db.getExercises(null).size();

        // A tap with an empty name, and then with a name that differs from the seeded Bench Press
        // only in case, must each leave a field error, insert nothing and keep the form open.
        tap(form, R.id.add_new_exe_to_list_button);
        EditText name = form.findViewById(R.id.new_exec_name);
        assertEquals(form.getString(R.string.name_missing), name.getError().toString());
        name.setText("bench PRESS");
        tap(form, R.id.add_new_exe_to_list_button);
        assertEquals(form.getString(R.string.already_exists), name.getError().toString());
        assertEquals(before, db.getExercises(null).size());
        assertFalse(form.isFinishing());

        name.setText("Cable Fly");
        type(form, R.id.new_exec_target_weight, "20");
        tap(form, R.id.add_new_exe_to_list_button);
        // idle lets the snackbar appear. A weight without reps fails to save, and nothing is
        // stored under that name.
        idle();
        assertEquals(form.getString(R.string.error_saving),
                ((TextView) form.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(db.getWorkOutByName("Cable Fly"));
        type(form, R.id.new_exec_target_Reps, "12");
        type(form, R.id.new_exec_step_size, "2.5");
        type(form, R.id.new_exec_rest_time, "1.5");
        EditText group = form.findViewById(R.id.new_cat_name);
        group.setText("chest");
        tap(form, R.id.add_new_cath);
        assertEquals(form.getString(R.string.already_exists), group.getError().toString());
        // A group that differs from Chest only in case is refused, so the count stays at the
        // seeded 10.
        assertEquals(10, db.getCategories().size());
        // The group is stored without its apostrophe, and the exercise is filed under it.
        group.setText("Athlete's Core");
        tap(form, R.id.add_new_cath);
        tap(form, R.id.add_new_exe_to_list_button);

        // Result 11 is the code that makes SelectExerciseActivity start WorkoutActivity for the
        // new exercise, as checked after receiveResult below.
        assertEquals(11, shadowOf(form).getResultCode());
        Workout saved = db.getWorkOutByName("Cable Fly");
        assertEquals(20f, saved.getWeight(), 0);
        assertEquals(12, saved.getRepsPerSet()[0]);
        assertEquals(2.5f, saved.getStepSize(), 0);
        // The 1.5 typed as rest time is stored as 90, since the form reads minutes and keeps
        // seconds: 1.5 × 60 = 90. Type 0 is the weight-and-reps kind, against type 1 in the
        // duration test.
        assertEquals(90, saved.getRestTime());
        assertEquals(0, saved.getType());
        assertEquals("Athletes Core", db.getCategoryName(db.getWorkoutCategoryId("Cable Fly")));

        shadowOf(list).receiveResult(opened.intent, 11, shadowOf(form).getResultIntent());
        Intent workout = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals("Cable Fly", workout.getStringExtra("WorkOut"));
        assertEquals(20f, workout.getFloatExtra("Weight", 0), 0);
        assertEquals(12, workout.getIntExtra("Reps", 0));
    }

    @Test
    public void durationExerciseIsStoredAsTypeOneAndLoggedInMinutesAndMiles() {
        SelectExerciseActivity list = chestList();
        IntentForResult opened = openForm(list);
        ManageExerciseActivityItem form = start(ManageExerciseActivityItem.class, opened.intent);
        type(form, R.id.new_exec_name, "Rowing");
        // This toggle switches the form to distance and duration, which is stored as type 1.
        tap(form, R.id.new_exe_distance_duration);
        type(form, R.id.new_exec_distance, "5");
        type(form, R.id.new_exec_duration, "30");
        tap(form, R.id.add_new_exe_to_list_button);

        Workout saved = db.getWorkOutByName("Rowing");
        assertEquals(1, saved.getType());
        assertEquals(5f, saved.getDistance(), 0);
        assertEquals(30, saved.getDuration());
        // No group was picked in the form, so the exercise is filed under Chest, the group of the
        // list that opened it.
        assertEquals("Chest", db.getCategoryName(db.getWorkoutCategoryId("Rowing")));
        shadowOf(list).receiveResult(opened.intent, 11, shadowOf(form).getResultIntent());
        WorkoutActivity workout = start(WorkoutActivity.class, shadowOf(list).getNextStartedActivity());
        // The workout table headers change to minutes and mile for a type 1 exercise.
        assertEquals("minutes", ((TextView) workout.findViewById(R.id.workout_table_reps_header_tv)).getText());
        assertEquals("mile", ((TextView) workout.findViewById(R.id.workout_table_weight_header_tv)).getText());
    }

    @Test
    public void editFromManageExercisesUpdatesTheStoredRow() {
        Workout stored = db.getWorkOutByName("Bench Press");
        ManageExerciseActivity manage = start(ManageExerciseActivity.class, new Intent());
        tapItem(manage, "Bench Press");
        IntentForResult opened = shadowOf(manage).getNextStartedActivityForResult();
        // Category arrives as the group's index in getCategories, not as its name.
        assertEquals(db.getCategories().indexOf("Chest"), opened.intent.getIntExtra("Category", -1));

        ManageExerciseActivityItem form = start(ManageExerciseActivityItem.class, opened.intent);
        assertEquals(form.getString(R.string.edit), form.getTitle().toString());
        assertEquals("Bench Press", ((TextView) form.findViewById(R.id.new_exec_name)).getText().toString());
        assertEquals(String.valueOf(stored.getWeight()),
                ((TextView) form.findViewById(R.id.new_exec_target_weight)).getText().toString());
        type(form, R.id.new_exec_target_Reps, "6");
        type(form, R.id.new_exec_rest_time, "2");
        tap(form, R.id.add_new_exe_to_list_button);

        assertEquals(11, shadowOf(form).getResultCode());
        Workout updated = db.getWorkOutByName("Bench Press");
        // The same id before and after shows the row was updated in place; the weight left
        // untouched keeps its stored value.
        assertEquals(stored.getId(), updated.getId());
        assertEquals(6, updated.getRepsPerSet()[0]);
        // The 2 typed as rest time becomes 120 seconds.
        assertEquals(120, updated.getRestTime());
        assertEquals(stored.getWeight(), updated.getWeight(), 0);

        // The exercise's own bar weight is kept when it is not touched.
        db.insertWorkout("Floor Press", 40, 8, 2.5f, 0, 0, 0, db.getCategoryId("Chest"), "", 60, false, null, 20);
        form = start(ManageExerciseActivityItem.class, new Intent().putExtra("WorkOut", "Floor Press"));
        tap(form, R.id.add_new_exe_to_list_button);
        assertEquals(11, shadowOf(form).getResultCode());
        // 20 was the last argument to insertWorkout; a save with no edits leaves that value for
        // getWorkoutBarWeight.
        assertEquals(20f, db.getWorkoutBarWeight("Floor Press"), 0);
    }

    @Test
    public void longPressDeletesOwnExercisesButNotPrebuiltOnes() {
        db.insertWorkout("Floor Press", 40, 8, 2.5f, 0, 60, 0, db.getCategoryId("Chest"), "", 60, false, null, 45);
        SelectExerciseActivity list = chestList();
        ListView listView = list.findViewById(R.id.list_view);

        longPress(listView, "Bench Press");
        // Bench Press is seeded, so a long press opens no dialog and the exercise stays.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(db.getExercises("Chest").contains("Bench Press"));

        longPress(listView, "Floor Press");
        ok(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(db.getExercises("Chest").contains("Floor Press"));
        // The row is gone from the displayed list too, so the list reloads after the delete.
        assertEquals(-1, position(listView, "Floor Press"));
    }

    @Test
    public void renameMuscleGroupFromManageExercises() {
        ManageExerciseActivity manage = start(ManageExerciseActivity.class, new Intent());
        shadowOf(manage).clickMenuItem(R.id.action_rename_category);
        SelectCategoryActivity groups = start(SelectCategoryActivity.class, shadowOf(manage).getNextStartedActivity());

        tapItem(groups, "Chest");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.editTextDialogUserInput);
        assertEquals("Chest", input.getText().toString());
        // An empty new name is refused: Chest stays, and the group list stays open for another
        // try.
        input.setText("");
        ok(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(db.getCategories().contains("Chest"));
        assertFalse(groups.isFinishing());

        tapItem(groups, "Chest");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("Pecs");
        ok(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(db.getCategories().contains("Chest"));
        assertTrue(db.getExercises("Pecs").contains("Bench Press"));
        // A valid rename moves the group's exercises with it and closes the group list.
        assertTrue(groups.isFinishing());
    }

    @Test
    public void workoutAddButtonPicksAnExerciseAlsoANewlyAddedOne() {
        WorkoutActivity workout = start(WorkoutActivity.class,
                new Intent().putExtra("WorkOut", "Bench Press").putExtra("IsExercise", true));
        tap(workout, R.id.add_new_exe_to_routine);
        IntentForResult pickGroup = shadowOf(workout).getNextStartedActivityForResult();
        // 9000 is passed down the chain: each screen finishes with 9000 in turn, and the workout
        // adds the picked exercise as its last card.
        assertEquals(9000, pickGroup.requestCode);
        SelectCategoryActivity groups = start(SelectCategoryActivity.class, pickGroup.intent);
        tapItem(groups, "Chest");
        IntentForResult pickExercise = shadowOf(groups).getNextStartedActivityForResult();
        SelectExerciseActivity list = start(SelectExerciseActivity.class, pickExercise.intent);

        tapItem(list, "Incline Bench Press");
        assertEquals(9000, shadowOf(list).getResultCode());
        shadowOf(groups).receiveResult(pickExercise.intent, 9000, shadowOf(list).getResultIntent());
        assertEquals(9000, shadowOf(groups).getResultCode());
        shadowOf(workout).receiveResult(pickGroup.intent, 9000, shadowOf(groups).getResultIntent());
        ViewGroup cards = workout.findViewById(R.id.workouts_llv);
        assertEquals("Incline Bench Press",
                ((TextView) cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.header_card_name)).getText());

        list = start(SelectExerciseActivity.class, pickExercise.intent);
        IntentForResult opened = openForm(list);
        ManageExerciseActivityItem form = start(ManageExerciseActivityItem.class, opened.intent);
        type(form, R.id.new_exec_name, "Dips");
        type(form, R.id.new_exec_target_weight, "0");
        type(form, R.id.new_exec_target_Reps, "10");
        type(form, R.id.new_exec_step_size, "2.5");
        // In this pick flow, the form's 11 makes the list finish with 9000 and the new name,
        // rather than opening a workout as it does from chestList.
        tap(form, R.id.add_new_exe_to_list_button);
        shadowOf(list).receiveResult(opened.intent, 11, shadowOf(form).getResultIntent());
        assertEquals(9000, shadowOf(list).getResultCode());
        assertEquals("Dips", shadowOf(list).getResultIntent().getStringExtra("EXERCISE_NAME"));
    }
}
