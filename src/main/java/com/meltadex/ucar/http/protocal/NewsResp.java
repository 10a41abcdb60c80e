/*
 * Wraps a list of news models under the field newslist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.news.NewsModel;

import java.util.List;

public class NewsResp {
        public List<NewsModel> newslist;
}
