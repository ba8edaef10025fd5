package com.zalvotra.edu.teacher.moudle.bean;

import java.util.List;

/** What the image search answers: the questions that match, best first. */
public class SearchQuestionResult {
    private List<QuestionEntity> questions;

    public List<QuestionEntity> getQuestions() {
        return questions;
    }
}
