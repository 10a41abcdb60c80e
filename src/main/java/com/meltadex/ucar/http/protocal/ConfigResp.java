/*
 * Carries a single configuration value as one string.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class ConfigResp implements Serializable{
    public String config;
}
