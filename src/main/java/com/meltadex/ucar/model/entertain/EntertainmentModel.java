/*
 * Serializable record of four string fields, with no behavior or checks.
 */
package com.meltadex.ucar.model.entertain;

import java.io.Serializable;

public class EntertainmentModel implements Serializable{
    public String clubname;
    public String resid;
    public String cluburl;
    public String title;
}
