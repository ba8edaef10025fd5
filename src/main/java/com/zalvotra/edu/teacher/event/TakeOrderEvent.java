package com.zalvotra.edu.teacher.event;

/** An instant order ended without a class (declined, timed out, or no time ran); type 0. */
public class TakeOrderEvent {
    private final int type;

    public TakeOrderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
