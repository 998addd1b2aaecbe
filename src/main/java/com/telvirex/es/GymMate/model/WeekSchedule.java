/*
 * Pairs a week number with per-day active flags; the no-argument constructor leaves both unset.
 */
package com.telvirex.es.GymMate.model;

public class WeekSchedule {
    public int week;
    public boolean[] activeDays;

    public WeekSchedule(int week, boolean[] activeDays) {
        this.week = week;
        this.activeDays = activeDays;
    }

    public WeekSchedule() {
    }
}
