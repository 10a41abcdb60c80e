/*
 * Bundles one featured question with its best reply, answer, asker, tags and a ProblemUserRole.
 * The methods derive display checks from ask, best and role, so ask and best must be set first.
 */
package com.meltadex.ucar.model.club;

import android.text.TextUtils;

import com.meltadex.ucar.model.problem.ProblemMainModel;

import java.io.Serializable;
import java.util.List;

/**
 * 精华问答，分页查询
 */

public class EssenceProblemModel implements Serializable {
    public ProblemMainModel ask;
    public ProblemMainModel best;
    public ProblemAnswerModel answer;
    public ClubDefaultMemberModel askuser;
    public int available;
    public List<String> tags;
    public ProblemUserRole role;


    /**
     * Returns false when role is null; otherwise it compares role.manid, as text, with
     * best.tmanid.
     */
    public boolean isInvitMyShop() {
        return role != null && (String.valueOf(role.manid)).equals(best.tmanid);
    }

    public boolean isInviteMe() {
        return role != null && (String.valueOf(role.userid)).equals(best.tuserid);
    }

    /**
     * Returns false for an empty ask.userid, and a null uid also gives false.
     */
    public boolean isMine(String uid) {
        return !TextUtils.isEmpty(ask.userid) && ask.userid.equals(uid);
    }

    /**
     * Returns true only when the manid match holds and best.tuserid is empty or the string 0.
     */
    public boolean isMyPenddingRep() {
        return role != null && (String.valueOf(role.manid)).equals(best.tmanid) &&
                (TextUtils.isEmpty(best.tuserid) || best.tuserid.equals("0"));
    }

    /**
     * An empty or 0 repid gives 0; otherwise the result is chatcnt plus one, so chatcnt 2 gives 3.
     */
    public int convCnt() {
        return TextUtils.isEmpty(best.repid) || best.repid.equals("0") ? 0 : (best.chatcnt + 1);
    }

    public boolean isClosed() {
        return ask.valid > 0;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(best.answer) && TextUtils.isEmpty(best.resids);
    }
}
