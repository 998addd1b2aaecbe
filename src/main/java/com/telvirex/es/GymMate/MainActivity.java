/*
 * Runs the app's main screen. onCreate stores the application context and the WorkoutDatabase
 * instance in static fields, seeds the data once in the background, and compares the stored
 * workout count with trialWorkoutLimit to set isProVersion. Billing starts with the key from
 * getBillingKey. On successful setup the inventory is queried, and a purchase also leads to a
 * fresh inventory query; a found "profeatures" purchase sets proUnlocked and calls
 * unlockProFeatures. The navigation drawer opens the other screens or copies the database file to
 * external storage and offers it for sharing.
 */
package com.telvirex.es.GymMate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.es.GymMate.Exercise.ManageExerciseActivity;
import com.telvirex.es.GymMate.Exercise.SelectCategoryActivity;
import com.telvirex.es.GymMate.Graph.ExerciseChart;
import com.telvirex.es.GymMate.History.HistoryActivity;
import com.telvirex.es.GymMate.Routine.ReorderExercises;
import com.telvirex.es.GymMate.Routine.SelectRoutineActivity;
import com.telvirex.es.GymMate.Settings.SettingsActivity;
import com.telvirex.es.GymMate.Settings.SharingHelper;
import com.telvirex.es.GymMate.WorkOuts.BodyWeightActivity;
import com.telvirex.es.GymMate.WorkOuts.WorkoutSeeder;
import com.telvirex.es.GymMate.billing.BillingHelper;
import com.telvirex.es.GymMate.billing.BillingInventory;
import com.telvirex.es.GymMate.billing.BillingPurchase;
import com.telvirex.es.GymMate.billing.BillingResult;
import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.database.WorkoutDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;

/**
 * Main screen. Checks whether the in-app purchase unlocking the pro
 * version has been made.
 */
public class MainActivity extends AppCompatActivity {

    // Used for tracking purchases
    public static boolean proUnlocked = false;

    //Set when the free trial limit has run out
    public static boolean isProVersion;
    //Application context
    public static Context appContext;
    /**
     * Name of the backup file inside externalBackupDir, written by backupDatabase.
     */
    private static String backupFileName = Settings.backupName;
    //Workout database
    public static WorkoutDatabase dbHelper = null;
    /**
     * The default shared preferences. They hold the "PREFS_FRESH_START" flag and the
     * "Initialization" code saved before a purchase.
     */
    SharedPreferences preferences;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    //Helper class for inApp billing
    BillingHelper billingHelper;
    /**
     * Created only on a first start, just before InitialSetupTask runs, because the task's
     * callbacks show and dismiss it.
     */
    ProgressDialog progressDialog;
    //Backup external file directory
    File externalBackupDir = new File(Environment.getExternalStorageDirectory()
            .toString()
            + Settings.backupFolder);
    //Internal data directory
    File dataDir = Environment.getDataDirectory();
    //To share backup copy of database
    List<String> sharingApps = Arrays.asList("com.dropbox.android",
            "com.microsoft.skydrive", "com.google.android.apps.docs");
    //Local path to database
    String dbPath = "//data//com.telvirex.es.GymMate//databases//" + Settings.databaseName;
    Toolbar toolbar;
    //Limit number of workout trials available for workout
    int trialWorkoutLimit = 50;
    //How much workouts already performed
    int workoutCount = 0;

    //Creates alert messages to send to user
    private void showSnackbar(String message, int color) {
        // The snackbar attaches to the activity's content root, so it works whatever layout is
        // inflated.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);

        View snackbarView = snackbar.getView();
        // color is a color resource ID, resolved here. Callers pass R.color values, not ARGB ints.
        snackbarView.setBackgroundColor(getResources().getColor(color));

        // Finds the snackbar's own text view so the text can be drawn white on the chosen
        // background.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }

    //Returns Context for app on calling activity
    public static Context getAppContext() {
        // Returns null until onCreate has run at least once.
        return MainActivity.appContext;
    }

    //Create random code for initialisation
    static String generateRandomCode() {
        // The alphabet has 36 letters and digits. Each of the 24 draws is independent, so
        // characters can repeat. The result becomes the purchase payload in showUpgradeDialog.
        char[] chars = "ABCDEF012GHIJKL345MNOPQR678STUVWXYZ9".toCharArray();
        StringBuilder sb = new StringBuilder();
        java.security.SecureRandom random = new java.security.SecureRandom();
        for (int i = 0; i < 24; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    private void resetState() {
    }

    /**
     * Copies the live database file out to the external backup folder, but only while isProVersion
     * is true. It works like backupDatabase without the share step, and it logs failures instead
     * of rethrowing them. onActivityResult calls it.
     */
    private void importDatabaseToSdCard() {

        if (isProVersion) {
            File backupDir = new File(Environment.getExternalStorageDirectory()
                    .toString()
                    + Settings.backupFolder);
            File data = Environment.getDataDirectory();

            String dbPath = "//data//com.telvirex.es.GymMate//databases//" + Settings.databaseName;
            String backupFileName = Settings.backupName;

            dbHelper.resetSettings();

            FileChannel source = null;
            FileChannel destination = null;
            try {
                boolean success = true;
                // If mkdirs fails, success stays false and the copy is skipped without any
                // message.
                if (!backupDir.exists()) {
                    success = backupDir.mkdirs();
                }

                backupFileName = Settings.backupName;
                if (success) {
                    if (backupDir.canWrite()) {
                        // dbPath is relative to the data directory. File collapses the doubled
                        // slashes, so this resolves under the app's databases folder.
                        File currentDB = new File(data, dbPath);
                        File backupDB = new File(backupDir, backupFileName);

                        if (currentDB.exists()) {
                            source = new FileInputStream(currentDB).getChannel();
                            destination = new FileOutputStream(backupDB).getChannel();
                            // Copies source.size() bytes starting at position 0. FileOutputStream
                            // has already truncated any earlier backup, so the old copy is
                            // replaced.
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();
                        }
                    }
                }

            } catch (Exception e) {
                Log.e(Settings.appPackage, e.getMessage());
            } finally {
                // Runs even when an exception struck between opening the streams and the explicit
                // close calls, so no channel is left open.
                closeChannels(source, destination);
            }
        }

    }

    //Closes the copy's channels, also when the copy failed
    private static void closeChannels(FileChannel source, FileChannel destination) {
        // Closing a channel that is already closed has no effect. This lets callers call it after
        // their own close calls.
        try {
            if (source != null) source.close();
            if (destination != null) destination.close();
        } catch (IOException e) {
            Log.e(Settings.appPackage, e.getMessage());
        }
    }

    private void setupOptionalFeatures() {

    }

    private void setupHelpers() {
    }

    //Hide upgrade prompts once pro is unlocked
    private void unlockProFeatures() {

        // Hides both the trial-expired notice and the upgrade link that onCreate may have made
        // visible.
        findViewById(R.id.trial_expired).setVisibility(View.GONE);
        findViewById(R.id.upgrade_to_pro).setVisibility(View.GONE);

        this.setTitle("Gym Mate Pro");
        // Clears the flag the trial check in onCreate sets when the workout limit is passed. Until
        // the next onCreate, backupDatabase no longer returns early and importDatabaseToSdCard
        // skips its copy.
        isProVersion = false;
        navigationView.getMenu().findItem(R.id.nav_go_pro).setVisible(false);
    }

    //Call back after purchase is made
    private BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
        @Override
        public void onPurchaseFinished(BillingResult result,
                      BillingPurchase purchase) {

            // A failed or cancelled purchase ends here and leaves every flag unchanged.
            if (result.isFailure()) {
                return;
            }

            // The SKU string must match the one used in showUpgradeDialog and in the inventory
            // check. The unlock happens only through the inventory listener, not directly here.
            if (purchase.getSku().equals("profeatures")) {
                // bought the premium upgrade!
                billingHelper.queryInventoryAsync(inventoryListener);
            }

        }
    };


    //Call back after inventory has been retrieved
    private BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {

        @Override
        public void onQueryInventoryFinished(BillingResult result,
                      BillingInventory inventory) {
            // proUnlocked changes only on a successful query. After a failure it keeps its earlier
            // value.
            if (!result.isFailure()) {

                // does the user have the premium upgrade?
                proUnlocked = inventory.hasPurchase("profeatures");
                if (proUnlocked) {
                    unlockProFeatures();
                }
            }
        }
    };

    /**
     * Reverses the first literal and appends the second one unchanged. The joined string goes to
     * the BillingHelper constructor in onCreate.
     */
    private static String getBillingKey() {
        String rc = "wTr2SBq+hlj3oDG2F45+d6IPIZZBskCF6K5BzdT7soLbzjk/F9gZdZCHnVs4hZz4WSurXLopUqqK2hkO8i5t93s7X2dytrOhn8Yrz/pPGHXnAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
        return new StringBuilder(rc).reverse().toString() + "jwFDjd/UmdHFM8nXV8jbZ0J0D6o2BJvL85NvyAIO3x4ooorcIxh8JWGA32k6bL6UHuDxci37gzhfBkcVdOweVkbp0cnFL8ahjXCdZ1c/zN1YcGn7e795pBIOfyxOuJklG1A/oSzzxJvoMBtAClyKpMQu1HpaSMMfMO1n8fXSVHC8D/ZR6L/U66I+gU1BVVC1InWwU8mnA3PK3Ab8QVVnG5x1BLdIQrOvQ3BZ9EKEVQIDAQAB";
    }

    private void setupNavigation() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation);
        // The menu item is hidden here only if the inventory answer arrived before this point.
        // Otherwise unlockProFeatures hides it later.
        if (proUnlocked)
            navigationView.getMenu().findItem(R.id.nav_go_pro).setVisible(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The same string resource serves as both the open and the close description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_open) {

        };

        drawerLayout.setDrawerListener(drawerToggle);
        // Makes the toolbar's drawer indicator match the drawer's current open or closed state.
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The drawer closes and the item is marked checked before the chosen action runs.
                drawerLayout.closeDrawers();
                menuItem.setChecked(true);
                Intent intent;
                // Cases that return act on their own. Weigh-in and settings start with request
                // codes 98 and 99 so that onActivityResult runs when they finish. Cases that break
                // only set intent and share the startActivity call below the switch.
                switch (menuItem.getItemId()) {
                    case R.id.nav_weighIn:
                        intent = new Intent(getApplicationContext(), BodyWeightActivity.class);
                        startActivityForResult(intent, 98);
                        return true;
                    case R.id.nav_assistance_reorder:
                        intent = new Intent(getApplicationContext(), ReorderExercises.class);
                        break;
                    case R.id.nav_edit:
                        intent = new Intent(getApplicationContext(), HistoryActivity.class);
                        break;
                    case R.id.nav_assistance_exercises:
                        intent = new Intent(getApplicationContext(), ManageExerciseActivity.class);
                        break;
                    case R.id.nav_settings:
                        intent = new Intent(getApplicationContext(), SettingsActivity.class);
                        startActivityForResult(intent, 99);
                        return true;
                    case R.id.nav_graphs:
                        intent = new Intent(getApplicationContext(), ExerciseChart.class);
                        break;
                    case R.id.nav_go_pro:
                        showUpgradeDialog();
                        return true;
                    case R.id.nav_rate_this_app:
                        String url = "https://play.google.com/store/apps/details?id=com.telvirex.es.GymMate";
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        return true;
                    case R.id.nav_backup:
                        // backupDatabase rethrows copy failures as a RuntimeException. The catch
                        // turns that into an alert snackbar.
                        try {
                            backupDatabase();
                            return true;
                        } catch (Exception e) {
                            showSnackbar("Error creating backup", R.color.message_alert);
                        }
                        return true;

                    // Unknown items return without starting anything. This is also why intent is
                    // always assigned before the startActivity call below.
                    default:
                        return true;

                }
                // Reached only from the cases that break: reorder, history, exercises and graphs.
                startActivity(intent);
                return true;
            }
        });
    }

    //Backup database file to external memory and share it
    private void backupDatabase() {
        // Returns early while isProVersion is true. onCreate sets it when the workout count
        // exceeds trialWorkoutLimit and no purchase is known.
        if (isProVersion) {
            showSnackbar("Only in pro version",R.color.message_alert);
            return;
        }

        // Fetched locally into a variable that hides the static field of the same name.
        WorkoutDatabase dbHelper = WorkoutDatabase
                .getInstance(getApplicationContext());
        dbHelper.resetSettings();

        FileChannel source = null;
        FileChannel destination = null;
        try {
            boolean success = true;
            if (!externalBackupDir.exists()) {
                success = externalBackupDir.mkdirs();
            }

            if (success) {
                if (externalBackupDir.canWrite()) {
                    File currentDB = new File(dataDir, dbPath);
                    File backupDB = new File(externalBackupDir, backupFileName);

                    if (currentDB.exists()) {
                        source = new FileInputStream(currentDB).getChannel();
                        destination = new FileOutputStream(backupDB)
                                .getChannel();
                        destination.transferFrom(source, 0, source.size());
                        source.close();
                        destination.close();

                        //Share the backup database with a cloud application
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The backup is shared as a file URI with a wildcard MIME type, so any
                        // receiving app can accept it.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(backupDB));
                        shareIntent.setType("*/*");
                        // The chooser gets the package manager, the send intent, the backup file
                        // name and the three package names in sharingApps.
                        startActivity(SharingHelper.createChooser(getPackageManager(), shareIntent,
                                backupFileName, sharingApps));
                    }
                }
            }

        } catch (Exception e) {
            // Logs the error, then wraps and rethrows it so the drawer handler can show the error
            // snackbar. The finally block still closes the channels.
            Log.e(Settings.appPackage, e.getMessage());
            //The caller shows the error to the user
            throw new RuntimeException(e);
        } finally {
            closeChannels(source, destination);
        }

    }

    //Logs an error message
    void logError(String errMsg) {
        Log.e(Settings.appPackage, "**** Error: " + errMsg);
    }

    //Shows the upgrade dialog and starts the pro purchase
    public void showUpgradeDialog() {
        // The upgrade layout is inflated without a parent because the dialog hosts it through
        // setView.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.upgrade_to_pro, null);

        final MainActivity mainActivity = this;
        new AlertDialog.Builder(this).setView(view).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // A fresh code is saved under "Initialization" before the purchase flow starts,
                // then passed to launchPurchaseFlow along with the SKU, the number 10001 and
                // purchaseListener.
                String initialization = generateRandomCode();
                preferences.edit().putString("Initialization", initialization).commit();
                try {
                    // Any exception from starting the flow is only logged, so the user sees no
                    // error.
                    billingHelper.launchPurchaseFlow(mainActivity, "profeatures", 10001, purchaseListener,
                            initialization);
                } catch (Exception e) {
                    logError(e.getMessage());
                }
            }
        }).setNegativeButton(android.R.string.no, null).show();
    }

    //Update details on latest workout
    void updateLatestWorkoutDate() {
        TextView latestWorkoutDate = (TextView) findViewById(R.id.main_latest_workout_date);
        // getLastWorkOutInfo must return at least two entries. They are shown as "first : second".
        String[] workOutDate = dbHelper.getLastWorkOutInfo();
        latestWorkoutDate.setText(workOutDate[0] + " : " + workOutDate[1]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This compares resultCode, not requestCode. A result of 99 shows the restored-backup
        // message. Any other result, including a cancel, calls importDatabaseToSdCard, which
        // copies only while isProVersion is true.
        if (resultCode == 99) {
            String backupMessage = getString(R.string.backup_restored);
            showSnackbar(backupMessage, R.color.message_confirm);
        } else {
            try {
                this.importDatabaseToSdCard();
            } catch (Exception e) {
                Log.e(Settings.appPackage, e.getMessage());
            }
        }

        // After either branch the latest-workout text is refreshed from the database.
        resetState();
        this.updateLatestWorkoutDate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        // getAppContext returns this value from anywhere once the activity has been created.
        MainActivity.appContext = getApplicationContext();

        if (Settings.keepScreenOn){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        try {
            // The inventory query starts only after setup reports success, and its answer goes to
            // inventoryListener. A failure while building or starting the helper is only logged.
            billingHelper = new BillingHelper(this, getBillingKey());
            billingHelper
                    .startSetup(new BillingHelper.SetupFinishedListener() {

                        @Override
                        public void onSetupFinished(
                                BillingResult result) {
                            if (result.isSuccess()) {
                                billingHelper.queryInventory(false, inventoryListener);
                            }
                        }
                    });

        } catch (Exception ex) {
            Log.e(Settings.appPackage, ex.getMessage());
        }

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // The static field must be set here before the trial check, updateLatestWorkoutDate and
        // the importer use it.
        dbHelper = WorkoutDatabase.getInstance(this);

        // "PREFS_FRESH_START" becomes true only after InitialSetupTask finishes. On the first
        // start the trial check and the date update are skipped, and workoutCount stays 0 for this
        // instance.
        if (preferences.getBoolean("PREFS_FRESH_START", false)) {

            workoutCount = dbHelper.countWorkOuts();
            // With the limit at 50, 51 workouts and no known purchase set isProVersion true, but
            // exactly 50 does not. proUnlocked reflects only what the inventory query has reported
            // so far.
            if ((workoutCount > trialWorkoutLimit) && (!proUnlocked)) {
                isProVersion = true;
            } else {
                isProVersion = false;
            }

            updateLatestWorkoutDate();
        }

        // This is the complement of the check above. The dialog is created before execute because
        // onPreExecute uses it at once.
        if (!preferences.getBoolean("PREFS_FRESH_START", false)) {

            Context ctx = getApplicationContext();
            progressDialog = new ProgressDialog(this);
            InitialSetupTask ns = new InitialSetupTask();
            // The application context is passed as the task's parameter array, matching the
            // Context[] cast in doInBackground.
            ns.execute(new Context[]{ctx});
        }

        setupOptionalFeatures();

        final ImageView newWorkout = (ImageView) findViewById(R.id.start_new_workout);
        newWorkout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears any earlier selection before the category screen opens.
                Settings.selectedName = null;

                Intent startSequence = new Intent(getApplicationContext(),
                        SelectCategoryActivity.class);
                startActivityForResult(startSequence, 1);
            }
        });

        final ImageView newRoutine = (ImageView) findViewById(R.id.start_new_routine);
        newRoutine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Repeats the onCreate trial test with the workoutCount read there. On a first
                // start that count is 0, so the routine screen is allowed.
                if ((workoutCount > trialWorkoutLimit) && (!proUnlocked)) {
                    String trailExpired = getString(R.string.trial_expired);
                    showSnackbar(trailExpired,R.color.message_alert);
                } else {
                    Intent startSequence = new Intent(getApplicationContext(),
                            SelectRoutineActivity.class);
                    startActivityForResult(startSequence, 1);
                }

            }
        });

        // Animations
        if (savedInstanceState == null) {
            // The animations run only on a fresh creation, not when the activity is recreated from
            // saved state.
            newRoutine.setAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.anim_rotate_right));

            newWorkout.setAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.anim_rotate_left));
        }

        TextView upgradeTxt = (TextView) findViewById(R.id.upgrade_to_pro);

        // These two views are made visible only while the trial has run out. unlockProFeatures
        // hides them again.
        if (isProVersion) {
            findViewById(R.id.upgrade_to_pro).setVisibility(View.VISIBLE);
            findViewById(R.id.trial_expired).setVisibility(View.VISIBLE);
        }
        upgradeTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showUpgradeDialog();
            }
        });

        setupHelpers();

        // Must come before unlockProFeatures below, because this call assigns navigationView,
        // which unlockProFeatures uses.
        setupNavigation();

        //Not in pro version, so show the upgrade button
        if (!proUnlocked)
            findViewById(R.id.upgrade_to_pro).setVisibility(View.VISIBLE);
        else
            unlockProFeatures();

        //Prompt user for rating
        AppRater.maybeShowRateDialog(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    //Setup database on startup (run as a background task) if first time
    private class InitialSetupTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work. The dialog is not cancelable, so
            // the user cannot dismiss it while the seeding runs.
            progressDialog.setMessage("Initial setup...");
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.isIndeterminate();
            progressDialog.show();
        }

        // doInBackground
        protected String runSetup(Context... context) {

            // Fills the database on a background thread through doInBackground.
            WorkoutSeeder seeder = new WorkoutSeeder();
            seeder.populate();

            // The returned text reaches onPostExecute, but onSetupDone ignores it.
            return getString(R.string.completed);
        }

        protected void onSetupDone(String result) {
            progressDialog.dismiss();
            // The flag is committed only after seeding finishes, so a setup interrupted before
            // this point runs again on the next start.
            preferences.edit().putBoolean("PREFS_FRESH_START", true)
                    .commit();
        }

        /**
         * The raw AsyncTask bridges to the typed methods through casts. execute in onCreate passes
         * a Context array, so the cast holds.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return runSetup((Context[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSetupDone((String) result);
        }
    }


}
