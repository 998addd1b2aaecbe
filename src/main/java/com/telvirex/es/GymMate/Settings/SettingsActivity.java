/*
 * Hosts the preference screen from R.xml.preferences and hooks two of its entries by key.
 * RESTORE_BACKUP copies the backup file over the app's database file, and CLEAR_APP_DATA hands off
 * to AppDataCleaner. A restore that copies without an exception sets result 99 and closes the
 * screen, so the caller learns the database was replaced. A missing backup only shows a toast and
 * leaves the screen open. All other preferences are stored by the framework, with no code here.
 */
package com.telvirex.es.GymMate.Settings;

import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.widget.Toast;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.constants.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * The app's preferences, the plate dialog, restoring the backup that MainActivity writes and
 * clearing the app's data. A restored backup finishes with result 99.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // These keys must match those in R.xml.preferences; findPreference returns null for an
        // unknown key.
        findPreference("RESTORE_BACKUP").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                restoreBackup();
                // Returning true marks the click as handled.
                return true;
            }
        });
        findPreference("CLEAR_APP_DATA").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppDataCleaner.getInstance().clearAppData();
                return true;
            }
        });
    }

    /**
     * Copies the backup back over the database, at the same paths MainActivity.backupDatabase
     * uses.
     */
    private void restoreBackup() {
        File backupDB = new File(Environment.getExternalStorageDirectory().toString()
                + Settings.backupFolder, Settings.backupName);
        // The path is the data directory, the package's databases folder and
        // Settings.databaseName; the doubled slashes resolve as single separators.
        File currentDB = new File(Environment.getDataDirectory(),
                "//data//com.telvirex.es.GymMate//databases//" + Settings.databaseName);
        if (!backupDB.exists()) {
            Toast.makeText(this, "No backup found", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            FileChannel source = new FileInputStream(backupDB).getChannel();
            FileChannel destination = new FileOutputStream(currentDB).getChannel();
            // FileOutputStream truncates the file on open, and transferFrom then writes
            // source.size() bytes from position 0, so the old database is fully replaced.
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
            setResult(99);
            finish();
        } catch (Exception e) {
            // On failure the error is only logged: no result is set and the screen stays open.
            Log.e(Settings.appPackage, e.getMessage());
        }
    }
}
