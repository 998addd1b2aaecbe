/*
 * Decides whether to ask the user for a rating and shows the prompt, keeping its state in a
 * private "apprater" preference file. maybeShowRateDialog counts launches and records the first
 * launch time. It shows the dialog only once both a launch count and an elapsed-time threshold are
 * met. It hands its own pending editor to showRateDialog, so the button handlers write a
 * "dontshowagain" flag into the same file. Once that flag is set, every later call returns at
 * once.
 */
package com.telvirex.es.GymMate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

public class AppRater {

    /**
     * Call this method to possibly show the rate this app dialog.
     */
    public static void maybeShowRateDialog(final Context mContext) {


        final SharedPreferences prefs = mContext.getSharedPreferences(
                "apprater", Context.MODE_PRIVATE);

        // This flag becomes true after the user taps the positive button or "No". From then on the
        // counter is no longer updated and the dialog never appears again.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        final SharedPreferences.Editor editor = prefs.edit();

        // The increment happens in memory and is saved only by the commit at the end of the
        // method. For example, a stored 6 becomes 7 on this launch.
        long launch_count = prefs.getLong("launch_count", 0) + 1;

        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

        // Zero means no time has been stored yet, so only the first call records the current time.
        // Later calls keep that original value.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Ask after 7 launches and 3 days since the first launch
        if (launch_count >= 7
                && System.currentTimeMillis() >= date_firstLaunch
                + (3L * 24 * 60 * 60 * 1000)) {
            // Both conditions must hold. If the first launch was at time T, a seventh launch at T
            // plus 4 days shows the dialog, but a seventh launch at T plus 2 days does not. In
            // that case the dialog waits for a later launch, since the count only grows. The 3L
            // literal makes the 259,200,000 ms product long arithmetic.
            showRateDialog(mContext, editor);
        }

        // show() does not block, so this commit runs whether or not the dialog appeared. It saves
        // the new count and the first-launch time.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext,
                                      final SharedPreferences.Editor editor) {

        // "Later" has no listener, so it only dismisses the dialog and leaves the flag unset. The
        // prompt then returns on the next qualifying launch.
        new AlertDialog.Builder(mContext)
                .setTitle("Rate GymMate")
                .setMessage(
                        "Please consider taking a moment to rate or review this app.\n" +
                                "Thanks for your support!")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The flag is committed before the store is opened, so it stays
                                // saved even if no app can handle the link.
                                editor.putBoolean("dontshowagain", true)
                                        .commit();

                                Uri uri = Uri
                                        .parse("market://details?id=com.telvirex.es.GymMate");

                                Intent goToMarket = new Intent(
                                        Intent.ACTION_VIEW, uri);
                                // Without an activity for the market scheme, startActivity throws
                                // ActivityNotFoundException. The catch shows a toast instead of
                                // crashing.
                                try {
                                    mContext.startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(mContext, "No app store found",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                .setNegativeButton("Later", null)
                .setNeutralButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                    }
                }).show();
    }

}
