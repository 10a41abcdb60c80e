package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.SearchCityResp;

/**
 * SupportCityPresenter 的查询结果回调
 */
public interface SupportCityCallback {

    /** 支持城市加载完成（失败时回调 null） */
    void onSupportCitiesLoaded(SearchCityResp resp);
}
