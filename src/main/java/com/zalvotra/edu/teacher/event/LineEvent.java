package com.zalvotra.edu.teacher.event;

/** The teacher went offline (log out); the order push connection closes. */
public class LineEvent {
}
