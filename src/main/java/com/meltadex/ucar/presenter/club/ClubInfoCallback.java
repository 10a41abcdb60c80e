package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.WaitEngineerResp;

/**
 * ClubInfoPresenter 的查询结果回调
 */
public interface ClubInfoCallback {

    /** 群详情加载完成（加载失败时回调 null） */
    void onClubInfoLoaded(WaitEngineerResp resp);
}
