/*
 * Holds one step of a routine: its routine and exercise ids, order, per-set reps and weights, and
 * a percentage, all set by the constructor. The arrays are stored and returned as the caller's own
 * references, so changes through either side show in both.
 */
package com.telvirex.es.GymMate.model;

public class Progression {
    private int routineId;
    private int exerciseId;
    private int order;
    private int[] reps;
    private float[] weights;
    private float percentage;
    /**
     * The constructor always overwrites this -1 with its argument.
     */
    private int useTmPercentage = -1;

    public Progression(int routineId, int exerciseId, int order, int[] reps, float[] weights, float percentage, int useTmPercentage) {
        this.routineId = routineId;
        this.exerciseId = exerciseId;
        this.order = order;
        this.reps = reps;
        this.weights = weights;
        this.percentage = percentage;
        this.useTmPercentage = useTmPercentage;
    }

    public int getRoutineId() {
        return routineId;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public int[] getReps() {
        return reps;
    }

    public float[] getWeights() {
        return weights;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getUseTmPercentage() {
        return useTmPercentage;
    }
}
