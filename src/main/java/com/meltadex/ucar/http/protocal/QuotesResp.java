/*
 * Response wrapping a single QuotesModel in the insdetail field.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.QuotesModel;

import java.io.Serializable;

public class QuotesResp implements Serializable {
    public QuotesModel insdetail;//咨询提交人的详情
}
