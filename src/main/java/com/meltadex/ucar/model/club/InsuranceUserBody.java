/*
 * Wraps body, a list of maps from string keys to integer values.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class InsuranceUserBody implements Serializable {
    public List<HashMap<String,Integer>> body;
}
