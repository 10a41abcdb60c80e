/*
 * Wraps the club application list under the key clubapplylist; it stays null when not set.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;
import java.util.List;

public class ApplyGroupResp implements Serializable {
    public List<ApplyGroupModel> clubapplylist;
}
