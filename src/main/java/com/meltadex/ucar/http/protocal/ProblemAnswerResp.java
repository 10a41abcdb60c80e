/*
 * Response holding one best answer and a list of answers, all ProblemAnswerModel values.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ProblemAnswerModel;

import java.io.Serializable;
import java.util.List;

public class ProblemAnswerResp implements Serializable {
    public ProblemAnswerModel best;
    public List<ProblemAnswerModel> answers;
}
