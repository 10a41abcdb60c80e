/*
 * Holds one product configuration parsed from JSON; the package key fills package1 through
 * @SerializedName, because package is a Java keyword. Nested options sit in list, which starts
 * empty. getDesc builds a label from the color, size, package1 and feature1 to feature5 fields of
 * the bean passed to it, not of this one. It takes the third dash-separated part of each non-empty
 * value.
 */
package com.meltadex.ucar.model.club;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean implements Serializable {
    //缓存提交订单数据
    public String grouptitle;
    public String ordertime;

    /**
     * "coverresid" : "f2437539980f37b4bf6d92ebbaaef530",
     "price" : 12000,
     "carstat" : 0,
     "title" : "";
     "detailid" : "4f5137826f19c3cc71f374b426fc65fe",
     "gconfigid" : "c334bb2475a16d31b67c88bbbffde1a8",
     "stock" : 99,
     "prodid" : "948bbadf72227b61544312aaa0ede59a",
     "supid" : 0,
     "discount" : 1200,
     "color" : "颜色-0-颜色：橙色",
     "size" : "",
     "package" : "",
     "feature1" : "",
     "feature2" : "",
     "feature3" : "",
     "feature4" : "",
     "feature5" : ""
     */
    public String coverresid;
    public String subtitle;
    public String title;
    public double price;
    //category 总分类配置
    public int type;
    public int status;//状态 0销售,1演示,2下线,3无货;10生产中、20设计中、30上线中、40仓库中、50测试中、51签订中
    public int carstat;//0不需要选车，1需要选车
    public int checked;//0未选中，1选中
    public int canclick;//0不能点击，1能点击

    public String detailid;
    public String prodid;
    public String gconfigid;//二级普通商品需要配置信息
    public String gconfig;
    public int stock;//库存
    public int supid;//二级配件所属车款
    /**
     * price is a double, but discount, amount and mprice are Strings, so any arithmetic across
     * them must parse the strings first.
     */
    public String discount;//折扣，暂时用deal表示
    public String amount;//实际支付，优惠后的
    public long expiretime;//有效期
    public String manid;//商家

    public int choose;//选择配置
    public String color;//颜色
    public String size;//尺寸
    @SerializedName("package")
    public String package1;//包装
    public String feature1;
    public String feature2;
    public String feature3;
    public String feature4;
    public String feature5;
    public String mprice;
    /**
     * 组合购买强制要有次数
     * 0：可有可无次数 1：必须有次数
     */
    public int groupforcebuy;

    //服务
    public String addinfo;//加注更多信息
    public int countable;//是可计数 1,可计数，0不可计数
    public int subtype;
    public String dealmenu;
    public int count;//购买数量

    public List<GoodsDetailBean> list = new ArrayList<GoodsDetailBean>();

    //用于选择配置详情文字
    public String getDesc(GoodsDetailBean goodsDetail) {
        // desc grows field by field in a fixed order, so color c-0-Orange and size s-1-L give the
        // label Orange L.
        String desc = "";
        // Any exception stops the scan, but the text built so far is still returned. This covers a
        // value that splits into fewer than three parts, and a null goodsDetail, which gives an
        // empty string.
        try {
            if (goodsDetail.color != null && goodsDetail.color.length() > 0) {
                // Only index 2 is used, so a-1-b-c contributes just b.
                String[] colors = goodsDetail.color.split("-");
                desc = desc + colors[2];
            }

            // Each field after color adds a leading space, so an empty color with size s-1-L gives
            // the label with a leading space, " L".
            if (goodsDetail.size != null && goodsDetail.size.length() > 0) {
                String[] sizes = goodsDetail.size.split("-");
                desc = desc + " " + sizes[2];
            }

            if (goodsDetail.package1 != null && goodsDetail.package1.length() > 0) {
                String[] package1 = goodsDetail.package1.split("-");
                desc = desc + " " + package1[2];
            }

            if (goodsDetail.feature1 != null && goodsDetail.feature1.length() > 0) {
                String[] feature1 = goodsDetail.feature1.split("-");
                desc = desc + " " + feature1[2];
            }

            if (goodsDetail.feature2 != null && goodsDetail.feature2.length() > 0) {
                String[] feature2 = goodsDetail.feature2.split("-");
                desc = desc + " " + feature2[2];
            }

            if (goodsDetail.feature3 != null && goodsDetail.feature3.length() > 0) {
                String[] feature3 = goodsDetail.feature3.split("-");
                desc = desc + " " + feature3[2];
            }

            if (goodsDetail.feature4 != null && goodsDetail.feature4.length() > 0) {
                String[] feature4 = goodsDetail.feature4.split("-");
                desc = desc + " " + feature4[2];
            }

            if (goodsDetail.feature5 != null && goodsDetail.feature5.length() > 0) {
                String[] feature5 = goodsDetail.feature5.split("-");
                desc = desc + " " + feature5[2];
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return desc;
    }
}
