/*
 * Carries a single progress value for an insurance process as a double.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class InsStatusResp implements Serializable {
    public double progress;
}
