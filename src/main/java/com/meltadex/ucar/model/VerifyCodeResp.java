/*
 * Holds a server reply whose JSON key success Gson maps onto a boolean, false when absent.
 */
package com.meltadex.ucar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCodeResp implements Serializable {

    /**
     * {"success":true}
     */

    @SerializedName("success")
    public boolean success;

}
