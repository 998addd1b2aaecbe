/*
 * Holds one dated record of an id, a weight and a body-fat value, with the date kept as a string;
 * the constructor sets every field and nothing changes them afterwards.
 */
package com.telvirex.es.GymMate.model;

public class Exercise {

    private int id;
    private String date;
    private float weight;
    private float bodyFat;

    public Exercise(int id, String date, float weight, float bodyFat) {
        this.id = id;
        this.date = date;
        this.weight = weight;
        this.bodyFat = bodyFat;
    }

    public String getDate() {
        return date;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public int getId() {
        return id;
    }

    public float getWeight() {
        return weight;
    }
}
