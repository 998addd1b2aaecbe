package com.telvirex.es.GymMate.model;

import java.util.Date;

public class Session {
    private String name;
    private int frequency;
    private int days;
    private int level;
    private int day;
    private int type;
    private int weekNr;
    private int weeks;
    private long id;
    private String notes;
    private Date start;
    private Date end;
    private String imageName;

    /**
     * id arrives as an int and is widened to long, so values above 2147483647 cannot be passed.
     * The parameter order differs from the field order, so callers must match by position.
     */
    public Session(String name, int id, Date start, Date end, int days, int weeks, int day,
                   int weekNr, String notes, int type, int level, int frequency, String imageName) {
        this.name = name;
        this.id = id;
        this.start = start;
        this.end = end;
        this.frequency = frequency;
        this.weeks = weeks;
        this.days = days;
        this.level = level;
        this.notes = notes;
        this.type = type;
        this.day = day;
        this.weekNr = weekNr;
        this.imageName = imageName;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public int getWeeks() {
        return weeks;
    }

    public String getNotes() {
        return notes;
    }

    public String getImageName() {
        return imageName;
    }
}
