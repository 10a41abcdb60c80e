package com.meltadex.ucar.problem;

import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.Comments;

public interface CommentView {
    /**
     * Receives null when either comment list request fails.
     */
    void showComments(ZoneResListResp comments);
    void showComment(Comments comment);
}
