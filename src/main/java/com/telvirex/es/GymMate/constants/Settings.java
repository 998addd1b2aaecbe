package com.telvirex.es.GymMate.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.telvirex.es.GymMate.MainActivity;
import com.telvirex.es.GymMate.model.Workout;

import java.util.ArrayList;
import java.util.Date;

/**
 * Process-wide static state shared by all callers. It resets whenever the process restarts.
 */
public class Settings {
    public static String selectedName;

    private static Date lastUsed = new Date();

    public static ArrayList<Workout> workouts = new ArrayList<>();
    public static boolean dirty = false;

    public static String appPackage="com.acme.es.GymMate";
    /**
     * One flag per entry of the plate lists in getAvailablePlates. It must keep their length (8),
     * or the loops index past its end.
     */
    private static boolean[] plateEnabled = {false,true,false,true,true,true,true,false};
    public static boolean useKilograms;
    public static String barName = "";
    public static float barWeight = 0f;
    public static float increment = 5f;
    public static float currentWeight = 0f;
    public static boolean keepScreenOn = true;

    public static String databaseName = "AcmeGymMate.db";
    public static String cipherKey = "DATABASE_KEY_PLACEHOLDER";
    public static int dbVersion = 1;

    public static int pickRequestCode = 101;

    public static int defaultUnit = 1;

    public static final String appDir = Environment.getExternalStorageDirectory() + "/" + "AcmeGymMate";
    public static final String csvPath = Environment.getExternalStorageDirectory() + "/" + "AcmeGymMate" + "/" + "AcmeGymMate.csv";

    public static String backupName = "AcmeGymMateBackUp";
    public static String backupFolder = "/AcmeGymMate";

    private static int fallbackBarWeight = 45;


    public static int getDefaultBarWeight() {
        Context context = MainActivity.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // Unit "1" means kilograms; a missing key reads as "0" (pounds). Any exception leaves
            // useKilograms at its previous value.
            useKilograms = (sp.getString("PREFS_KEY_WEIGHT_UNIT", "0").equals("1"));
        } catch (Exception e) {
            // Nothing on purpose
        }

        return useKilograms ? 20 : 45;
    }

    /**
     * Returns the enabled plates, heaviest first, from the list chosen by the unit preference. As
     * a side effect it refreshes useKilograms.
     */
    public static double[] getAvailablePlates() {
        Context context = MainActivity.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        double[] plates;
        try {
            useKilograms = (sp.getString("PREFS_KEY_WEIGHT_UNIT", "0").equals("1"));
        } catch (Exception e) {
            // Nothing on purpose
        }

        if (useKilograms) {
            plates = new double[]{25.0, 20.0, 15.0, 10.0, 5.0, 2.5, 1.25, 0.5};
        } else {
            plates = new double[]{55.0, 45.0, 35.0, 25.0, 10.0, 5.0, 2.5, 1.25};
        }

        // The first pass counts the enabled plates to size the array, and the second copies them
        // in order. With the default flags, unit "1" (kilograms) gives 20, 10, 5, 2.5, 1.25.
        int count = 0;
        for (int i = 0; i < plates.length; i++) if (plateEnabled[i]) count += 1;
        double[] intPlates = new double[count];
        count = 0;
        for (int i = 0; i < plates.length; i++) {
            if (plateEnabled[i]) {
                intPlates[count] = plates[i];
                count += 1;
            }

        }
        return intPlates;
    }

    public static double getIncrement() {
        return increment;
    }

    /**
     * Returns getDefaultBarWeight() when m_bar_weight is absent, the stored value (without its
     * fraction) when it is a number, and fallbackBarWeight (45) when it is not.
     */
    public static int getSavedBarWeight() {
        Context context = MainActivity.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String fromPreferences = sp.getString("m_bar_weight", "bla");
        try {
            return fromPreferences.equals("bla") ? getDefaultBarWeight() : (int) Float.parseFloat(fromPreferences);
        } catch (NumberFormatException e) {
            return fallbackBarWeight;
        }
    }
}
