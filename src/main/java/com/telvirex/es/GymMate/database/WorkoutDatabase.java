/*
 * Stores and reads a fitness app's data in one SQLite database, whose tables the nested OpenHelper
 * creates. The data covers an exercise catalogue with categories, routines and their per-exercise
 * plan rows, logged workouts, body-weight entries and a few bookkeeping tables. The outer class is
 * a process-wide singleton, and getInstance sets its static helper and context, so getInstance
 * must run before any other call. Most methods open a database from the helper, run one query or
 * write, close it, and return a model object, a list, an id, a count or a fallback such as -1, 0
 * or "". Many lookups go by name first, turning a routine, exercise or category name into its _id
 * through getRoutineId, getWorkoutId or getCategoryId, and then query by that id.
 */
package com.telvirex.es.GymMate.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telvirex.es.GymMate.model.Exercise;
import com.telvirex.es.GymMate.model.Progression;
import com.telvirex.es.GymMate.model.Session;
import com.telvirex.es.GymMate.model.Workout;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.constants.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Holds no instance fields: the helper, context and instance live in statics, so every method
 * works on the same database file. Most write methods catch exceptions, close the database and
 * return -1, so callers learn of a failure from the return value.
 */
public class WorkoutDatabase {

    /**
     * Inserts a ROUTINE_WORK_OUTS row when id is -1 and otherwise overwrites row id; order is
     * written only on insert, so an update keeps the row's place in the routine. day and week
     * are zero-based and only used when hasSchedule is true. reps and weights are stored as joined
     * strings that getRoutineWorkOut and getRoutineExercises split back, so the Utils join and
     * split pairs must stay in step.
     */
    public long saveRoutineWorkOut(int routineId, int exerciseId, int order, int[] reps, float[] weights, boolean useTMPercentage, float TMPercentage, int day, int week, boolean hasSchedule, long id) {
        // Kept null until the helper returns a database, so the catch block can tell whether there
        // is anything to close.
        SQLiteDatabase db=null;
        long result=-1;
        // Holds the new row id after an insert but the affected-row count after an update, and the
        // result step below depends on knowing which one it holds.
        long localId=-1;
        try {
            db = dbHelper.getWritableDatabase();
            // The two branches build the same values and differ only in the WEEK_NR and DAY they
            // write.
            if (!hasSchedule) {
                // Exercises without a schedule apply to every week and day (-1)
                ContentValues values = new ContentValues();
                values.put("ROUTINE_ID", routineId);
                values.put("EXERCISE_ID", exerciseId);
                if(id==-1) values.put("WORKOUT_ORDER", order);
                values.put("REPS", Utils.joinInts(reps));
                values.put("WEIGHTS", Utils.joinFloats(weights));
                values.put("TRAINING_MAX", TMPercentage);
                values.put("USE_TM_PERCENTAGE",useTMPercentage);
                values.put("WEEK_NR", -1);
                values.put("DAY", -1);
                // Each plan row records the version code from getAppVersionCode, which is 0 when
                // the package lookup fails.
                values.put("APPVERSION", getAppVersionCode());
                if(id==-1) {
                    localId=db.insert("ROUTINE_WORK_OUTS", null, values);
                }else{
                    localId=db.update("ROUTINE_WORK_OUTS",values,"_id = "+id,null);
                }
            }else{
                // Scheduled rows shift zero-based week and day to one-based, so week 0, day 2 is
                // stored as WEEK_NR 1, DAY 3. findRoutineWorkOutId, findWorkOutIdByRoutine and
                // deleteRoutineWorkOut add one the same way. getRoutineExercises, getDaysForWeek
                // and getWeeksForRoutine compare or return the stored one-based values as they
                // are.
                ContentValues values = new ContentValues();
                values.put("ROUTINE_ID", routineId);
                values.put("EXERCISE_ID", exerciseId);
                if(id==-1) values.put("WORKOUT_ORDER", order);
                values.put("REPS", Utils.joinInts(reps));
                values.put("WEIGHTS", Utils.joinFloats(weights));
                values.put("TRAINING_MAX", TMPercentage);
                values.put("USE_TM_PERCENTAGE",useTMPercentage);
                values.put("WEEK_NR", week + 1);
                values.put("DAY", day + 1);
                values.put("APPVERSION", getAppVersionCode());
                if(id==-1) {
                    localId=db.insert("ROUTINE_WORK_OUTS", null, values);
                }else{
                    localId=db.update("ROUTINE_WORK_OUTS",values,"_id = "+id,null);
                }
            }
            db.close();
        }catch (Exception e){
            Log.e(Settings.appPackage,e.getMessage());
            if(db!=null) {
                db.close();
            }
        }
        // After an update, the caller gets back the id it passed in rather than the row count,
        // unless an exception left localId at -1. After an insert, the caller gets the new row id,
        // or -1. For example, id 12 with a successful update returns 12, and id -1 with an insert
        // that creates row 40 returns 40.
        if(id!=-1 && localId!=-1){
            result=id;
        }else{
            result=localId;
        }
        return result;
    }

    /**
     * Writes the new training max to every plan row of this routine and exercise whose
     * USE_TM_PERCENTAGE is 1, across all weeks and days; rows with fixed weights keep their value.
     * The Boolean that saveRoutineWorkOut puts is stored as 1 or 0, which is what this filter
     * matches. Returns the number of rows changed, 0 when none match and -1 after an exception.
     */
    public long updateTrainingMax(int exerciseId, long routineId, float tM) {
        long result=-1;
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("TRAINING_MAX",tM);
            result=db.update("ROUTINE_WORK_OUTS",values,"USE_TM_PERCENTAGE = 1 AND ROUTINE_ID = "+routineId+" AND EXERCISE_ID = "+exerciseId,null);
            db.close();
        }catch (Exception e){
            Log.e(Settings.appPackage,e.getMessage());
            if(db!=null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Creates the schema when the database file does not yet exist. The version stays 1 and
     * onUpgrade has no steps, so a column added in onCreate reaches only fresh installs; existing
     * files keep the tables they were created with.
     */
    static class OpenHelper extends SQLiteOpenHelper {

        private static final String databaseName = Settings.databaseName;
        /**
         * The version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on
         * databases created with a lower number.
         */
        private static int version = 1;
        Context context;

        /**
         * Private, so only the WorkoutDatabase constructor builds a helper, which getInstance does
         * once per process.
         */
        private OpenHelper(Context context) {
            super(context, databaseName, null, version);
            this.context = context;
        }

        /**
         * Runs once per new database file. WORK_OUTS, created first, holds one row per logged
         * exercise, with REPS, WEIGHTS and CHECKED_SETS as joined text and a text Date that
         * saveWorkOut sets on insert. Its ROUTINE_ID value -1 is the one getWorkoutForExercise
         * selects and countWorkOuts leaves out.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            // Most tables carry six spare integer, real and text columns (EINT, EFT, ETXT). EFT1
            // is already used as a score in WORK_OUTS and as the bar weight in WORKOUT_LIST, so a
            // spare column may already have a meaning.
            db.execSQL("CREATE TABLE WORK_OUTS " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "EXERCISE_ID INTEGER," +
                    "ROUTINE_ID INTEGER," +
                    "DAY INTEGER," +
                    "WEEK_NR INTEGER," +
                    "Sets INTEGER," +
                    "REPS TEXT," +
                    "WEIGHTS TEXT," +
                    "TRAINING_MAX REAL," +
                    "State TEXT," +
                    "Date DATETIME," +
                    "Notes TEXT," +
                    "Rating REAL," +
                    "TYPE INTEGER," +
                    "TIME INTEGER," +
                    "CHECKED_SETS TEXT," +
                    "DISTANCE REAL," +
                    "CALORIES REAL," +
                    "PHOTOS TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            // Plan rows hold one row per exercise of a routine, or one per exercise, week and day
            // when scheduled. WEEK_NR and DAY hold -1 for unscheduled rows and one-based numbers
            // otherwise. WORKOUT_ORDER sets the display order and is rewritten by
            // updateWorkoutOrder.
            db.execSQL("CREATE TABLE ROUTINE_WORK_OUTS " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "ROUTINE_ID INTEGER," +
                    "EXERCISE_ID INTEGER," +
                    "Sets INTEGER," +
                    "REPS TEXT," +
                    "WEIGHTS TEXT," +
                    "WORKOUT_ORDER INTEGER," +
                    "TRAINING_MAX REAL," +
                    "USE_TM_PERCENTAGE INTEGER," +
                    "TIME INTEGER," +
                    "WEEK_NR INTEGER," +
                    "DAY INTEGER," +
                    "DISTANCE REAL," +
                    "RESTTIME REAL," +
                    "PREBUILT INTEGER," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            // Exercise catalogue. NAME is unique and is the key most lookups use; a second insert
            // of the same name fails and insertWorkout returns -1. REPS here is a plain integer,
            // unlike the joined text in the other tables, and EFT1 carries the bar weight that
            // getWorkoutBarWeight reads.
            db.execSQL("CREATE TABLE WORKOUT_LIST " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "NAME TEXT not null unique ," +
                    "TRAINING_MAX REAL," +
                    "REPS INTEGER," +
                    "INCREMENT REAL," +
                    "TYPE INTEGER," +
                    "TIME INTEGER," +
                    "CATEGORY_ID INTEGER," +
                    "SECONDARY_ID INTEGER," +
                    "MY_FAVORITE INTEGER," +
                    "PREBUILT INTEGER," +
                    "DISTANCE INTEGER," +
                    "RESTTIME INTEGER," +
                    "ImageName TEXT," +
                    "ICON BLOB," +
                    "IMAGE_PATH TEXT," +
                    "IMAGE_PATH2 TEXT," +
                    "VIDEO_PATH TEXT," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            // Body-weight log. getBodyWeights orders rows by the Date text that Utils.formatDate
            // wrote, so the order follows the stored strings.
            db.execSQL("CREATE TABLE BODY_WEIGHT " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "Date DATETIME," +
                    "WEIGHTS REAL," +
                    "BODYFAT REAL," +
                    "AGE REAL," +
                    "SEX INTEGER," +
                    "LENGTH REAL," +
                    "BMI REAL," +
                    "PHOTO BLOB," +
                    "MEASUREMENTS TEXT," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            // Category names are unique, which lets getCategoryId and getExercises map a name to a
            // single id.
            db.execSQL("CREATE TABLE CATEGORIES " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "NAME TEXT not null unique ," +
                    "ICON BLOB," +
                    "PREBUILT INTEGER," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            // Routine header rows. NAME is unique, so getRoutineId resolves a name to one _id.
            // WEEK_NR and DAY here hold the routine's current position, written as given by
            // updateRoutineWeekDay. getAllRoutines and getRoutineByName read START_DATE, LAST_DATE
            // and DAYS, but insertRoutine does not set them.
            db.execSQL("CREATE TABLE ROUTINES_TABLE_NAME " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "NAME TEXT not null unique ," +
                    "START_DATE DATETIME," +
                    "LAST_DATE DATETIME," +
                    "DAYS INTEGER," +
                    "WEEKS INTEGER," +
                    "WEEK_NR INTEGER," +
                    "DAY INTEGER," +
                    "ICON BLOB," +
                    "IMAGE_PATH TEXT," +
                    "ImageName TEXT," +
                    "PREBUILT INTEGER," +
                    "MY_FAVORITE INTEGER," +
                    "LEVEL INTEGER," +
                    "TYPE INTEGER," +
                    "Notes INTEGER," +
                    "FREQUENCY INTEGER," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            // Cleared and refilled with a single row by resetSettings.
            db.execSQL("CREATE TABLE SETTINGS " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "NAME TEXT," +
                    "Version TEXT," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            db.execSQL("CREATE TABLE NUTRITIONS " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "NAME TEXT," +
                "Date TEXT," +
                "TIME TEXT," +
                "NUMBER INTEGER," +
                "CALORIES INTEGER," +
                "TYPE INTEGER," +
                "Notes TEXT," +
                "EINT1 INTEGER," +
                "EINT2 INTEGER," +
                "EINT3 INTEGER," +
                "EINT4 INTEGER," +
                "EINT5 INTEGER," +
                "EINT6 INTEGER," +
                "EFT1 REAL," +
                "EFT2 REAL," +
                "EFT3 REAL," +
                "EFT4 REAL," +
                "EFT5 REAL," +
                "EFT6 REAL," +
                "ETXT1 TEXT," +
                "ETXT2 TEXT," +
                "ETXT3 TEXT," +
                "ETXT4 TEXT," +
                "ETXT5 TEXT," +
                "ETXT6 TEXT," +
                "APPVERSION INTEGER," +
                "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            // insertAppInfo appends one row per call, holding the version code and one integer in
            // EINT1.
            db.execSQL("CREATE TABLE APPINFO " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "APPVERSION INTEGER," +
                    "DATABASEVERSION_NR INTEGER," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            // GOALS, NAVA and SOCIAL share one column layout; SOCIAL is the only table here
            // without the TIMESTAMP default.
            db.execSQL("CREATE TABLE GOALS " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "Date TEXT," +
                    "NAME TEXT," +
                    "TARGET_DATE TEXT," +
                    "ACTUAL_DATE TEXT," +
                    "IMAGE_PATH TEXT," +
                    "IMAGE_PATH2 TEXT," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");

            db.execSQL("CREATE TABLE NAVA " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "Date TEXT," +
                    "NAME TEXT," +
                    "TARGET_DATE TEXT," +
                    "ACTUAL_DATE TEXT," +
                    "IMAGE_PATH TEXT," +
                    "IMAGE_PATH2 TEXT," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER," +
                    "TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)");


            db.execSQL("CREATE TABLE SOCIAL " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "Date TEXT," +
                    "NAME TEXT," +
                    "TARGET_DATE TEXT," +
                    "ACTUAL_DATE TEXT," +
                    "IMAGE_PATH TEXT," +
                    "IMAGE_PATH2 TEXT," +
                    "Notes TEXT," +
                    "EINT1 INTEGER," +
                    "EINT2 INTEGER," +
                    "EINT3 INTEGER," +
                    "EINT4 INTEGER," +
                    "EINT5 INTEGER," +
                    "EINT6 INTEGER," +
                    "EFT1 REAL," +
                    "EFT2 REAL," +
                    "EFT3 REAL," +
                    "EFT4 REAL," +
                    "EFT5 REAL," +
                    "EFT6 REAL," +
                    "ETXT1 TEXT," +
                    "ETXT2 TEXT," +
                    "ETXT3 TEXT," +
                    "ETXT4 TEXT," +
                    "ETXT5 TEXT," +
                    "ETXT6 TEXT," +
                    "APPVERSION INTEGER)");
        }

        /**
         * Called only when the version passed to the constructor is higher than the one stored in
         * the file; with no body, the tables stay as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Set once by getInstance and returned on every later call.
     */
    private static WorkoutDatabase instance;

    /**
     * Static, so every method shares one helper and asks it for a database on each call instead of
     * keeping one open.
     */
    private static OpenHelper dbHelper;

    /**
     * The application context from getInstance; getAppVersionCode reads the package info through
     * it.
     */
    private static Context context;

    /**
     * Stores week and day exactly as passed, with no +1, in the routine's own row. Exceptions are
     * swallowed without a log, so a failed write is invisible to callers.
     */
    public void updateRoutineWeekDay(long routine, int week, int day) {
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("WEEK_NR", week);
            values.put("DAY", day);
            db.update("ROUTINES_TABLE_NAME",values,"_id = "+routine,null);
            db.close();
        }catch (Exception e){
            if(db!=null) {
                db.close();
            }
        }

    }

    /**
     * Removes one body-weight entry by _id; an id with no row deletes nothing.
     */
    public void deleteBodyWeight(int WEIGHT_ID) {
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            db.delete("BODY_WEIGHT","_id= " + String.valueOf(WEIGHT_ID), null);
        }catch (Exception e){
            Log.e(Settings.appPackage,e.getMessage());
        }
        db.close();
    }

    /**
     * workoutOrderList lists exercise ids in their new order, and position i becomes WORKOUT_ORDER
     * i+1: [7, 3] gives exercise 7 order 1 and exercise 3 order 2. Each update hits every plan row
     * of that exercise in the routine, across all weeks and days.
     */
    public void updateWorkoutOrder(long routineId, int[] workoutOrderList) {
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            // The updates run one at a time outside a transaction, so an exception part-way leaves
            // the earlier positions written and the later ones unchanged.
            for(int i=0;i<workoutOrderList.length;i++){
                ContentValues values = new ContentValues();
                values.put("WORKOUT_ORDER", i+1);
                db.update("ROUTINE_WORK_OUTS",values,"ROUTINE_ID = "+routineId+" AND EXERCISE_ID = "+workoutOrderList[i],null);
            }
            db.close();
        }catch (Exception e){

            if(db!=null) {
                db.close();
            }
        }
    }

    /**
     * Takes zero-based week and day and adds one to match the stored values; unscheduled rows
     * store -1, so they match only a week and day of -2. When several rows match, the last row of
     * the cursor wins, and -1 means none matched.
     */
    public long findWorkOutIdByRoutine(long routineId, long exerciseId, int week, int day) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"_id"};
        long workOutId=-1;
        Cursor c = db.query("ROUTINE_WORK_OUTS", args,
                "ROUTINE_ID = "+routineId+" and "+"EXERCISE_ID = "+exerciseId+" and "+"WEEK_NR = "+(week+1)+" and "+"DAY = "+(day+1), null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            workOutId=c.getLong(c.getColumnIndex("_id"));
        }
        if (c != null) c.close();
        db.close();
        return workOutId;
    }

    /**
     * Returns the number of rows removed from WORK_OUTS: 0 for an unknown id, and -1 if the delete
     * threw.
     */
    public long deleteWorkOut(long WORKOUT_ID) {
        SQLiteDatabase db=null;
        long result=-1;
        try {
            db = dbHelper.getWritableDatabase();
            result=db.delete("WORK_OUTS", "_id=" + WORKOUT_ID, null);
            db.close();
        }catch (Exception e){
            if(db!=null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Deletes a catalogue entry by name, bound as a query argument. WORK_OUTS and
     * ROUTINE_WORK_OUTS rows that point at its id are not touched.
     */
    public void deleteWorkoutByName(String name) {
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            db.delete("WORKOUT_LIST","NAME= ?", new String[]{String.valueOf(name)});
        }catch (Exception e){
            if(db!=null) {
                db.close();
            }
        }
    }

    /**
     * Uses the same one-based mapping as saveRoutineWorkOut, so week 0, day 0 removes rows with
     * WEEK_NR 1 and DAY 1. Returns the number of rows deleted, or -1 after an exception.
     */
    public long deleteRoutineWorkOut(long routineId, long exerciseId, int week, int day) {
        long id=-1;
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            id=db.delete("ROUTINE_WORK_OUTS", "ROUTINE_ID = "+routineId+" AND "+"EXERCISE_ID = "+exerciseId+" AND "+"WEEK_NR = "+(week+1)+" AND "+"DAY = "+(day+1), null);
            db.close();
        }catch (Exception e){
            if(db!=null) {
                db.close();
            }
        }
        return id;
    }

    /**
     * Deletes only the routine header; plan rows in ROUTINE_WORK_OUTS and logged rows in WORK_OUTS
     * that carry this ROUTINE_ID stay.
     */
    public void deleteRoutine(long ROUTINE_ID) {
        SQLiteDatabase db=null;
        try {
            db = dbHelper.getWritableDatabase();
            db.delete("ROUTINES_TABLE_NAME", "_id=" + ROUTINE_ID, null);
            db.close();
        }catch (Exception e){
            if(db!=null) {
                db.close();
            }
        }
    }

    /**
     * Reads EFT1, the bar weight, of the named exercise; returns -1 when no exercise has that
     * name.
     */
    public float getWorkoutBarWeight(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"EFT1"};
            float temp1=-1;
            Cursor c = db.query("WORKOUT_LIST", args,
                    "NAME=?", new String[]{String.valueOf(name)}, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                temp1 = c.getFloat(c.getColumnIndex("EFT1"));
            }
        db.close();
        return temp1;
    }

    /**
     * Returns null when no catalogue row has this id.
     */
    public String getWorkoutImageName(int WORKOUT_ID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"ImageName"};
        String temp1=null;
        Cursor c = db.query("WORKOUT_LIST", args,
                "_id="+WORKOUT_ID, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            temp1 = c.getString(c.getColumnIndex("ImageName"));
        }
        db.close();
        return temp1;
    }

    /**
     * Returns an empty string when the id is unknown.
     */
    public String getCategoryName(int categoryId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"NAME"};
        String temp = "";
        Cursor c = db.query("CATEGORIES", args,
                "_id=" + String.valueOf(categoryId), null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            temp = c.getString(c.getColumnIndex("NAME"));
        }
        db.close();
        return temp;
    }

    /**
     * Returns names in the order SQLite returns them, with no sort; an empty table gives an empty
     * list.
     */
    public ArrayList<String> getCategories() {
        ArrayList<String> nameList = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"NAME"};
        Cursor c = db.query("CATEGORIES", args,
                null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String temp = c.getString(c.getColumnIndex("NAME"));
                nameList.add(temp);
            } while (c.moveToNext());
        }
        db.close();
        return nameList;
    }


    /**
     * Returns 0 when the name is unknown; AUTOINCREMENT ids start at 1, so 0 never matches a real
     * category.
     */
    public int getCategoryId(String categoryName) {
        int categoryId = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"_id"};
        Cursor c = db.query("CATEGORIES", args,
                "NAME=?", new String[]{String.valueOf(categoryName)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            categoryId = c.getInt(c.getColumnIndex("_id"));
        }
        db.close();
        return categoryId;
    }

    /**
     * Leaves SETTINGS with one row: the delete clears every row, and a failure there is only
     * logged, so the insert still runs. The new row holds two Settings constants and the version
     * code.
     */
    public void resetSettings() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("delete from SETTINGS");
        }catch(Exception e){
            Log.e(Settings.appPackage,"Nothing to delete");
        }

        try {
            ContentValues values = new ContentValues();
            values.put("NAME", Settings.cipherKey);
            values.put("Version", Settings.dbVersion);
            values.put("APPVERSION", getAppVersionCode());
            db.insert("SETTINGS",null,values);
            db.close();
        }catch (Exception e){
            if(db!=null){
                db.close();
            }
        }
    }

    /**
     * Looks up a catalogue name by id and returns "" when the id is absent; getExerciseNames
     * builds its list through this call.
     */
    public String getWorkoutName(int workoutId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"NAME"};
        String temp = "";
        Cursor c = db.query("WORKOUT_LIST", args,
                "_id = " + workoutId, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            temp = c.getString(c.getColumnIndex("NAME"));
        }
        db.close();
        return temp;
    }

    /**
     * Rebuilds one plan row as a Progression, splitting REPS and WEIGHTS back into arrays and
     * passing USE_TM_PERCENTAGE as its stored 1 or 0. Returns null when the id is unknown.
     */
    public Progression getRoutineWorkOut(long WORKOUT_ID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Progression result=null;
        Cursor c = db.query("ROUTINE_WORK_OUTS", null,
                "_id = " + WORKOUT_ID, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            result=new Progression(c.getInt(c.getColumnIndex("ROUTINE_ID")),c.getInt(c.getColumnIndex("EXERCISE_ID")),c.getInt(c.getColumnIndex("WORKOUT_ORDER")),Utils.splitInts(c.getString(c.getColumnIndex("REPS"))),Utils.splitFloats(c.getString(c.getColumnIndex("WEIGHTS"))),c.getFloat(c.getColumnIndex("TRAINING_MAX")),c.getInt(c.getColumnIndex("USE_TM_PERCENTAGE")));
        }
        db.close();
        return result;
    }

    /**
     * Returns every routine name, in query order, or an empty list.
     */
    public ArrayList<String> getRoutineNames() {
        ArrayList<String> nameList = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"NAME"};
        Cursor c = db.query("ROUTINES_TABLE_NAME", args,
                null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String temp = c.getString(c.getColumnIndex("NAME"));
                nameList.add(temp);
            } while (c.moveToNext());
        }
        db.close();
        return nameList;
    }

    /**
     * Same lookup as getWorkoutName but inside a try, so a failure is logged and "" returned;
     * getLastWorkOutInfo and getExerciseNamesForRoutine call it.
     */
    public String getWorkoutNameById(long EXERCISE_ID) {
        String temp = "";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String args[] = new String[]{"NAME"};
            Cursor c = db.query("WORKOUT_LIST", args,
                    "_id = " + EXERCISE_ID, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                temp = c.getString(c.getColumnIndex("NAME"));
            }
            db.close();
        }catch (Exception e){
            Log.d(Settings.appPackage,e.getMessage());
        }
        return temp;
    }

    /**
     * Maps every routine row to a Session. The constructor takes DAY before WEEK_NR, and
     * getRoutineByName passes the same columns in the same order, so a change to Session's
     * parameters has to be made in both places.
     */
    public ArrayList<Session> getAllRoutines() {
        ArrayList<Session> RoutineList = new ArrayList<Session>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("ROUTINES_TABLE_NAME", null,
                null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                RoutineList.add(new Session(c.getString(c.getColumnIndex("NAME")), c.getInt(c.getColumnIndex("_id")), Utils.parseDate(c.getString(c.getColumnIndex("START_DATE"))), Utils.parseDate(c.getString(c.getColumnIndex("LAST_DATE"))), c.getInt(c.getColumnIndex("DAYS")), c.getInt(c.getColumnIndex("WEEKS")), c.getInt(c.getColumnIndex("DAY")), c.getInt(c.getColumnIndex("WEEK_NR")), c.getString(c.getColumnIndex("Notes")), c.getInt(c.getColumnIndex("TYPE")), c.getInt(c.getColumnIndex("LEVEL")),c.getInt(c.getColumnIndex("FREQUENCY")), c.getString(c.getColumnIndex("ImageName"))));
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        db.close();
        return RoutineList;
    }

    /**
     * The row _id is handed to setRowId, so callers that later save through saveWorkOut can
     * pass it back as the id to update.
     */
    public ArrayList<Workout> getWorkOutsByExercise(int WORKOUT_ID) {
        ArrayList<Workout> nameList = new ArrayList<Workout>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("WORK_OUTS", null,
                "EXERCISE_ID = " + WORKOUT_ID, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                Workout workout = new Workout(c.getInt(c.getColumnIndex("Sets")),Utils.splitFloats(c.getString(c.getColumnIndex("WEIGHTS"))),Utils.splitInts(c.getString(c.getColumnIndex("REPS"))),c.getString(c.getColumnIndex("Notes")),c.getInt(c.getColumnIndex("ROUTINE_ID")),c.getInt(c.getColumnIndex("EXERCISE_ID")));
                workout.setRowId(c.getLong(c.getColumnIndex("_id")));
                // CHECKED_SETS is split with Utils.splitBooleans, the counterpart of joinBooleans
                // in saveWorkOut.
                workout.setCheckedSets(Utils.splitBooleans(c.getString(c.getColumnIndex("CHECKED_SETS"))));
                workout.setDate(Utils.parseDate(c.getString(c.getColumnIndex("Date"))));
                nameList.add(workout);
            } while (c.moveToNext());
        }
        db.close();
        return nameList;
    }

    /**
     * DATE must equal the stored Date text exactly, so the caller has to format it the way
     * saveWorkOut does with Utils.formatDate. Unlike getWorkOutsByExercise, this method also
     * copies EFT1 into each workout's score.
     */
    public ArrayList<Workout> getWorkOutsByDate(String DATE) {
        ArrayList<Workout> nameList = new ArrayList<Workout>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("WORK_OUTS", null,
                "Date=?", new String[]{String.valueOf(DATE)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int i=0;
            do {
                Workout workout = new Workout(c.getInt(c.getColumnIndex("Sets")),Utils.splitFloats(c.getString(c.getColumnIndex("WEIGHTS"))),Utils.splitInts(c.getString(c.getColumnIndex("REPS"))),c.getString(c.getColumnIndex("Notes")),c.getInt(c.getColumnIndex("ROUTINE_ID")),c.getInt(c.getColumnIndex("EXERCISE_ID")));
                workout.setRowId(c.getLong(c.getColumnIndex("_id")));
                workout.setCheckedSets(Utils.splitBooleans(c.getString(c.getColumnIndex("CHECKED_SETS"))));
                workout.setDate(Utils.parseDate(c.getString(c.getColumnIndex("Date"))));
                workout.setScore(c.getFloat(c.getColumnIndex("EFT1")));
                // Adding at index i while i counts up from 0 appends, so the list keeps query
                // order.
                nameList.add(i,workout);
                i=i+1;
            } while (c.moveToNext());
        }
        db.close();
        return nameList;
    }

    /**
     * Returns 0 when the name is unknown; getWorkoutForExercise then uses 0 as an exercise id,
     * which matches no row.
     */
    public int getWorkoutId(String workOutName) {
        int workoutId = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"_id"};
        Cursor c = db.query("WORKOUT_LIST", args,
                "NAME=?", new String[]{String.valueOf(workOutName)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            workoutId = c.getInt(c.getColumnIndex("_id"));
        }
        db.close();
        return workoutId;
    }

    /**
     * With no ORDER BY, the date comes from whichever row the query returns last. Returns "" when
     * the routine has no logged rows.
     */
    public String getLastWorkOutDate(int ROUTINE_ID) {
        String temp = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"Date"};
        Cursor c = db.query("WORK_OUTS",  args,
                "ROUTINE_ID = " + ROUTINE_ID, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
                if (c != null) {
                    temp = Utils.formatLongDate(Utils.parseDate(c.getString(c.getColumnIndex("Date"))));
                }
            }
        db.close();
        return temp;
    }

    /**
     * Rows come back sorted by their Date text. An exception is logged, and the entries read so
     * far are returned.
     */
    public ArrayList<Exercise> getBodyWeights() {
        ArrayList<Exercise> exerciseList = new ArrayList<>();
        SQLiteDatabase db=null;
        String args[]=new String[]{"_id", "Date", "WEIGHTS", "BODYFAT"};
        try{
            db = dbHelper.getReadableDatabase();
            Cursor c = db.query("BODY_WEIGHT", args,
                    null, null, null, null, "Date ASC");
            if (c != null && c.getCount() > 0){
                c.moveToFirst();
                do{
                    exerciseList.add(new Exercise(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("Date")),c.getFloat(c.getColumnIndex("WEIGHTS")),c.getFloat(c.getColumnIndex("BODYFAT"))));
                } while(c.moveToNext());
            }
            if (c != null) c.close();
        }catch(Exception e){
            Log.e(Settings.appPackage,e.getMessage());
        }
        if (db != null) db.close();
        return exerciseList;
    }

    /**
     * Appends one APPINFO row with the version code and EINT in EINT1; returns the new row id, or
     * -1.
     */
    public long insertAppInfo(int EINT) {
        long result=-1;
        SQLiteDatabase db=null;
        try{
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("APPVERSION",getAppVersionCode());
            values.put("EINT1",EINT);
            result=db.insert("APPINFO", null, values);
        }catch(Exception e){
            db.close();
        }
        db.close();
        return result;
    }

    /**
     * Renaming to a name another category already has breaks the unique constraint; the exception
     * is caught and -1 returned. Otherwise returns the count of rows changed.
     */
    public long renameCategory(int CATEGORY_ID, String NAME) {
        long result=-1;
        SQLiteDatabase db=null;
        try{
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME",NAME);
            result = db.update("CATEGORIES",values, "_id = "+CATEGORY_ID,null);
            db.close();
        }catch(Exception e){
            if(db!=null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Runs the same search as findWorkOutIdByRoutine but takes day before week; swapped arguments
     * at a call site would look up a different slot without any error.
     */
    public long findRoutineWorkOutId(int routineId, int exerciseId, int day, int week) {
        long id=-1;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"_id","ROUTINE_ID","EXERCISE_ID","WEEK_NR","DAY"};
        Cursor c = db.query("ROUTINE_WORK_OUTS", args,
                "ROUTINE_ID = "+routineId+" and "+"EXERCISE_ID = "+exerciseId+" and "+"WEEK_NR = "+(week+1)+" and "+"DAY = "+(day+1), null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            id=c.getLong(c.getColumnIndex("_id"));
            db.close();
        }
        db.close();
        return id;
    }

    /**
     * Builds a Workout from the catalogue columns, using a different constructor than the
     * WORK_OUTS readers; returns null when no exercise has that name.
     */
    public Workout getWorkOutByName(String workOutName) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Workout workOuts = null;
        Cursor c = db.query("WORKOUT_LIST", null,
                "NAME=?", new String[]{String.valueOf(workOutName)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
             workOuts = new Workout(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("NAME")),
                     c.getFloat(c.getColumnIndex("TRAINING_MAX")),
                     c.getInt(c.getColumnIndex("REPS")),
                     c.getFloat(c.getColumnIndex("INCREMENT")),
                     c.getInt(c.getColumnIndex("TYPE")),
                     c.getFloat(c.getColumnIndex("DISTANCE")),
                     c.getString( c.getColumnIndex("Notes")),
                     c.getInt(c.getColumnIndex("TIME")),
                     c.getInt(c.getColumnIndex("RESTTIME")));
        }
        db.close();
        return workOuts;
    }

    /**
     * Returns {formatted date, exercise name} for the last row the query yields. With no rows,
     * date stays "" and id stays -1; -1 matches no catalogue id, so info[1] becomes "".
     */
    public String[] getLastWorkOutInfo() {
        String[] info=new String[2];
        String date="";
        long id=-1;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String args[] = new String[]{"Date", "EXERCISE_ID"};
            Cursor c = db.query("WORK_OUTS", args,
                    null, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                id = c.getLong(c.getColumnIndex("EXERCISE_ID"));
                date = c.getString(c.getColumnIndex("Date"));
            }
            db.close();
        }catch (Exception e){
        }
        info[0]=Utils.formatLongDate(Utils.parseDate(date));
        info[1]=getWorkoutNameById(id);
        return info;
    }

    /**
     * Counts rows whose ROUTINE_ID is not -1. Rows with a NULL ROUTINE_ID are also left out,
     * because a comparison with NULL is never true. An empty table gives 0.
     */
    public int countWorkOuts() {
        int res = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[] = new String[]{"ROUTINE_ID"};
        Cursor c = db.query("WORK_OUTS", args,
                "ROUTINE_ID<>-1", null, null, null, null);
        if (c != null && c.getCount() > 0) {
            res = c.getCount();
        }
        db.close();
        return res;
    }

    /**
     * Synchronized, so two threads cannot both build an instance. Only the first call's context is
     * used, reduced to the application context so that no activity is held.
     */
    public static synchronized WorkoutDatabase getInstance(Context c) {
        if (instance == null) {
            instance = new WorkoutDatabase(c.getApplicationContext());
        }
        return instance;
    }

    /**
     * Sets the statics that every other method reads; it is private, so getInstance is the only
     * way to create the object.
     */
    private WorkoutDatabase(Context context){
        WorkoutDatabase.context=context;
        dbHelper = new OpenHelper(context);
    }

    /**
     * Resolves the routine by name, then reads its distinct exercise ids sorted by WORKOUT_ORDER,
     * so an exercise scheduled on several days appears once. Each id is turned into a name through
     * getWorkoutNameById.
     */
    public ArrayList<String> getExerciseNamesForRoutine(String NAME){
        ArrayList<String> result=new ArrayList<>();
        long ROUTINE_ID=getRoutineId(NAME);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[] = new String[]{"EXERCISE_ID"};
        Cursor c = db.query(true, "ROUTINE_WORK_OUTS", args,
                "ROUTINE_ID = "+ROUTINE_ID,  null, null, null,
                "WORKOUT_ORDER ASC ", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int i=0;
            do {
                String name = getWorkoutNameById(c.getInt(c.getColumnIndex("EXERCISE_ID")));
                result.add(i,name);
                i = i + 1;
            }while(c.moveToNext());
        }
        db.close();
        return result;
    }

    /**
     * Reads versionCode from the package manager and returns 0 when the package lookup fails;
     * writes use it to stamp APPVERSION.
     */
    public int getAppVersionCode() {
        int appVersionCode=0;
        try {
        appVersionCode = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionCode;
    }

    /**
     * Returns {TRAINING_MAX, REPS, INCREMENT} for the named exercise, with REPS widened to float;
     * all zeros when the name is unknown.
     */
    public float[] getWorkoutValues(String name) {
        float res[]={0f,0f,0f};
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"TRAINING_MAX", "REPS", "INCREMENT"};
        Cursor c = db.query("WORKOUT_LIST", args,
                "NAME=?", new String[]{String.valueOf(name)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            res[0]=c.getFloat(c.getColumnIndex("TRAINING_MAX"));
            res[1]=c.getInt(c.getColumnIndex("REPS"));
            res[2]=c.getFloat(c.getColumnIndex("INCREMENT"));
        }
        db.close();
        return res;
    }

    /**
     * Returns {WEEK_NR, DAY} of the last logged row for this routine, as saveWorkOut stored them;
     * {0, 0} when there is no such row or the read throws.
     */
    public int[] getLastWeekAndDay(long id) {
        int[] weekAndDay=new int[2];
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String args[]=new String[]{"WEEK_NR","DAY"};
            Cursor c = db.query("WORK_OUTS", args,
                    "ROUTINE_ID = " + id, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                weekAndDay[0] = c.getInt(c.getColumnIndex("WEEK_NR"));
                weekAndDay[1] = c.getInt(c.getColumnIndex("DAY"));
            }
            db.close();
        }catch (Exception e){

        }
        return weekAndDay;
    }

    /**
     * Turns the name into an id through getWorkoutId, then takes the last WORK_OUTS row for that
     * exercise with ROUTINE_ID -1; returns null when there is none.
     */
    public Workout getWorkoutForExercise(String NAME) {
        int id=getWorkoutId(NAME);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Workout workOuts = null;
        Cursor c = db.query("WORK_OUTS", null,
                "EXERCISE_ID="+id+" AND ROUTINE_ID = -1", null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            workOuts = new Workout(c.getInt(c.getColumnIndex("Sets")),Utils.splitFloats(c.getString(c.getColumnIndex("WEIGHTS"))),Utils.splitInts(c.getString(c.getColumnIndex("REPS"))),c.getString( c.getColumnIndex("Notes")),c.getInt(c.getColumnIndex("ROUTINE_ID")),c.getInt(c.getColumnIndex("EXERCISE_ID")));
            workOuts.setDate(Utils.parseDate(c.getString(c.getColumnIndex("Date"))));
            workOuts.setRowId(c.getLong(c.getColumnIndex("_id")));
            workOuts.setCheckedSets(Utils.splitBooleans(c.getString(c.getColumnIndex("CHECKED_SETS"))));
        }
        db.close();
        return workOuts;
    }

    /**
     * The TreeSet sorts the dates and drops repeats. SimpleDateFormat.parse reads only the leading
     * yyyy-MM-dd part, so any text after the day is ignored and entries from one day collapse into
     * one element; strings that do not parse are skipped after a stack trace.
     */
    public SortedSet<Date> getWorkOutDates() {
        SortedSet<Date> dateList = new TreeSet<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"Date"};
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    Cursor c = db.query("WORK_OUTS", args,
                            "Date NOT NULL", null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String date = c.getString(c.getColumnIndex("Date"));
                try {
                    dateList.add(df.parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        db.close();
        return dateList;
    }

    /**
     * Looks up a routine by name and returns the full Session, built the same way as in
     * getAllRoutines; null when no routine has that name.
     */
    public Session getRoutineByName(String ROUTINENAME) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Session routine = null;
        Cursor c = db.query("ROUTINES_TABLE_NAME", null,
                "NAME = ? ", new String[]{String.valueOf(ROUTINENAME)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            routine = new Session(c.getString(c.getColumnIndex("NAME")), c.getInt(c.getColumnIndex("_id")), Utils.parseDate(c.getString(c.getColumnIndex("START_DATE"))), Utils.parseDate(c.getString(c.getColumnIndex("LAST_DATE"))), c.getInt(c.getColumnIndex("DAYS")), c.getInt(c.getColumnIndex("WEEKS")), c.getInt(c.getColumnIndex("DAY")), c.getInt(c.getColumnIndex("WEEK_NR")), c.getString(c.getColumnIndex("Notes")), c.getInt(c.getColumnIndex("TYPE")), c.getInt(c.getColumnIndex("LEVEL")),c.getInt(c.getColumnIndex("FREQUENCY")),c.getString(c.getColumnIndex("ImageName")));
        }
        db.close();
        return routine;
    }

    /**
     * Returns -1 when the name is unknown; callers that go on to query ROUTINE_ID = -1 then get
     * empty results.
     */
    public long getRoutineId(String NAME) {
        long res = -1;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"_id"};
        Cursor c = db.query("ROUTINES_TABLE_NAME", args,
                "NAME=?", new String[]{String.valueOf(NAME)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            res = c.getInt(c.getColumnIndex("_id"));
        }
        db.close();
        return res;
    }

    /**
     * WEEK is compared with the stored value as it is, so it is one-based here, unlike in the
     * finders that add one. Grouping by DAY yields each day once, and unscheduled rows (-1) are
     * dropped: stored days 1, 3, 3 and -1 give [1, 3].
     */
    public ArrayList<Integer> getDaysForWeek(String ROUTINE, int WEEK) {
        ArrayList<Integer> result=new ArrayList<>();
        long ROUTINE_ID=getRoutineId(ROUTINE);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[] = new String[]{"DAY"};
        Cursor c = db.query(true, "ROUTINE_WORK_OUTS", args,
                "ROUTINE_ID = "+ROUTINE_ID+" and "+"WEEK_NR = "+WEEK,  null, "DAY", null,
                null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int i=0;
            do {
                int day = c.getInt(c.getColumnIndex("DAY"));
                if(day>-1) {
                    result.add(i, day);
                    i = i + 1;
                }
            }while(c.moveToNext());
        }
        db.close();
        return result;
    }

    /**
     * Reads every plan row of the routine in WORKOUT_ORDER and keeps rows for all weeks and days
     * (-1, -1) plus rows whose stored WEEK_NR and DAY equal WEEK and DAY, so both arguments are
     * one-based. For WEEK 2, DAY 1, rows (-1, -1) and (2, 1) are kept and (2, 3) is not.
     */
    public ArrayList<Progression> getRoutineExercises(String ROUTINE, int WEEK, int DAY) {
        ArrayList<Progression> result=new ArrayList<>();
        long ROUTINE_ID=getRoutineId(ROUTINE);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(true, "ROUTINE_WORK_OUTS", null,
                "ROUTINE_ID = "+ROUTINE_ID,  null, null, null,
                "WORKOUT_ORDER ASC ", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int i=0;
            do {
                int week = c.getInt(c.getColumnIndex("WEEK_NR"));
                int day = c.getInt(c.getColumnIndex("DAY"));
                if(((week==-1) && (day==-1)) || ((week==WEEK) && (day==DAY))){
                    result.add(i, new Progression(c.getInt(c.getColumnIndex("ROUTINE_ID")), c.getInt(c.getColumnIndex("EXERCISE_ID")), c.getInt(c.getColumnIndex("WORKOUT_ORDER")), Utils.splitInts(c.getString(c.getColumnIndex("REPS"))), Utils.splitFloats(c.getString(c.getColumnIndex("WEIGHTS"))), c.getFloat(c.getColumnIndex("TRAINING_MAX")), c.getInt(c.getColumnIndex("USE_TM_PERCENTAGE"))));
                    i = i + 1;
                }
            }while(c.moveToNext());
        }
        if (c != null) c.close();
        db.close();
        return result;
    }

    /**
     * Returns the distinct stored week numbers, one-based, with the -1 of unscheduled rows
     * removed.
     */
    public ArrayList<Integer> getWeeksForRoutine(String ROUTINE) {
        ArrayList<Integer> result=new ArrayList<>();
        long ROUTINE_ID=getRoutineId(ROUTINE);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[] = new String[]{"WEEK_NR"};
        Cursor c = db.query(true, "ROUTINE_WORK_OUTS", args,
                "ROUTINE_ID = "+ROUTINE_ID,  null, "WEEK_NR", null,
                null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int i=0;
            do {
                int week=c.getInt(c.getColumnIndex("WEEK_NR"));
                if(week>-1) {
                    result.add(i, week);
                    i = i + 1;
                }
            }while(c.moveToNext());
        }
        db.close();
        return result;
    }

    /**
     * Returns 60 when no exercise has the name; otherwise the stored RESTTIME.
     */
    public int getRestTime(String workOutName) {
        int res = 60;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"RESTTIME"};
        Cursor c = db.query("WORKOUT_LIST", args,
                "NAME =?", new String[]{String.valueOf(workOutName)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            res = c.getInt(c.getColumnIndex("RESTTIME"));
        }
        db.close();
        return res;
    }

    /**
     * A duplicate name makes insert return -1, and that value is passed back to the caller.
     */
    public long insertCategory(String NAME) {
        long result=-1;
        SQLiteDatabase db=null;
        try{
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME", NAME);
            values.put("APPVERSION", getAppVersionCode());
            result=db.insert("CATEGORIES", null, values);
            db.close();
        }catch(Exception e){
            if(db!=null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Inserts a catalogue entry, with PREBUILT stored as 1 or 0, which isPrebuiltWorkout reads
     * back. A duplicate NAME makes insert return -1 without throwing, so the catch logs only other
     * errors.
     */
    public long insertWorkout(String NAME, float TRAINING_MAX, int REPS, float INCREMENT, int TYPE, int TIME, float DISTANCE, int CATEGORY_ID, String Notes, int RESTTIME, boolean PREBUILT, String ImageName, float EFT1) {
        long result=-1;
        SQLiteDatabase db=null;
        try{
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME", NAME);
            values.put("TRAINING_MAX", TRAINING_MAX);
            values.put("REPS", REPS);
            values.put("INCREMENT", INCREMENT);
            values.put("TYPE", TYPE);
            values.put("CATEGORY_ID", CATEGORY_ID);
            values.put("TIME", TIME);
            values.put("DISTANCE", DISTANCE);
            values.put("RESTTIME", RESTTIME);
            values.put("Notes", Notes);
            values.put("PREBUILT", PREBUILT);
            values.put("ImageName", ImageName);
            values.put("APPVERSION", getAppVersionCode());
            values.put("EFT1", EFT1);
            result=db.insert("WORKOUT_LIST", null, values);
            db.close();
        }catch(Exception e){
            if(db!=null) {
                Log.e(Settings.appPackage,NAME);
                Log.e(Settings.appPackage,e.getMessage());
                db.close();
            }
        }
        return result;
    }

    /**
     * Returns true only when the exercise's TYPE is 1; an unknown name leaves type at -1 and gives
     * false.
     */
    public boolean isDurationWorkout(String workOutName) {
        boolean is = true;
        int type=-1;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"TYPE"};
        Cursor c = db.query("WORKOUT_LIST", args,
                "NAME =?", new String[]{String.valueOf(workOutName)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            type = c.getInt(c.getColumnIndex("TYPE"));
        }
        db.close();
        if(type!=1){
            is=false;
        }
        return is;
    }

    /**
     * Returns true only when PREBUILT is 1; unknown names give false.
     */
    public boolean isPrebuiltWorkout(String NAME){
        int prebuilt=0;
        boolean result=true;
        String args[] = new String[]{"PREBUILT"};
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        Cursor c=db.query("WORKOUT_LIST",args,"NAME= ?",new String[]{String.valueOf(NAME)},null,null,null);
        if(c!=null&&(c.getCount()>0)){
            c.moveToLast();
            prebuilt=c.getInt(c.getColumnIndex("PREBUILT"));
        }
        db.close();
        if(prebuilt!=1){
            result=false;
        }
        return result;
    }

    /**
     * Returns -1 when the name is unknown, unlike getCategoryId, which returns 0.
     */
    public int getWorkoutCategoryId(String workOut) {
        int res = -1;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String args[]=new String[]{"CATEGORY_ID"};
        Cursor c = db.query("WORKOUT_LIST", args,
                "NAME =?", new String[]{String.valueOf(workOut)}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            res = c.getInt(c.getColumnIndex("CATEGORY_ID"));
        }
        db.close();
        return res;
    }

    /**
     * Creates a routine with only the given columns; dates, DAYS, WEEK_NR and DAY stay NULL until
     * written elsewhere.
     */
    public long insertRoutine(String NAME, int WEEKS, String Notes, int TYPE, int LEVEL, int FREQUENCY, String ImageName, int PREBUILT) {
        long result=-1;
        SQLiteDatabase db=null;
        try{
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME", NAME);
            values.put("WEEKS", WEEKS);
            values.put("Notes", Notes);
            values.put("TYPE", TYPE);
            values.put("LEVEL", LEVEL);
            values.put("FREQUENCY", FREQUENCY);
            values.put("ImageName", ImageName);
            values.put("PREBUILT", PREBUILT);
            values.put("APPVERSION", getAppVersionCode());
            result=db.insert("ROUTINES_TABLE_NAME", null, values);
            db.close();
        }catch(Exception e){
            if(db!=null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Same unique-name rule as renameCategory: a clash throws inside update and the method returns
     * -1.
     */
    public long renameRoutine(long ROUTINE_ID, String NAME) {
        long result=-1;
        SQLiteDatabase db=null;
        try{
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME",NAME);
            result = db.update("ROUTINES_TABLE_NAME",values, "_id = "+ROUTINE_ID,null);
            db.close();
        }catch(Exception e){
            if(db!=null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * An id of -1 inserts a new WORK_OUTS row and returns its id, while an id above -1 updates
     * that row and returns the count changed. -1 also comes back after an exception.
     */
    public long saveWorkOut(Workout workout, long id) {
        SQLiteDatabase db=null;
        long result=-1;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Readers in this class build Workout objects from the same columns, so a change here
            // has to be made there too.
            values.put("EXERCISE_ID", workout.getExerciseId());
            values.put("Sets", workout.getCount());
            // Date is written only on insert, so editing a logged workout keeps its original day.
            if(id==-1) {
                values.put("Date", Utils.formatDate(workout.getDate()));
            }
            values.put("WEIGHTS", Utils.joinFloats(workout.getWeights()));
            values.put("REPS", Utils.joinInts(workout.getRepsPerSet()));
            values.put("ROUTINE_ID", workout.getRoutineId());
            values.put("CHECKED_SETS", Utils.joinBooleans(workout.getCheckedSets()));
            values.put("Notes", workout.getNote());
            values.put("APPVERSION", getAppVersionCode());
            values.put("WEEK_NR", workout.getWeekNr());
            values.put("DAY", workout.getDay());
            if(id>-1) {
                result = db.update("WORK_OUTS", values, "_id = " + id, null);
            }else{
                result=db.insert("WORK_OUTS", null, values);
            }
            db.close();
        }catch (Exception e){
            if(db!=null){
                db.close();
            }
        }
        return result;
    }

    /**
     * A null category lists every exercise. Otherwise the name is turned into an id and only
     * matching exercises are listed; an unknown name gives id 0 and an empty list.
     */
    public ArrayList<String> getExercises(String category){
        ArrayList<String> result=new ArrayList<>();
        String[] args = {"NAME"};
        SQLiteDatabase db;
        int categoryId=getCategoryId(category);
        String selection=null;
        if(category!=null){
            selection="CATEGORY_ID = "+categoryId;
        }
        db = dbHelper.getReadableDatabase();
        Cursor c = db.query("WORKOUT_LIST", args, selection, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String name = c.getString(c.getColumnIndex("NAME"));
                result.add(name);
            } while (c.moveToNext());
        }
        db.close();
        return result;
    }

    /**
     * Adds one name per distinct exercise id found in the workout log, looked up through
     * getWorkoutName; an id no longer in the catalogue adds "".
     */
    public ArrayList<String> getExerciseNames(){
        ArrayList<String> result=new ArrayList<>();
        String[] args = {"EXERCISE_ID"};
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        Cursor c=db.rawQuery("SELECT DISTINCT EXERCISE_ID FROM WORK_OUTS",null);
        if(c!=null&&(c.getCount()>0)){
            c.moveToFirst();
            do{
                String exerciseName=getWorkoutName(c.getInt(c.getColumnIndex("EXERCISE_ID")));
                result.add(exerciseName);
            }while(c.moveToNext());
        }
        db.close();
        return result;
    }

    /**
     * Stores one body-weight entry, with the date as Utils.formatDate text; AGE, SEX and the other
     * unset columns stay NULL. Returns the row id, or -1.
     */
    public long insertBodyWeight(Date DATE, double BODYWEIGHT, double BODYFAT, float BMI, String Notes) {
        long result=-1;
        SQLiteDatabase db=null;
        try{
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Date", Utils.formatDate(DATE));
            values.put("WEIGHTS", BODYWEIGHT);
            values.put("BMI", BMI);
            values.put("BODYFAT", BODYFAT);
            values.put("Notes", Notes);
            result=db.insert("BODY_WEIGHT", null, values);
            db.close();
        }catch(Exception e){
            if(db!=null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Rewrites the editable catalogue columns of row ID, while TYPE, CATEGORY_ID, PREBUILT and
     * ImageName keep their values. A new NAME already in use breaks the unique constraint, and the
     * method returns -1.
     */
    public long updateWorkout(int ID, String NAME, float TRAINING_MAX, int REPS, float INCREMENT, int TIME, float DISTANCE, String Notes, int RESTTIME, float EFT1) {
        long result=-1;
        SQLiteDatabase db=null;
        try{
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME", NAME);
            values.put("TRAINING_MAX", TRAINING_MAX);
            values.put("REPS", REPS);
            values.put("INCREMENT", INCREMENT);
            values.put("TIME", TIME);
            values.put("DISTANCE", DISTANCE);
            values.put("RESTTIME", RESTTIME);
            values.put("Notes", Notes);
            values.put("EFT1", EFT1);
            result=db.update("WORKOUT_LIST",values,"_id = "+ID,null);
            db.close();
        }catch(Exception e){
            if(db!=null) {
                Log.e(Settings.appPackage,e.getMessage());
                db.close();
            }
        }
        return result;
    }
}
