package com.meltadex.ucar.app;

import android.graphics.Color;

import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.karting.ScoreSocket;
import com.meltadex.ucar.model.karting.SocketData;
import com.meltadex.ucar.model.karting.SocketModel;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Description: 应用助手类
 */

public class AppHelper {

    /**
     * Parsed once when the class loads.
     */
    public static final int primaryColor = Color.parseColor("#176EFB");
    public static final int accentColor = Color.parseColor("#8900FF");

    public static int defaultPageSize = 20;

    /**
     * 判断当前登录用户的身份
     *
     * @param user 用户资料
     * @return user为null返回0；群主返回3，管理员返回2，会员返回1，其他返回0
     */
    public static int getUserRole(final UserProfile user) {
        if(user == null)
            return 0;
        if (user.holder == 1) {
            return 3;
        } else if(user.admin == 1) {
            return 2;
        } else if(user.member == 1) {
            return 1;
        } else return 0;
    }

    /**
     * The result is 3 for holder, 2 for admin, 1 for member, otherwise 0, the levels toRoleLevel
     * gives for Owner, Admin and Normal.
     */
    public static int getClubRole(final ClubBean user) {
        if(user == null)
            return 0;
        if (user.holder == 1) {
            return 3;
        } else if(user.admin == 1) {
            return 2;
        } else if(user.member == 1) {
            return 1;
        } else return 0;
    }

    /**
     * NotMember, null or any other role returns 0.
     */
    public static int toRoleLevel(final TIMGroupMemberRoleType role) {
        if(role == TIMGroupMemberRoleType.Normal) {
            return 1;
        } else if(role == TIMGroupMemberRoleType.Admin) {
            return 2;
        } else if(role == TIMGroupMemberRoleType.Owner) {
            return 3;
        } else return 0;
    }

    /**
     * signResp must not be null. Its signed fields are copied unchanged, while appId is fixed here
     * rather than taken from the response.
     */
    public static PayReq buildPayRequest(WxSignResp signResp) {
        PayReq request = new PayReq();
        request.appId  = "YOUR_WX_APP_ID";
        request.partnerId  = signResp.partnerid;
        request.prepayId  = signResp.prepayid;
        request.packageValue = signResp.pack_age;
        request.nonceStr  = signResp.noncestr;
        request.timeStamp = signResp.timestamp;
        request.sign = signResp.sign;
        return request;
    }


    /**
     * Serialises a ScoreSocket whose data is "cm".
     */
    public static String buildScoreSocketMessage() {
        ScoreSocket scoreSocket = new ScoreSocket();
        scoreSocket.data = "cm";
        Gson gson = new Gson();
        String message = gson.toJson(scoreSocket);
        return message;
    }

    /**
     * Produces JSON with event "login" and data.placeid set to placeId.
     */
    public static String buildLoginSocketMessage(int placeId) {
        SocketData socketData = new SocketData();
        socketData.placeid = placeId;
        SocketModel model = new SocketModel();
        model.event = "login";
        model.data = socketData;
        Gson gson = new Gson();
        String message = gson.toJson(model);
        return message;
    }

    /**
     * Uses the same precedence as getClubRole: holder, then admin, then member. A null bean
     * returns NotMember.
     */
    public static TIMGroupMemberRoleType toImRole(final ClubBean clubBean) {
        if(clubBean != null) {
            if(clubBean.holder == 1)
                return TIMGroupMemberRoleType.Owner;
            else if(clubBean.admin ==1)
                return TIMGroupMemberRoleType.Admin;
            else if(clubBean.member == 1)
                return TIMGroupMemberRoleType.Normal;
            else
                return TIMGroupMemberRoleType.NotMember;
        }
        return TIMGroupMemberRoleType.NotMember;
    }
}
