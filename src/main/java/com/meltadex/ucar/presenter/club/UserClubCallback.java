package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.ApplyInfoResp;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.http.protocal.ClubDefaultMemberResp;
import com.meltadex.ucar.http.protocal.UserClubResp;

/**
 * UserClubPresenter 的查询结果回调
 */
public interface UserClubCallback {

    /** 用户车友会列表加载完成（失败时回调 null） */
    void onUserClubsLoaded(UserClubResp clubList);

    /** 车友会默认成员列表加载完成（失败时回调 null） */
    void onClubDefaultMembersLoaded(ClubDefaultMemberResp resp);

    /** 最近加入信息加载完成（失败时回调 null） */
    void onRecentJoinsLoaded(ClubDefaultMemberResp resp);

    /** 车友会申请信息加载完成（失败时回调 null） */
    void onApplyInfoLoaded(ApplyInfoResp applyInfo);

    /** 用户车辆列表加载完成（失败时回调 null） */
    void onCarsLoaded(CarResp carResp);
}
