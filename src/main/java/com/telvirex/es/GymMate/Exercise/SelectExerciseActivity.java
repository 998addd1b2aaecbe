/*
 * Lists the exercises of the category named in the intent, with a search box that filters the list
 * on every keystroke. A tap either returns the exercise name with result 9000 or opens
 * WorkoutActivity with the exercise's stored weight, reps and step size. A long press on an
 * exercise that is not prebuilt offers deletion from both the list and the database. The floating
 * button opens ManageExerciseActivityItem for this category; after a save there (result 11), the
 * new exercise takes the same return-or-start path as a tap.
 */
package com.telvirex.es.GymMate.Exercise;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.WorkOuts.WorkoutActivity;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.util.ArrayList;

public class SelectExerciseActivity extends AppCompatActivity {
    Context context;
    ArrayAdapter<String> exerciseAdapter;
    WorkoutDatabase database;
    EditText searchInput;
    private ListView listView;
    private boolean returnExerciseName = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11 is the code ManageExerciseActivityItem sets after a successful save; requestCode is
        // not checked.
        if (resultCode == 11) {
            if (returnExerciseName) {
                Intent retIntent = new Intent();
                retIntent.putExtra("EXERCISE_NAME", data.getStringExtra("EXERCISE_NAME"));
                setResult(9000, retIntent);
                finish();
            } else {
                // finish() only marks this screen to close, so the WorkoutActivity launch below
                // still happens.
                finish();
                Intent retIntent = new Intent(getApplicationContext(), WorkoutActivity.class);
                retIntent.putExtra("WorkOut", data.getStringExtra("EXERCISE_NAME"));
                retIntent.putExtra("IsExercise", true);
                // The returned array is read as weight at index 0, reps at 1 and step size at 2.
                // Reps are cast to int, so 8.0 becomes 8.
                float[] exerciseValues = database.getWorkoutValues(data.getStringExtra("EXERCISE_NAME"));
                retIntent.putExtra("Weight", exerciseValues[0]);
                retIntent.putExtra("Reps", (int) exerciseValues[1]);
                retIntent.putExtra("StepSize", exerciseValues[2]);
                startActivityForResult(retIntent, 12);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercises_list);
        String selectedCategory = getIntent().getExtras().getString("Category");
        // Forwarded to the add screen as its initial category spinner position.
        final int thisCategoryNumber = getIntent().getExtras().getInt("Category_index");
        returnExerciseName = getIntent().getBooleanExtra("GET_EXERCISE_NAME", false);
        context = this;
        database = WorkoutDatabase.getInstance(getApplicationContext());
        ArrayList<String> allExercises = database.getExercises(selectedCategory);

        if (Settings.keepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_hardware_keyboard_backspace));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle("Select workout");
        listView = (ListView) findViewById(R.id.list_view);
        searchInput = (EditText) findViewById(R.id.inputSearch);
        // Backed by the list from getExercises; the search filter narrows what the adapter shows.
        exerciseAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, allExercises);
        listView.setAdapter(exerciseAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter resolves positions against the filtered items, so a tap during a
                // search gets the visible name.
                String existingExerciseName = (String) listView.getItemAtPosition(position);
                if (returnExerciseName) {
                    Intent retIntent = new Intent();
                    retIntent.putExtra("EXERCISE_NAME", existingExerciseName);
                    setResult(9000, retIntent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), WorkoutActivity.class);
                    intent.putExtra("WorkOut", existingExerciseName);
                    intent.putExtra("IsExercise", true);
                    float[] exerciseValues = database.getWorkoutValues(existingExerciseName);

                    intent.putExtra("Weight", exerciseValues[0]);
                    intent.putExtra("Reps", (int) exerciseValues[1]);
                    intent.putExtra("StepSize", exerciseValues[2]);
                    startActivityForResult(intent, 12);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                final String existingExerciseName = (String) listView.getItemAtPosition(position);
                // Prebuilt exercises get no dialog and cannot be deleted here.
                if (!database.isPrebuiltWorkout(existingExerciseName)) {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.confirm)
                            .setMessage(R.string.delete)
                            .setIcon(R.drawable.ic_action_action_delete)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The entry is removed from the adapter as well as the
                                    // database, so the list updates without a reload.
                                    exerciseAdapter.remove(existingExerciseName);
                                    database.deleteWorkoutByName(existingExerciseName);
                                    exerciseAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            })
                            .show();
                }
                // Returning true consumes the long press for every item, prebuilt or not, so no
                // normal click follows.
                return true;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Each change re-filters the adapter by the full current text.
                exerciseAdapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        FloatingActionButton addNewExerciseButton = (FloatingActionButton) this.findViewById(R.id.add_new_exe_to_list_button);


        addNewExerciseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ManageExerciseActivityItem.class);
                // Only the category index is sent, with no "WorkOut" extra, so the add screen's
                // name box starts empty.
                intent.putExtra("Category", thisCategoryNumber);
                startActivityForResult(intent, 2);
            }
        });


    }


}
