package com.telvirex.es.GymMate.model;

public class Progression {
    private int id;
    private int week;
    private int day;
    private int[] reps;
    private float[] weights;
    private float increment;
    /**
     * The only constructor always overwrites this -1 default.
     */
    private int cycle = -1;

    /**
     * The reps and weights arrays are kept by reference, not copied.
     */
    public Progression(int id, int week, int day, int[] reps, float[] weights, float increment, int cycle) {
        this.id = id;
        this.week = week;
        this.day = day;
        this.reps = reps;
        this.weights = weights;
        this.increment = increment;
        this.cycle = cycle;
    }

    public int getRoutineId() {
        return id;
    }

    public int getExerciseId() {
        return week;
    }

    public int[] getReps() {
        return reps;
    }

    public float[] getWeights() {
        return weights;
    }

    public float getPercentage() {
        return increment;
    }

    public int getCycle() {
        return cycle;
    }
}
