/*
 * Receives a page of answers, null on failure, or one newly submitted answer.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.http.protocal.ProblemAnswerResp;
import com.meltadex.ucar.model.club.ProblemAnswerModel;

public interface ProblemAnswerView {
    void showAnswers(ProblemAnswerResp answers);
    void showAnswer(ProblemAnswerModel answer);
}
