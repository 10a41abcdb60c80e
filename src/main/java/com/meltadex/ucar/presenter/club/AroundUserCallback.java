package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.ZoneResListResp;

/**
 * AroundUserPresenter 的查询结果回调
 */
public interface AroundUserCallback {

    /** 附近用户列表加载完成（失败时回调 null） */
    void onZoneListLoaded(ZoneResListResp resp);
}
