/*
 * Lets the user record a body weight, with an optional body fat figure, for a chosen date, and
 * lists earlier entries from the workout database. The date button opens a picker that sets
 * selectedDate. The save button passes that date to the insert together with the parsed fields,
 * and a successful insert sets result code 97 and closes the screen. Tapping a listed entry asks
 * for confirmation, deletes it by its stored id and reloads the whole list. The static
 * currentActivity is set in onCreate, serves as the dialog context and is cleared in onDestroy.
 */
package com.telvirex.es.GymMate.WorkOuts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.es.GymMate.Graph.BodyWeightChart;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.adapters.BodyWeightAdapter;
import com.telvirex.es.GymMate.model.Exercise;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.constants.Utils;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BodyWeightActivity extends AppCompatActivity implements View.OnClickListener{
	
	WorkoutDatabase database;
	/**
	 * Set in onCreate and nulled in onDestroy, so it refers to a live screen only between those
	 * calls; the delete dialog is built on it.
	 */
	private static Activity currentActivity;
	private Button dateButton;
	private Toolbar toolbar;
	// initial date for the date picker
	private int year, month, day;
	/**
	 * Starts as the moment the screen is created and is replaced only by a picked date that is not
	 * in the future; every save uses it.
	 */
	Date selectedDate=new Date();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bodyweight);
		database =WorkoutDatabase.getInstance(getApplicationContext());
		// While Settings.keepScreenOn is set, the screen stays on as long as this window is shown.
		if (Settings.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   	 	}

		setTitle(getResources().getString(R.string.body_weight));
		dateButton=((Button)findViewById(R.id.btn_body_weight_date));
		dateButton.setOnClickListener(this);
		toolbar=(Toolbar) findViewById(R.id.tool_bar);
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_hardware_keyboard_backspace));
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		currentActivity=this;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The unit is stored as a string: only "1" selects kilograms, and any other value,
		// including the "0" default for a missing key, shows pounds. Only the label changes; the
		// number typed is saved as entered.
		boolean useKilos=prefs.getString("PREFS_KEY_WEIGHT_UNIT", "0").equals("1");
		TextView weightUnitTv=((TextView)findViewById(R.id.body_weight_unit_tv_id));
		weightUnitTv.setText(useKilos?"kg":"lb");
		dateButton.setText(Utils.formatDate(new Date()));
		Button chartButton=(Button)findViewById(R.id.body_graph);
		chartButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), BodyWeightChart.class);
				startActivity(intent);
				
			}
		});
		Button saveButton=(Button)findViewById(R.id.btn_body_weight_save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditText weightEdit=(EditText)findViewById(R.id.body_weight);
				EditText fatEdit=(EditText)findViewById(R.id.body_fat);
				// A blank or non-numeric weight leaves 0 here, and the check below then returns
				// with nothing saved.
				double weight=0;
				try{
					weight=Double.parseDouble(weightEdit.getText().toString());
				}catch(Exception e){
					Log.e(Settings.appPackage, e.getMessage());
				}
				// Body fat stays 0 when left blank, and BodyWeightAdapter shows no percentage for
				// that value.
				double bodyFat=0;
				try{
					bodyFat=Double.parseDouble(fatEdit.getText().toString());
				}catch(Exception e){
					Log.e(Settings.appPackage, e.getMessage());
				}
				if(weight<=0){
					return;
				}
				try{
					long inserts=database.insertBodyWeight(selectedDate, weight, bodyFat, 0f, "");
					// A non-negative return counts as a stored row; a negative one or an exception
					// keeps the screen open with the input intact.
					if(inserts>=0){
						setResult(97);
						finish();
					}
				}catch(Exception ex){
					Log.e(Settings.appPackage, ex.getMessage());
				}
			}
		});
		// The list is read once here and rebuilt only after a delete; a save leaves the screen
		// instead of refreshing it.
		final ArrayList<Exercise> previousWeights = database.getBodyWeights();
		// A one-element array lets the anonymous listeners below swap in a new adapter while the
		// captured variable itself stays final.
		final BodyWeightAdapter[] adapters=new BodyWeightAdapter[1];
		adapters[0] = new BodyWeightAdapter(this, R.layout.list_item_body_weights, previousWeights);
		final ListView weightList = (ListView)findViewById(R.id.previous_body_weights);
		weightList.setAdapter(adapters[0]);
		weightList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(currentActivity)
				.setTitle(R.string.confirm)
				.setMessage(R.string.delete)
				.setIcon(R.drawable.ic_action_action_delete)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The clicked position is resolved through the adapter that is current
						// now, so the id matches the row that was tapped; the list is then
						// reloaded and a fresh adapter set so the deleted row disappears.
						database.deleteBodyWeight(adapters[0].getEntry(position).getId());
						ArrayList<Exercise> previousWeights = database.getBodyWeights();
						adapters[0] = new BodyWeightAdapter(currentActivity, R.layout.list_item_body_weights, previousWeights);
						adapters[0].notifyDataSetChanged();
						weightList.setAdapter(adapters[0]);
						dialog.dismiss();
					}
				})
				.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
			}});
	}

	
	@Override
    protected void onDestroy() {
    	// Hides a soft keyboard left open by a focused field before the window goes away.
    	View view = getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        currentActivity = null;
        super.onDestroy();
    }
	private void showSnackbar(String message,int color) {
	    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),message, Snackbar.LENGTH_SHORT);

	    View sbView = snackbar.getView();
	    sbView.setBackgroundColor(getResources().getColor(color));
	    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
	    textView.setTextColor(Color.WHITE);
	    snackbar.show();
		
	}

	@Override
	public void onClick(View v) {
		if (v == dateButton) {
            // The picker always opens on today's date, not on selectedDate; year, month and day
            // are refreshed here for it.
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
              
				@Override
				public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
					// The calendar keeps the current time of day and only its date is replaced,
					// with a zero-based month as the picker gives it. Picking today therefore
					// gives a time just before the new Date() in the check and is accepted, while
					// picking tomorrow is after it and only shows the alert.
					Calendar c = Calendar.getInstance();  
					c.set(mYear, mMonth, mDay);
					Date pickedDate=c.getTime();
					if(pickedDate.after(new Date())){
						showSnackbar("Date is in future", R.color.message_alert);
					}else{
						selectedDate=pickedDate;
						dateButton.setText(Utils.formatDate(selectedDate));
					}
				
					
				}
            }, year, month, day);
            datePickerDialog.show();
        }
		
	}

}
