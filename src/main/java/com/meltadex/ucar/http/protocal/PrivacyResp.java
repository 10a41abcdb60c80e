/*
 * Carries a privacy flag and file URL plus default ids, a version record and extra config strings.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.Version;

public class PrivacyResp {

    public String fileurl;
    public int privacy;
    public String defaultclubid;
    public Version version;
    public String helpid;
    public String defaultcarid;
    public String conf;


}
