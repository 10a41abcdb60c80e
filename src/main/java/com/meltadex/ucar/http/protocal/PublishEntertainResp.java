/*
 * Response returning one newsid integer, which is 0 until assigned.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class PublishEntertainResp implements Serializable{

    public int newsid;
}
