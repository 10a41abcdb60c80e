/*
 * Carries app version details: name, prompt text, download address, a forced-update flag and a
 * comment.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

/**
 * App版本信息
 */

public class Version implements Serializable {

    public String version;//版本名称
    public String msg;//版本提示语
    public String url;//版本下载url
    public int force;//是否强制更新
    public String comment;


}
