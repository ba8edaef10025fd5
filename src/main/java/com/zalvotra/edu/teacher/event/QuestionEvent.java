package com.zalvotra.edu.teacher.event;

/** The certification steps were left; the first step closes. */
public class QuestionEvent {
}
