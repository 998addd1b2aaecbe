/*
 * Lists routines as Session rows and is where they are opened, created, renamed and deleted. A tap
 * looks the routine up again by name and opens the week and day picker when it has weeks, or the
 * workout screen otherwise; the name travels through the static Settings.selectedName. A long
 * press offers Delete, which asks again before acting, or Rename, and both act on
 * selectedRoutineId, stored from the pressed row. The floating button opens a form whose own
 * button checks the name, inserts the routine and then opens configuration or a workout. After
 * each change the list adapter is rebuilt from getAllRoutines.
 */
package com.telvirex.es.GymMate.Routine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.WorkOuts.WorkoutActivity;
import com.telvirex.es.GymMate.adapters.ExerciseListAdapter;
import com.telvirex.es.GymMate.model.Session;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.util.ArrayList;

public class SelectRoutineActivity extends AppCompatActivity {

	/**
	 * Replaced rather than updated after every change; the long-press dialog title reads from it
	 * by position.
	 */
	ArrayAdapter<Session> routineAdapter;
	/**
	 * Set to this in onCreate before any listener is attached; the dialogs and inflaters all build
	 * on it.
	 */
	Context context;
	WorkoutDatabase database;
	private ListView listView;
	private String newRoutineName;
	/**
	 * -1 until a long-press dialog button is clicked; the delete confirmation and showRenameDialog
	 * both read it later.
	 */
	private long selectedRoutineId = -1L;

    private void showSnackbar(String message, int typeOfMessage) {
        // typeOfMessage is a color resource id, not a color value.
        Snackbar sb = Snackbar.make(findViewById(android.R.id.content), message,
                Snackbar.LENGTH_SHORT);

        View sbView = sb.getView();
        sbView.setBackgroundColor(getResources().getColor(
                typeOfMessage));
        TextView message_view = (TextView) sbView
                .findViewById(R.id.snackbar_text);
        message_view.setTextColor(Color.WHITE);
        sb.show();
    }

    /**
     * Compares against a fresh list from the database on each call and ignores case, so "Legs"
     * matches an existing "legs". An empty routine table returns false.
     */
    private boolean routineExists(String name) {
        ArrayList<String> routines = this.database.getRoutineNames();

        for (int i = 0; i < routines.size(); i++) {
            if (routines.get(i).equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

	/**
	 * Results from the screens started with codes 12 and 500 are not handled, so the list is not
	 * reloaded when they return.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Renames the routine whose id is in selectedRoutineId to the text exactly as typed. An empty
	 * name, or one that routineExists finds, is refused with a message. The list is then rebuilt
	 * from fresh database rows.
	 */
	private void showRenameDialog() {

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View promptView = layoutInflater.inflate(R.layout.get_text_from_dialog,
				null);


		android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptView);

		final EditText input = (EditText) promptView
				.findViewById(R.id.editTextDialogUserInput);
			// Not cancelable, so the dialog closes only through its buttons. The positive button
			// closes the dialog even when the name is refused, leaving only the snackbar, and the
			// user must long-press again.
			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									newRoutineName = input.getText()
											.toString();
									// Both buttons hide the keyboard using the input field's
									// window token.
									InputMethodManager imm = (InputMethodManager) context
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											input.getWindowToken(), 0);
									// Example: typing "legs" when "Legs" exists shows
									// already_exists; an empty field shows "Is mandatory". Unlike
									// the add form, apostrophes are kept here.
									if (newRoutineName.isEmpty() || routineExists(newRoutineName)) {
										showSnackbar(newRoutineName.isEmpty() ? "Is mandatory"
												: getString(R.string.already_exists), R.color.message_alert);
										return;
									}

									database.renameRoutine(
											selectedRoutineId,
											newRoutineName);

									ArrayList<Session> routines = database
											.getAllRoutines();

									routineAdapter = new ExerciseListAdapter(
											context, R.layout.routine_list,
											routines);
									routineAdapter.notifyDataSetChanged();
									listView.setAdapter(routineAdapter);
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									InputMethodManager imm = (InputMethodManager) context
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											input.getWindowToken(), 0);
									dialog.cancel();
								}
							});

		// create an alert dialog
		android.support.v7.app.AlertDialog alertD = alertDialogBuilder.create();
		alertD.show();

	}
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routines_list);
		database = WorkoutDatabase
				.getInstance(getApplicationContext());

		ArrayList<Session> routines = database.getAllRoutines();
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

		setTitle("Select a routine");
		listView = (ListView) findViewById(R.id.list_view);
		// Every dialog and listener below uses context, so it is assigned before any of them can
		// run.
		context = this;

		routineAdapter = new ExerciseListAdapter(this,
				R.layout.routine_list, routines);

		listView.setAdapter(routineAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i;
				// The row's Session gives only its name; the routine is fetched again by that name
				// to read its weeks.
				Session selected = (Session) listView.getItemAtPosition(position);
				String selectedSessionName = selected.getName();
				// If it is an advanced routine, go to select week and day:
				Session routine = database.getRoutineByName(selectedSessionName);
				// weeks > 0 opens SelectWeekDayRoutineActivity, 0 opens WorkoutActivity; if the
				// lookup returns null nothing opens and Settings.selectedName is left unchanged.
				if(routine != null && routine.getWeeks() > 0) {
					i = new Intent(getApplicationContext(),
							SelectWeekDayRoutineActivity.class);
				}
				else if(routine != null){
					i = new Intent(getApplicationContext(),
							WorkoutActivity.class);
				}
				else {
					return;
				}

				// The name goes through the static field, not the intent;
				// SelectWeekDayRoutineActivity reads it from there.
				Settings.selectedName = selectedSessionName;
				startActivityForResult(i, 12);
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// One listener serves all three buttons and which tells them apart; Cancel matches
				// no case and just closes the dialog.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// The Session id is the routine id for deleteRoutine and renameRoutine.
						selectedRoutineId = ((Session) listView
								.getItemAtPosition(position)).getId();
						// selectedRoutineId has already been stored for every button, so both
						// branches see the pressed row's id.
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:

							// This confirmation uses the framework AlertDialog imported at the
							// top, not the support builder used elsewhere.
							new AlertDialog.Builder(context)
									.setTitle(R.string.confirm)
									.setMessage(
											"Permanently remove this routine? This action is irreversible")
									.setIcon(R.drawable.ic_action_action_delete)
									.setPositiveButton(
											android.R.string.yes,
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {

													// The routine is deleted first and the list is
													// rebuilt from the database afterwards, so the
													// removed row disappears.
													database.deleteRoutine(
															selectedRoutineId);
													ArrayList<Session> routines = database
															.getAllRoutines();

													routineAdapter = new ExerciseListAdapter(
															context,
															R.layout.routine_list,
															routines);
													routineAdapter
															.notifyDataSetChanged();
													listView.setAdapter(routineAdapter);

													dialog.dismiss();
												}
											})
									.setNegativeButton(android.R.string.no,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											}).show();
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							showRenameDialog();
							break;
						}
					}

				};
				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
						context);
				// The title comes from routineAdapter at the same position the click listener
				// reads through listView.
				builder.setTitle(
						SelectRoutineActivity.this.routineAdapter
								.getItem(position).getName())
						.setPositiveButton("Delete", dialogClickListener)
						.setNegativeButton("Rename", dialogClickListener)
						.setNeutralButton("Cancel", dialogClickListener).show();
				// Returning true consumes the long press, so the tap listener does not also open
				// the routine.
				return true;
			}
		});

		FloatingActionButton addRoutineButton = (FloatingActionButton) findViewById(R.id.fab_add_routine);
		addRoutineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				LayoutInflater layoutInflater = LayoutInflater.from(context);
				final View promptView = layoutInflater.inflate(
						R.layout.add_new_routine, null);

				android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
						SelectRoutineActivity.this.context);
				alertDialogBuilder.setView(promptView);

				// Created before the done button is wired so its listener can dismiss this same
				// dialog.
				final android.support.v7.app.AlertDialog alert = alertDialogBuilder.create();

				Button doneButton = (Button) promptView
						.findViewById(R.id.add_new_exe_to_list_button);
				doneButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						EditText nameInput = (EditText) promptView
								.findViewById(R.id.new_routine_name_et);
						// Apostrophes are stripped before the checks and the insert, so "O'Neil"
						// is stored as "ONeil"; a name made only of apostrophes becomes empty and
						// is refused.
						String routineName = nameInput.getText().toString()
								.replaceAll("'", "");
						if (routineName.isEmpty()) {
							nameInput.setError("Is mandatory");
							return;
						}

						if (routineExists(routineName)) {
							nameInput
									.setError(getString(R.string.already_exists));

							return;
						}
						int weeks = 0;

						EditText durationInput = (EditText) promptView
								.findViewById(R.id.new_routine_duration_et);
						try {
							// A blank or non-numeric duration leaves weeks at 0, giving a normal
							// routine; "4" gives a four-week advanced routine.
							weeks = Integer.parseInt(durationInput
									.getText().toString());
						} catch (Exception e) { /*No default for normal routine*/}
						long newRoutineId;
						try {
							EditText descrInput = (EditText) promptView
									.findViewById(R.id.new_routine_descr_et);
							String descrText = descrInput.getText().toString();
							newRoutineId = database.insertRoutine(routineName,
									weeks, descrText, 0, 0, 0, "full_body_group", 0);

                            // If we inserted a new advanced routine:
							if (newRoutineId != -1L && weeks > 0) {
								// Advanced routine: the list is rebuilt, the form closes and
								// ConfigureRoutineActivity opens with the name both in Settings
								// and as the ROUTINE_NAME extra, request code 500.
								ArrayList<Session> routines = database
										.getAllRoutines();

								routineAdapter = new ExerciseListAdapter(
										context, R.layout.routine_list,
										routines);
								listView.setAdapter(routineAdapter);
								alert.dismiss();
								Intent i = new Intent(context,
										ConfigureRoutineActivity.class);
								Settings.selectedName = routineName;
								i.putExtra("ROUTINE_NAME", Settings.selectedName);
								startActivityForResult(i, 500);
							}
							else if (newRoutineId != -1L) {
								ArrayList<Session> routines = database
										.getAllRoutines();

								routineAdapter = new ExerciseListAdapter(
										context, R.layout.routine_list,
										routines);
								listView.setAdapter(routineAdapter);
								alert.dismiss();
								Intent i = new Intent(
										getApplicationContext(),
										WorkoutActivity.class);
								Settings.selectedName = routineName;
								startActivityForResult(i, 12);
							}
						} catch (Exception e) {
							// Any exception while inserting or opening the next screen shows this
							// snackbar and leaves the form open.
							showSnackbar(getString(R.string.error_saving),
									R.color.message_alert);
							return;
						}
						// Reached with -1 when the insert did not add a row: neither branch above
						// ran, so the form stays open with this error.
						if (newRoutineId < 0) {
							nameInput
									.setError("Already exists");
						}
					}
				});

				alert.show();
				// The dialog is submitted only through the layout's own done button; the built-in
				// positive button is hidden after show(), which is when the dialog's buttons are
				// created.
				alert.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
			}
		});

	}
}
