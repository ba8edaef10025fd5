package com.zalvotra.edu.teacher.event;

/** The student ended the class; the classroom quits. */
public class NewStopEvent {
}
