package com.telvirex.es.GymMate.model;

import java.util.Date;

/**
 * Serves two shapes, depending on which constructor built it. Fields a constructor skips keep the
 * defaults declared here.
 */
public class Workout {
    private long timestamp = 0;
    private String note = "";
    private int id;
    private float weight;
    private int count = 0;
    private String title = "";
    private Date date = new Date();
    private long startTime;
    private int rest;
    private int[] repsPerSet;
    private int[] repHistory = new int[0];
    private float load;
    private long reminder = -1;
    private float multiplier = 0;
    private int sets = 0;
    /**
     * currentSet and currentRep stay at -1 until their setters run.
     */
    private int currentSet = -1;
    private int currentRep = -1;
    private float[] weights;
    private int exerciseId;
    private boolean[] checkedDays;
    private float score;

    /**
     * The single reps value becomes a one-element repsPerSet array. weights, exerciseId and
     * timestamp stay unset, and the int startTime is widened to long.
     */
    public Workout(int id, String title, float weight, int reps, float load, int rest, float multiplier, String note, int sets, int startTime) {
        this.id = id;
        this.title = title;
        this.weight = weight;
        this.repsPerSet = new int[1];
        this.repsPerSet[0] = reps;
        this.load = load;
        this.rest = rest;
        this.multiplier = multiplier;
        this.note = note;
        this.sets = sets;
        this.startTime = startTime;
    }

    /**
     * The arrays are stored by reference, not copied, so later edits by the caller show through
     * the getters. id stays 0 and title stays empty.
     */
    public Workout(int count, float[] floats, int[] ints, String notes, int exerciseId, long timestamp) {
        this.count = count;
        this.weights = floats;
        repsPerSet = ints;
        this.note = notes;
        this.exerciseId = exerciseId;
        this.timestamp = timestamp;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setCurrentSet(int set) {
        this.currentSet = set;
    }

    public void setReminder(long reminder) {
        this.reminder = reminder;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setCheckedDays(boolean[] checkedDays) {
        this.checkedDays = checkedDays;
    }

    public float getWeight() {
        return weight;
    }

    public void setCurrentRep(int rep) {
        this.currentRep = rep;
    }

    public int[] getRepsPerSet() {
        return repsPerSet;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getRest() {
        return rest;
    }

    public float getLoad() {
        return load;
    }

    public String getNote() {
        return note;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public float[] getWeights() {
        return weights;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public long getReminder() {
        return reminder;
    }

    public boolean[] getCheckedDays() {
        return checkedDays;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getMultiplier() {
        return multiplier;
    }

    public int getSets() {
        return sets;
    }

    public int getCurrentSet() {
        return currentSet;
    }

    public int getCurrentRep() {
        return currentRep;
    }
}
