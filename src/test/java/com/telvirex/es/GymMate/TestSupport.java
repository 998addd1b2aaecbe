/*
 * Lets each Robolectric test start from fresh copies of the app's process-wide statics. The
 * database singleton is dropped by reflection, the shared flags are reset to their first-launch
 * values, and the seeded state is rebuilt the way a first start leaves it. reset() must run before
 * populate() and getInstance(), because both need the new appContext and an empty singleton.
 */
package com.telvirex.es.GymMate;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.telvirex.es.GymMate.WorkOuts.WorkoutActivity;
import com.telvirex.es.GymMate.WorkOuts.WorkoutSeeder;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app keeps process-wide statics that outlive one Robolectric test; each test starts from a
 * fresh set of them.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Context reset() {
        // The app never closes its cursors; without this every query logs a leak report.
        dalvik.system.CloseGuard.setEnabled(false);
        try {
            // The singleton field is private, so it is found and cleared by name. If it is
            // renamed, the lookup fails and the test stops with an AssertionError instead of
            // quietly reusing the previous test's database.
            Field instance = WorkoutDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Context context = RuntimeEnvironment.getApplication();
        // Set before anything touches the database, since the app reaches its context through this
        // static.
        MainActivity.appContext = context;
        MainActivity.dbHelper = null;
        MainActivity.isProVersion = false;
        MainActivity.proUnlocked = false;
        Settings.selectedName = null;
        WorkoutActivity.workoutInProgress = false;
        return context;
    }

    /**
     * The database as the first start leaves it: seeded, with the first-run flag set.
     */
    public static WorkoutDatabase seeded() {
        Context context = reset();
        new WorkoutSeeder().populate();
        // commit() writes synchronously, so an activity built right after this already sees the
        // first-run flag.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("PREFS_FRESH_START", true).commit();
        return WorkoutDatabase.getInstance(context);
    }

    /**
     * Runs what the main looper has queued, as a user's next frame would.
     */
    public static void idle() {
        // Runs only tasks due at the current virtual time; delayed work such as timer ticks needs
        // idleFor to move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
