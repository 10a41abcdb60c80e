/*
 * Wraps a single news model under the field detail.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.news.NewsModel;

public class NewsDetailResp {
    public NewsModel detail;
}
