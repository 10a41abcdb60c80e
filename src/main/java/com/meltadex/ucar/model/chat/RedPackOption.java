/*
 * Red pack options: level, bat and gender.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class RedPackOption implements Serializable {
    public String level;
    public String bat;
    public int gender;
}
