/*
 * A request that wraps JoinGroupBody answers; qlist starts empty, so entries can be added
 * directly.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoinStatusReq implements Serializable {
    public List<JoinGroupBody> qlist = new ArrayList<JoinGroupBody>();
}
