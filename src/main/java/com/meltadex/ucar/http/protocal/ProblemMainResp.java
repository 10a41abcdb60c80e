/*
 * Response with answer, question and ask lists, where getQuestions links each question to its best
 * answer before returning the questions.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProblemMainResp implements Serializable {
    public List<ProblemAnswerModel> answers;
    public List<ProblemMainModel> questions;
    public List<ProblemMainModel> asklist;

    /**
     * Maps each answer by repid, so a repeated repid keeps the last answer. It then sets each
     * question's answerModel from its bestrepid, which is null when nothing matches. Both lists
     * must be non-null, and the questions are changed in place.
     */
    public List<ProblemMainModel> getQuestions() {
        HashMap<String, ProblemAnswerModel> hashMap = new HashMap<>();
        for (ProblemAnswerModel model : answers) {
            hashMap.put(model.repid, model);
        }
        for (ProblemMainModel model : questions) {
            model.answerModel = hashMap.get(model.bestrepid);
        }
        return questions;
    }
}
