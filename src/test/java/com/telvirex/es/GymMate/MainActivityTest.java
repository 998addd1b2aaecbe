package com.telvirex.es.GymMate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.telvirex.es.GymMate.database.WorkoutDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void firstStartSeedsTheDatabaseAndSecondStartShowsTheLatestWorkout() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && !PreferenceManager.getDefaultSharedPreferences(first)
                .getBoolean("PREFS_FRESH_START", false); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("PREFS_FRESH_START", false));
        WorkoutDatabase db = WorkoutDatabase.getInstance(first);
        assertEquals(10, db.getCategories().size());
        assertTrue(db.getCategories().contains("Chest"));
        assertTrue(db.getRoutineNames().contains("Beginner Full Body"));
        assertTrue(db.getRoutineNames().contains("Strength routine"));

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView latest = second.findViewById(R.id.main_latest_workout_date);
        assertEquals("- : ", latest.getText().toString());
    }
}
