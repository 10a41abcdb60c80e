/*
 * Receives the problem model returned after a successful publish.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.model.problem.ProblemMainModel;

public interface CreateProblemView {
    void showCreatedProblem(ProblemMainModel problem);
}
