/*
 * Exercises WorkoutDatabase on a fresh store. Each test gets the singleton through
 * TestSupport.reset() and adds one routine named "Plan", which the row ids and the name-based
 * queries refer to. The tests cover how routine rows are keyed by week and day, how they are
 * updated in place and deleted, and how logged workouts are counted and found by date.
 */
package com.telvirex.es.GymMate.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.telvirex.es.GymMate.TestSupport;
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

    private WorkoutDatabase db;
    private int routine;

    @Before
    public void setUp() {
        db = WorkoutDatabase.getInstance(TestSupport.reset());
        // insertRoutine gives a long id, which is narrowed to int because the routine-row calls
        // below take an int routine id.
        routine = (int) db.insertRoutine("Plan", 2, "", 1, 1, 3, "", 0);
    }

    /**
     * Every row gets reps {5, 3}, weights {60, 70} and 100 for the last float. A last argument of
     * -1 inserts a new row, and an existing id updates that row instead (see
     * updatingARoutineRowReturnsItsId).
     */
    private long save(int exercise, int order, boolean useTM, int day, int week, boolean scheduled) {
        return db.saveRoutineWorkOut(routine, exercise, order, new int[]{5, 3}, new float[]{60f, 70f},
                useTM, 100f, day, week, scheduled, -1);
    }

    /**
     * Keeps the order in which the database returns rows, so comparing with a list also checks
     * that order.
     */
    private static ArrayList<Integer> exercises(ArrayList<Progression> list) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Progression p : list) ids.add(p.getExerciseId());
        return ids;
    }

    @Test
    public void scheduledRowsAreStoredOneHigherAndUnscheduledOnesMatchEveryDay() {
        long scheduled = save(7, 1, false, 2, 0, true);
        long unscheduled = save(8, 2, false, -1, -1, false);

        // findWorkOutIdByRoutine and deleteRoutineWorkOut take week before day, while
        // findRoutineWorkOutId takes day before week, as the values 0 and 2 here show.
        assertEquals(scheduled, db.findWorkOutIdByRoutine(routine, 7, 0, 2));
        assertEquals(scheduled, db.findRoutineWorkOutId(routine, 7, 2, 0));
        // The row saved with -1 for day and week is looked up with -2 for both.
        assertEquals(unscheduled, db.findRoutineWorkOutId(routine, 8, -2, -2));
        // The row saved at week 0, day 2 is read back at week 1, day 3. The unscheduled row also
        // appears there, after it, following the order values 1 and 2.
        assertEquals(Arrays.asList(7, 8), exercises(db.getRoutineExercises("Plan", 1, 3)));
        // At day 1 only the unscheduled row matches.
        assertEquals(Arrays.asList(8), exercises(db.getRoutineExercises("Plan", 1, 1)));
        // Week and day lists come only from the scheduled row, so they hold just week 1 and day 3,
        // and a week of -1 has no days.
        assertEquals(Arrays.asList(1), db.getWeeksForRoutine("Plan"));
        assertEquals(Arrays.asList(3), db.getDaysForWeek("Plan", 1));
        assertEquals(Collections.emptyList(), db.getDaysForWeek("Plan", -1));

        // A delete returns the number of rows removed, and the removed row then gives -1 on
        // lookup.
        assertEquals(1, db.deleteRoutineWorkOut(routine, 7, 0, 2));
        assertEquals(-1, db.findWorkOutIdByRoutine(routine, 7, 0, 2));
        assertEquals(1, db.deleteRoutineWorkOut(routine, 8, -2, -2));
        assertEquals(Collections.emptyList(), db.getRoutineExercises("Plan", 1, 3));
    }

    @Test
    public void updatingARoutineRowReturnsItsId() {
        long id = save(7, 1, false, -1, -1, false);
        // Saving with an existing id returns that same id, and the stored reps are replaced by
        // {8}.
        assertEquals(id, db.saveRoutineWorkOut(routine, 7, 1, new int[]{8}, new float[]{50f},
                false, 0f, -1, -1, false, id));
        assertArrayEquals(new int[]{8}, db.getRoutineWorkOut(id).getReps());
    }

    @Test
    public void loggedWorkoutsCountInRoutinesAndMatchTheirExactDate() {
        // This workout is saved with -1 where the next one carries the routine id, and it gets a
        // fixed date to search for.
        Workout single = new Workout(1, new float[]{50f}, new int[]{5}, "", -1, 7);
        single.setDate(Utils.parseDate("2020-01-02"));
        db.saveWorkOut(single, -1);
        db.saveWorkOut(new Workout(1, new float[]{50f}, new int[]{5}, "", routine, 7), -1);

        // Two workouts are saved, but only one of them is counted.
        assertEquals(1, db.countWorkOuts());
        assertEquals(1, db.getWorkOutsByDate("2020-01-02").size());
        // The date must match in full, so a month alone such as "2020-01" finds nothing.
        assertEquals(0, db.getWorkOutsByDate("2020-01").size());
    }
}
