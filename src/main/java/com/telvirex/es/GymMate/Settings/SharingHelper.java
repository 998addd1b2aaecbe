/*
 * Builds a share chooser that offers only those given packages that are installed. Each package is
 * checked with getPackageInfo, and any that throws NameNotFoundException is skipped.
 */
package com.telvirex.es.GymMate.Settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SharingHelper {

    /**
     * A chooser for share limited to the installed apps among packages, each offered a copy of
     * share aimed at it. With none of them installed it is a plain chooser.
     */
    public static Intent createChooser(PackageManager pm, Intent share, String title, List<String> packages) {
        List<Intent> targets = new ArrayList<>();
        for (String packageName : packages) {
            try {
                pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            // new Intent(share) copies the intent, so setting the package never changes share
            // itself.
            targets.add(new Intent(share).setPackage(packageName));
        }
        if (targets.isEmpty()) {
            return Intent.createChooser(share, title);
        }
        // The first target becomes the chooser's main intent and the rest go into
        // EXTRA_INITIAL_INTENTS. With three installed apps, one is the main intent and two are
        // extras.
        Intent chooser = Intent.createChooser(targets.remove(0), title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[0]));
        return chooser;
    }
}
