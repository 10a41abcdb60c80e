/*
 * Holds one join question's question text, answers, input prompt and input answer as sent back.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class JoinGroupBody implements Serializable{
    public String ques;
    public List<String> ans;
    public String inputans;
    public String input;
}
