package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.ClubMemberResp;

/**
 * GroupAdminPresenter 的查询结果回调
 */
public interface GroupAdminCallback {

    /** 群管理员列表加载完成（失败时回调 null） */
    void onGroupAdminsLoaded(ClubMemberResp resp);
}
