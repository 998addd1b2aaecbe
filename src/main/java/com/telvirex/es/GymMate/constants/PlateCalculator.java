package com.telvirex.es.GymMate.constants;

import com.telvirex.es.GymMate.MainActivity;

public class PlateCalculator {

    /**
     * weight is the total to load. barWeight is the bar weight, where zero or negative means use the
     * saved one. The result has one "count x plate" line per plate used.
     */
    public static String calculatePlates(double weight, float barWeight) {
        float bar = barWeight <= 0 ? Settings.getSavedBarWeight() : barWeight;

        double[] plates = Settings.getAvailablePlates();

        final boolean isProVersion = MainActivity.isProVersion;

        if (isProVersion) return "Available in Pro version";

        if (weight == bar) {
            return "Empty bar";
        } else if (weight < bar) {
            return "Less than empty bar";
        } else {

            String rst = "";
            int[] numPlates = new int[plates.length];

            // Weight to load on each side of the bar
            weight = (weight - bar) / 2;

            if (plates.length == 0) {
                rst = "Unable to calculate";
            } else {
                // Greedy from the heaviest plate. For example, 100 on a 20 bar leaves 40 per side,
                // and with 20, 10, 5 plates that gives "2 x 20.0".
                for (int i = 0; i < plates.length; i++) {

                    // With increment 1.0 and 0.5 as the lightest plate, remainders under 2.25 are
                    // left for the 0.5-plate step below.
                    if ((Settings.getIncrement() == 1.0) && (weight < 2.25) && plates[plates.length - 1] == 0.5)
                        break;

                    numPlates[i] = (int) (weight / plates[i]);
                    weight %= plates[i];
                    if (numPlates[i] > 0) {
                        rst += Integer.toString(numPlates[i]) + " x " + String.valueOf(plates[i]) + "\n";

                        if ((Settings.getIncrement() == 1.0) && (weight < 2.25) && (weight != 0.0))
                            break;

                    }
                }

                if ((Settings.getIncrement() == 1.0) && (weight >= 0.5) && plates[plates.length - 1] == 0.5) {
                    rst += Integer.toString((int) (weight / 0.5)) + " x 0.5";
                    weight %= 0.5;
                }

                // Any leftover means the enabled plates cannot make this weight exactly.
                if (weight > 0) {
                    rst = "Unable to calculate, check the plate settings.";
                }
            }

            return rst;
        }
    }
}
