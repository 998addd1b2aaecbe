/*
 * Adds a new exercise or edits an existing one, depending on whether the name passed in the
 * "WorkOut" extra matches a stored exercise. onCreate wires every input and fills them from the
 * stored record when editing. In that case it hides the category and type controls, so category
 * and type are fixed once the exercise exists. The save button validates the name, parses only the
 * fields for the current exercise type into the shared fields, and then calls insertWorkout or
 * updateWorkout. On success it returns result code 11 with the saved name and closes. New
 * categories can be added inline and are appended to the spinner's backing list.
 */
package com.telvirex.es.GymMate.Exercise;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.model.Workout;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.util.ArrayList;

public class ManageExerciseActivityItem extends AppCompatActivity {
    /**
     * Type codes compared with Workout.getType() and passed to insertWorkout; exerciseType holds
     * one of them.
     */
    public final int weightRepsType = 0, durationType = 1;
    WorkoutDatabase database;
    String exerciseName = "";
    /**
     * Starting values; a save goes ahead only when every field of the exercise's type parses.
     */
    float targetWeight = 0, barWeight = 45, stepSize = 0.5f;
    int targetReps = 0;
    String extraText = "";
    int exerciseType = weightRepsType;
    /**
     * Rest time is entered in minutes and stored in seconds, truncated: 1.5 gives 90, and 0.33
     * gives 19 because 19.8 is cut by the int cast.
     */
    private float m_dbDistance = 0, m_dbRestTime_minutes = 1;
    private int m_dbRestTime_seconds = 60, m_dbDuration = 0;
    private TextView addCategoryButton = null;
    private LinearLayout categoryLayout = null;
    private LinearLayout barWeightLayout = null;
    private EditText
            restTimeInput = null,
            nameInput = null,
            targetWeightInput = null,
            targetRepsInput = null,
            stepSizeInput = null;
    private RadioGroup typeGroup = null;
    private EditText
            distanceInput = null,
            durationInput = null,
            barWeightInput = null;
    private TextView
            barWeightUnitView = null;
    private Button clearButton = null;
    /**
     * Non-null means edit mode; it is set once in onCreate by looking up the name from the intent.
     */
    Workout existingRecord = null;
    EditText descriptionInput = null;

    /**
     * The color argument is a color resource id, resolved through getResources(); the text is
     * always forced to white so it stays readable on either the confirm or the alert background.
     */
    private void showSnackbar(String content, int color) {
        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), content, Snackbar.LENGTH_SHORT);
        View snackbarView = snackBar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(color));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackBar.show();
    }

    /**
     * Compares the name, ignoring case, against every stored exercise. An edited exercise may keep
     * its own name.
     */
    private boolean isExerciseNameTaken(String proposedExerciseName) {
        // Because this uses equalsIgnoreCase, changing only the case of an edited exercise's name,
        // such as "Squat" to "squat", passes without a duplicate error.
        if (existingRecord != null && database.getWorkoutName(existingRecord.getId()).equalsIgnoreCase(proposedExerciseName))
            return false;
        ArrayList<String> allExercises = database.getExercises(null);
        for (int i = 0; i < allExercises.size(); i++)
            if (allExercises.get(i).equalsIgnoreCase(proposedExerciseName))
                return true;
        return false;
    }

    /**
     * Case-insensitive match against all category names; it runs on the name as typed, before
     * apostrophes are stripped for insertion.
     */
    private boolean isCategoryNameTaken(String proposedCategoryName) {
        ArrayList<String> allCategories = database.getCategories();
        for (int i = 0; i < allCategories.size(); i++)
            if (allCategories.get(i).equalsIgnoreCase(proposedCategoryName))
                return true;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_additional_excercise_item);

        if (Settings.keepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        database = WorkoutDatabase.getInstance(getApplicationContext());

        // getExtras() is dereferenced directly, so the launching intent must carry at least one
        // extra; this optional one pre-fills the new-category box.
        String newCategory = getIntent().getExtras().getString("NEW_CATEGORY");
        if (newCategory != null) {
            EditText editText = (EditText) findViewById(R.id.new_cat_name);
            editText.setText(newCategory);
        }

        // This name pre-fills the name box, decides edit mode through the lookup below and builds
        // the video search query.
        final String thisExerciseName = getIntent().getExtras().getString("WorkOut");
        // Bundle.getInt returns 0 when the key is absent. The value is used as a spinner position,
        // so it must index the same ordering that getCategories returns.
        int thisCategoryNumber = getIntent().getExtras().getInt("Category");


        nameInput = (EditText) findViewById(R.id.new_exec_name);
        targetWeightInput = (EditText) findViewById(R.id.new_exec_target_weight);
        targetRepsInput = (EditText) findViewById(R.id.new_exec_target_Reps);
        stepSizeInput = (EditText) findViewById(R.id.new_exec_step_size);
        addCategoryButton = (TextView) findViewById(R.id.add_new_cath);
        typeGroup = (RadioGroup) findViewById(R.id.timer_radio_group_new_exe_type);
        descriptionInput=(EditText) findViewById(R.id.new_exec_desr);
        restTimeInput=(EditText) findViewById(R.id.new_exec_rest_time);

        distanceInput=(EditText)findViewById(R.id.new_exec_distance);
        durationInput=(EditText)findViewById(R.id.new_exec_duration);
        categoryLayout=(LinearLayout)findViewById(R.id.category_tv);

        nameInput.setText(thisExerciseName);
        barWeightInput = (EditText) findViewById(R.id.bar_weight_et);
        barWeightUnitView = (TextView) findViewById(R.id.bar_weight_unit_tv);
        barWeightLayout = (LinearLayout) findViewById(R.id.bar_weight_lly);

        // Switching type swaps the visible input sections and records the type that insertWorkout
        // receives. The update call never sends a type, and this group is hidden when editing.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.new_exe_weight_reps) {
                    findViewById(R.id.type_duration).setVisibility(View.GONE);
                    findViewById(R.id.type_weight).setVisibility(View.VISIBLE);
                    findViewById(R.id.bar_weight_lly).setVisibility(View.VISIBLE);

                    exerciseType = weightRepsType;
                }
                if (checkedId == R.id.new_exe_distance_duration) {
                    findViewById(R.id.bar_weight_lly).setVisibility(View.GONE);
                    findViewById(R.id.type_duration).setVisibility(View.VISIBLE);
                    findViewById(R.id.type_weight).setVisibility(View.GONE);
                    exerciseType = durationType;
                }
            }
        });


        // ArrayAdapter keeps this list as its backing store. Appending to the list and calling
        // notifyDataSetChanged is therefore enough to show a new category in the spinner.
        final ArrayList<String> allCategories = database.getCategories();
        final Spinner spinnerCat = (Spinner) findViewById(R.id.new_exe_cat_spinner);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, allCategories);
        spinnerCat.setAdapter(adapter);
        spinnerCat.setSelection(thisCategoryNumber);
        addCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText inputCategoryView = (EditText) findViewById(R.id.new_cat_name);
                String proposedCategoryName = inputCategoryView.getText().toString();
                // Empty names are ignored. When insertCategory returns -1, the list and spinner
                // stay unchanged.
                if (!proposedCategoryName.isEmpty()) {
                    // On a duplicate, the box shows an error and is cleared so the name is not
                    // resubmitted.
                    if (isCategoryNameTaken(proposedCategoryName)) {
                        inputCategoryView.setError(getString(R.string.already_exists));
                        inputCategoryView.setText("");
                        return;
                    } else if (database.insertCategory(proposedCategoryName.replaceAll("'", "")) != -1) {
                        allCategories.add(allCategories.size(), proposedCategoryName.replaceAll("'", ""));
                        adapter.notifyDataSetChanged();
                        // The new entry sits at the end of the list, so size() - 1 selects it for
                        // the save.
                        spinnerCat.setSelection(allCategories.size() - 1, true);
                    }
                }
            }
        });
        clearButton = (Button) findViewById(R.id.add_new_exe_cleart_button);
        if (clearButton != null)
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearInputs();
                }
            });

        // Decides the mode for the rest of the screen: a found record means editing, and null
        // means adding.
        existingRecord = database.getWorkOutByName(thisExerciseName);

        // Category and type controls are hidden because updateWorkout takes neither; only the
        // values and note can change here.
        if (existingRecord != null) {
            setTitle(this.getString(R.string.edit));
            clearButton.setVisibility(View.GONE);
            spinnerCat.setVisibility(View.GONE);
            addCategoryButton.setVisibility(View.GONE);
            typeGroup.setVisibility(View.GONE);
            addCategoryButton.setVisibility(View.GONE);
            ((EditText) findViewById(R.id.new_cat_name)).setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);

            if(existingRecord.getType()==durationType)barWeightLayout.setVisibility(View.GONE);
            // Copying the stored type makes the save handler parse the matching set of inputs.
            exerciseType = existingRecord.getType();

            if (existingRecord != null) {
                if(existingRecord.getType()==durationType) {
                    findViewById(R.id.type_duration).setVisibility(View.VISIBLE);
                    findViewById(R.id.type_weight).setVisibility(View.GONE);
                    distanceInput.setText(String.valueOf(existingRecord.getDistance()));
                    durationInput.setText(String.valueOf(existingRecord.getDuration()));
                }else{
                    targetWeightInput.setText(String.valueOf(existingRecord.getWeight()));
                    // Only the first set's rep count is shown and edited; this assumes the stored
                    // reps array has at least one element.
                    targetRepsInput.setText(String.valueOf(existingRecord.getRepsPerSet()[0]));
                    stepSizeInput.setText(String.valueOf(existingRecord.getStepSize()));
                    // Bar weight is read by a separate name-based query rather than from the
                    // Workout record.
                    barWeightInput.setText(String.valueOf(database.getWorkoutBarWeight(thisExerciseName)));
                }
            }
            descriptionInput.setText(existingRecord.getNote());
            // Stored seconds are shown as minutes with floating-point division, for example 90
            // becomes "1.5" and 45 becomes "0.75".
            restTimeInput.setText(String.valueOf(existingRecord.getRestTime() / 60.0));
        } else {
            // Add mode keeps the type and category controls visible.
            this.setTitle(this.getString(R.string.add_new));
            clearButton.setVisibility(View.GONE);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_hardware_keyboard_backspace));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.new_exec_unit_tv)).setText(getWeightUnit());
        ((TextView) findViewById(R.id.new_exec_unit_stepzie_tv)).setText(getWeightUnit());
        ((TextView) findViewById(R.id.new_exec_unit_distance)).setText(getDistanceUnit());

        // The button is shown only in edit mode. The query is the name plus " Workout",
        // URI-encoded, so "Bench Press" becomes "Bench%20Press%20Workout".
        Button videoOnYoutube= (Button) findViewById(R.id.watch_on_youtube);
        if(existingRecord==null)videoOnYoutube.setVisibility(View.GONE);
        videoOnYoutube.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any failure to start the view intent, such as no app able to open the URL, is
                // caught and reported instead of crashing.
                try {
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                    videoIntent.setData(Uri.parse(String.format("https://www.youtube.com/results?search_query=%s", Uri.encode(thisExerciseName+" Workout"))));
                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(videoIntent);
                } catch (Exception ex) {
                    showSnackbar("Unable to access Youtube", R.color.message_alert);
                }
            }
        });


        final Button addToListButton = (Button) this.findViewById(R.id.add_new_exe_to_list_button);

        addToListButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // Apostrophes are stripped before the empty check, so a name made only of
                    // apostrophes is reported as missing.
                    exerciseName = nameInput.getText().toString().replaceAll("'", "");
                    if (exerciseName.isEmpty()) {
                        nameInput.setError(getString(R.string.name_missing));
                        return;
                    } else if (isExerciseNameTaken(exerciseName)) {
                        nameInput.setError(getString(R.string.already_exists));
                        return;
                    }

                    // Rest time is parsed for both types. An empty or non-numeric field throws,
                    // and the catch below aborts the save with an error snackbar.
                    m_dbRestTime_minutes=Float.parseFloat(restTimeInput.getText().toString());
                    m_dbRestTime_seconds = (int) (m_dbRestTime_minutes * 60);
                    // Only the current type's fields are parsed. The other type's fields keep
                    // their initial values, for example weight 0, step 0.5 and bar weight 45, or
                    // whatever an earlier partly failed attempt assigned, and those values are
                    // still passed to the database.
                    if (exerciseType == durationType) {
                        m_dbDistance = Float.parseFloat(distanceInput.getText().toString());
                        m_dbDuration = Integer.parseInt(durationInput.getText().toString());
                    } else {
                        targetWeight = Float.parseFloat(targetWeightInput.getText().toString());
                        targetReps = Integer.parseInt(targetRepsInput.getText().toString());
                        stepSize = Float.parseFloat(stepSizeInput.getText().toString());
                        barWeight = Float.parseFloat(barWeightInput.getText().toString());
                    }
                } catch (Exception ex) {
                    Log.e(Settings.appPackage, ex.getMessage());
                    showSnackbar(getString(R.string.error_saving), R.color.message_alert);
                    return;
                }
                long status;
                if (existingRecord == null) {
                    // The category id is resolved from the spinner's selected text, and rest time
                    // goes in as whole seconds.
                    status = database.insertWorkout(exerciseName, targetWeight, targetReps, stepSize, exerciseType, m_dbDuration, m_dbDistance, database.getCategoryId(spinnerCat.getSelectedItem().toString()), descriptionInput.getText().toString(), m_dbRestTime_seconds,false, null, barWeight);
                } else {
                    // This update passes no type or category, which matches those controls being
                    // hidden in edit mode.
                    status = database.updateWorkout(existingRecord.getId(), exerciseName, targetWeight, targetReps, stepSize, m_dbDuration, m_dbDistance, descriptionInput.getText().toString(), m_dbRestTime_seconds, barWeight);
                }
                // Both database calls are treated as successful only when they return a positive
                // value.
                if (status > 0) {
                    showSnackbar(getString(R.string.exercise_added), R.color.message_confirm);
                    Intent retIntent = new Intent();
                    retIntent.putExtra("EXERCISE_NAME", exerciseName);
                    // Result code 11 with EXERCISE_NAME is the pair that
                    // SelectExerciseActivity.onActivityResult checks for.
                    setResult(11, retIntent);
                    finish();
                } else {
                    showSnackbar(getString(R.string.error_saving), R.color.message_alert);
                }

            }
        });
    }

    /**
     * Only the stored preference value "1" maps to kg; the default "0" and any other value give
     * lb.
     */
    private String getWeightUnit() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String weightUnit = prefs.getString("PREFS_KEY_WEIGHT_UNIT", "0");
        return weightUnit.equals("1") ? "kg" : "lb";


    }
    /**
     * Same mapping as the weight unit: "1" gives km, and anything else, including the default,
     * gives mile.
     */
    private String getDistanceUnit() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String distanceUnit = prefs.getString("PREFS_KEY_DISTANCE_UNIT", "0");
        return distanceUnit.equals("1") ? "km" : "mile";


    }

    /**
     * Clears only the name and weight-type fields; rest time, distance, duration and description
     * keep their text.
     */
    private void clearInputs() {
        nameInput.getText().clear();
        targetWeightInput.getText().clear();
        barWeightInput.getText().clear();
        targetRepsInput.getText().clear();
        stepSizeInput.getText().clear();
    }
}
