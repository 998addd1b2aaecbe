/*
 * Draws one line of body weight over time, reading every entry from getBodyWeights once when the
 * screen opens; nothing redraws it later. Each entry becomes one point: x is the date parsed by
 * Utils.parseDate and y is the entry's weight. The x axis is labelled as dates.
 */
package com.telvirex.es.GymMate.Graph;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.constants.Utils;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.Exercise;

import java.util.ArrayList;

/**
 * Plots every stored body weight at its date, in the order getBodyWeights returns them.
 */
public class BodyWeightChart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.body_weight_chart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_hardware_keyboard_backspace));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(getResources().getString(R.string.body_weight));

        // An entry's name holds its date and its weight the body weight.
        ArrayList<Exercise> weights = WorkoutDatabase.getInstance(getApplicationContext()).getBodyWeights();
        // An empty list gives an empty array, and so an empty series.
        DataPoint[] points = new DataPoint[weights.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = new DataPoint(Utils.parseDate(weights.get(i).getDate()), weights.get(i).getWeight());
        }
        GraphView graph = (GraphView) findViewById(R.id.graph);
        // Unlike ExerciseChart, this method does not sort the points. It relies on getBodyWeights
        // already giving the dates in ascending order.
        graph.addSeries(new LineGraphSeries<>(points));
        // DataPoint stores a Date x as milliseconds, and DateAsXAxisLabelFormatter turns those
        // values back into date labels.
        graph.getGridLabelRenderer().setLabelFormatter(new DateAsXAxisLabelFormatter(this));
    }
}
