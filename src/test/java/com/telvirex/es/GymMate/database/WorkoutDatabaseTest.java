package com.telvirex.es.GymMate.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.telvirex.es.GymMate.TestSupport;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.constants.Utils;
import com.telvirex.es.GymMate.model.Progression;
import com.telvirex.es.GymMate.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDatabaseTest {

    private Context context;
    private WorkoutDatabase db;
    private int routine;

    @Before
    public void setUp() {
        context = TestSupport.reset();
        db = WorkoutDatabase.getInstance(context);
        routine = (int) db.insertRoutine("Plan", 2, "", 1, 1, 3, "", 0);
    }

    private long save(int exercise, int order, boolean useTM, int day, int week, boolean scheduled) {
        return db.saveRoutineWorkOut(routine, exercise, order, new int[]{5, 3}, new float[]{60f, 70f},
                useTM, 100f, day, week, scheduled, -1);
    }

    private static ArrayList<Integer> exercises(ArrayList<Progression> list) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Progression p : list) ids.add(p.getExerciseId());
        return ids;
    }

    @Test
    public void scheduledRowsAreStoredOneHigherAndUnscheduledOnesMatchEveryDay() {
        long scheduled = save(7, 1, false, 2, 0, true);
        long unscheduled = save(8, 2, false, -1, -1, false);

        assertEquals(scheduled, db.findWorkOutIdByRoutine(routine, 7, 0, 2));
        assertEquals(scheduled, db.findRoutineWorkOutId(routine, 7, 2, 0));
        assertEquals(unscheduled, db.findRoutineWorkOutId(routine, 8, -2, -2));
        assertEquals(Arrays.asList(7, 8), exercises(db.getRoutineExercises("Plan", 1, 3)));
        assertEquals(Arrays.asList(8), exercises(db.getRoutineExercises("Plan", 1, 1)));
        assertEquals(Arrays.asList(1), db.getWeeksForRoutine("Plan"));
        assertEquals(Arrays.asList(3), db.getDaysForWeek("Plan", 1));
        assertEquals(Collections.emptyList(), db.getDaysForWeek("Plan", -1));

        assertEquals(1, db.deleteRoutineWorkOut(routine, 7, 0, 2));
        assertEquals(-1, db.findWorkOutIdByRoutine(routine, 7, 0, 2));
        assertEquals(1, db.deleteRoutineWorkOut(routine, 8, -2, -2));
        assertEquals(Collections.emptyList(), db.getRoutineExercises("Plan", 1, 3));
    }

    @Test
    public void updatingARoutineRowReturnsItsId() {
        long id = save(7, 1, false, -1, -1, false);
        assertEquals(id, db.saveRoutineWorkOut(routine, 7, 1, new int[]{8}, new float[]{50f},
                false, 0f, -1, -1, false, id));
        assertArrayEquals(new int[]{8}, db.getRoutineWorkOut(id).getReps());
    }

    @Test
    public void takenNamesAreRefused() {
        assertEquals(-1, db.insertRoutine("Plan", 0, "", 0, 1, 1, "", 0));
        db.insertWorkout("Squat", 0, 0, 5f, 0, 0, 0, 1, "", 60, false, "", 45f);
        assertEquals(-1, db.insertWorkout("Squat", 0, 0, 5f, 0, 0, 0, 1, "", 60, false, "", 45f));
        db.insertCategory("Legs");
        int arms = (int) db.insertCategory("Arms");
        assertEquals(-1, db.insertCategory("Legs"));
        assertEquals(-1, db.renameCategory(arms, "Legs"));
        assertEquals("Arms", db.getCategoryName(arms));
    }

    @Test
    public void aNewTrainingMaxReachesOnlyPercentageRows() {
        long percentage = save(7, 1, true, 0, 0, true);
        long fixed = save(7, 1, false, 1, 0, true);
        assertEquals(1, db.updateTrainingMax(7, routine, 120f));
        assertEquals(120f, db.getRoutineWorkOut(percentage).getPercentage(), 0);
        assertEquals(100f, db.getRoutineWorkOut(fixed).getPercentage(), 0);
    }

    @Test
    public void reorderingCountsFromOne() {
        long a = save(7, 5, false, 0, 0, true);
        long b = save(7, 5, false, 1, 0, true);
        long c = save(8, 5, false, 0, 0, true);
        db.updateWorkoutOrder(routine, new int[]{8, 7});
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(
                context.getDatabasePath(Settings.databaseName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        String query = "SELECT WORKOUT_ORDER FROM ROUTINE_WORK_OUTS WHERE _id = ?";
        assertEquals(2, DatabaseUtils.longForQuery(raw, query, new String[]{"" + a}));
        assertEquals(2, DatabaseUtils.longForQuery(raw, query, new String[]{"" + b}));
        assertEquals(1, DatabaseUtils.longForQuery(raw, query, new String[]{"" + c}));
        raw.close();
    }

    @Test
    public void loggedWorkoutsCountInRoutinesAndMatchTheirExactDate() {
        Workout single = new Workout(1, new float[]{50f}, new int[]{5}, "", -1, 7);
        single.setDate(Utils.parseDate("2020-01-02"));
        db.saveWorkOut(single, -1);
        db.saveWorkOut(new Workout(1, new float[]{50f}, new int[]{5}, "", routine, 7), -1);

        assertEquals(1, db.countWorkOuts());
        assertEquals(1, db.getWorkOutsByDate("2020-01-02").size());
        assertEquals(0, db.getWorkOutsByDate("2020-01").size());
    }
}
