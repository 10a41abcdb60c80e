/*
 * Wraps a chat Message, a ProblemMainModel and a viewType number for one item of a club talk list.
 * The field comments tie each field to message types.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.model.problem.ProblemMainModel;

import java.io.Serializable;

public class ClubTalkModel implements Serializable {
    public Message message;//msgtype=item  chat message
    public ProblemMainModel problem;//msgtype=customtop,ask2shop,undoneask,ask finish msg
    public int viewType;
}
