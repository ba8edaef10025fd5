package com.zalvotra.edu.teacher.event;

/** A class ended after time ran: the order id and its length in minutes, to report. */
public class stopBordEvent {
    private final int id;
    private final int time;

    public stopBordEvent(int id, int time) {
        this.id = id;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }
}
