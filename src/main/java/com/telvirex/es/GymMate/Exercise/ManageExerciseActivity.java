/*
 * Shows every stored exercise name in a plain list and hands work to other screens: editing and
 * adding go to ManageExerciseActivityItem, and renaming a muscle group goes to
 * SelectCategoryActivity. Each child screen is started for a result, with request 2 for the form
 * and 3 for renaming. onActivityResult rebuilds the list from the database whatever the codes are,
 * so even a cancelled form causes a reload. The form gets the exercise name under "WorkOut" only
 * when editing, and a group index under "Category" in both cases.
 */
package com.telvirex.es.GymMate.Exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

/**
 * Lists every exercise. A tap opens it in ManageExerciseActivityItem's edit mode, the floating
 * button adds a new one and the menu renames a muscle group.
 */
public class ManageExerciseActivity extends AppCompatActivity {

    /**
     * Shared instance from WorkoutDatabase.getInstance. It is set in onCreate before the first
     * loadExercises call.
     */
    WorkoutDatabase database;
    private ListView listView;

    /**
     * Reads the list again, since a started screen may have added, renamed or changed exercises.
     */
    private void loadExercises() {
        // A new adapter replaces the old one on every call, so the list always mirrors the current
        // rows.
        listView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, database.getExercises(null)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored: any return from a started screen, including a
        // cancel, reloads the list.
        loadExercises();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercises_list);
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
        setTitle("Manage exercises");
        // The shared layout's search box is hidden, so this list is never filtered.
        findViewById(R.id.inputSearch).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.list_view);
        loadExercises();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read back from the list itself, so it matches the adapter that
                // loadExercises set last.
                String exerciseName = (String) listView.getItemAtPosition(position);
                // The form's spinner follows getCategories(), so the category goes as its index.
                String categoryName = database.getCategoryName(database.getWorkoutCategoryId(exerciseName));
                Intent intent = new Intent(getApplicationContext(), ManageExerciseActivityItem.class);
                intent.putExtra("WorkOut", exerciseName);
                intent.putExtra("Category", database.getCategories().indexOf(categoryName));
                // Request 2 is shared with the add button; onActivityResult does not tell the two
                // apart.
                startActivityForResult(intent, 2);
            }
        });

        FloatingActionButton addNewExerciseButton = (FloatingActionButton) findViewById(R.id.add_new_exe_to_list_button);
        addNewExerciseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ManageExerciseActivityItem.class);
                // Without a "WorkOut" extra the form opens for a new exercise, with its group
                // preset to index 0 of getCategories().
                intent.putExtra("Category", 0);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manage_exercise_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_rename_category) {
            Intent intent = new Intent(getApplicationContext(), SelectCategoryActivity.class);
            // With RENAME set, a tap in SelectCategoryActivity opens a rename dialog instead of
            // picking a group.
            intent.putExtra("RENAME", true);
            startActivityForResult(intent, 3);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
