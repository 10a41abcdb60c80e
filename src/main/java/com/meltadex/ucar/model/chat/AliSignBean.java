/*
 * Holds a subject, an amount as text, a type, a bisid value and points, with no logic.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class AliSignBean implements Serializable {

    public String subject;
    public String amount;

    public int type;
    public String bisid;

    public int point;

}
