/*
 * Checks that the two chart screens plot what the database holds. Each test stores body-weight
 * entries or logged workouts in the database that setUp seeds, then starts the chart activity
 * through Robolectric. It compares the graph's single series, rendered by points as "date=value"
 * strings, with the expected list. The exercise test also switches the spinner to a second
 * exercise before reading the graph.
 */
package com.telvirex.es.GymMate.Graph;

import static org.junit.Assert.assertEquals;
import static com.telvirex.es.GymMate.TestSupport.idle;

import android.app.Activity;
import android.widget.Spinner;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.TestSupport;
import com.telvirex.es.GymMate.constants.Utils;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    private WorkoutDatabase db;

    @Before
    public void setUp() {
        db = TestSupport.seeded();
    }

    /**
     * Fails unless the graph holds exactly one series. Each point's X is read as epoch
     * milliseconds, so 2024-03-10 comes back through Utils.formatDate as "2024-03-10", and Y
     * prints as a float, such as "80.0".
     */
    private static List<String> points(Activity chart) {
        GraphView graph = chart.findViewById(R.id.graph);
        assertEquals(1, graph.getSeries().size());
        Series<?> series = graph.getSeries().get(0);
        List<String> out = new ArrayList<>();
        Iterator<? extends DataPointInterface> it = series.getValues(series.getLowestValueX(), series.getHighestValueX());
        while (it.hasNext()) {
            DataPointInterface p = it.next();
            out.add(Utils.formatDate(new Date((long) p.getX())) + "=" + p.getY());
        }
        return out;
    }

    /**
     * Saves one workout for the named exercise, dated on the given day, with one set per weight
     * and zero reps, since the int array keeps its default values; three weights give a three-set
     * workout.
     */
    private void log(String exercise, String date, float... weights) {
        Workout w = new Workout(weights.length, weights, new int[weights.length], "", -1, db.getWorkoutId(exercise));
        w.setDate(Utils.parseDate(date));
        db.saveWorkOut(w, -1);
    }

    @Test
    public void bodyWeightChartPlotsTheStoredWeights() {
        db.insertBodyWeight(Utils.parseDate("2024-03-10"), 80, 15, 0f, "");
        db.insertBodyWeight(Utils.parseDate("2024-03-17"), 78.5, 14, 0f, "");
        BodyWeightChart chart = Robolectric.buildActivity(BodyWeightChart.class).setup().get();
        assertEquals(List.of("2024-03-10=80.0", "2024-03-17=78.5"), points(chart));
    }

    @Test
    public void exerciseChartPlotsTheHeaviestSetOfEachWorkoutOfTheChosenExercise() {
        log("Squat", "2024-03-01", 100);
        log("Bench Press", "2024-03-12", 60, 70, 65);
        log("Bench Press", "2024-03-05", 55, 50);
        ExerciseChart chart = Robolectric.buildActivity(ExerciseChart.class).setup().get();
        Spinner spinner = chart.findViewById(R.id.exercise_spinner);
        assertEquals("Squat", spinner.getSelectedItem());
        spinner.setSelection(1);
        idle();
        assertEquals("Bench Press", spinner.getSelectedItem());
        // Only the heaviest set of each workout is plotted, 70 out of 60, 70 and 65. The points
        // come in date order even though the 2024-03-12 workout was saved first.
        assertEquals(List.of("2024-03-05=55.0", "2024-03-12=70.0"), points(chart));
    }
}
