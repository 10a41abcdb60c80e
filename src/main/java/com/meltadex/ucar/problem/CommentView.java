package com.meltadex.ucar.problem;

import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.Comments;

public interface CommentView {
    /**
     * Receives null when either comment list request fails.
     */
    void showComments(ZoneResListResp comments);
    /**
     * Receives null when posting the comment fails.
     */
    void showComment(Comments comment);
}
