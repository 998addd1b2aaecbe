/*
 * Edits one exercise entry of a routine. The entry holds a list of sets, each a weight and reps,
 * shown through EditableSetAdapter, plus an optional training-max percentage. For routines with
 * weeks it also holds the week and weekdays it applies to. onCreate loads the routine by name and
 * fills the sets, either from the stored row of the edited exercise or from the picked exercise's
 * targets, then wires every button. The sets list, schedule and checkbox are shared state that
 * save reads at the end. Every change to sets is followed by showSets so that the list view keeps
 * pace.
 */
package com.telvirex.es.GymMate.Routine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.adapters.EditableSetAdapter;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.constants.Utils;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.PlateSetting;
import com.telvirex.es.GymMate.model.Progression;
import com.telvirex.es.GymMate.model.Session;
import com.telvirex.es.GymMate.model.WeekSchedule;

import java.util.ArrayList;

/**
 * Adds an exercise to the routine named by "ROUTINE_NAME", or edits the entry of "EXERCISE_NAME"
 * (card "ID"). A new entry finishes with result 5 and ROUTINE_WORKOUT_ID, an edited one with 4 and
 * a removed one with 3, both carrying ID. A routine with weeks saves one row per ticked day of the
 * chosen week.
 */
public class ConfigureRoutineActivity extends AppCompatActivity {

    /**
     * Checkbox ids in Monday-to-Sunday order. Index i here is the same day index as
     * schedule.activeDays[i] and the day number passed to saveRoutineWorkOut.
     */
    private static final int[] dayViewIds = {R.id.day_monday, R.id.day_tuesday, R.id.day_wednesday,
            R.id.day_thursday, R.id.day_friday, R.id.day_saturday, R.id.day_sunday};

    WorkoutDatabase database;
    /**
     * getWeeks() is 0 for a plain routine.
     */
    Session routine;
    /**
     * Null when adding. When set, onCreate runs in edit mode, the spinner is locked, and the
     * remove button deletes this exercise's row.
     */
    private String editedExercise;
    /**
     * Returned unchanged in the result so the caller can find its card; -1 when the caller sent
     * none.
     */
    private int cardId;
    /**
     * The adapter was built on this exact list, so it is cleared and refilled in place, never
     * replaced.
     */
    private final ArrayList<PlateSetting> sets = new ArrayList<>();
    private EditableSetAdapter adapter;
    private ListView setList;
    private Spinner exerciseSpinner;
    /**
     * week is the zero-based index of the chosen week; activeDays runs Monday to Sunday.
     */
    private final WeekSchedule schedule = new WeekSchedule(0, new boolean[7]);

    /**
     * One set from the exercise's stored target weight and reps.
     */
    private void loadTargetSets(String exercise) {
        // Index 0 is read as the target weight and index 1 as the reps, truncated to int. The
        // single set is numbered 1.
        float[] targets = database.getWorkoutValues(exercise);
        sets.clear();
        sets.add(new PlateSetting(targets[0], (int) targets[1], 1));
        showSets();
    }

    private void showSets() {
        adapter.notifyDataSetChanged();
        // Called after every change to sets, so both the adapter and the list height see the
        // current number of sets.
        Utils.fitListViewHeight(setList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configure_routine);
        database = WorkoutDatabase.getInstance(getApplicationContext());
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

        // The extras are read once. ROUTINE_NAME is used straight away for the title;
        // EXERCISE_NAME and ID are only sent for editing.
        routine = database.getRoutineByName(getIntent().getStringExtra("ROUTINE_NAME"));
        editedExercise = getIntent().getStringExtra("EXERCISE_NAME");
        cardId = getIntent().getIntExtra("ID", -1);
        setTitle(routine.getName());

        setList = (ListView) findViewById(R.id.configure_sets_list);
        adapter = new EditableSetAdapter(this, R.layout.list_item_editable_set, sets);
        setList.setAdapter(adapter);

        final ArrayList<String> exercises = database.getExercises(null);
        exerciseSpinner = (Spinner) findViewById(R.id.configure_exercise_spinner);
        exerciseSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, exercises));
        final CheckBox useTrainingMax = (CheckBox) findViewById(R.id.configure_use_tm);
        final EditText trainingMaxInput = (EditText) findViewById(R.id.configure_training_max);

        if (editedExercise != null) {
            // The edited entry keeps its exercise; its sets come from the stored row.
            exerciseSpinner.setSelection(exercises.indexOf(editedExercise));
            exerciseSpinner.setEnabled(false);
            findViewById(R.id.configure_remove).setVisibility(View.VISIBLE);
            // The row is found with -2 for both day and week, the same pair the remove button
            // later passes to deleteRoutineWorkOut.
            Progression stored = database.getRoutineWorkOut(database.findRoutineWorkOutId(
                    (int) routine.getId(), database.getWorkoutId(editedExercise), -2, -2));
            if (stored != null) {
                // Set i takes weight i and reps i and is numbered from 1; the loop length comes
                // from the reps array.
                for (int i = 0; i < stored.getReps().length; i++) {
                    sets.add(new PlateSetting(stored.getWeights()[i], stored.getReps()[i], i + 1));
                }
                // The stored flag is an int, with 1 meaning on; the percentage field is filled
                // only in that case.
                useTrainingMax.setChecked(stored.getUseTmPercentage() == 1);
                if (stored.getUseTmPercentage() == 1)
                    trainingMaxInput.setText(String.valueOf(stored.getPercentage()));
                showSets();
            } else {
                // With no stored row, the edit starts from the exercise's targets, as a new entry
                // would.
                loadTargetSets(editedExercise);
            }
        } else {
            // A new entry starts from the targets of whichever exercise is picked.
            exerciseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking another exercise drops any sets edited so far and starts again from
                    // that exercise's targets.
                    loadTargetSets(exercises.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Item 0 is loaded at once so the sets are filled before any selection event; with no
            // exercises the sets stay empty.
            if (!exercises.isEmpty())
                loadTargetSets(exercises.get(0));
        }

        // Only when getWeeks() is above 0 is the schedule block shown and wired. Otherwise
        // schedule stays at week 0 with no days ticked.
        if (routine.getWeeks() > 0) {
            findViewById(R.id.configure_schedule_lly).setVisibility(View.VISIBLE);
            ArrayList<String> weeks = new ArrayList<>();
            // Labels run from 1 to getWeeks(), while the stored week is the zero-based position,
            // so label "3" saves week 2.
            for (int i = 1; i <= routine.getWeeks(); i++)
                weeks.add(String.valueOf(i));
            Spinner weekSpinner = (Spinner) findViewById(R.id.configure_week_spinner);
            weekSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, weeks));
            weekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    schedule.week = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            for (int i = 0; i < dayViewIds.length; i++) {
                final int day = i;
                ((CheckBox) findViewById(dayViewIds[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only these listeners write activeDays, so the array mirrors the boxes as
                        // they are ticked; every day starts unticked.
                        schedule.activeDays[day] = isChecked;
                    }
                });
            }
        }

        findViewById(R.id.configure_add_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new set copies the last one.
                PlateSetting last = sets.get(sets.size() - 1);
                // Example: with sets 60x5 and 65x3, the new third set is 65x3. It is numbered 3
                // because size() is read before the add.
                sets.add(new PlateSetting(last.weight, last.count, sets.size() + 1));
                showSets();
            }
        });
        findViewById(R.id.configure_remove_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One set always stays.
                if (sets.size() < 2) return;
                sets.remove(sets.size() - 1);
                showSets();
            }
        });
        findViewById(R.id.configure_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exercise id is looked up again from its name. The card id goes back so the
                // caller can drop that card.
                database.deleteRoutineWorkOut(routine.getId(), database.getWorkoutId(editedExercise), -2, -2);
                Intent result = new Intent();
                result.putExtra("ID", cardId);
                setResult(3, result);
                finish();
            }
        });
        findViewById(R.id.configure_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float trainingMax = -1f;
                if (useTrainingMax.isChecked()) {
                    try {
                        // Any parse failure, an empty field included, marks the field and returns
                        // without saving.
                        trainingMax = Float.parseFloat(trainingMaxInput.getText().toString());
                    } catch (Exception e) {
                        trainingMaxInput.setError("Is mandatory");
                        return;
                    }
                }
                save(useTrainingMax.isChecked(), trainingMax);
            }
        });
    }

    /**
     * Writes the entry and finishes. Without a ticked percentage the training max is stored as
     * -1, so WorkoutActivity shows the weights as they are.
     */
    private void save(boolean useTrainingMax, float trainingMax) {
        String exercise = exerciseSpinner.getSelectedItem().toString();
        int routineId = (int) routine.getId();
        int exerciseId = database.getWorkoutId(exercise);
        // Orders start at 1, as updateWorkoutOrder writes them.
        ArrayList<String> routineExercises = database.getExerciseNamesForRoutine(routine.getName());
        // Example: in a routine listing Squat, Bench Press and Row, saving Bench Press keeps order
        // 2, and a new Deadlift gets order 4.
        int order = routineExercises.contains(exercise) ? routineExercises.indexOf(exercise) + 1
                : routineExercises.size() + 1;
        // Reps and weights are parallel arrays in set order, the same layout that onCreate reads
        // back in edit mode.
        int[] reps = new int[sets.size()];
        float[] weights = new float[sets.size()];
        for (int i = 0; i < sets.size(); i++) {
            reps[i] = sets.get(i).count;
            weights[i] = sets.get(i).weight;
        }

        long savedId = -1;
        if (routine.getWeeks() > 0) {
            // Each ticked day is saved separately. Each save gets whatever id findRoutineWorkOutId
            // returns for this exercise with that day and week.
            for (int day = 0; day < schedule.activeDays.length; day++) {
                if (schedule.activeDays[day]) {
                    savedId = database.saveRoutineWorkOut(routineId, exerciseId, order, reps, weights,
                            useTrainingMax, trainingMax, day, schedule.week, true,
                            database.findRoutineWorkOutId(routineId, exerciseId, day, schedule.week));
                }
            }
            // savedId is still -1 when no day was ticked and no save ran. Otherwise it holds the
            // return value of the last day saved, and nothing is finished until then.
            if (savedId == -1) {
                Toast.makeText(this, "Pick at least one day", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // A plain routine stores day and week as -1 with the flag false. It looks up its
            // existing row with -2, -2, as edit mode does.
            savedId = database.saveRoutineWorkOut(routineId, exerciseId, order, reps, weights,
                    useTrainingMax, trainingMax, -1, -1, false,
                    database.findRoutineWorkOutId(routineId, exerciseId, -2, -2));
        }
        // Every percentage row of this exercise in the routine gets the new training max.
        if (useTrainingMax)
            database.updateTrainingMax(exerciseId, routine.getId(), trainingMax);

        Intent result = new Intent();
        // Edit mode reports code 4 with the card id. Adding reports 5 with savedId, which for a
        // weekly routine is the last ticked day's row.
        if (editedExercise != null) {
            result.putExtra("ID", cardId);
            setResult(4, result);
        } else {
            result.putExtra("ROUTINE_WORKOUT_ID", savedId);
            setResult(5, result);
        }
        finish();
    }
}
