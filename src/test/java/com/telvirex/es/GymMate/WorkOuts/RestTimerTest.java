package com.telvirex.es.GymMate.WorkOuts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.TestSupport;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RestTimerTest {

    private WorkoutActivity open(String defaultMinutes) {
        Context context = TestSupport.reset();
        WorkoutDatabase.getInstance(context).insertWorkout("Bench Press", 20, 10, .5f, 0, 0, 0, 1, "", 60, true, "", 45);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("DefaultTimerValue", defaultMinutes).commit();
        Intent intent = new Intent(context, WorkoutActivity.class).putExtra("WorkOut", "Bench Press");
        return Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
    }

    private static String after(WorkoutActivity activity, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return ((TextView) activity.findViewById(R.id.timer_text)).getText().toString();
    }

    @Test
    public void theDefaultMinutesWinOverTheExerciseSeconds() {
        WorkoutActivity activity = open("1.5");
        activity.startRestTimerFor(60);
        assertEquals("01:20", after(activity, 10));
    }

    @Test
    public void withoutADefaultTheExerciseSecondsCountAndZeroStartsNothing() {
        WorkoutActivity activity = open("0.0");
        activity.startRestTimerFor(0);
        assertEquals("", after(activity, 1));
        activity.startRestTimerFor(45);
        assertEquals("00:35", after(activity, 10));
    }
}
