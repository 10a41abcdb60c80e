/*
 * A platform string together with one key and value string pair.
 */
package com.meltadex.ucar.model.user;

public class PrivacyReq {
    public String platform;
    public String key;
    public String value;
}
