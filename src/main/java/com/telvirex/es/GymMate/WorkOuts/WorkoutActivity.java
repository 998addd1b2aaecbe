/*
 * Builds a workout logging screen of exercise cards, each saved to the database on its own, and
 * runs a rest countdown shown in the toolbar and a notification. onCreate shows either a date's
 * logged rows (edit mode), the exercises of the routine in Settings.selectedName, or the one
 * exercise named by the "WorkOut" extra. Each card built by createExerciseCard owns its set list
 * and adapter; checking a set starts the rest timer. onActivityResult adds or replaces cards when
 * other screens return. The timer, its toolbar view, host activity and default rest time are
 * static, so instances share them.
 */
package com.telvirex.es.GymMate.WorkOuts;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvirex.es.GymMate.Exercise.SelectCategoryActivity;
import com.telvirex.es.GymMate.History.HistoryActivity;
import com.telvirex.es.GymMate.MainActivity;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.Routine.ConfigureRoutineActivity;
import com.telvirex.es.GymMate.adapters.WorkoutSetAdapter;
import com.telvirex.es.GymMate.adapters.WorkoutSetAdapter.ApplyAllListener;
import com.telvirex.es.GymMate.adapters.WorkoutSetAdapter.CheckListener;
import com.telvirex.es.GymMate.adapters.WorkoutSetAdapter.WeightChangeListener;
import com.telvirex.es.GymMate.constants.PlateCalculator;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.constants.Utils;
import com.telvirex.es.GymMate.database.WorkoutDatabase;
import com.telvirex.es.GymMate.model.PlateSetting;
import com.telvirex.es.GymMate.model.Progression;
import com.telvirex.es.GymMate.model.Session;
import com.telvirex.es.GymMate.model.Workout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One instance serves one visit to the screen; onCreate resets workoutInProgress, and
 * onBackPressed reads it to decide whether leaving needs a confirmation.
 */
public class WorkoutActivity extends AppCompatActivity {

    /**
     * Only one countdown runs at a time across all instances: startRestTimer cancels the timer
     * held here before storing a new one.
     */
    private static CountDownTimer restTimer;
    /**
     * Set to the newest created instance; the elapsed-timer notification reopens that instance's
     * class, and onDestroy clears it only if it still points to the instance being destroyed.
     */
    private static Object hostActivity;
    static Context appContext;
    /**
     * Rest length in minutes from the "DefaultTimerValue" preference; any value above 0 replaces
     * each exercise's own rest time and makes the timer menu start at once without its picker, so
     * 1.5 gives 90000 ms.
     */
    private static float defaultTimerMinutes = 0;
    /**
     * Toolbar label written on each tick and cleared on finish or cancel; being static, a running
     * countdown writes into whichever view the last onCreate stored.
     */
    private static TextView timerText;
    SharedPreferences preferences;
    private ArrayList<Progression> exercises;
    private TextView pastDateView;
    Session routineInfo;
    Toolbar toolbar;
    boolean editMode = false;
    ScrollView scrollView;
    /**
     * Single player shared by every instance for the elapsed sound; it is reset after each play or
     * failure so the next setDataSource call finds it idle.
     */
    protected static final MediaPlayer alarmPlayer = new MediaPlayer();
    /**
     * Sound for the elapsed alert, read from the "PREFS_KEY_TIMER_SOUND_URI" preference in
     * onCreate and used by both the player and the notifications.
     */
    protected static Uri timerSoundUri;
    protected NotificationManager notificationManager;
    private Intent mainIntent;
    /**
     * Routine week and day, both -1 unless the routine has a week plan and the intent carries
     * WEEK_NR and DAY_NR; they are stored with each saved workout.
     */
    private int dayNr = -1;
    private boolean noRoutine = false;
    /**
     * True when the unit preference holds "1"; setUnitLabels then shows kg (or km for duration
     * exercises) instead of lb (or mile).
     */
    private boolean usesKgUnit = false;
    private boolean usesKmUnit = false;
    /**
     * Built on the first tick and reused, so later ticks only replace the text of the same ongoing
     * notification.
     */
    private NotificationCompat.Builder timerNotificationBuilder = null;
    private TextView noExercisesView;
    /**
     * Date stamped on every saved workout: the moment the screen opened, the intent's DATE in edit
     * mode, or a past date chosen in the date picker.
     */
    private Date selectedDate = new Date();
    TextView todayView;
    /**
     * Step that percentage-scaled routine weights are rounded to, from "PREFS_KEY_ROUND_TO"; an
     * unparsable value keeps 2.5.
     */
    private float roundToValue = 2.5f;
    private int weekNr = -1;
    /**
     * Static flag, set false in onCreate and true once a set is checked outside edit mode; while
     * true, back asks before closing.
     */
    public static boolean workoutInProgress;
    private Context hostContext;

    @Override
    public void onBackPressed() {
        // Yes finishes the activity directly; No only closes the dialog and the screen stays open.
        if (workoutInProgress)
            new AlertDialog.Builder(this)
                    .setTitle(R.string.confirm)
                    .setMessage(R.string.close_todays_workout)
                    .setIcon(R.drawable.ic_action_action_report_problem)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }

                    })
                    .setNegativeButton(android.R.string.no, null).show();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_outs);
        String date = null;
        appContext = getApplicationContext();
        // Each visit starts with no set checked, so back leaves without asking until a set is
        // checked.
        workoutInProgress = false;
        hostActivity = this;

        // This runs before the intent is read, so the label is formatted from selectedDate as
        // initialised, the moment the activity was created.
        setupTodayDate();

        if (Settings.keepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // EDIT_ROUTINE switches to edit mode, and only then is DATE parsed into selectedDate so
        // saves carry the edited day.
        if (getIntent().getExtras() != null) {
            date = getIntent().getExtras().getString("DATE");
            editMode = getIntent().getExtras().getBoolean("EDIT_ROUTINE");
            if (editMode) selectedDate = Utils.parseDate(date);
        }
        // Settings.workouts is a shared list and is emptied at every start of this screen.
        Settings.workouts.clear();
        hostContext = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mainIntent = new Intent(this, MainActivity.class);
        // If parsing throws, timerSoundUri keeps whatever value the static field already held.
        try {
            timerSoundUri = Uri.parse(preferences
                    .getString(
                            "PREFS_KEY_TIMER_SOUND_URI",
                            "content://settings/system/notification_sound"));
        } catch (Exception e) {
        }
        setTitle("Log workouts");
        // An empty stored string counts as 0, which means no default rest time.
        String val = preferences.getString("DefaultTimerValue", "0.0");
        defaultTimerMinutes = Float.parseFloat(val.equals("") ? "0.0" : val);
        notificationManager = (NotificationManager) appContext
                .getSystemService(NOTIFICATION_SERVICE);
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(getResources().getDrawable(
                R.drawable.ic_action_hardware_keyboard_backspace));
        setSupportActionBar(this.toolbar);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The timer label lives inside the toolbar layout and is stored in the static field read
        // by the countdown.
        timerText = (TextView) toolbar.findViewById(R.id.timer_text);
        // No selected routine name means the single-exercise path below and no percentage scaling
        // in createExerciseCard.
        noRoutine = Settings.selectedName == null;
        scrollView = (ScrollView) findViewById(R.id.tab1_scroll);
        // Shares the database helper through MainActivity's static field; every database call in
        // this class goes through it.
        MainActivity.dbHelper = WorkoutDatabase.getInstance(getApplicationContext());
        pastDateView = (TextView) findViewById(R.id.past_workout_date);
        usesKgUnit = preferences.getString("PREFS_KEY_WEIGHT_UNIT", "0").equals("1");
        usesKmUnit = preferences.getString("PREFS_KEY_DISTANCE_UNIT", "0").equals("1");
        try {
            roundToValue = Float.parseFloat(preferences.getString("PREFS_KEY_ROUND_TO", "2.5"));
        } catch (Exception e) {
        }
        // In edit mode the workouts logged on the given date are shown
        if (editMode) {
            setTitle(date);
            // Rows logged on that date; each card keeps its row id so a save updates that row
            // instead of adding a new one.
            ArrayList<Workout> workouts = MainActivity.dbHelper.getWorkOutsByDate(date);
            LinearLayout layout = (LinearLayout) findViewById(R.id.workouts_llv);
            findViewById(R.id.workouts_header_card).setVisibility(View.GONE);
            // Logged rows are shown as they were saved, with no percentage scaling (percentage
            // -1).
            for (int i = 0; i < workouts.size(); i++) {
                Workout workout = workouts.get(i);
                View exerciseCard = createExerciseCard(
                        workout.getRoutineId(),
                        MainActivity.dbHelper.getWorkoutName((int) workout.getExerciseId()),
                        workout.getWeights(), workout.getRepsPerSet(),
                        workout.getRowId(), workout.getNote(),
                        workout.getCheckedSets(), editMode, -1f,
                        workout.getScore());
                layout.addView(exerciseCard);
            }
            // Adds another exercise to this date through the category picker; the chosen name
            // comes back in onActivityResult under request 9000.
            FloatingActionButton btnAddExercise = (FloatingActionButton) findViewById(R.id.add_new_exe_to_routine);
            btnAddExercise.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(),
                            SelectCategoryActivity.class);
                    intent.putExtra("GET_EXERCISE_NAME", true);
                    startActivityForResult(intent, 9000);
                }
            });
        } else {
            if (!noRoutine)
                loadRoutineWorkouts(date, editMode);
            else
                loadSingleWorkout(date, editMode);
        }
    }

    /**
     * Chooses the column headings from the exercise type: duration exercises get minutes and km or
     * mile, others Reps and kg or lb. The weight heading is later read back by the card's
     * conversion click, which treats only "kg" as a kilogram value.
     */
    private void setUnitLabels(String exe, TextView weightLabel,
                               TextView repsLabel) {
        String label = "";
        if (MainActivity.dbHelper.isDurationWorkout(exe)) {
            repsLabel.setText("minutes");
            label = usesKmUnit ? "km" : "mile";
        } else {
            repsLabel.setText("Reps");
            label = usesKgUnit ? "kg" : "lb";
        }
        weightLabel.setText(label);
    }

    /**
     * color is a color resource id resolved here; the snackbar's text view is found by the design
     * library's snackbar_text id and forced to white.
     */
    private void showSnackbar(String message, int color) {

        Snackbar snackbar = Snackbar.make(
                findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);

        View view = snackbar.getView();
        view.setBackgroundColor(getResources().getColor(color));
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }

    /**
     * Shows the plate breakdown that PlateCalculator returns for the chosen weight and bar weight
     * in a borderless, title-less dialog; tapping the text closes it.
     */
    private void showPlatesDialog(final double weight, float barWeight) {
        String platesText = PlateCalculator.calculatePlates(weight, barWeight);
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.weightplates);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView selWeight = (TextView) dialog
                .findViewById(R.id.selected_weight);
        selWeight.setText(getResources().getString(R.string.selected_weight)
                + "  " + Utils.formatWeight(weight));
        TextView text = (TextView) dialog.findViewById(R.id.plates_to_load);
        text.setText(platesText);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * message holds one converted weight per line and unit names the target unit; the dialog is
     * built on hostContext, and a tap on the list closes it.
     */
    private void showConvertedWeights(String message, String unit) {

        final Dialog dialog = new Dialog(hostContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.converted_weights);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView headerView = (TextView) dialog
                .findViewById(R.id.convertedUnitHeader);
        headerView.setText(unit);
        TextView text = (TextView) dialog.findViewById(R.id.plates_to_load);
        text.setText(message);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * A default rest time wins over the exercise's own: a default of 1.5 minutes gives 90000 ms
     * whatever restSeconds is; with no default, 45 seconds gives 45000 ms, and 0 or less starts
     * nothing.
     */
    public void startRestTimerFor(int restSeconds) {
        long milis = 0;
        if (defaultTimerMinutes > 0) {
            milis = (long) (defaultTimerMinutes * 60000);
        } else
            milis = restSeconds > 0 ? restSeconds * 1000 : 0;
        if (milis != 0) {
            startRestTimer(milis);
        }
    }

    private void startRestTimer(long milis) {

        // Values under 100 ms are ignored, leaving any running timer untouched.
        if (milis < 100)
            return;

        // Stopping the old timer and its notifications first keeps a single countdown and a single
        // set of notifications alive.
        cancelRestTimer();
        // Ticks once per second; each tick updates the toolbar text and the ongoing notification.
        restTimer = new CountDownTimer(milis, 1000) {
            public void onFinish() {
                timerText.setText("");
                // ANDROID_NOTIFICATION false plays the sound through the shared player; true, the
                // default, posts an elapsed notification instead.
                boolean isForeGround = preferences.getBoolean(
                        "ANDROID_NOTIFICATION", true);
                boolean vibrate = preferences.getBoolean("PREFS_VIBRATE", true);
                if (!isForeGround) {
                    try {
                        alarmPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                        // Resetting on completion returns the player to idle so the next finish
                        // can set a new data source.
                        alarmPlayer
                                .setOnCompletionListener(new OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.reset();
                                    }
                                });
                        alarmPlayer
                                .setOnSeekCompleteListener(new OnSeekCompleteListener() {

                                    @Override
                                    public void onSeekComplete(MediaPlayer mp) {
                                        // A seek completing while the sound plays also resets the
                                        // player.
                                        if (mp.isPlaying()) {
                                            mp.reset();
                                        }

                                    }
                                });
                        // prepare is synchronous, so start can follow directly; any failure in
                        // these calls resets the player.
                        alarmPlayer.setDataSource(appContext, timerSoundUri);
                        alarmPlayer.prepare();
                        alarmPlayer.start();
                    } catch (Exception ex) {
                        if (alarmPlayer.isPlaying()) {
                            alarmPlayer.reset();
                        }
                        alarmPlayer.reset();
                    }
                } else {
                    try {
                        // Removes the countdown notification before posting the elapsed one.
                        notificationManager.cancel(50001);

                        Intent timerIntent = new Intent(appContext,
                                hostActivity.getClass());
                        timerIntent.setAction(Intent.ACTION_MAIN);
                        timerIntent
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        timerIntent
                                .addCategory(Intent.CATEGORY_LAUNCHER);
                        // The request code comes from the current time, so each elapsed
                        // notification gets its own PendingIntent; the intent reopens the class of
                        // the newest instance as a single-top launcher entry.
                        PendingIntent intent = PendingIntent.getActivity(
                                appContext, (int) System.currentTimeMillis(),
                                timerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        // From Android O notifications need a channel; once a channel with this id
                        // exists, Android keeps its importance, sound and vibration, and later
                        // calls here do not change them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String NOTIFICATION_CHANNEL_ID = "Rest Timer";
                            String channelName = "Rest Timer";

                            // High importance lets the elapsed alert make sound and appear as a
                            // heads-up notification.
                            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                            // Configure the notification channel.
                            notificationChannel.setDescription("Notify when rest timer is elapsed");

                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(Color.RED);
                            notificationChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});
                            notificationChannel.enableVibration(vibrate);


                            AudioAttributes att = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build();
                            notificationChannel.setSound(timerSoundUri, att);

                            notificationManager.createNotificationChannel(notificationChannel);
                        }

                        // The channel id matches the one created above; on versions before O the
                        // builder's own sound, lights and vibration apply instead.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                                appContext, "Rest Timer")
                                .setSmallIcon(R.drawable.ic_action_av_av_timer)
                                .setContentTitle(appContext.getString(R.string.app_name))
                                .setSound(timerSoundUri)
                                .setLights(android.R.color.white, 1000, 1000)
                                .setAutoCancel(true)
                                .setContentText(appContext
                                        .getString(R.string.timer_elapsed))
                                .setContentIntent(intent);
                        notificationManager = ((NotificationManager) appContext
                                .getSystemService(NOTIFICATION_SERVICE));
                        if (vibrate) {
                            long[] vibrationPattern = {1000, 1000, 1000, 1000, 1000};
                            mBuilder.setVibrate(vibrationPattern);
                        }

                        Notification notification = mBuilder.build();
                        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;

                        // Id 50000 is the elapsed alert and 50001 the running countdown;
                        // cancelRestTimer clears both.
                        notificationManager.notify(50000, notification);

                    } catch (Exception ex) {
                    }
                }
            }

            public void onTick(long millisUntilFinished) {
                try {
                    // 95000 ms remaining gives 35 seconds and 1 minute, shown as 01:35; minutes
                    // wrap at 60, so 61 minutes shows as 01:00.
                    long seconds = (millisUntilFinished / 1000) % 60;
                    long minutes = ((millisUntilFinished / (1000 * 60)) % 60);

                    timerText.clearAnimation();
                    String remaining = String.format("%02d:%02d",
                            minutes, seconds);
                    timerText.setText(remaining);
                    showTimerNotification(remaining);
                } catch (Exception e) {
                    // Any failure, such as the toolbar view being gone, stops the countdown and
                    // clears its notifications.
                    cancelRestTimer();
                }
            }
        }.start();
    }

    /**
     * Posts the countdown text under id 50001, replacing the previous tick's notification; from O
     * the low-importance channel is created on every call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showTimerNotification(String message) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "Timer on notification bar";
            String channelName = "Update timer";

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            // Configure the notification channel.
            notificationChannel.setDescription("Show timer on notification area");

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (timerNotificationBuilder == null) {
            // mainIntent is built in onCreate; the action and category set here make a tap on the
            // notification open MainActivity as a launcher entry.
            mainIntent.setAction(Intent.ACTION_MAIN);
            mainIntent
                    .addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent intent = PendingIntent.getActivity(this,
                    (int) System.currentTimeMillis(), mainIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            timerNotificationBuilder = new NotificationCompat.Builder(appContext, "Timer on notification bar");
            timerNotificationBuilder.setAutoCancel(true);
            // Ongoing and alert-once, so the per-second updates stay in the shade without sounding
            // each time.
            timerNotificationBuilder.setOngoing(true);
            timerNotificationBuilder.setOnlyAlertOnce(true);
            timerNotificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
            timerNotificationBuilder.setSmallIcon(R.drawable.ic_action_av_av_timer);
            timerNotificationBuilder.setOngoing(true);
            timerNotificationBuilder.setContentTitle(appContext.getString(R.string.app_name));
            timerNotificationBuilder.setContentIntent(intent);

        }
        timerNotificationBuilder.setContentText(message);
        notificationManager.notify(50001, timerNotificationBuilder.build());

    }

    /**
     * Stops everything the timer produced: both notifications, the countdown, a playing alert
     * sound and the toolbar text. Each step runs even when an earlier one had nothing to stop, and
     * errors from the notification manager or player are ignored.
     */
    public void cancelRestTimer() {
        try {
            notificationManager.cancel(50000);
            notificationManager.cancel(50001);
        } catch (Exception ex) {
        }
        if (restTimer != null)
            restTimer.cancel();
        try {
            if (alarmPlayer.isPlaying())
                alarmPlayer.reset();
        } catch (Exception e) {
        }
        if (timerText != null) {
            timerText.setText("");
            timerText.clearAnimation();
        }
    }

    public void showTimerPicker() {
        // With a default rest time the picker is skipped and that time starts at once.
        if (defaultTimerMinutes > 0) {
            startRestTimer((long) (defaultTimerMinutes * 60000));
            return;
        }

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.timer);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.timer_radio_group_id);
        final CheckBox isDefault = (CheckBox) dialog.findViewById(R.id.use_default_timer_check_box);
        // Picking a length starts the timer and closes the dialog; with the checkbox ticked the
        // choice is also saved as the default, so 90 s stores "1.5", later calls skip this dialog
        // and each exercise's own rest time is no longer used.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                long milis = 0;

                switch (checkedId) {
                    case R.id.timer_30s:
                        if (isDefault.isChecked()) {
                            preferences.edit().putString("DefaultTimerValue", "0.5").apply();
                            defaultTimerMinutes = .5f;
                        }
                        milis = 30 * 1000;
                        break;
                    case R.id.timer_60s:
                        if (isDefault.isChecked()) {
                            preferences.edit().putString("DefaultTimerValue", 1 + "").apply();
                            defaultTimerMinutes = 1.0f;
                        }
                        milis = 60 * 1000;
                        break;
                    case R.id.timer_90s:
                        if (isDefault.isChecked()) {
                            preferences.edit().putString("DefaultTimerValue", 1.5 + "").apply();
                            defaultTimerMinutes = 1.5f;
                        }
                        milis = 90 * 1000;
                        break;
                    case R.id.timer_2m:
                        if (isDefault.isChecked()) {
                            preferences.edit().putString("DefaultTimerValue", 2 + "").apply();
                            defaultTimerMinutes = 2.0f;
                        }
                        milis = 120 * 1000;
                        break;
                    case R.id.timer_3m:
                        if (isDefault.isChecked()) {
                            preferences.edit().putString("DefaultTimerValue", 3 + "").apply();
                            defaultTimerMinutes = 3.0f;
                        }
                        milis = 180 * 1000;
                        break;
                    case R.id.timer_5m:
                        if (isDefault.isChecked()) {
                            preferences.edit().putString("DefaultTimerValue", 5 + "").apply();
                            defaultTimerMinutes = 5.0f;
                        }
                        milis = 300 * 1000;
                        break;
                    // An unknown id leaves the dialog open and starts nothing.
                    default:
                        return;
                }
                startRestTimer(milis);

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        // Timer, alert sound and both notifications are stopped here so a countdown does not
        // outlive the screen.
        cancelRestTimer();
        notificationManager.cancel(50000);
        notificationManager.cancel(50001);
        // The timer is stopped, so nothing reads these until the next screen sets them again.
        if (hostActivity == this) {
            hostActivity = null;
            timerText = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 500 returns from the routine editor started by the add button; result 5 carries
        // the id of the new routine entry, whose card is appended with its percentage applied. The
        // empty-routine hint is hidden if the list loaded in loadRoutineWorkouts was empty.
        if (requestCode == 500) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.workouts_llv);
            if (resultCode == 5 && data != null) {
                long id = data.getExtras().getLong("ROUTINE_WORKOUT_ID");
                Progression p = MainActivity.dbHelper.getRoutineWorkOut(id);
                if (exercises.size() == 0) {
                    noExercisesView.setVisibility(View.GONE);
                }
                String name = MainActivity.dbHelper.getWorkoutNameById(p.getExerciseId());
                boolean[] checked = new boolean[]{false};
                View exerciseCard = createExerciseCard(p.getRoutineId(), name, p.getWeights(),
                        p.getReps(), -1, null, checked, false, p.getPercentage(),
                        MainActivity.dbHelper.getWorkoutBarWeight(name));
                layout.addView(exerciseCard);
            }
        } else if (requestCode == 9000) {
            // Request 9000 returns from the exercise picker; the new card starts from the last
            // logged workout for that exercise, or from its stored defaults as a single set, and
            // belongs to the current routine when one is loaded.
            if (data != null) {
                LinearLayout layout = (LinearLayout) findViewById(R.id.workouts_llv);
                String exeName = data.getExtras().getString("EXERCISE_NAME");
                int routineId = -1;
                if (routineInfo != null) {
                    routineId = (int) routineInfo.getId();
                }
                float[] weights;
                int[] reps;
                Workout workout = MainActivity.dbHelper.getWorkoutForExercise(exeName);
                boolean[] checked;
                if (workout == null) {
                    float[] values = MainActivity.dbHelper.getWorkoutValues(exeName);
                    // values holds the default weight at index 0 and the default reps at index 1.
                    weights = new float[]{values[0]};
                    reps = new int[]{(int) values[1]};
                    checked = new boolean[]{false};
                } else {
                    weights = workout.getWeights();
                    reps = workout.getRepsPerSet();
                    checked = new boolean[]{false};
                }
                View exerciseCard = createExerciseCard(routineId, exeName, weights, reps, -1, null, checked, false, -1f, MainActivity.dbHelper.getWorkoutBarWeight(exeName));
                layout.addView(exerciseCard);
                // Posting waits until the new card is laid out, so the scroll reaches its bottom.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        } else if (requestCode == 9001) {
            // Request 9001 returns from a card's edit-routine link; result 3 removes the card
            // whose view id equals the returned ID, which is the exercise id given to it in
            // createExerciseCard.
            if (resultCode == 3) {
                int cardId = data.getExtras().getInt("ID");
                LinearLayout layout = (LinearLayout) findViewById(R.id.workouts_llv);
                layout.removeView(layout.findViewById(cardId));
            } else if (resultCode == 4) {
                int cardId = data.getExtras().getInt("ID");
                long workoutId = MainActivity.dbHelper.findWorkOutIdByRoutine(
                        routineInfo.getId(), cardId, weekNr - 1,
                        dayNr - 1);
                Progression p = MainActivity.dbHelper.getRoutineWorkOut(workoutId);
                LinearLayout layout = (LinearLayout) findViewById(R.id.workouts_llv);
                int childPosition = layout.indexOfChild(layout
                        .findViewById(cardId));
                layout.removeView(layout.findViewById(cardId));
                String name = MainActivity.dbHelper.getWorkoutNameById(p.getExerciseId());
                boolean[] checked = new boolean[]{false};
                View exerciseCard = createExerciseCard(p.getRoutineId(), MainActivity.dbHelper
                                .getWorkoutNameById(p.getExerciseId()), p.getWeights(), p.getReps(), -1, null, checked,
                        false, p.getPercentage(), MainActivity.dbHelper.getWorkoutBarWeight(name));
                layout.addView(exerciseCard, childPosition);
            }
        }
    }

    /**
     * Inflates one card and binds it to a private list of PlateSetting rows. rowId -1 means a new
     * entry built from weights and reps, scaled by percentage when above 0; any other rowId is a
     * logged row whose values and checked flags are copied unchanged. weights, and checked for
     * logged rows, need at least reps.length entries. routineId -1 marks a card outside a routine.
     */
    private View createExerciseCard(final int routineId, final String exeName,
                                    float[] weights, int[] reps, long rowId, final String note,
                                    boolean[] checked, boolean editMode, float percentage, float barWeight) {
        // One-element array so the save listener can replace the row id after the first save.
        final long[] id = {rowId};
        LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        final View exerciseCard = inflater.inflate(R.layout.workout, null);
        final CheckBox cardNameView = (CheckBox) exerciseCard.findViewById(R.id.header_card_name);
        if (cardNameView != null) {
            // Checking the name box collapses the set table and unchecking shows it; a tap
            // anywhere on the header row flips it.
            cardNameView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        exerciseCard.findViewById(R.id.workout_card_content).setVisibility(View.GONE);
                    } else {
                        exerciseCard.findViewById(R.id.workout_card_content).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        exerciseCard.findViewById(R.id.workout_header_lly).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNameView.setChecked(!cardNameView.isChecked());
            }
        });
        // The card's view id is the exercise id, which onActivityResult uses to find, remove or
        // replace the card; two cards for one exercise share that id, and lookups find the first.
        final int exerciseId = MainActivity.dbHelper.getWorkoutId(exeName);
        exerciseCard.setId(exerciseId);
        // Logged cards show the saved indicator from the start, since their row already exists.
        if (editMode) {
            exerciseCard.findViewById(R.id.save_indicator).setVisibility(View.VISIBLE);
        }
        final ArrayList<PlateSetting> setList = new ArrayList<>();
        cardNameView.setText(exeName);
        final TextView weightLabel = (TextView) exerciseCard.findViewById(R.id.workout_table_weight_header_tv);
        final TextView repsLabel = (TextView) exerciseCard.findViewById(R.id.workout_table_reps_header_tv);
        setUnitLabels(exeName, weightLabel, repsLabel);
        // Shows the set weights converted to the other unit
        weightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a heading of exactly "kg" takes the kg-to-lb path, rounded to 5; any other
                // heading multiplies by 0.45359236 and rounds to 2.5. So 100 lb gives 45.36 and
                // then 45.0 kg, while 60 kg gives 132.28 and then 130.0 lb.
                boolean useKg = weightLabel.getText().equals("kg");
                double weightInc = 2.5;
                String unit = "";
                double weightInUnit = 0.0;
                String convertedWeights = "";
                boolean doConvert = true;
                if (useKg) {
                    weightInc = 5.0;
                    unit = "lb";
                    doConvert = false;

                } else {
                    unit = "kg";
                }
                for (int i = 0; i < setList.size(); i++) {

                    if (doConvert) {
                        weightInUnit = roundToIncrement(
                                        setList.get(i).weight * 0.45359236f,
                                        weightInc);
                    } else {
                        weightInUnit = roundToIncrement(
                                        setList.get(i).weight / 0.45359236f,
                                        weightInc);
                    }
                    convertedWeights += String.valueOf(weightInUnit) + "\n";

                }
                showConvertedWeights(convertedWeights, unit);
            }
        });
        // Rest seconds stored for this exercise, used each time a set is checked unless a default
        // rest time is set.
        final int timerVal = MainActivity.dbHelper.getRestTime(exeName);
        final WorkoutSetAdapter adapter = new WorkoutSetAdapter(this,
                R.layout.list_item_weight_reps, setList);

        // A percentage of 80 gives a factor of 0.8, so 100 becomes 80 before rounding to
        // roundToValue. When there is no routine the factor stays 1, though the rounding still
        // applies.
        float factor = 1f;
        if (percentage > 0f && !noRoutine)
            factor = percentage * 0.01f;
        // New cards take every set from the template, numbered from 1; the checked array is not
        // read in this branch.
        if (rowId == -1) {

            for (int i = 0; i < reps.length; i++) {
                PlateSetting setting;
                if (percentage > 0f) {
                    setting = new PlateSetting(Utils.roundToStep(weights[i]
                            * factor, roundToValue), reps[i], i + 1);
                } else {
                    setting = new PlateSetting(weights[i], reps[i], i + 1);
                }
                setList.add(i, setting);
            }

        } else {

            // Logged rows keep their saved weights and reps as they are and restore which sets
            // were checked.
            for (int i = 0; i < reps.length; i++) {

                setList.add(i, new PlateSetting(weights[i], reps[i], i + 1));
                PlateSetting setting = setList.get(i);
                setting.active = checked[i];
            }

        }
        // Changing a set's weight opens the plate breakdown for the new weight on this exercise's
        // bar weight.
        adapter.setWeightListener(new WeightChangeListener() {
            @Override
            public void onWeightChanged(float newWeight) {
                showPlatesDialog(newWeight, barWeight);
            }
        });
        // The editMode here is the parameter, not the field: checking a set on a logged card
        // starts no timer and leaves workoutInProgress as it is.
        adapter.setCheckListener(new CheckListener() {
            @Override
            public void onChecked() {
                if (!editMode) {
                    startRestTimerFor(timerVal);
                    workoutInProgress = true;
                }

            }
        });
        // type 0 copies the weight of the set at position to every set, type 1 copies its reps;
        // other types change nothing.
        adapter.setApplyAllListener(new ApplyAllListener() {
            @Override
            public void onApplyAll(int type, int position) {
                int setsSize = setList.size();
                if (type == 0) {
                    float neededWeight = setList.get(position).weight;
                    for (int i = 0; i < setsSize; i++) {
                        setList.get(i).weight = neededWeight;
                        adapter.notifyDataSetChanged();
                    }
                } else if (type == 1) {
                    int neededReps = setList.get(position).count;
                    for (int i = 0; i < setsSize; i++) {
                        setList.get(i).count = neededReps;
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
        final ListView list_weight_reps = (ListView) exerciseCard.findViewById(R.id.list_weight_reps);
        list_weight_reps.setAdapter(adapter);
        // The list sits inside the screen's scroll view, so its height is refitted after each add
        // or remove.
        Utils.fitListViewHeight(list_weight_reps);
        Button btnRemoveSet = (Button) exerciseCard.findViewById(R.id.remove_set);
        if (btnRemoveSet != null) {
            btnRemoveSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A card always keeps at least one set.
                    if (setList.size() < 2) return;
                    setList.remove(setList.size() - 1);
                    adapter.notifyDataSetChanged();
                    Utils.fitListViewHeight(list_weight_reps);
                }
            });
        }
        Button btnAddSet = (Button) exerciseCard.findViewById(R.id.add_set);
        if (btnAddSet != null) {
            btnAddSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new set copies the last set's weight and reps; its number is computed
                    // before the add, so with 3 sets it is numbered 4.
                    setList.add(setList.size(), new PlateSetting(setList.get(setList.size() - 1).weight, setList.get(setList.size() - 1).count, setList.size() + 1));
                    adapter.notifyDataSetChanged();
                    Utils.fitListViewHeight(list_weight_reps);
                }
            });
        }

        TextView editRoutineExercise = (TextView) exerciseCard.findViewById(R.id.edit_routine_exercise);
        // The edit-routine link shows only for routine cards outside edit mode on routines without
        // a week plan.
        if (routineId == -1 || editMode || weekNr != -1)
            editRoutineExercise.setVisibility(View.GONE);

        if (editRoutineExercise != null) {
            editRoutineExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), ConfigureRoutineActivity.class);
                    // ID is the card's view id, returned with result 9001 so the card can be found
                    // again.
                    intent.putExtra("ROUTINE_NAME", Settings.selectedName);
                    intent.putExtra("EXERCISE_NAME", exeName);
                    intent.putExtra("ID", exerciseCard.getId());
                    startActivityForResult(intent, 9001);
                }
            });
        }

        String imageName = MainActivity.dbHelper.getWorkoutImageName(exerciseId);
        ImageView img = (ImageView) exerciseCard.findViewById(R.id.work_out_header_image);
        if (imageName != null) {
            // getIdentifier looks the drawable up by name in this package and returns 0 when none
            // matches.
            int imageId = getResources().getIdentifier(imageName, "drawable", hostContext.getPackageName());
            img.setImageResource(imageId);
        }
        // One-element holder shared by the notes dialog and the save listener; it stays null until
        // a note is given.
        final String[] notes = new String[1];
        if (note != null) {
            notes[0] = note;
        }
        Button addNote = (Button) exerciseCard.findViewById(R.id.add_notes);
        addNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(getApplicationContext());
                View promptsView = li.inflate(R.layout.notes_dialog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hostContext);
                alertDialogBuilder.setView(promptsView);
                final EditText userInput = (EditText) promptsView.findViewById(R.id.editText);
                userInput.setText(notes[0]);
                // Not cancellable by back or an outside tap: OK keeps the text, Cancel discards
                // it, and both hide the keyboard.
                alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        // keep the entered note
                        notes[0] = userInput.getText().toString();
                        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);
                        dialog.cancel();
                    }
                });
                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();

            }
        });
        final Button removeExercise = (Button) exerciseCard.findViewById(R.id.remove_exercise);
        removeExercise.setVisibility(View.VISIBLE);
        if (removeExercise != null) {
            removeExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(hostContext).setTitle(R.string.confirm).setMessage(R.string.delete).setIcon(R.drawable.ic_action_action_delete).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // In edit mode only the logged row is deleted; otherwise, for routine
                            // cards, the routine entry is deleted. The card itself is only hidden,
                            // not removed from the layout.
                            if (editMode) {
                                MainActivity.dbHelper.deleteWorkOut(id[0]);
                            } else if (routineId != -1) {
                                // Uses the same -2 week and day arguments the save listener passes
                                // when it looks up this routine entry.
                                MainActivity.dbHelper
                                        .deleteRoutineWorkOut(
                                                routineInfo
                                                        .getId(),
                                                exerciseId, -2,
                                                -2);

                            }
                            exerciseCard.setVisibility(View.GONE);
                            dialog.dismiss();

                        }

                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    }).show();
                }
            });
        }
        // A row id returned by one save makes the next save of this card use that same row.
        Button save = (Button) exerciseCard.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the sets in list order, so set numbers, values and checked flags line up
                // by index.
                int count = setList.size();
                boolean[] checkedSets = new boolean[count];
                int[] reps = new int[count];
                float[] weights = new float[count];
                for (int i = 0; i < count; i++) {
                    reps[i] = (setList.get(i).count);
                    weights[i] = (setList.get(i).weight);
                    checkedSets[i] = setList.get(i).active;
                }
                Workout workout = new Workout(count, weights, reps,
                        notes[0], routineId,
                        MainActivity.dbHelper.getWorkoutId(exeName));
                workout.setDate(selectedDate);
                workout.setCheckedSets(checkedSets);
                // Week and day stay -1 unless the routine has a week plan.
                workout.setDay(dayNr);
                workout.setWeekNr(weekNr);
                // A result of -1 means the save failed and is reported as an error. An insert
                // returns the new row id, kept as this card's row id; an update returns the
                // number of rows changed, so the row id stays as it is.
                long savedId = MainActivity.dbHelper.saveWorkOut(workout,
                        id[0]);
                // A first save returning 57 sets the id to 57, and later updates returning 1 leave
                // it at 57; after a failed save the id becomes -1, so the next save of this card
                // is handled like a first save.
                if (id[0] == -1 || savedId == -1)
                    id[0] = savedId;
                if (id[0] != -1) {
                    // Week-plan routines pass this week and day to updateRoutineWeekDay; routines
                    // without weeks have the saved reps and weights written into the routine entry
                    // found for this exercise. Cards outside a routine skip both.
                    if (routineInfo != null
                            && routineInfo.getWeeks() > 0) {
                        MainActivity.dbHelper
                                .updateRoutineWeekDay(
                                        routineInfo.getId(),
                                        weekNr, dayNr);
                    } else if (routineInfo != null
                            && routineInfo.getId() != -1
                            && routineInfo.getWeeks() < 1) {
                        long routineWorkOutId = MainActivity.dbHelper
                                .findRoutineWorkOutId(
                                        (int) routineInfo
                                                .getId(),
                                        exerciseId, -2, -2);
                        MainActivity.dbHelper
                                .saveRoutineWorkOut(
                                        (int) routineInfo
                                                .getId(),
                                        exerciseId, 0, reps,
                                        weights, false, -1f,
                                        -1, -1, false,
                                        routineWorkOutId);

                    }
                    showSnackbar("Workout saved", R.color.message_confirm);
                    exerciseCard.findViewById(R.id.save_indicator).setVisibility(View.VISIBLE);
                    // Checking the header collapses the saved card.
                    cardNameView.setChecked(true);
                } else {
                    showSnackbar("Error saving workout", R.color.message_alert);
                }
            }
        });
        return exerciseCard;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.workout_menu, menu);
        // In edit mode every menu item, including the timer and history actions, is hidden.
        if (editMode) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Timer opens the picker or starts the default rest, history opens HistoryActivity, and
        // the item is still passed on to the superclass.
        if (id == R.id.action_timer) {
            showTimerPicker();
        }
        if (id == R.id.action_history) {
            Intent intent = new Intent(getApplicationContext(), HistoryActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows one card for the exercise named by the "WorkOut" extra, outside any routine (routineId
     * -1), so removing it only hides it and it has no edit-routine link. The card starts from the
     * last logged workout for that exercise or from its defaults as one set; date is not read.
     */
    private void loadSingleWorkout(String date, boolean editMode) {
        findViewById(R.id.Layout_id2).setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) findViewById(R.id.workouts_llv);
        String exercise = getIntent()
                .getStringExtra("WorkOut");
        float[] weights;
        int[] reps;
        final Workout workout = MainActivity.dbHelper.getWorkoutForExercise(exercise);
        boolean[] checked;
        if (workout == null) {
            float[] values = MainActivity.dbHelper.getWorkoutValues(exercise);
            checked = new boolean[]{false};
            weights = new float[]{values[0]};
            reps = new int[]{(int) values[1]};
        } else {
            weights = workout.getWeights();
            reps = workout.getRepsPerSet();
            checked = new boolean[]{false};
        }
        View exerciseCard = createExerciseCard(-1, exercise, weights, reps, -1L, null, checked, editMode, -1f, MainActivity.dbHelper.getWorkoutBarWeight(exercise));
        layout.addView(exerciseCard);
        FloatingActionButton btnAddExercise = (FloatingActionButton) findViewById(R.id.add_new_exe_to_routine);
        // Further exercises come from the category picker and return under request 9000.
        btnAddExercise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        SelectCategoryActivity.class);
                intent.putExtra("GET_EXERCISE_NAME", true);
                startActivityForResult(intent, 9000);
            }
        });
    }

    /**
     * Rounds to the nearest multiple of multip, halves going up through Math.round: 45.36 with 2.5
     * gives 18.14 steps, rounded to 18, so 45.0.
     */
    private static double roundToIncrement(double unroundedValue, double multip) {
        return multip * (Math.round(unroundedValue / multip));
    }

    /**
     * Loads the routine named in Settings.selectedName and adds one card per routine exercise for
     * the current week and day (-1 and -1 without a week plan), each scaled by its percentage.
     */
    private void loadRoutineWorkouts(String date, boolean editMode) {
        String selectedItem = Settings.selectedName;
        // routineInfo is only set here, so in edit mode and single-exercise mode it stays null and
        // saves skip the routine updates.
        routineInfo = MainActivity.dbHelper.getRoutineByName(Settings.selectedName);
        if (routineInfo.getWeeks() > 0) {
            // Week and day are read from the intent only for routines with a week/day plan
            // (getWeeks above 0); otherwise both stay -1.
            weekNr = getIntent().getIntExtra("WEEK_NR", weekNr);
            dayNr = getIntent().getIntExtra("DAY_NR", dayNr);
            // The week/day line shows only when both numbers are positive.
            if (weekNr > 0 && dayNr > 0) {
                String text = String.format("Week: %d        Day: %d ", weekNr, dayNr);
                findViewById(R.id.workouts_week_day_nr).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.workouts_week_day_nr)).setText(text);
            }
        }
        TextView routineName = (TextView) findViewById(R.id.routine_name);
        routineName.setText(selectedItem);
        exercises = MainActivity.dbHelper.getRoutineExercises(Settings.selectedName, weekNr, dayNr);

        // noExercisesView is only assigned here, for an empty routine; onActivityResult hides it
        // when the first exercise is added.
        if (exercises.size() == 0) {
            noExercisesView = (TextView) findViewById(R.id.no_exercises_found_add_new);
            noExercisesView.setVisibility(View.VISIBLE);
        }
        if (pastDateView != null) {
            // Uses the first exercise's routine id; with no exercises, or any lookup failure, the
            // exception is ignored and the label keeps its layout text.
            try {
                String lastWorkoutDateString = MainActivity.dbHelper.getLastWorkOutDate(exercises.get(0).getRoutineId());
                if (!lastWorkoutDateString.isEmpty())
                    pastDateView.setText(lastWorkoutDateString);
            } catch (Exception ex) {
            }
        }

        LinearLayout layout = (LinearLayout) findViewById(R.id.workouts_llv);
        for (int i = 0; i < exercises.size(); i++) {
            Progression progression = exercises.get(i);
            String name = MainActivity.dbHelper.getWorkoutNameById(progression.getExerciseId());
            boolean[] checked = new boolean[]{false};
            View exerciseCard = createExerciseCard(progression.getRoutineId(), name,
                    progression.getWeights(), progression.getReps(), -1L, null, checked, editMode,
                    progression.getPercentage(), MainActivity.dbHelper.getWorkoutBarWeight(name));
            layout.addView(exerciseCard);
        }
        FloatingActionButton btnAddExercise = (FloatingActionButton) findViewById(R.id.add_new_exe_to_routine);
        // The add button opens the routine editor, whose result arrives under request 500;
        // week-plan routines hide the button below.
        btnAddExercise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        ConfigureRoutineActivity.class);
                intent.putExtra("ROUTINE_NAME", Settings.selectedName);
                startActivityForResult(intent, 500);
            }
        });
        if (routineInfo.getWeeks() > 0) {
            btnAddExercise.setVisibility(View.GONE);
        }
    }


    /**
     * The date label starts with selectedDate in long form and opens the date picker when tapped.
     */
    private void setupTodayDate() {
        todayView = (TextView) findViewById(R.id.today);
        todayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        String date = Utils.formatLongDate(selectedDate);
        todayView.setText(date);
    }

    private void showDatePicker() {
        // The picker always opens on the current day, not on selectedDate.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this,
                new OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // cal keeps the current time of day, so picking today yields a moment just
                        // before the new Date() below and is accepted, while any later day is
                        // refused.
                        cal.set(year, monthOfYear, dayOfMonth);
                        // A future date is refused with a message, and the date and its label
                        // keep their previous values.
                        if (cal.getTime().after(new Date())) {
                            showSnackbar(getResources().getString(
                                    R.string.date_in_future), R.color.message_alert);
                        } else {
                            selectedDate = cal.getTime();
                            String date = Utils.formatLongDate(selectedDate);
                            todayView.setText(date);
                        }
                    }
                }, year, month, day);
        dialog.show();
    }

}
