package com.zalvotra.edu.teacher.event;

/** The home screen is going away; an open classroom ends its class. */
public class AppKillEvent {
}
