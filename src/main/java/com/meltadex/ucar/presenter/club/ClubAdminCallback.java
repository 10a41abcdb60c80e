package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.ClubAdminResp;

/**
 * ClubAdminPresenter 的查询结果回调
 */
public interface ClubAdminCallback {

    /** 车友会管理员列表加载完成（失败时回调 null） */
    void onClubAdminsLoaded(ClubAdminResp resp);
}
