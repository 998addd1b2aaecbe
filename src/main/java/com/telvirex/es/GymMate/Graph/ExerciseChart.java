/*
 * Lets the user pick an exercise by name, then draws a line of its best weight in each logged
 * workout over time. The spinner's selection listener drives showExercise. That method resolves
 * the name to an id, loads the exercise's workouts, sorts them by date, reduces each to its
 * largest set weight and replaces the graph's series. The graph and database fields are set before
 * the spinner gets its listener. When the spinner is first laid out, Android fires a selection for
 * item 0, and that already calls showExercise.
 */
package com.telvirex.es.GymMate.Graph;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Plots the heaviest set of each logged workout of the exercise chosen in the spinner, at the
 * workout's date.
 */
public class ExerciseChart extends AppCompatActivity {

    WorkoutDatabase database;
    GraphView graph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_chart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_hardware_keyboard_backspace));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle("Progress");

        database = WorkoutDatabase.getInstance(getApplicationContext());
        graph = (GraphView) findViewById(R.id.graph);
        // The date formatter is set once here; showExercise only swaps series, so the formatter
        // stays in force.
        graph.getGridLabelRenderer().setLabelFormatter(new DateAsXAxisLabelFormatter(this));
        final Spinner spinner = (Spinner) findViewById(R.id.exercise_spinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                database.getExerciseNames()));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the selected item rather than indexing by position; both name the same
                // entry.
                showExercise(spinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showExercise(String name) {
        ArrayList<Workout> workouts = database.getWorkOutsByExercise(database.getWorkoutId(name));
        // The graph needs its points in date order, and a log may be saved under a past date.
        Collections.sort(workouts, new Comparator<Workout>() {
            @Override
            public int compare(Workout a, Workout b) {
                return a.getDate().compareTo(b.getDate());
            }
        });
        DataPoint[] points = new DataPoint[workouts.size()];
        for (int i = 0; i < points.length; i++) {
            // A workout with no weights plots at 0. Sets of 60, 62.5 and 60 plot at 62.5.
            float heaviest = 0;
            for (float weight : workouts.get(i).getWeights()) {
                heaviest = Math.max(heaviest, weight);
            }
            points[i] = new DataPoint(workouts.get(i).getDate(), heaviest);
        }
        // Removing first keeps only the chosen exercise on screen; without it every selection
        // would add one more line.
        graph.removeAllSeries();
        graph.addSeries(new LineGraphSeries<>(points));
    }
}
