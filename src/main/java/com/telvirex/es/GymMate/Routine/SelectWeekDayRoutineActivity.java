/*
 * Lets the user pick a week and a day of the routine named in Settings.selectedName and opens the
 * workout for that pair. loadWeekSpinners fills the week spinner from the database. Each week
 * selection refills the day spinner with that week's day names and shows the start button only
 * when the week has days. The start button turns both selections back into numbers and passes them
 * as extras. The configure button opens the routine editor, and the spinners are rebuilt whenever
 * a started screen returns. The last logged week and day are shown when the stored week is above
 * zero.
 */
package com.telvirex.es.GymMate.Routine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.WorkOuts.WorkoutActivity;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.util.ArrayList;

public class SelectWeekDayRoutineActivity extends AppCompatActivity {

	WorkoutDatabase database;
    /**
     * Set only by the start button, just before the intent is built.
     */
    int selectedWeek;
    int selectedDay;

	private void loadWeekSpinners() {
		ArrayList<Integer> weeks = this.database.getWeeksForRoutine(Settings.selectedName);
		// Week numbers are shown as strings; the week listener turns them back into numbers with
		// parseInt.
		ArrayList<String> strWeeks = new ArrayList<>();
		for(int i=0;i< weeks.size();i++) {
			strWeeks.add(i, String.valueOf(weeks.get(i)));
		}
		final Spinner spinner_week =  (Spinner) findViewById(R.id.spinner_week);
		final Spinner spinner_day =  (Spinner) findViewById(R.id.spinner_day);

		// The day spinner is emptied first so a reload never shows the previous week's days before
		// a week is selected.
		spinner_day.setAdapter(new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, new ArrayList<String>()));
		spinner_day.setSelection(-1);

		spinner_week.setAdapter(new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, strWeeks));

		// An empty day adapter has no selected item, so the start button starts hidden until a
		// week with days is chosen.
		if (spinner_day.getSelectedItem() == null) {
			FloatingActionButton configureButton = (FloatingActionButton) findViewById(R.id.select_week_day);
			configureButton.setVisibility(View.GONE);
		}

		spinner_week.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				String selWeek = ((Spinner) findViewById(R.id.spinner_week))
						.getSelectedItem().toString();

				ArrayList<String> days = new ArrayList<>();

				// Example: week 2 with days [1, 3] gives "Monday" and "Wednesday"; a number
				// outside 1 to 7 becomes an empty entry.
				ArrayList<Integer> intDays = database.getDaysForWeek(Settings.selectedName, Integer.parseInt(selWeek));
				for (int i = 0; i < intDays.size(); i++) {

					days.add(i, dayNumberToName(intDays.get(i)));

				}
				ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
						getBaseContext(), android.R.layout.simple_list_item_1,
						days);
				spinner_day.setAdapter(spinnerAdapter);

				// The start button is shown only when the chosen week has at least one day.
				if (intDays.size() < 1) {
					FloatingActionButton configureButton = (FloatingActionButton) findViewById(R.id.select_week_day);
					configureButton.setVisibility(View.GONE);
				} else {
					FloatingActionButton configureButton = (FloatingActionButton) findViewById(R.id.select_week_day);
					configureButton.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any returning screen, whatever its request or result code, triggers a full reload, so
		// days added in configuration appear and the week spinner is set up again from its first
		// item.
		loadWeekSpinners();

	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_advanced_routine_week_day);
		this.database = WorkoutDatabase
				.getInstance(getApplicationContext());
		if(Settings.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}


		Toolbar toolbar = (Toolbar)this.findViewById(R.id.tool_bar);

		toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.ic_action_hardware_keyboard_backspace));
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		setTitle("Select Workout day");

		loadWeekSpinners();
		FloatingActionButton selectWeekDay = (FloatingActionButton) findViewById(R.id.select_week_day);
		selectWeekDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

                try {
                    // If no week or day is selected, or either parse throws, no workout starts.
                    selectedWeek = Integer.parseInt(((Spinner) findViewById(R.id.spinner_week))
							.getSelectedItem().toString());
					// Any day name that dayNameToNumber does not know, including the empty entry,
					// becomes 1.
					selectedDay = dayNameToNumber(((Spinner) findViewById(R.id.spinner_day))
							.getSelectedItem().toString());
				} catch (Exception e) { return; }
				Intent i;

				i = new Intent(
						getApplicationContext(),
						WorkoutActivity.class);
				// Only the week and day numbers go in the extras; the routine name travels through
				// Settings.selectedName.
				i.putExtra("WEEK_NR", selectedWeek);
				i.putExtra("DAY_NR", selectedDay);

				startActivityForResult(i, 12);

			}
		});
        FloatingActionButton configureButton = (FloatingActionButton) findViewById(R.id.configure_advanced_routine);
        configureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(),
                        ConfigureRoutineActivity.class);
                i.putExtra("ROUTINE_NAME", Settings.selectedName);
                startActivityForResult(i, 500);
            }
        });
		// The result is read as [week, day] for the routine id found by name; for {3, 5} the label
		// reads "Week: 3   Day: Friday".
		int[] lastWeekDay = this.database.getLastWeekAndDay(this.database.getRoutineId(Settings.selectedName));
		if(lastWeekDay != null && lastWeekDay[0] > 0) {
			TextView lastWorkoutInfoTV = (TextView)this.findViewById(R.id.last_logged);
			lastWorkoutInfoTV.setText("Week: " + lastWeekDay[0] + "   Day: " + dayNumberToName(lastWeekDay[1]));
		}
	}

	/**
	 * 1 is Monday and 7 is Sunday; any other number gives an empty string, and a null Integer
	 * throws when it is unboxed.
	 */
	private String dayNumberToName(Integer dayNumber) {
		switch (dayNumber) {
			case 1:
				return "Monday";
			case 2:
				return "Tuesday";
			case 3:
				return "Wednesday";
			case 4:
				return "Thursday";
			case 5:
				return "Friday";
			case 6:
				return "Saturday";
			case 7:
				return "Sunday";
			default:
				return "";
		}
	}

    /**
     * Inverse of dayNumberToName for the seven names; any other string, including "", gives 1, so
     * the two methods do not round-trip outside 1 to 7.
     */
    private int dayNameToNumber(String dayName) {
        switch (dayName) {
            case "Monday":
                return 1;
            case "Tuesday":
                return 2;
            case "Wednesday":
                return 3;
            case "Thursday":
                return 4;
            case "Friday":
                return 5;
            case "Saturday":
                return 6;
            case "Sunday":
                return 7;
            default:
                return 1;
        }
    }
}
