/*
 * Fills the workout database with a fixed catalogue of exercises in ten categories and with eight
 * ready-made routines, all through the shared dao field. populate is the only public method: it
 * records app info, then runs every category method, then every routine method. That order matters
 * because routine methods look exercises up with dao.getWorkoutId, using the same name strings the
 * category methods passed to insertWorkout. Each category method keeps two parallel ArrayLists,
 * names and imageNames, and pairs them by index. Each routine method creates a routine row with
 * insertRoutine and attaches exercises to the returned id with saveRoutineWorkOut.
 */
package com.telvirex.es.GymMate.WorkOuts;

import com.telvirex.es.GymMate.MainActivity;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.util.ArrayList;

/**
 * Every seeding method is private and is reached only through populate, so that one method fixes
 * the order of all inserts and outside code cannot run a single category or routine on its own.
 */
public class WorkoutSeeder {
    /**
     * Field initialisers run during construction, so MainActivity.getAppContext() must already
     * return a usable context when a WorkoutSeeder is created. Every category and routine method
     * writes through this one reference; besides defaultBarWeight it is the only state the methods
     * share.
     */
    WorkoutDatabase dao = WorkoutDatabase.getInstance(MainActivity.getAppContext());
    /**
     * Passed as the bar weight, the last argument to every insertWorkout call in every category.
     * Changing it changes the bar weight of all seeded exercises at once.
     */
    private float defaultBarWeight = 45;

    /**
     * Builds a routine with no numbered days or blocks. Every saveRoutineWorkOut call passes 1 in
     * the third position, false in the sixth and tenth, 0 in the seventh, and -1 in the eighth,
     * ninth and last. Nine exercises are attached, each with four reps entries and four weight
     * entries of 0.
     */
    private void addBeginnerFullBody() {
        // The second, fourth, fifth and sixth arguments (0, 0, 1, 1) are the same in all six
        // routines of this kind. Strength and Candito differ there: they pass a nonzero second
        // argument, 1 in the fourth position and 3 in the sixth. The returned long id is narrowed
        // to int for each following call, so only its low 32 bits reach saveRoutineWorkOut.
        long routineId = dao.insertRoutine("Beginner Full Body", 0, "3 days a week full body beginners", 0, 1, 1, "full_body_beginner", 1);
        // In every call in this class, reps and weight are built with the same length. Here both
        // hold four entries, so Crunches is stored as 25 reps against weight 0, four times over.
        int[] reps = {25, 25, 25, 25};
        float[] weight = {0, 0, 0, 0};
        // getWorkoutId is evaluated inside the argument list, just before each save. It relies on
        // addAbdominal having already inserted Crunches, which populate guarantees by running
        // every category first.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Crunches"), 1, reps, weight, false, 0, -1, -1, false, -1);
        // Each exercise gets a newly allocated array instead of having new values written into the
        // previous one, so no two saveRoutineWorkOut calls receive the same array object.
        reps = new int[]{12, 12, 12, 12};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{12, 12, 12, 12};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Leg Press"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10, 10};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Leg Extensions"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10, 10};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{12, 12, 12, 12};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Chin Up"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{12, 12, 12, 12};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Biceps Curls with Barbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{12, 12, 12, 12};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Triceps Pushdown with Cable"), 1, reps, weight, false, 0, -1, -1, false, -1);

        // The last exercise sits after a blank line but uses the same argument pattern as the
        // eight before it: four entries of 10 reps against weight 0.
        reps = new int[]{10, 10, 10, 10};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Calf Raises using Machine"), 1, reps, weight, false, 0, -1, -1, false, -1);
    }

    /**
     * Builds a six-block program from three lifts. Each of the six loops writes Squat, Bench Press
     * and Pull Ups for eighth-position values 0, 2 and 4. Only the reps, the weight values and the
     * ninth argument change between loops, and the ninth argument runs from 0 to 5. That gives 6 ×
     * 3 × 3 = 54 saveRoutineWorkOut calls in total.
     */
    private void addStrengthRoutine() {
        // The second argument, 6, equals the number of distinct ninth-argument values the loops
        // below use, 0 through 5. The stored key is tb_operator, in seventh position.
        long routineId = dao.insertRoutine("Strength routine", 6, "Functional and effective strength routine", 1, 1, 3, "tb_operator", 1);
        // every other day: days 0, 2 and 4
        for (int i = 0; i < 5; i += 1 + 1) {
            // The third argument orders the exercises within one day: Squat 1, Bench Press 2, Pull
            // Ups 3. Unlike the beginner-style routines, these calls pass true in the sixth and
            // tenth positions and 1 in the seventh. In this first block each array has three
            // entries, and every entry is 5 reps against 70.
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, new int[]{5, 5, 5}, new float[]{70, 70, 70}, true, 1, i, 0, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 2, new int[]{5, 5, 5}, new float[]{70, 70, 70}, true, 1, i, 0, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Pull Ups"), 3, new int[]{5, 5, 5}, new float[]{70, 70, 70}, true, 1, i, 0, true, -1);
        }
        // Second block: the ninth argument becomes 1 and every entry is 3 reps against 80. The
        // loop header is the same as above, so i again takes 0, 2 and 4, and the loop stops when i
        // reaches 6, which is not below 5.
        for (int i = 0; i < 5; i += 1 + 1) {
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, new int[]{3, 3, 3}, new float[]{80, 80, 80}, true, 1, i, 1, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 2, new int[]{3, 3, 3}, new float[]{80, 80, 80}, true, 1, i, 1, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Pull Ups"), 3, new int[]{3, 3, 3}, new float[]{80, 80, 80}, true, 1, i, 1, true, -1);
        }
        // Third block, ninth argument 2: 3 reps against 90 for each lift on each of the three
        // days.
        for (int i = 0; i < 5; i += 1 + 1) {
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, new int[]{3, 3, 3}, new float[]{90, 90, 90}, true, 1, i, 2, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 2, new int[]{3, 3, 3}, new float[]{90, 90, 90}, true, 1, i, 2, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Pull Ups"), 3, new int[]{3, 3, 3}, new float[]{90, 90, 90}, true, 1, i, 2, true, -1);
        }
        // Fourth block, ninth argument 3. The weight drops back to 75 and the reps rise to 5, so
        // across the six blocks the weight values run 70, 80, 90, 75, 85, 95 and do not rise
        // steadily.
        for (int i = 0; i < 5; i += 1 + 1) {
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, new int[]{5, 5, 5}, new float[]{75, 75, 75}, true, 1, i, 3, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 2, new int[]{5, 5, 5}, new float[]{75, 75, 75}, true, 1, i, 3, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Pull Ups"), 3, new int[]{5, 5, 5}, new float[]{75, 75, 75}, true, 1, i, 3, true, -1);
        }
        // Fifth block, ninth argument 4: 5 reps against 85 for every entry.
        for (int i = 0; i < 5; i += 1 + 1) {
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, new int[]{5, 5, 5}, new float[]{85, 85, 85}, true, 1, i, 4, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 2, new int[]{5, 5, 5}, new float[]{85, 85, 85}, true, 1, i, 4, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Pull Ups"), 3, new int[]{5, 5, 5}, new float[]{85, 85, 85}, true, 1, i, 4, true, -1);
        }
        // Last block, ninth argument 5: 2 reps against 95, the highest weight value and the fewest
        // reps of the six blocks.
        for (int i = 0; i < 5; i += 1 + 1) {
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, new int[]{2, 2, 2}, new float[]{95, 95, 95}, true, 1, i, 5, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 2, new int[]{2, 2, 2}, new float[]{95, 95, 95}, true, 1, i, 5, true, -1);
            dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Pull Ups"), 3, new int[]{2, 2, 2}, new float[]{95, 95, 95}, true, 1, i, 5, true, -1);
        }
    }

    /**
     * Six exercises, each with three entries of 10 reps against weight 0. The -1 values and false
     * flags follow the same pattern as addBeginnerFullBody.
     */
    private void addBeginnerBackBiceps() {
        // The string beginner_back goes in seventh position. The other two beginner split routines
        // put beginner_legs and beginner_chest in the same slot.
        long routineId = dao.insertRoutine("Beginner Back and Biceps", 0, "3 Day split for beginners. Back and biceps", 0, 1, 1, "beginner_back", 1);
        // Every exercise here gets {10, 10, 10} against {0, 0, 0}. The arrays are rebuilt for each
        // call even though their contents never change.
        int[] reps = {10, 10, 10};
        float[] weight = {0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dead Lift"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Seated Cable Rows"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Biceps Curls with Barbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Alternating Biceps Curl with Dumbbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Alternating Hammer Curl with Dumbbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
    }

    /**
     * Has the same shape as addBeginnerBackBiceps: six exercises, each with three entries of 10
     * reps against weight 0. It draws on the Legs and Abdominal categories, so both must be
     * inserted before it runs.
     */
    private void addBeginnerLegsAbs() {
        long routineId = dao.insertRoutine("Beginner Legs and Abs", 0, "3 Day split for beginners. Legs and Abs", 0, 1, 1, "beginner_legs", 1);
        int[] reps = {10, 10, 10};
        float[] weight = {0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Leg Press"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        // This is the exact string addLegs inserts. The same name is also used by
        // addBeginnerFullBody.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Calf Raises using Machine"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Leg Extensions"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Crunches"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10, 10};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Cross Body Crunch"), 1, reps, weight, false, 0, -1, -1, false, -1);
    }

    /**
     * Six exercises with two-entry arrays, the shortest arrays of any beginner-style routine. Two
     * chest presses get 12 reps, then two triceps and two shoulder movements get 10 reps, all
     * against weight 0.
     */
    private void addBeginnerChestTricepsShoulders() {
        long routineId = dao.insertRoutine("Beginner Chest Triceps Shoulders", 0, "3 Day split for beginners. Chest, triceps and shoulders", 0, 1, 1, "beginner_chest", 1);
        int[] reps = {12, 12};
        float[] weight = {0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{12, 12};
        weight = new float[]{0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Incline Bench Press"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10};
        weight = new float[]{0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Triceps Pushdown with Rope and Cable"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10};
        weight = new float[]{0, 0};
        // The name uses the spelling Extention, which is the spelling addTriceps inserts, so the
        // two strings match exactly.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Triceps Extention Cable"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10};
        weight = new float[]{0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Front Raises"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 10};
        weight = new float[]{0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Lateral Dumbbell Raises"), 1, reps, weight, false, 0, -1, -1, false, -1);
    }

    /**
     * Five back exercises with arrays of different lengths: four entries for Dead Lift and T-Bar
     * Rows, three for the rest. Dead Lift alternates 6 and 8 reps within its single array.
     */
    private void addBigBackRoutine() {
        long routineId = dao.insertRoutine("Big Back", 0, "Get a strong wide back with this routine", 0, 1, 1, "big_back_routine", 1);
        int[] reps = {6, 8, 6, 8};
        float[] weight = {0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dead Lift"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{8, 8, 8, 8};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("T-Bar Rows"), 1, reps, weight, false, 0, -1, -1, false, -1);
        // A trailing comma inside an array initializer is legal Java and adds no element. This
        // array therefore has three entries, matching the three-entry weight array below.
        reps = new int[]{8, 8, 8,};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Pull Ups"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{15, 15, 15};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Seated Cable Rows"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{15, 15, 15};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Hyperextensions"), 1, reps, weight, false, 0, -1, -1, false, -1);
    }

    /**
     * The longest fixed routine, with eleven exercises and a mix of three- and four-entry arrays.
     * It draws on the Biceps, Triceps and Forearms categories, so addForearms must also have run
     * before it.
     */
    private void addArmsRoutine() {
        long routineId = dao.insertRoutine("Arms routine", 0, "Get bigger sleeve busting arms by performing this low sets high intensity routine", 0, 1, 1, "sleeve_busting_big_arms_routine", 1);
        // Rep counts vary within one array here, for example 12, 8, 6, 15 for Spider Curl with
        // Barbell, while the weight stays 0 for every entry.
        int[] reps = {12, 8, 6, 15};
        float[] weight = {0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Spider Curl with Barbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
        // Another trailing-comma initializer, so this array holds three entries to match the three
        // weight values.
        reps = new int[]{8, 8, 6,};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Incline Biceps Curl with Dumbbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{8, 8, 12};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Biceps Curls with Barbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{12, 12, 12, 12};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Preacher Curl with Barbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{12, 8, 8, 8};
        weight = new float[]{0, 0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Triceps Pushdown with Cable"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{10, 8, 8,};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Seated Triceps Press with Dumbbell"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{12, 12, 15};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Lying Triceps Extension with Cable"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{15, 15, 20};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Lying Triceps Extension with Dumbbells"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{25, 25, 25, 25};
        weight = new float[]{0, 0, 0, 0};
        // The three forearm exercises are looked up by their mixed-case names exactly as
        // addForearms inserts them, starting with Seated palms-down barbell wrist curl.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Seated palms-down barbell wrist curl"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{15, 15, 15};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Behind the back wrist curl"), 1, reps, weight, false, 0, -1, -1, false, -1);
        reps = new int[]{15, 15, 15};
        weight = new float[]{0, 0, 0};
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Reverse barbell curl"), 1, reps, weight, false, 0, -1, -1, false, -1);
    }

    /**
     * Builds a five-block program. Each block starts under a week comment and holds several days,
     * identified by the eighth argument. Within a day, the third argument orders the exercises
     * from 1. Day numbers are not contiguous and differ per block: 0, 1, 3, 4, 5 in the first; 0,
     * 1, 3, 4, 6 in the second; 0, 1, 4, 5 in the third and fourth; and 0, 2, 4 in the fifth. In
     * total 63 saveRoutineWorkOut calls are made.
     */
    private void addCandito() {

        // The second argument, 5, equals the number of ninth-argument values used below, 0 through
        // 4. The fourth to sixth arguments (1, 1, 3) are the same as in addStrengthRoutine.
        long routineId = dao.insertRoutine("Candito", 5, "Candito powerlifting program", 1, 1, 3, "candito_6week", 1);

        //first week
        // first set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, new int[]{6, 6, 6, 6}, new float[]{80, 80, 80, 80}, true, 1, 0, 0, true, -1);
        // The extra spaces sit outside the string literal, so the name passed is exactly Dead
        // Lift.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId(  "Dead Lift"), 2, new int[]{6, 6}, new float[]{80, 80}, true, 1, 0, 0, true, -1);
        //set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Bench Press"), 1, new int[]{10, 10, 8, 6}, new float[]{50, 67, 75, 77}, true, 1, 1, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Dumbbell Rows"), 2, new int[]{10, 10, 8, 6}, new float[]{50, 67, 75, 77}, true, 1, 1, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId(  "Standing Overhead Press"), 3, new int[]{12, 12, 10, 8}, new float[]{50, 67, 75, 77}, true, 1, 1, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Wide Grip Lat Pull Down"), 4, new int[]{12, 12, 10, 8}, new float[]{50, 67, 75, 77}, true, 1, 1, 0, true, -1);
        // second set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Bench Press"), 1, new int[]{10, 10, 8, 6}, new float[]{50, 67, 75, 77}, true, 1, 3, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Dumbbell Rows"), 2, new int[]{10, 10, 8, 6}, new float[]{50, 67, 75, 77}, true, 1, 3, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Standing Overhead Press"), 3, new int[]{12, 12, 10, 8}, new float[]{50, 67, 75, 77}, true, 1, 3, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Wide Grip Lat Pull Down"), 4, new int[]{12, 12, 10, 8}, new float[]{50, 67, 75, 77}, true, 1, 3, 0, true, -1);
        // set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Squat"), 1, new int[]{8, 8, 8, 8}, new float[]{70, 70, 70, 70}, true, 1, 4, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Dead Lift"), 2, new int[]{8, 8}, new float[]{70, 70}, true, 1, 4, 0, true, -1);
        // set 3
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 1, new int[]{10}, new float[]{80}, true, 1, 5, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{10, 10, 8, 6}, new float[]{50, 67, 75, 77}, true, 1, 5, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{12, 12, 10, 8}, new float[]{50, 67, 75, 77}, true, 1, 5, 0, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Wide Grip Lat Pull Down"), 4, new int[]{12, 12, 10, 8}, new float[]{50, 67, 75, 77}, true, 1, 5, 0, true, -1);

        // Second Week
        // first set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Squat"), 1, new int[]{10}, new float[]{80}, true, 1, 0, 1, true, -1);
        // Dead Lift is replaced by Romanian Dead Lift, with three entries of 8 against 80.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Romanian Dead Lift"), 2, new int[]{8, 8, 8}, new float[]{80, 80, 80}, true, 1, 0, 1, true, -1);
        // set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Bench Press"), 1, new int[]{10, 10, 8}, new float[]{72, 77, 80}, true, 1, 1, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{10, 10, 8}, new float[]{72, 77, 80}, true, 1, 1, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{10, 10, 6}, new float[]{72, 77, 80}, true, 1, 1, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 4, new int[]{10, 10, 6}, new float[]{72, 77, 80}, true, 1, 1, 1, true, -1);
        // second set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"  ), 1, new int[]{10}, new float[]{82}, true, 1, 3, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Romanian Dead Lift"), 2, new int[]{8, 8, 8}, new float[]{82, 82, 82}, true, 1, 3, 1, true, -1);
        // set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 1, new int[]{10, 10, 8}, new float[]{72, 77, 80}, true, 1, 4, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{10, 10, 8}, new float[]{72, 77, 80}, true, 1, 4, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{10, 10, 6}, new float[]{72, 77, 80}, true, 1, 4, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 4, new int[]{10, 10, 6}, new float[]{72, 77, 80}, true, 1, 4, 1, true, -1);
        // set3
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 1, new int[]{10}, new float[]{80}, true, 1, 6, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{10, 10, 8}, new float[]{72, 77, 80}, true, 1, 6, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{10, 10, 6}, new float[]{72, 77, 80}, true, 1, 6, 1, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 4, new int[]{10, 10, 6}, new float[]{72, 77, 80}, true, 1, 6, 1, true, -1);

        // Third week
        // first set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Squat"), 1, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 0, 2, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Dead Lift"), 2, new int[]{6, 6}, new float[]{85, 85}, true, 1, 0, 2, true, -1);
        // set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Bench Press"), 1, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 1, 2, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 1, 2, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 1, 2, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 4, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 1, 2, true, -1);
        // second set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"  ), 1, new int[]{6}, new float[]{85}, true, 1, 4, 2, true, -1);
        // Romanian Dead Lift gets a single entry of 8 against 85, so reps differ between the two
        // lower-body lifts on the same day.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Romanian Dead Lift"), 2, new int[]{8}, new float[]{85}, true, 1, 4, 2, true, -1);
        // set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 1, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 5, 2, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 5, 2, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 5, 2, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 4, new int[]{6, 6, 6}, new float[]{85, 85, 85}, true, 1, 5, 2, true, -1);

        // forth week
        // first set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Squat"), 1, new int[]{3, 3, 3}, new float[]{90, 90, 92}, true, 1, 0, 3, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Dead Lift"), 2, new int[]{6, 6}, new float[]{90, 90}, true, 1, 0, 3, true, -1);
        // set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Bench Press"), 1, new int[]{3, 3, 3}, new float[]{87, 87, 90}, true, 1, 1, 3, true, -1);
        // The accessory exercises go back to the first block's four-entry rep patterns, but with a
        // flat weight of 75 in every entry.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{10, 10, 8, 6}, new float[]{75, 75, 75, 75}, true, 1, 1, 3, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{12, 12, 10, 8}, new float[]{75, 75, 75, 75}, true, 1, 1, 3, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 4, new int[]{12, 12, 10, 8}, new float[]{75, 75, 75, 75}, true, 1, 1, 3, true, -1);
        // second set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"  ), 1, new int[]{3, 2}, new float[]{90, 95}, true, 1, 4, 3, true, -1);
        dao.saveRoutineWorkOut( (int)routineId, dao.getWorkoutId("Romanian Dead Lift"), 2, new int[]{3, 2}, new float[]{90, 95}, true, 1, 4, 3, true, -1);
        // set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 1, new int[]{3, 4, 2}, new float[]{87, 90, 85}, true, 1, 5, 3, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{10, 10, 8, 6}, new float[]{75, 75, 75, 75}, true, 1, 5, 3, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{12, 12, 10, 8}, new float[]{75, 75, 75, 75}, true, 1, 5, 3, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 4, new int[]{12, 12, 10, 8}, new float[]{75, 75, 75, 75}, true, 1, 5, 3, true, -1);

        // fifth week
        // first set
        // set 1
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Squat"), 1, new int[]{1}, new float[]{97}, true, 1, 0, 4, true, -1);
        // Dead Lift falls to three entries against 67, 70, 72, with reps 4, 4, 2.
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dead Lift"), 2, new int[]{4, 4, 2}, new float[]{67, 70, 72}, true, 1, 0, 4, true, -1);
        // set 2
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Bench Press"), 1, new int[]{4}, new float[]{97}, true, 1, 2, 4, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Dumbbell Rows"), 2, new int[]{8, 6, 6}, new float[]{75, 85, 85}, true, 1, 2, 4, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Standing Overhead Press"), 3, new int[]{8, 6, 6}, new float[]{75, 85, 85}, true, 1, 2, 4, true, -1);
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId("Wide Grip Lat Pull Down"), 4, new int[]{8, 6, 6}, new float[]{75, 85, 85}, true, 1, 2, 4, true, -1);
        // set 3
        dao.saveRoutineWorkOut((int)routineId, dao.getWorkoutId( "Dead Lift"), 1, new int[]{4}, new float[]{97}, true, 1, 4, 4, true, -1);
    }

    /**
     * Cardio is the only category whose insertWorkout calls pass 1 in the fifth position. Like
     * Forearms, it passes 0 in both the second and third positions.
     */
    private void addCardio() {

        // insertCategory returns the new category's id as a long. It is narrowed to int when
        // passed to insertWorkout, and every exercise in this method shares it.
        long categoryId = dao.insertCategory("Cardio");
        // names and imageNames are parallel lists: the name at index i goes with the image name at
        // index i, so an entry added to one must go at the same index in the other. The loop is
        // bounded by names.size(). A shorter imageNames would make get(i) throw
        // IndexOutOfBoundsException, and a longer one would leave its extra entries unused.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();

        names.add("Cross Trainer");
        names.add("Spinning");
        names.add("Stairmaster");
        names.add("Treadmill");

        imageNames.add("cross_trainer");
        imageNames.add("spinning");
        imageNames.add("stairmaster");
        imageNames.add("tredmill");

        // Runs four times, inserting one exercise per pass. Only the name and the image name
        // change between passes.
        for(int i = 0; i < names.size(); i++)
        {
            // The literal tail (an empty string, 60, true, then the image name and
            // defaultBarWeight) is the same in every category method, as are .5f in fourth
            // position and 0 in the sixth and seventh.
            dao.insertWorkout(names.get(i), 0, 0, .5f, 1, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * Three exercises, in the same parallel-list form as the other categories. addArmsRoutine
     * looks up all three by these exact names.
     */
    private void addForearms() {

        long categoryId = dao.insertCategory("Forearms");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();

        names.add("Seated palms-down barbell wrist curl");
        names.add("Behind the back wrist curl");
        names.add("Reverse barbell curl");

        imageNames.add("seated_palms_down_barbell_wrist_curl");
        imageNames.add("behind_back_curl");
        // Reverse barbell curl is paired with the image name drag_curl_with_barbell_small_2, the
        // same image name addBiceps gives Drag Curl with Barbell.
        imageNames.add("drag_curl_with_barbell_small_2");



        for(int i = 0; i < names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 0, 0, .5f, 0, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * The largest category, with 49 exercises, each inserted with 10 and 10 in the second and
     * third positions.
     */
    private void addTriceps()
    {
        long categoryId = dao.insertCategory("Triceps");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();

        names.add("Bench Dips");
        names.add("Bent-Over One Arm Triceps Extension with Dumbbell");
        names.add("Bent-Over Two Arm Triceps Extension with Dumbbell");
        names.add("Biceps Curl with Overhead Extension using Dumbbells on Stability Ball");
        names.add("Close Triceps Pushup");
        names.add("Decline Close Grip Bench to Skull Crusher");
        names.add("Decline EZ Bar Triceps Extension with Barbell");
        names.add("Decline Triceps Extension with Dumbbell");
        names.add("Incline Pushdown with Cable");
        names.add("Incline Triceps Extension with Barbell");
        names.add("Incline Triceps Extension with Cable");
        names.add("Incline Triceps Extensions with Dumbbell");
        names.add("JM Press");
        names.add("Kneeling Triceps Concentration Extension with Cable");
        names.add("Kneeling Triceps Extension with Cable");
        names.add("Lying Close-Grip Triceps Extension Behind the Head with Barbell");
        names.add("Lying Close Grip Triceps Press to Chin with Barbell");
        names.add("Lying Triceps Extension with Cable");
        names.add("Lying Triceps Extension Across Face with Dumbbell");
        names.add("Lying Triceps Extension with Dumbbells");
        names.add("Lying Triceps Press with Barbell");
        names.add("Lying Two Arm Triceps Extension with Dumbbell");
        names.add("Old School Reverse Extensions");
        names.add("One Arm Low-Pulley Triceps Extension with Cable");
        names.add("One Arm Triceps Extension with Cable");
        names.add("One Arm Triceps Extension with Dumbbell");
        names.add("Reverse Grip Triceps Pushdown");
        names.add("Reverse Triceps Bench Press with Barbell");
        names.add("Seated One Arm Triceps Extension with Dumbbell");
        names.add("Seated Overhead Triceps Extension with Barbell");
        names.add("Seated Triceps Press with Dumbbell");
        names.add("Seated Two-Arm Triceps Extension with Dumbbell");
        names.add("Single Arm Pronated Triceps Extension with Dumbbell");
        names.add("Single Arm Supinated Triceps Extension with Dumbbell");
        names.add("Smith Machine Close Grip Bench Press");
        names.add("Standing One Arm Triceps Extension with Dumbbell");
        names.add("Standing Overhead Triceps Extension with Barbell");
        // This spelling is the one addBeginnerChestTricepsShoulders passes to getWorkoutId.
        // Editing either string alone would stop the two matching.
        names.add("Standing Triceps Extention Cable");
        names.add("Standing Triceps Extension");
        names.add("Standing Triceps Extension with Towel");
        names.add("Tate Press");
        names.add("Tate Press with Dumbbell");
        names.add("Triceps Dips");
        names.add("Triceps Machine Dips");
        names.add("Triceps Extensions using Machine");
        names.add("Triceps Kickback with Dumbbell");
        names.add("Triceps Pushdown with Cable");
        names.add("Triceps Pushdown with Rope and Cable");
        names.add("Triceps Pushdown with V Bar and Cable");

        imageNames.add("bench_dips_small_2");
        imageNames.add("bent_over_one_arm_triceps_extension_with_dumbbell_small_2");
        imageNames.add("bent_over_two_arm_triceps_extension_with_dumbbell_small_2");
        imageNames.add("biceps_curl_with_overhead_extension_using_dumbbells_on_stability_ball_small_2");
        imageNames.add("close_triceps_pushup_small_1");
        imageNames.add("decline_close_grip_bench_to_skull_crusher_small_2");
        imageNames.add("decline_ez_bar_triceps_extension_with_barbell_small_2");
        imageNames.add("decline_triceps_extension_with_dumbbell_small_1");
        imageNames.add("incline_pushdown_with_cable_small_2");
        imageNames.add("incline_triceps_extension_with_barbell_small_1");
        imageNames.add("incline_triceps_extension_with_cable_small_1");
        imageNames.add("incline_triceps_extensions_with_dumbbell_small_1");
        imageNames.add("jm_press_small_1");
        imageNames.add("kneeling_triceps_concentration_extension_with_cable_small_2");
        imageNames.add("kneeling_triceps_extension_with_cable_small_2");
        imageNames.add("lying_close_grip_triceps_extension_behind_the_head_with_barbell_small_1");
        imageNames.add("lying_close_grip_triceps_press_to_chin_with_barbell_small_2");
        imageNames.add("lying_tricep_extension_with_cable_small_1");
        imageNames.add("lying_triceps_extension_across_face_with_dumbbell_small_2");
        imageNames.add("lying_triceps_extension_with_dumbbells_small_2");
        imageNames.add("lying_triceps_press_with_barbell_small_2");
        imageNames.add("lying_two_arm_triceps_extension_with_dumbbell_small_2");
        imageNames.add("old_school_reverse_extensions_small_2");
        imageNames.add("one_arm_low_pulley_triceps_extension_with_cable_small_2");
        imageNames.add("one_arm_tricep_extension_with_cable_small_2");
        imageNames.add("one_arm_triceps_extension_with_dumbbell_small_1");
        imageNames.add("reverse_grip_triceps_pushdown_small_1");
        imageNames.add("reverse_triceps_bench_press_with_barbell_small_1");
        imageNames.add("seated_one_arm_triceps_extension_with_dumbbell_small_2");
        imageNames.add("seated_overhead_triceps_extension_with_barbell_small_2");
        imageNames.add("seated_triceps_press_with_dumbbell_small_2");
        imageNames.add("seated_two_arm_triceps_extension_with_dumbbell_small_2");
        imageNames.add("single_arm_pronated_triceps_extension_with_dumbbell_small_1");
        imageNames.add("single_arm_supinated_triceps_extension_with_dumbbell_small_1");
        imageNames.add("smith_machine_close_grip_bench_press_small_1");
        imageNames.add("standing_one_arm_triceps_extension_with_dumbbell_small_1");
        imageNames.add("standing_overhead_triceps_extension_with_barbell_small_2");
        imageNames.add("standing_triceps_extension_cable_small_2");
        imageNames.add("standing_triceps_extension_small_2");
        imageNames.add("standing_triceps_extension_with_towel_small_1");
        imageNames.add("tate_press_small_1");
        imageNames.add("tate_press_with_dumbbell_small_1");
        imageNames.add("tricep_dips_using_body_weight_small_2");
        imageNames.add("tricep_dips_using_machine_small_2");
        imageNames.add("triceps_extensions_using_machine_small_2");
        imageNames.add("triceps_kickback_with_dumbbell_small_2");
        imageNames.add("triceps_pushdown_with_cable_small_1");
        imageNames.add("triceps_pushdown_with_rope_and_cable_small_2");
        imageNames.add("triceps_pushdown_with_v_bar_and_cable_small_2");

        // Both lists hold 49 entries, so the loop runs 49 times and every get(i) is in range.
        for(int i = 0; i < names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 10, 10, .5f, 0, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * 42 biceps exercises, inserted with 15 and 12 in the second and third positions. This is the
     * only category that passes 15.
     */
    private void addBiceps()
    {
        long categoryId = dao.insertCategory("Biceps");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();

        names.add("Alternating Biceps Curl with Dumbbell");
        names.add("Alternating Hammer Curl with Dumbbell");
        names.add("Biceps Curl with Deadlift with Barbell");
        names.add("Biceps Curl with Machine");
        names.add("Biceps Curls with Barbell");
        names.add("Biceps Hammer Curl with Dumbbell");
        names.add("Biceps Curl Reverse with Dumbbells");
        names.add("Biceps Curl Seated on Stability Ball with Dumbbell");
        names.add("Biceps Curl V Sit on Dome with Dumbbells");
        names.add("Biceps Curl with Dumbbell");
        names.add("Close Grip EZ Bar Curl with Barbell");
        names.add("Close Grip Standing Biceps Curls with Barbell");
        names.add("Concentration Curls with Dumbbell");
        names.add("Cross Body Hammer Curl with Dumbbell");
        names.add("Drag Curl with Barbell");
        names.add("Flexor Incline Curls with Dumbbell");
        names.add("Hammer Curls with Rope and Cable");
        names.add("High Cable Curls");
        names.add("Incline Biceps Curl with Dumbbell");
        names.add("Lying Biceps Cable Curl");
        names.add("Lying Close Grip Biceps Curls with Cable");
        names.add("Lying High Bench Biceps Curl with Barbell");
        names.add("Lying Supine Biceps Curl with Dumbbell");
        names.add("Medicine Ball Biceps Curl on Stability Ball");
        names.add("One Arm Biceps Curl with Olympic Bar or Barbell");
        names.add("One Arm Preacher Curl with Dumbbell");
        names.add("Overhead Curl with Cable");
        names.add("Preacher Curl with Barbell");
        names.add("Preacher Curl with Machine");
        names.add("Prone Incline Biceps Curl with Dumbbell");
        names.add("Reverse Plate Curls with Weight");
        names.add("Seated Biceps Curl with Dumbbell");
        names.add("Seated Close Grip Concentration Curls with Barbell");
        names.add("Seated Inner Biceps Curl with Dumbbell");
        names.add("Spider Curl with Barbell");
        names.add("Standing Biceps Curl with Cable");
        names.add("Standing Inner Biceps Curl with Dumbbell");
        names.add("Standing One Arm Biceps Curl with Cable");
        names.add("Standing One Arm Curl Over Incline Bench with Dumbbell");
        names.add("Stork Stance Biceps Curl with Dumbbells");
        names.add("Wide Grip Standing Biceps Curl with Barbell");
        names.add("Zottman Preacher Curl with Dumbbells");

        imageNames.add("alternating_bicep_curl_with_dumbbell_small_2");
        imageNames.add("alternating_hammer_curl_with_dumbbell_small_2");
        imageNames.add("bicep_curl_with_deadlift_with_barbell_small_2");
        imageNames.add("bicep_curl_with_machine_small_2");
        imageNames.add("bicep_curls_with_barbell_small_2");
        imageNames.add("bicep_hammer_curl_with_dumbbell_small_2");
        imageNames.add("biceps_curl_reverse_with_dumbbells_small_1");
        imageNames.add("biceps_curl_seated_on_stability_ball_with_dumbbell_small_2");
        imageNames.add("biceps_curl_v_sit_on_dome_with_dumbbells_small_2");
        imageNames.add("biceps_curl_with_dumbbell_small_2");
        imageNames.add("close_grip_ez_bar_curl_with_barbell_small_2");
        imageNames.add("close_grip_standing_bicep_curls_with_barbell_small_1");
        imageNames.add("concentration_curls_with_dumbbell_small_2");
        imageNames.add("cross_body_hammer_curl_with_dumbbell_small_2");
        imageNames.add("drag_curl_with_barbell_small_2");
        imageNames.add("flexor_incline_curls_with_dumbbell_small_1");
        imageNames.add("hammer_curls_with_rope_and_cable_small_2");
        imageNames.add("high_cable_curls_small_2");
        imageNames.add("incline_biceps_curl_with_dumbbell_small_2");
        imageNames.add("lying_bicep_cable_curl_small_2");
        imageNames.add("lying_close_grip_biceps_curls_with_cable_small_2");
        imageNames.add("lying_high_bench_biceps_curl_with_barbell_small_2");
        imageNames.add("lying_supine_biceps_curl_with_dumbbell_small_1");
        imageNames.add("medicine_ball_biceps_curl_on_stability_ball_small_2");
        imageNames.add("one_arm_bicep_curl_with_olympic_bar_or_barbell_small_2");
        imageNames.add("one_arm_preacher_curl_with_dumbbell_small_2");
        imageNames.add("overhead_curl_with_cable_small_2");
        imageNames.add("preacher_curl_with_barbell_small_1");
        imageNames.add("preacher_curl_with_machine_small_1");
        imageNames.add("prone_incline_biceps_curl_with_dumbbell_small_2");
        imageNames.add("reverse_plate_curls_with_weight_small_2");
        imageNames.add("seated_bicep_curl_with_dumbbell_small_2");
        imageNames.add("seated_close_grip_concentration_curls_with_barbell_small_1");
        imageNames.add("seated_inner_biceps_curl_with_dumbbell_small_1");
        imageNames.add("spider_curl_with_barbell_small_1");
        imageNames.add("standing_biceps_curl_with_cable_small_1");
        imageNames.add("standing_inner_biceps_curl_with_dumbbell_small_1");
        imageNames.add("standing_one_arm_bicep_curl_with_cable_small_1");
        imageNames.add("standing_one_arm_curl_over_incline_bench_with_dumbbell_small_1");
        imageNames.add("stork_stance_bicep_curl_with_dumbbells_small_1");
        imageNames.add("wide_grip_standing_biceps_curl_with_barbell_small_2");
        imageNames.add("zottman_preacher_curl_with_dumbbells_small_2");


        // 42 names and 42 image names, so each index from 0 to 41 has a partner.
        for(int i = 0; i < names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 15, 12, .5f, 0, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * Fifteen back exercises, inserted with 20 and 10, the same pair Chest and Trapezius use. The
     * routines look up Dead Lift, Hyperextensions, Pull Ups, Dumbbell Rows, Romanian Dead Lift,
     * Seated Cable Rows, T-Bar Rows, Wide Grip Chin Up and Wide Grip Lat Pull Down, so renaming
     * any of them here needs the same edit in those routine methods.
     */
    private void addBack()
    {
        long categoryId = dao.insertCategory("Back");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();

        names.add("Back Extension on Stability Ball");
        names.add("Dead Lift");
        names.add("Dumbbell Dead Lift");
        names.add("Gironda Sternum Chins");
        names.add("Hyperextensions");
        names.add("Pull Ups");
        // Dumbbell Rows is paired with rear_deltoid_row_dumbbell_small_2 at the same index. Image
        // names are matched by position, not by echoing the exercise name.
        names.add("Dumbbell Rows");
        names.add("Reverse Grips Bent Over Barbell Rows");
        names.add("Romanian Dead Lift");
        names.add("Seated Cable Rows");
        names.add("T-Bar Rows");
        names.add("Underhand Pull downs");
        names.add("V Bar Pull Down");
        names.add("Wide Grip Chin Up");
        names.add("Wide Grip Lat Pull Down");

        imageNames.add("back_extension_on_stability_ball_small_2");
        imageNames.add("barbell_dead_lifts_small_2");
        imageNames.add("dumbbell_dead_lifts_small_2");
        imageNames.add("gironda_sternum_chins_small_2");
        imageNames.add("hyperextensions_small_2");
        imageNames.add("pull_ups_small_1");
        imageNames.add("rear_deltoid_row_dumbbell_small_2");
        imageNames.add("reverse_grips_bent_over_barbell_rows_small_2");
        imageNames.add("romanian_dead_lift_small_2");
        imageNames.add("seated_cable_rows_small_2");
        imageNames.add("t_bar_rows_small_2");
        imageNames.add("underhand_pull_downs_small_2");
        imageNames.add("v_bar_pull_down_small_2");
        imageNames.add("wide_grip_chin_up_small_2");
        imageNames.add("wide_grip_lat_pull_down_small_2");

        // Fifteen entries in each list, so the loop runs fifteen times.
        for(int i = 0; i < names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 20, 10, .5f, 0, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * Forty-two chest exercises. Of these, the routines look up only Bench Press and Incline Bench
     * Press; Bench Press is used by four routines.
     */
    private void addChest()
    {
        long categoryId = dao.insertCategory("Chest");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();


        names.add("Barbell Front Raise and Pullover");
        names.add("Barbell Neck Press");
        names.add("Bench Press");
        names.add("Bench Press Dumbbell");
        names.add("Bent Arm Pullover");
        names.add("Body Row");
        names.add("Bosu Ball Push Up");
        names.add("Butterfly Machine");
        names.add("Cable Crossover");
        names.add("Chest Dips");
        names.add("Close Grip Barbell Bench Press");
        names.add("Crossover with Bands");
        names.add("Decline Barbell Bench Press");
        names.add("Decline Chest Press");
        names.add("Decline Dumbbell Bench Press");
        names.add("Decline Dumbbell Fly");
        names.add("Dumbbell Bent Arm Pullover");
        names.add("Dumbbell Fly");
        names.add("Dumbbell Incline Bench Press");
        names.add("Flat Bench Cable Fly");
        names.add("Hammer Grip Incline Bench Press");
        names.add("Incline Bench Press");
        names.add("Incline Bench Press with Bands");
        names.add("Incline Cable Fly");
        names.add("Incline Chest Press");
        names.add("Incline Dumbbell Fly");
        names.add("Incline Dumbbell Press");
        names.add("Machine Bench Press");
        names.add("One Arm Barbell Floor Press");
        names.add("One Arm Bench Press");
        names.add("One Arm Flat Bench Fly");
        names.add("One Armed Biased Push Up");
        names.add("Push Ups");
        names.add("Push Ups Close and Wide Hand Versions");
        names.add("Push Ups with Feet Elevated");
        names.add("Push Ups with feet on exercise ball");
        names.add("Smith Machine Bench Press");
        names.add("Smith Machine Incline Bench Press");
        names.add("Straight Arm Dumbbell Pullover");
        names.add("Wide Grip Bench Press");
        names.add("Wide Grip Decline Barbell Pullover");
        names.add("Wide Grip Decline Bench Press");

        imageNames.add("barbell_front_raise_and_pullover_small_2");
        imageNames.add("barbell_neck_press_small_1");
        imageNames.add("bench_press_small_1");
        imageNames.add("bench_press_dumbbell_small_2");
        imageNames.add("bent_arm_pullover_small_1");
        imageNames.add("body_row_small_1");
        imageNames.add("bosu_ball_push_up_small_1");
        imageNames.add("butterfly_machine_small_1");
        imageNames.add("cable_crossover_small_2");
        imageNames.add("chest_dips_small_2");
        imageNames.add("close_grip_barbell_bench_press_small_2");
        imageNames.add("crossover_with_bands_small_2");
        imageNames.add("decline_barbell_bench_press_small_2");
        imageNames.add("decline_chest_press_small_1");
        imageNames.add("decline_dumbbell_bench_press_small_2");
        imageNames.add("decline_dumbbell_flys_small_2");
        imageNames.add("dumbbell_bent_arm_pullover_small_2");
        imageNames.add("dumbbell_flys_small_2");
        imageNames.add("dumbbell_incline_bench_press_small_1");
        imageNames.add("flat_bench_cable_flys_small_2");
        imageNames.add("hammer_grip_incline_bench_press_small_1");
        imageNames.add("incline_bench_press_small_1");
        imageNames.add("incline_bench_press_with_bands_small_2");
        imageNames.add("incline_cable_flys_small_1");
        imageNames.add("incline_chest_press_small_2");
        imageNames.add("incline_dumbbell_flys_small_2");
        imageNames.add("incline_dumbbell_press_small_1");
        imageNames.add("machine_bench_press_small_2");
        imageNames.add("one_arm_barbell_floor_press_small_1");
        imageNames.add("one_arm_bench_press_small_2");
        imageNames.add("one_arm_flat_bench_flys_small_2");
        imageNames.add("one_armed_biased_push_up_small_1");
        imageNames.add("push_ups_small_2");
        imageNames.add("push_ups_close_and_wide_hand_versions_small_1");
        imageNames.add("push_ups_with_feet_elevated_small_2");
        imageNames.add("push_ups_with_feet_on_exercise_ball_small_2");
        imageNames.add("smith_machine_bench_press_small_2");
        imageNames.add("smith_machine_incline_bench_press_small_2");
        imageNames.add("straight_arm_dumbbell_pullover_small_2");
        imageNames.add("wide_grip_bench_press_small_2");
        imageNames.add("wide_grip_decline_barbell_pullover_small_2");
        imageNames.add("wide_grip_decline_bench_press_small_2");

        // Same argument pattern as Back: 20 and 10, then the shared tail that ends with
        // defaultBarWeight.
        for(int i = 0; i< names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 20, 10, .5f, 0, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * Twenty-eight leg exercises, inserted with 20 and 12. The routines look up Squat, Leg Press,
     * Leg Extensions and Standing Calf Raises using Machine.
     */
    private void addLegs()
    {
        long categoryId = dao.insertCategory("Legs");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();

        names.add("Calves Press on Leg Machine");
        names.add("Front Squat to Bench with Barbells");
        names.add("Front Squat with Barbell");
        names.add("Hack Squat Machine");
        names.add("Hack Squat with barbell");
        // Inner Thigh Abductor and Outer Thigh Abductor both pair with the image name
        // thigh_abductor_small_2. The lists stay aligned because that image name is added twice,
        // at the two matching indices.
        names.add("Inner Thigh Abductor");
        names.add("Leg Extensions");
        names.add("Leg Press");
        names.add("Lying Leg Curl Machine");
        names.add("One Leg Squat with Barbell");
        names.add("Outer Thigh Abductor");
        names.add("Overhead Squat with Barbell");
        names.add("Pile Squat with Dumbbell");
        names.add("Rear Lunges with Barbell");
        names.add("Seated Calf Raise with Barbell");
        names.add("Seated Leg Curl");
        names.add("Seated One Leg Calf Raise with Dumbbell");
        names.add("Side Squats with Barbell");
        names.add("Smith Machine Reverse Calf Raises");
        names.add("Squat to Bench with Barbell");
        names.add("Squat to Bench with Dumbbells");
        names.add("Squats using Dumbbells");
        names.add("Standing Barbell Calf Raise");
        names.add("Standing Calf Raises using Machine");
        names.add("Walking Lunges");
        names.add("Weighted Sissy Squat");
        // Squat sits near the end of the list, at index 26, and pairs with
        // wide_stance_squat_with_barbell_small_2. Its position does not affect the routines, which
        // pass the name to getWorkoutId.
        names.add("Squat");
        names.add("Zecher Squats");

        imageNames.add("calves_press_on_leg_machine_small_2");
        imageNames.add("front_squat_to_bench_with_barbells_small_2");
        imageNames.add("front_squat_with_barbell_small_2");
        imageNames.add("hack_squat_machine_small_2");
        imageNames.add("hack_squat_with_barbell_small_2");
        imageNames.add("thigh_abductor_small_2");
        imageNames.add("leg_extensions_small_1");
        imageNames.add("leg_press_small_2");
        imageNames.add("lying_leg_curl_machine_small_1");
        imageNames.add("one_leg_squat_with_barbell_small_2");
        imageNames.add("thigh_abductor_small_2");
        imageNames.add("overhead_squat_with_barbell_small_2");
        imageNames.add("pile_squat_with_dumbbell_small_2");
        imageNames.add("rear_lunges_with_barbell_small_2");
        imageNames.add("seated_calf_raise_with_barbell_small_2");
        imageNames.add("seated_leg_curl_small_1");
        imageNames.add("seated_one_leg_calf_raise_with_dumbbell_small_1");
        imageNames.add("side_squats_with_barbell_small_1");
        imageNames.add("smith_machine_reverse_calf_raises_small_2");
        imageNames.add("squat_to_bench_with_barbell_small_2");
        imageNames.add("squat_to_bench_with_dumbbells_small_2");
        imageNames.add("squats_using_dumbbells_small_2");
        imageNames.add("standing_barbell_calf_raise_small_2");
        imageNames.add("standing_calf_raises_using_machine_small_2");
        imageNames.add("walking_lunges_small_2");
        imageNames.add("weighted_sissy_squat_with_weight_plate_small_2");
        imageNames.add("wide_stance_squat_with_barbell_small_2");
        imageNames.add("zecher_squats_small_2");
        // Twenty-eight entries in each list, so the loop runs from 0 to 27.
        for(int i = 0; i< names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 20, 12, .5f, 0, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * Twelve abdominal exercises, inserted with 0 and 15. Crunches and Cross Body Crunch are the
     * ones the beginner routines look up.
     */
    private void addAbdominal()
    {
        long categoryId = dao.insertCategory("Abdominal");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();

        names.add("Ab Rollout on Knees with Barbell");
        names.add("Ab Rollout with Barbell");
        names.add("Air Bike");
        names.add("Bent Knee Hip Raise");
        names.add("Cross Body Crunch");
        names.add("Crunches");
        names.add("Crunches with Legs on Stability Ball");
        names.add("Decline Oblique Crunch");
        names.add("Side Bend with Dumbbell");
        names.add("Side Plank");
        names.add("Stability Ball Abdominal Crunch");
        names.add("Stationary Abdominal Draw In");

        imageNames.add("ab_rollout_on_knees_with_barbell_small_2");
        imageNames.add("ab_rollout_with_barbell_small_2");
        imageNames.add("air_bike_small_1");
        imageNames.add("bent_knee_hip_raise_small_2");
        imageNames.add("cross_body_crunch_small_2");
        imageNames.add("crunches_small_2");
        imageNames.add("crunches_with_legs_on_stability_ball_small_2");
        imageNames.add("decline_oblique_crunch_small_2");
        imageNames.add("side_bend_with_dumbbell_small_2");
        imageNames.add("side_plank_small_2");
        imageNames.add("stability_ball_abdominal_crunch_small_2");
        imageNames.add("stationary_abdominal_draw_in_small_2");

        // Twelve entries in each list. This call writes .5f and true without the spaces the other
        // loops use, but the values are the same.
        for(int i = 0; i < names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 0, 15,.5f, 0, 0, 0, (int)categoryId, "", 60,true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * Three shrug variants, inserted with 20 and 10. No routine in this class looks any of them
     * up.
     */
    private void addTrapezius()
    {
        long categoryId = dao.insertCategory("Trapezius");
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> imageNames = new ArrayList<>();

        names.add("Cable Shoulder Shrugs");
        names.add("Shoulder Shrugs");
        names.add("Barbell Shrugs");

        imageNames.add("cable_shoulder_shrugs_small_2");
        imageNames.add("shoulder_shrugs_small_2");
        imageNames.add("barbell_shrugs_small_2");

        for(int i = 0; i < names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 20, 10, .5f, 0, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * Thirty-two shoulder exercises, inserted with 10 and 10, the same pair as Triceps.
     */
    private void addShoulders()
    {
        long categoryId = dao.insertCategory("Shoulders");
        ArrayList<String> names = new ArrayList<>();
        names.add("Arnold Press");
        names.add("Back Fly");
        names.add("Ball Wall Circles");
        names.add("Bent Over Rear Deltoid Raise With Head On Bench");
        names.add("Bent Over Lateral Cable Raises");
        names.add("Clean");
        names.add("Cuban Dumbbell Press");
        names.add("Dumbbell Raise");
        names.add("Dumbbell Shoulder Press");
        names.add("Dumbbell Upright Rows");
        names.add("Front Barbell Raises");
        names.add("Front Cable Raises");
        names.add("Front Raises");
        names.add("Incline Shoulder Press Dumbbell");
        names.add("Internal Cable Rotation");
        names.add("Lateral Dumbbell Raises");
        names.add("Lying One Arm Rear Lateral Raise");
        names.add("Lying Rear Lateral Raise");
        names.add("Narrow Parallel Grip Chin-ups");
        names.add("One Arm Dumbbell Shoulder Press");
        names.add("One Arm Upright Row");
        names.add("Pullover On Stability Ball With Weight");
        names.add("Rear Deltoid Row Barbell");
        names.add("Snatch");
        names.add("Seated Military Press");
        names.add("Seated Rear Lateral Cable Raise");
        names.add("Seated Shoulder Press Machine");
        names.add("Smith Machine Shoulder Shrugs");
        names.add("Smith Machine Upright Row");
        names.add("Standing Overhead Press");
        names.add("Upright Barbell Rows");
        names.add("Upright Cable Row");

        // imageNames is declared only after names is filled. This changes nothing, because the
        // loop reads both lists only after both are complete.
        ArrayList<String> imageNames = new ArrayList<>();

        imageNames.add("arnold_press_small_2");
        imageNames.add("back_flys_with_exercise_band_small_1");
        imageNames.add("ball_wall_circles_small_1");
        imageNames.add("bent_over_rear_deltoid_raise_with_head_on_bench_small_2");
        imageNames.add("bent_over_lateral_cable_raises_small_1");
        // clean96, snatch96 and standing_overhead_press do not follow the _small_N pattern of the
        // other image names. The loop passes them on unchanged, so they are stored exactly as
        // written.
        imageNames.add("clean96");
        imageNames.add("cuban_dumbbell_press_small_3");
        imageNames.add("dumbbell_raise_small_1");
        imageNames.add("dumbbell_shoulder_press_small_1");
        imageNames.add("dumbbell_upright_rows_small_1");
        imageNames.add("front_barbell_raises_small_1");
        imageNames.add("front_cable_raises_small_1");
        imageNames.add("front_raises_small_1");
        imageNames.add("incline_shoulder_press_dumbbell_small_2");
        imageNames.add("internal_cable_rotation_small_2");
        imageNames.add("lateral_dumbbell_raises_small_1");
        imageNames.add("lying_one_arm_rear_lateral_raise_small_2");
        imageNames.add("lying_rear_lateral_raise_small_2");
        imageNames.add("narrow_parallel_grip_chin_ups_small_1");
        imageNames.add("one_arm_dumbbell_shoulder_press_small_2");
        imageNames.add("one_arm_upright_row_small_2");
        imageNames.add("pullover_on_stability_ball_with_weight_small_2");
        imageNames.add("rear_deltoid_row_barbell_small_2");
        imageNames.add("snatch96");
        imageNames.add("seated_military_press_small_2");
        imageNames.add("seated_rear_lateral_cable_raise_small_1");
        imageNames.add("seated_shoulder_press_machine_small_2");
        imageNames.add("smith_machine_shoulder_shrugs_small_2");
        imageNames.add("smith_machine_upright_row_small_2");
        imageNames.add("standing_overhead_press");
        imageNames.add("upright_barbell_rows_small_1");
        imageNames.add("upright_cable_row_small_2");

        // 32 entries in each list. Front Raises, Lateral Dumbbell Raises and Standing Overhead
        // Press are the ones the routines look up.
        for(int i = 0; i < names.size(); i++)
        {
            dao.insertWorkout(names.get(i), 10, 10, .5f, 0, 0, 0, (int)categoryId, "", 60, true, imageNames.get(i), defaultBarWeight);
        }
    }

    /**
     * The only public method. It calls insertAppInfo(1), then the ten category methods, then the
     * eight routine methods. Categories must come first, because routine methods pass exercise
     * names to getWorkoutId that only the category methods insert. Nothing in this class checks
     * for rows that already exist, so whether a second call adds duplicates is left to
     * WorkoutDatabase.
     */
    public void populate() {

        // Runs before any category or routine is written. The value 1 is its only argument.
        dao.insertAppInfo(1);
        // The order of these ten calls decides the order in which category and exercise rows are
        // inserted. What the routines need is only that all ten finish before the first routine
        // method runs.
        addAbdominal();
        addLegs();
        addChest();
        addBack();
        addTrapezius();
        addShoulders();
        addBiceps();
        addTriceps();
        addForearms();
        addCardio();
        // Routine methods start here. Each needs the exercises it names to exist already;
        // addArmsRoutine, for instance, needs addBiceps, addTriceps and addForearms above.
        addArmsRoutine();
        addBigBackRoutine();
        addBeginnerChestTricepsShoulders();
        addBeginnerLegsAbs();
        addBeginnerBackBiceps();
        // The two numbered programs come after the single-session routines. Both use only Squat,
        // Bench Press, Pull Ups, Dead Lift, Romanian Dead Lift, Dumbbell Rows, Standing Overhead
        // Press and Wide Grip Lat Pull Down, all inserted by the Legs, Chest, Back and Shoulders
        // methods.
        addStrengthRoutine();
        addCandito();
        addBeginnerFullBody();
    }

}
