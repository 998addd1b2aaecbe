/*
 * Mutable holder for one plate's weight, count, order and active flag; the three-argument
 * constructor leaves active false.
 */
package com.telvirex.es.GymMate.model;

public class PlateSetting {
    public float weight;
    public int count;
    public int order;
    public boolean active;

    public PlateSetting(float weight, int count, int order) {
        this.weight = weight;
        this.count = count;
        this.order = order;
    }

    public PlateSetting() {

    }
}
