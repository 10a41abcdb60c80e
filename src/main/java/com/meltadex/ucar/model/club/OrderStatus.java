/*
 * Integer order status codes and static helpers that map codes to Chinese display labels and
 * decide whether an order can be reviewed. Codes fall into groups: -2 to 6 for ordinary orders,
 * 100 to 104 for appointments and 201 to 204 for virtual goods. orderStatus and getLogisticsStatus
 * both start from a default label and overwrite it only on a known code, so unknown values return
 * the default instead of throwing.
 */
package com.meltadex.ucar.model.club;

public class OrderStatus {
    /**
     * Negative codes mark orders that are cancelled or still awaiting payment.
     */
    public static final int eOrderStatTypeCancel = -2;          //取消
    public static final int eOrderStatTypeDefault = -1;         //等待付款

    public static final int eOrderStatTypePayed = 0;     //付款成功
    public static final int eOrderStatTypeSending = 1;          //正在配送
    /**
     * The constants are plain ints rather than an enum, so any int can be passed to the helpers
     * below.
     */
    public static final int eOrderStatTypeSent = 2;
    public static final int eOrderStatTypeFinished = 3;
    public static final int eOrderStatTypeWithDraw = 4;
    public static final int eOrderStatTypeWithDrawFinish = 5;
    public static final int eOrderStatTypeWithDrawOthers = 6;
    public static final int eOrderStatTypeAppointing = 100;//预约中
    public static final int eOrderStatTypeAppointed = 101;//商家已确认
    public static final int eOrderStatTypeAppointFinish = 102;//已完成
    public static final int eOrderStatTypeAppointCanceled = 103;//已取消
    public static final int eOrderStatTypeAppointExpired = 104;//已过期

    //虚拟商品
    public static final int eOrderStatVirtualBuy = 201;          //购买虚拟商品
    public static final int eOrderStatVirtualUsed = 202;         //使用虚拟商品
    public static final int eOrderStatVirtualWithDraw = 203;     //虚拟商品退款
    public static final int eOrderStatVirtualWithDrawFinished = 204;     //虚拟商品退款完成

    /*-2:取消(取消)，-1:等待付款(等待付款), 0：付款成功(正在处理)，1：正在配送（配送中）
     2：已收货（已经送达），3：交易完成（完成），4：退款中，
     5：退款完成，6：其他原因(退款完成)*/
    public static String orderStatus(int status) {
        // Default label returned for any code not matched below.
        String orderStatus = "正常";
        if (status == eOrderStatTypeCancel) {
            orderStatus = "交易取消";
        } else if (status == eOrderStatTypeDefault) {
            orderStatus = "未付款";
        } else if (status == eOrderStatTypePayed) {
            orderStatus = "已付款";
        } else if (status == eOrderStatTypeSending) {
            orderStatus = "派送中";
        } else if (status == eOrderStatTypeSent) {
            orderStatus = "已收货";
        } else if (status == eOrderStatTypeFinished) {
            orderStatus = "交易完成";
        } else if (status == eOrderStatTypeWithDraw) {
            orderStatus = "退款中";
        } else if (status == eOrderStatTypeWithDrawFinish) {
            orderStatus = "退款完成";
        } else if (status == eOrderStatTypeWithDrawOthers) {
            orderStatus = "退款完成";
        } else if (status == eOrderStatTypeAppointing) {
            orderStatus = "预约中";
        } else if (status == eOrderStatTypeAppointed) {
            orderStatus = "商家已确认";
        } else if (status == eOrderStatTypeAppointFinish) {
            orderStatus = "已完成";
        }  else if (status == eOrderStatTypeAppointCanceled) {
            orderStatus = "预约已取消";
        } else if (status == eOrderStatTypeAppointExpired) {
            orderStatus = "预约已过期";
        } else if (status == eOrderStatVirtualBuy) {
            orderStatus = "未完成";
        } else if (status == eOrderStatVirtualUsed) {
            orderStatus = "已完成";
        } else if (status == eOrderStatVirtualWithDraw) {
            orderStatus = "虚拟商品退款";
        } else if (status == eOrderStatVirtualWithDrawFinished) {
            orderStatus = "虚拟商品退款完成";
        }
        return orderStatus;
    }

    /**
     * Takes a logistics status code, not an order code: the same numbers 1 to 10 mean different
     * states here than in orderStatus. Code 0, negative codes and codes above 10 keep the default
     * label.
     */
    public static String getLogisticsStatus(int status) {
        String message = "物流信息尚未更新"; //物流状态有误
        switch (status) {
            case 1:
                message = "暂无记录";
                break;
            case 2:
                message = "在途中";
                break;
            case 3:
                message = "派送中";
                break;
            case 4:
                message = "已签收";
                break;
            case 5:
                message = "用户拒签";
                break;
            case 6:
                message = "疑难件";
                break;
            case 7:
                message = "无效单";
                break;
            case 8:
                message = "超时单";
                break;
            case 9:
                message = "签收失败";
                break;
            case 10:
                message = "退回";
                break;
        }
        return message;
    }

    /**
     * Returns true for exactly five codes: 1, 2, 3, 102 and 202; e.g. 0 (paid) returns false, as
     * do the refund, cancel, waiting and unknown codes.
     */
    public static boolean canReview(int status) {
        if (status == OrderStatus.eOrderStatTypeSending || status == OrderStatus.eOrderStatTypeSent || status == OrderStatus.eOrderStatTypeFinished || status == OrderStatus.eOrderStatTypeAppointFinish || status == OrderStatus.eOrderStatVirtualUsed) {
            // 正在配送-1， 已收货-2， 交易完成-3， 预约完成-102，虚拟商品使用完成-202
            return true;
        }
        return false;
    }
}
