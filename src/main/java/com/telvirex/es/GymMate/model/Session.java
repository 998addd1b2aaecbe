package com.telvirex.es.GymMate.model;

import java.util.Date;

public class Session {
    private String name;
    private int status;
    private int sets;
    private int reps;
    private int volume;
    private int weight;
    private int rating;
    private int totalSets;
    private long timestamp;
    private String notes;
    private Date start;
    private Date end;
    private String summary;

    /**
     * timestamp arrives as an int and is widened to long, so values above 2147483647 cannot be
     * passed. The parameter order differs from the field order, so callers must match by position.
     */
    public Session(String name, int timestamp, Date start, Date end, int sets, int totalSets, int volume,
                   int rating, String notes, int weight, int reps, int status, String summary) {
        this.name = name;
        this.timestamp = timestamp;
        this.start = start;
        this.end = end;
        this.status = status;
        this.totalSets = totalSets;
        this.sets = sets;
        this.reps = reps;
        this.notes = notes;
        this.weight = weight;
        this.volume = volume;
        this.rating = rating;
        this.summary = summary;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotalSets() {
        return totalSets;
    }

    public String getNotes() {
        return notes;
    }

    public String getSummary() {
        return summary;
    }
}
