/*
 * Lists message ids; the list starts empty, so callers add ids without a null check.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AtMessageReq implements Serializable {

    public List<String> ids = new ArrayList<>();

}
