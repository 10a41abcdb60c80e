/*
 * Holds a page of asked questions with answers; getAskList links each question to its best answer
 * by reply id.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAskResp implements Serializable {
    public List<ProblemAnswerModel> anslist;
    public List<ProblemMainModel> asklist;
    /** Not sent by the server: the solved flag (tab) of the request this page answers. */
    public transient int solved;

    public List<ProblemMainModel> getAskList(){
        // An empty asklist is returned at once without reading anslist.
        if (asklist.size() > 0) {
            Map<String, ProblemAnswerModel> answerModelMap = new HashMap<>();
            for (ProblemAnswerModel answerModel : anslist) {
                answerModelMap.put(answerModel.repid, answerModel);
            }
            for (ProblemMainModel askModel : asklist) {
                // An ask with null bestrepid keeps its current answerModel, while an id missing
                // from anslist sets it to null.
                if(askModel.bestrepid!=null){
                    askModel.answerModel = answerModelMap.get(askModel.bestrepid);
                }
            }
        }
        return asklist;
    }
}
