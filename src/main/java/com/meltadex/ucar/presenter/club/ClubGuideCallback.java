package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.ClubGuideResp;

/**
 * ClubGuidePresenter 的查询结果回调
 */
public interface ClubGuideCallback {

    /** 车友会引导页数据加载完成（失败时回调 null） */
    void onClubGuideLoaded(ClubGuideResp resp);
}
