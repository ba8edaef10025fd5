package com.zalvotra.edu.teacher.event;

/** Asks the home screen to show a tab (by its index). */
public class HomeEvent {
    private final int id;

    public HomeEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
