/*
 * Holds a group's intro, its type as a string and its name, nothing more.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class CustomGroupBean implements Serializable {

    public String groupintro;

    public String grouptype;
    public String name;
}
