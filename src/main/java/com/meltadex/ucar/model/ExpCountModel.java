/*
 * Serializable experience tally: a list of group ids, two maps from string keys to counts for
 * tasks and sent messages, and two integer time fields, all collections starting empty.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:经验统计模型
 */

public class ExpCountModel implements Serializable{
    public List<String> groupId=new ArrayList<String>();
    public HashMap<String,Integer> taskCountMap=new HashMap<>();
    public HashMap<String,Integer> sendMsgCountMap=new HashMap<>();
    public int taskTime;
    public int sendMsgTime;

}
