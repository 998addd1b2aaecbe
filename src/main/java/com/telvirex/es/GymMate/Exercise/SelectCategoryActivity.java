/*
 * Lists the stored categories and reacts to a tap in one of two modes. With the "RENAME" extra, a
 * tap opens a dialog that renames the category in the database and closes the screen. Otherwise a
 * tap opens SelectExerciseActivity for that category, passing its name, its list position and the
 * GET_EXERCISE_NAME flag. When the flag is set, a 9000 result from that screen is forwarded to
 * this screen's caller with the exercise name, and this screen closes.
 */
package com.telvirex.es.GymMate.Exercise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.adapters.MuscleGroupAdapter;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.util.ArrayList;

public class SelectCategoryActivity extends AppCompatActivity {

    final Context context = this;
    ArrayAdapter<String> categoryAdapter;
    WorkoutDatabase database;
    private ListView listView;
    /**
     * Read from the intent and forwarded to the exercise list, which then returns a picked name
     * instead of starting a workout.
     */
    private boolean returnExerciseName = false;
    /**
     * Set from the RENAME extra; it switches item taps from navigation to renaming.
     */
    private boolean renameMode = false;

    private void showMessage(String message, int color) {
    }

    /**
     * The old name pre-fills the dialog. setCancelable(false) means only the two buttons can close
     * it.
     */
    private void showRenameDialog(final int categoryIndex) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompts, null);
        final String categoryName = (String) listView.getItemAtPosition(categoryIndex);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.setText(categoryName);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The id is resolved from the old name before renaming, because
                                // the lookup goes by name.
                                int categoryId = database.getCategoryId(categoryName);
                                // Empty input renames nothing, but the dialog still closes because
                                // a positive button dismisses it.
                                if (userInput.getText().toString().length() > 0) {
                                    database.renameCategory(categoryId, userInput.getText().toString().replaceAll("'", ""));
                                    // The screen closes after a rename instead of refreshing its
                                    // list, so the new name appears only when the list is opened
                                    // again.
                                    finish();

                                }
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 11) {
            showMessage(this.getString(R.string.workout_saved), R.color.message_confirm);
        } else if (resultCode == 9000) {
            // Without the flag, a 9000 result leaves this screen open and unchanged.
            if (returnExerciseName) {
                Intent retIntent = new Intent();
                // Assumes the returned intent is non-null and carries EXERCISE_NAME, as
                // SelectExerciseActivity always supplies.
                retIntent.putExtra("EXERCISE_NAME", data.getStringExtra("EXERCISE_NAME"));
                setResult(9000, retIntent);
                finish();
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_list);
        renameMode = getIntent().getBooleanExtra("RENAME", false);
        database = WorkoutDatabase.getInstance(getApplicationContext());
        ArrayList<String> allCategories = database.getCategories();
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

        returnExerciseName = getIntent().getBooleanExtra("GET_EXERCISE_NAME", false);
        setTitle("Select muscle group");
        listView = (ListView) findViewById(R.id.list_view);
        // Built once in onCreate. Each item is a category name string, which showRenameDialog and
        // the tap handler cast back from getItemAtPosition.
        String[] items = allCategories.toArray(new String[allCategories.size()]);
        categoryAdapter = new MuscleGroupAdapter(this, items);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (renameMode) {
                    showRenameDialog(position);
                } else {
                    Intent intent = new Intent(getApplicationContext(), SelectExerciseActivity.class);
                    // The position travels on as the add screen's spinner index, so it relies on
                    // getCategories returning the same order there.
                    intent.putExtra("Category", (String) listView.getItemAtPosition(position));
                    intent.putExtra("Category_index", position);
                    intent.putExtra("GET_EXERCISE_NAME", returnExerciseName);
                    startActivityForResult(intent, 12);
                }

            }
        });

    }

}
