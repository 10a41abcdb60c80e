/*
 * Numeric status codes for club activities, fees and participating users, plus time checks on
 * ActivityModel. Each check compares the model's millisecond fields with System.currentTimeMillis.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.util.DateUtils;

/**
 * 描述 : 车友会-活动-活动状态
 */

public class ActStatus {
    //活动状态
    public static  int eClubActStatDel = -1;
    public static  int eClubActStatSign = 0;
    public static  int eClubActStatNormal = 1;
    public static  int eClubActStatDeadline = 2;
    public static  int eClubActStatPendding = 10; // 未审核
    public static  int eClubActStatRejected = 11; //被拒绝
    public static  int eClubActStatFinished = 100; //活动完成
    public static  int eClubActStatTravel = 102; //游记



    //缴费状态
    public static  int eClubActFeeStatNormal = 0;//已缴费
    public static  int eClubActFeeStatPending = 1; //待缴费
    public static  int eClubActFeeStatRejected = 2; //已还款
    public static  int eClubActFeeStatFinished = 3;  //待还款

    //活动用户状态
    public static  int eClubActUserStatNormal = 0;
    public static  int eClubActUserStatPayed = 1;
    public static  int eClubActUserStatJoined = 2;
    public static  int eClubActUserStatWithDrawing = 3;
    public static  int eClubActUserStatWithDrawed = 4;

    /**
     * True only once the current time is strictly past endtime; at exactly endtime it still
     * returns false.
     */
    public  static boolean isFinished(ActivityModel actModel){
        return System.currentTimeMillis() > actModel.endtime;
    }

    /**
     * Returns true when now lies in the half-open range from starttime up to endtime. It also
     * returns true when now and starttime format to the same string under DATE_PATTERN, so an
     * activity starting later on the same date already counts as going.
     */
    public static boolean isGoing(ActivityModel actModel) {
        long now = System.currentTimeMillis();
        long start = actModel.starttime;
        long end = actModel.endtime;
        if((now >= start && now < end) || DateUtils.formatTime(start, DateUtils.DATE_PATTERN).equals(DateUtils.formatTime(now, DateUtils.DATE_PATTERN))){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Sign-up counts as open only while deadline is strictly later than now; a deadline of 0
     * therefore always reads as closed.
     */
    public  static boolean isSignUp(ActivityModel actModel){
        long now = System.currentTimeMillis();
        long deadet = actModel.deadline;
        if(deadet > now){
            return true;
        }else {
            return false;
        }
    }
}
