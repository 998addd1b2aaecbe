/*
 * Lets the user pick a routine from a spinner and drag its exercises into a new order, saving that
 * order to the database after every drop. Choosing a routine sets routineId and reloads
 * exerciseNames into a fresh list adapter. drop moves the item inside that adapter, then writes
 * the workout ids of all items in their new positions. onCreate must find listView before
 * setupRoutineSpinner and setupDragSort run, because the spinner listener and the drag setup both
 * use it.
 */
package com.telvirex.es.GymMate.Routine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.mobeta.android.dslv.DragSortListView;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.util.ArrayList;

public class ReorderExercises extends AppCompatActivity implements
		DragSortListView.DropListener {
	WorkoutDatabase database;
	private DragSortListView listView;
	private ArrayAdapter<String> adapter;
	private ArrayList<String> exerciseNames;
	private static Activity currentActivity;
	/**
	 * Stays -1 until the spinner listener sets it; that same listener is what fills the list, so a
	 * drop can only follow a selection.
	 */
	private long routineId = -1;

	@Override
	protected void onDestroy() {

		// Hides the soft keyboard if a view still has focus, using that view's window token.
		View v = getWindow().getCurrentFocus();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		currentActivity = null;
		super.onDestroy();

	}

	/**
	 * A new adapter is built on each call, so adapter and exerciseNames always hold the chosen
	 * routine, which drop reads back.
	 */
	private void loadExercises(String exeName) {
		this.exerciseNames = this.database.getExerciseNamesForRoutine(exeName);
		adapter = new ArrayAdapter<String>(this, R.layout.item_dslv, R.id.text,
				exerciseNames);
		this.listView.setAdapter(adapter);
	}

	private void setupRoutineSpinner() {
		final ArrayList<String> routines = this.database.getRoutineNames();
		final Spinner spinner = (Spinner) findViewById(R.id.SelectedRoutineReorder);

		spinner.setSelection(-1);
		spinner.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, routines));

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The selected item's text is the routine name; both the id lookup and the
				// exercise load go by that name.
				routineId = database.getRoutineId(spinner
						.getSelectedItem().toString());
				loadExercises(spinner.getSelectedItem().toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	private void setupDragSort() {
		com.mobeta.android.dslv.DragSortController dragSortController = new com.mobeta.android.dslv.DragSortController(
				listView);
		dragSortController.setDragHandleId(R.id.text);

		com.mobeta.android.dslv.SimpleFloatViewManager floatViewManager = new com.mobeta.android.dslv.SimpleFloatViewManager(
				listView);
		// The row being dragged is drawn with a transparent background.
		floatViewManager.setBackgroundColor(Color.TRANSPARENT);
		listView.setFloatViewManager(floatViewManager);
	}

	@Override
	public void drop(int from, int to) {
		// Example: items [A, B, C], drop(0, 2) removes A to give [B, C], then inserts it at 2 to
		// give [B, C, A]. remove takes the first item equal to the string, so with two equal names
		// the first occurrence is the one moved.
		String select = adapter.getItem(from);
		adapter.remove(select);
		adapter.insert(select, to);
		// The whole order is rebuilt, one workout id per position, so orders for [B, C, A] holds
		// B's id, then C's, then A's.
		int[] orders = new int[adapter.getCount()];
		for (int i = 0; i < orders.length; i++) {
			orders[i] = this.database.getWorkoutId(adapter.getItem(i));
		}
		this.database.updateWorkoutOrder(this.routineId, orders);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reorderr_routine_rxercises);
		if(Settings.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		this.database = WorkoutDatabase.getInstance(getApplicationContext());
		setTitle("Reorder routine workouts");
		toolbar = (Toolbar) this.findViewById(R.id.tool_bar);
		toolbar.setNavigationIcon(this.getResources().getDrawable(
				R.drawable.ic_action_hardware_keyboard_backspace));
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		currentActivity = this;

		this.listView = (DragSortListView) findViewById(R.id.list_workout_order);
		// This activity is the drop listener, so every completed drag ends in drop().
		this.listView.setDropListener(this);
		this.listView.setDragEnabled(true);

		setupRoutineSpinner();
		setupDragSort();

	}

	private Toolbar toolbar;
}
