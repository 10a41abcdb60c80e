/*
 * Serializable device description made of name, model and OS version strings.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class DeviceModel implements Serializable{

    public String name;
    public String model;
    public String osVersion;

}
