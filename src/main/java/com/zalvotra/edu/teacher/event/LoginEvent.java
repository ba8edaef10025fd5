package com.zalvotra.edu.teacher.event;

/** The teacher logged out; screens that hold an account close. */
public class LoginEvent {
}
