/*
 * Request listing resource ids to update, with a share flag; resids starts empty rather than null.
 */
package com.meltadex.ucar.model.chat;

import java.util.ArrayList;
import java.util.List;

public class UpDateFaceReq {
    public List<String> resids = new ArrayList<>();
    public int share;
}
