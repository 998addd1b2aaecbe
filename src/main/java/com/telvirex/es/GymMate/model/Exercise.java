package com.telvirex.es.GymMate.model;

/**
 * All fields are set once in the constructor and only getters are exposed, so instances never
 * change.
 */
public class Exercise {

    private int id;
    private String name;
    private float weight;
    private float increment;

    public Exercise(int id, String name, float weight, float increment) {
        this.id = id;
        this.name = name;
        this.weight = weight;
        this.increment = increment;
    }

    public String getName() {
        return name;
    }

    public float getIncrement() {
        return increment;
    }

    public int getId() {
        return id;
    }

    public float getWeight() {
        return weight;
    }
}
