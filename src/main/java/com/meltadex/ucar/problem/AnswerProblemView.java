/*
 * Receives the answer model the server returns after a successful submission.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.model.club.ProblemAnswerModel;

public interface AnswerProblemView {
    void showAnswerResult(ProblemAnswerModel answer);
}
