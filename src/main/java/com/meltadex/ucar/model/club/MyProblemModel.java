/*
 * List-row model: viewType plus slots for an essence and an ask ProblemMainModel and a
 * ProblemAnswerModel.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.problem.ProblemMainModel;

import java.io.Serializable;

public class MyProblemModel implements Serializable {
    public int viewType;

    public ProblemMainModel essenceModel;
    public ProblemAnswerModel ansModel;
    public ProblemMainModel askModel;
}
