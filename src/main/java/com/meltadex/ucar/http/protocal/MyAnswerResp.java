/*
 * Wraps one answer model under the field answer.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ProblemAnswerModel;

import java.io.Serializable;

public class MyAnswerResp implements Serializable {
    public ProblemAnswerModel answer;
}
