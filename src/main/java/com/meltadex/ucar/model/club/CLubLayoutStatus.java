/*
 * Fixed string keys naming club features: handbook, car price, training, questions, welfare,
 * customer service, shop and insurance.
 */
package com.meltadex.ucar.model.club;

public class CLubLayoutStatus {

    public static final String HANDBOOK = "handbook";//车宝典
    public static final String CARPRICE = "carprice";//车价格
    public static final String PRIDICT = "pridict";//训练场
    public static final String QUESTION = "qa";//1000个问题
    public static final String FULI = "fuli";//法律福利
    public static final String SERVICE = "service";//客户服务
    public static final String SHOP = "shop";//车务服务
    public static final String INSURANCE = "ins";//随心保

}
