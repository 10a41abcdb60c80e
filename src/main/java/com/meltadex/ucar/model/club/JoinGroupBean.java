/*
 * Holds one join question: the question text, answer list, multi flag, input prompt and answer,
 * and GiftBean options in list, which starts empty.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoinGroupBean implements Serializable {
    public int multi;
    public String ques;
    public List<String> ans;
    //增加input
    public String input;
    public String inputans;
    public List<GiftBean> list = new ArrayList<GiftBean>();
}
