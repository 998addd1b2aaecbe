/*
 * Keeps a static handle to the running Application and offers a depth-first file delete that
 * clearAppData uses to wipe the app's data directory, sparing the "lib" entry. On start it
 * registers a lifecycle hook that, as each activity is created, locks it to sensor portrait when
 * the portrait preference is on or unset.
 */
package com.telvirex.es.GymMate.Settings;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.io.File;

public class AppDataCleaner extends Application {

    private static AppDataCleaner instance;

    /**
     * Returns whatever onCreate stored, so it is null if called before the application has been
     * created.
     */
    public static AppDataCleaner getInstance(){
        return instance;
    }

    /**
     * Children go first because a non-empty directory cannot be removed. The first child that
     * fails stops the walk and returns false, so later siblings and the directory itself stay.
     * Null returns false, and a plain file skips the loop.
     */
    public static boolean deleteRecursive(File fileOrDirectory){
        if (fileOrDirectory != null && fileOrDirectory.isDirectory())
            for (String s : fileOrDirectory.list()) {
                boolean success = deleteRecursive(new File(fileOrDirectory, s));
                if (!success) {
                    return false;
                }
            }
        return fileOrDirectory != null && fileOrDirectory.delete();
    }

    /**
     * The cache directory's parent is the app's data directory, cache included. Return values from
     * deleteRecursive are ignored, so a partial wipe gives no signal.
     */
    public void clearAppData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteRecursive(new File(appDir, s));
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // A missing key counts as true, so the lock is the default; when false, the
                // activity's orientation is left untouched.
                boolean portrait = prefs.getBoolean("PREFS_KEY_PORTRAIT_MODE",true);
                if(portrait)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
