/*
 * Shows a calendar of logged workouts and opens a logged day for editing. onCreate reads the
 * sorted set of workout dates from the shared database, builds a calendar range from the earliest
 * of them up to a day past now, highlights them and preselects today. Choosing a date that is in
 * that set opens the workout screen in edit mode, with the date passed as a formatted string. The
 * static currentActivity is set in onCreate and cleared in onDestroy.
 */
package com.telvirex.es.GymMate.History;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.WorkOuts.WorkoutActivity;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.constants.Utils;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.SortedSet;

public class HistoryActivity extends AppCompatActivity {

	WorkoutDatabase database;
	SortedSet<Date> workoutDates;
	private static Activity currentActivity;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_view_full);
		if(Settings.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		database = WorkoutDatabase.getInstance(getApplicationContext());
		setTitle("History");
		Date defaultDate;
		defaultDate = new Date();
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

		Date fromDate;
		currentActivity = this;
		workoutDates = database.getWorkOutDates();

		// The set is sorted, so first() is the earliest logged workout; with no workouts the
		// calendar starts today.
		fromDate = workoutDates.size() > 0 ? workoutDates.first() : defaultDate;

		Date toDate = new Date();
		// one day past today
		toDate.setTime(toDate.getTime() + 86400000);
		final CalendarPickerView picker = (CalendarPickerView) this
				.findViewById(R.id.calendar_view);

		// The highlighted set is the same workoutDates object the selection listener checks, so
		// highlighted dates and openable dates match.
		picker.init(fromDate, toDate).withSelectedDate(defaultDate).withHighlightedDates(workoutDates);
		picker.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
			@Override
			public void onInvalidDateSelected(Date date) {
			}
		});

		picker.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
			@Override
			public void onDateSelected(Date date) {
				// The sorted set compares Dates by their exact millisecond value, so only a tapped
				// date equal to a stored one opens a workout; any other date does nothing.
				if (workoutDates.contains(date)) {

					Intent i = new Intent(getApplicationContext(),
							WorkoutActivity.class);
					i.putExtra("EDIT_ROUTINE", true);
					i.putExtra("DATE", Utils.formatDate(date));
					startActivityForResult(i, 12);

				}
			}

			@Override
			public void onDateUnselected(Date date) {
			}

		});

	}

	@Override
	protected void onDestroy() {
		currentActivity = null;
		super.onDestroy();
	}
}
