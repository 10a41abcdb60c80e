/*
 * Integer order status codes grouped into ranges: plain orders around 0, appointments from 100,
 * virtual items from 201 and pack orders from 300. Values are derived by adding offsets to each
 * range's base, so changing a base in the source shifts its whole group. The fields are static but
 * not final. Any code can reassign them, and derived fields keep the values computed at class
 * initialisation.
 */
package com.meltadex.ucar.model;

public class InsStatus {
    /**
     * Cancel is -2 and default is -1.
     */
    public static int eOrderStatTypeCancel = -2;
    public static int eOrderStatTypeDefault = -1;
    public static int eOrderStatTypePayed = 0;
    /**
     * Sending is 1, sent 2, finished 3, withdraw 4, withdraw finish 5 and withdraw others 6.
     */
    public static int eOrderStatTypeSending = eOrderStatTypePayed + 1;
    public static int eOrderStatTypeSent = eOrderStatTypePayed + 2;
    public static int eOrderStatTypeFinished = eOrderStatTypePayed + 3;
    public static int eOrderStatTypeWithDraw = eOrderStatTypePayed + 4;
    public static int eOrderStatTypeWithDrawFinish = eOrderStatTypePayed + 5;
    public static int eOrderStatTypeWithDrawOthers = eOrderStatTypePayed + 6;
    
    public static int eOrderStatTypeAppointing = 100;
    /**
     * Appointed is 101 through expired at 104.
     */
    public static int eOrderStatTypeAppointed = eOrderStatTypeAppointing + 1;
    public static int eOrderStatTypeAppointFinish = eOrderStatTypeAppointing + 2;
    public static int eOrderStatTypeAppointCanceled = eOrderStatTypeAppointing + 3;
    public static int eOrderStatTypeAppointExpired = eOrderStatTypeAppointing + 4;

    public static int eOrderStatVirtualBuy = 201;
    /**
     * Used is 202, withdraw 203 and withdraw finished 204.
     */
    public static int eOrderStatVirtualUsed = eOrderStatVirtualBuy + 1;
    public static int eOrderStatVirtualWithDraw = eOrderStatVirtualBuy + 2;
    public static int eOrderStatVirtualWithDrawFinished = eOrderStatVirtualBuy + 3;
    
    public static int eOrderStatPackTypePayed = 300;
    /**
     * The pack offsets skip 1 and 6. Sending is 302, sent 303, confirm 304, finish 305, withdraw
     * 307, withdraw finish 308 and others 309.
     */
    public static int eOrderStatTypePackSending = eOrderStatPackTypePayed + 2;
    public static int eOrderStatTypePackSent = eOrderStatPackTypePayed + 3;
    public static int eOrderStatTypePackConfirm = eOrderStatPackTypePayed + 4;
    public static int eOrderStatTypePackFinish = eOrderStatPackTypePayed + 5;
    public static int eOrderStatTypePackWithDraw = eOrderStatPackTypePayed + 7;
    public static int eOrderStatTypePackWithDrawFinish = eOrderStatPackTypePayed + 8;
    public static int eOrderStatTypePackWithDrawOthers = eOrderStatPackTypePayed + 9;
    
    

}
