/*
 * Serializable pair of strings holding an operating system name and version.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class AppInfo implements Serializable{
	public String os;
	public String version;
}
