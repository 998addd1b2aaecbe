/*
 * Holds one exercise entry: title, weight, reps per set, per-set weights, rest time, distance,
 * duration, notes, a score and the week and day it belongs to. One constructor builds a single-set
 * entry from one reps value, the other a multi-set entry from count, weights and reps arrays
 * together with its routine and exercise. After construction only score, weekNr, rowId, date,
 * checkedSets and day can change, each through its setter.
 */
package com.telvirex.es.GymMate.model;

import java.util.Date;

public class Workout {
    private long exerciseId = 0;
    private String note = "";
    private int id;
    private float weight;
    private int count = 0;
    private String title = "";
    /**
     * Defaults to the moment the object is built until setDate replaces it.
     */
    private Date date = new Date();
    private long restTime;
    private int type;
    private int[] repsPerSet;
    private int[] repHistory = new int[0];
    private float stepSize;
    /**
     * Stays -1 until setRowId gives it a value.
     */
    private long rowId = -1;
    private float distance = 0;
    private int duration = 0;
    /**
     * weekNr and day stay at -1 until their setters run.
     */
    private int weekNr = -1;
    private int day = -1;
    private float[] weights;
    private int routineId;
    /**
     * Null until setCheckedSets runs, so callers of getCheckedSets must allow for that.
     */
    private boolean[] checkedSets;
    private float score;

    /**
     * The single reps value becomes a one-element repsPerSet array. weights, routineId and
     * exerciseId stay unset, and the int restTime is widened to long.
     */
    public Workout(int id, String title, float weight, int reps, float stepSize, int type, float distance, String note, int duration, int restTime) {
        this.id = id;
        this.title = title;
        this.weight = weight;
        this.repsPerSet = new int[1];
        this.repsPerSet[0] = reps;
        this.stepSize = stepSize;
        this.type = type;
        this.distance = distance;
        this.note = note;
        this.duration = duration;
        this.restTime = restTime;
    }

    /**
     * Keeps the caller's weights and reps arrays as they are, not copies; id, title, weight,
     * stepSize, type, restTime, distance and duration stay at zero or their initial values.
     */
    public Workout(int count, float[] weights, int[] reps, String notes, int routineId, long exerciseId) {
        this.count = count;
        this.weights = weights;
        repsPerSet = reps;
        this.note = notes;
        this.routineId = routineId;
        this.exerciseId = exerciseId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setWeekNr(int weekNr) {
        this.weekNr = weekNr;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setCheckedSets(boolean[] checkedSets) {
        this.checkedSets = checkedSets;
    }

    public float getWeight() {
        return weight;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Holds one element when built by the first constructor and the caller's reps array when built
     * by the second.
     */
    public int[] getRepsPerSet() {
        return repsPerSet;
    }

    public long getRestTime() {
        return restTime;
    }

    public int getType() {
        return type;
    }

    public float getStepSize() {
        return stepSize;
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

    public int getRoutineId() {
        return routineId;
    }

    public long getRowId() {
        return rowId;
    }

    public boolean[] getCheckedSets() {
        return checkedSets;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public float getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getWeekNr() {
        return weekNr;
    }

    public int getDay() {
        return day;
    }
}
