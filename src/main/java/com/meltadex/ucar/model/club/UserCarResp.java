package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * Response holding the user's car and its dealer, each null until set.
 */
public class UserCarResp implements Serializable {
    /**
     * In the sample, usercar carries ids, plate, owner data and ten-digit timestamps such as
     * 1492012800.
     */
    public CarInfor usercar;
    /**
     * The sample dealer carries brand as an array of names, unlike the single string values around
     * it.
     */
    public Dealer dealer;
//    {"usercar":{"manager":200,
//                "userid":"ucxxxx",
//                "adviserid":"advrsxxx",
//                "id":"3",
//                "carid":"8647-378-A|N32-8.0L",
//                "bacdate":1492012800,
//                "brand":"玛莎拉蒂",
//                "model":"G17030237-5.268-A|N32-8.0L-45",
//                "purchasetime":1492012800,
//                "series":"玛莎拉蒂Quattroporte",
//                "price":100,"dealerid":"2",
//                "ownername":"yyyy",
//                "owneridno":"zzzz",
//                "idstat":0,"stat":0,
//                "title":"玛莎拉蒂 Quattroporte 2016 款 3.0T 标准型 319Kw",
//                "carname":"宾利添越 2017款 6.0T Speed",
//                "masterid":"masterxxx",
//                "logoresid":"xxx",
//                "carloc":"0,na;",
//                "clubname":"friendxxx",
//                "plate":"xxxx",
//                "clubid":"clubxxx",
//                "monitorlabel":"",
//                "datemark":12312},
//        "dealer": {"address":"1121","city":"11111","name":"奔驰测试","province":"ro",
//                    "logoresid":"xxx", "brand":["宾利", "奔驰"],"userid":"xxxx",},
}
