/*
 * Carries the owner's name and ID number for an update.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class UpdateKeyInfo implements Serializable {
    public String ownername;
    public String owneridno;

}
