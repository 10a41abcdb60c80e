package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.chat.CustomDiscussion;

import java.util.List;

//discuess status
public class DiscussionStatus {
    //club type
    public final static int eClubTypeDefault = 0;   // base club
    /**
     * Club types 0 to 3 pass both ClubBean.isPublicClub and ClubBean.isGroupClub.
     */
    public final static  int eClubTypeCountry = 1;   // global
    public final static  int eClubTypeProvince = 2;
    public final static   int eClubTypeCity = 3;
    //chat room type
    public final static  int eClubChatRoomDefailt = 1000; // model club speicial car whitout city
    public final static  int eClubChatRoomCityCar = 1001;   //  car 4S Details
    public final static  int eClubChatRoomTopic = 1002; // topics detail  discussion#carid
    public final static  int eClubChatRoomSpecialCar = 1003; // city speical car ---custom discussion #carid#city
    //discussion type string
    public final static  int eClubDiscuessAdmins = 100; //manage create discussion  ----- community members

    public final static int eClubDiscuessNotBuy = 101; //model club exceed default user count(Undergoing activity)
    public final static  int eClubDiscuessMaintain = 102; // maintenance info  maintarin# carid# city
    public final static  int eClubDiscuessIns = 103; //ins info  ins# carid# city
    public final static  int eClubDiscuessActivity = 104; // activity info  activity# carid# city


    //msg speed jump to otherpage status
    public final static  int eSpeedJumpToNone = 0;                   //no page to jump
    /**
     * Jump codes are grouped by hundreds: 0 to 10 for in-app pages, 100s for red-packet pages,
     * 200s for intro pages, 300s for detail pages.
     */
    public final static  int eSpeedJumpToProfile = 1;               //jump to me page
    public final static  int eSpeedJumpToOrderProd = 2;         //jump to order page
    public final static  int eSpeedJumpToOrderShop = 3;        //jump to shop order page
    public final static  int eSpeedJumpToClubProd = 4;                  //jump to products page
    public final static  int eSpeedJumpToClubService = 5;              //jump to service page
    public final static  int eSpeedJumpToClubBuy = 6;            //jump to buy page
    public final static  int eSpeedJumpToClubIns = 7;             //jump to ins page
    public final static  int eSpeedJumpToClubHandbook = 8;  //jump to handbook page
    public final static  int eSpeedJumpToClubGallery = 9;      //jump to gallery page
    public final static  int eSpeedJumpToClubExp = 10;        //jump to CarExp page

    /**
     * Jump code values overlap with discussion codes (for example, both groups use 100). A code
     * means something only together with the field it came from.
     */
    public final static  int eSpeedJumpToRpCash = 100;             //jump to rpcash page
    public final static  int eSpeedJumpToRpExp = 101;               //jump to rpexp page

    public final static  int eSpeedJumpToInfoBuy = 201;              //ucar intro page
    public final static  int eSpeedJumpToInfoIns = 202;             // ins intro page
    public final static  int eSpeedJumpToInfoMaintain = 203;           // maintain intro page
    public final static  int eSpeedJumpToInfoGallery = 204;          //gallery intro page
    public final static  int eSpeedJumpToInfoCarExp = 205;        //carexp intro page

    public final static  int eSpeedJumpToDetailBuy = 301;             //buycar detail
    public final static  int eSpeedJumpToDetailIns = 302;              //demo ins detail
    public final static  int eSpeedJumpToDetailMaintain = 303;     //demo Maintain detail
    public final static  int eSpeedJumpToDetailGallery = 304;           // jump to my pic page
    public final static  int eSpeedJumpToDetailCarExp = 305;       //cae exp detail
    public final static  int eSpeedJumpToDetailProdDetail = 306;    //products detail
    public final static  int eSpeedJumpToDetailShopDetail = 307;    //shop detail

    public static CustomDiscussion getDiscussion(int discuessStatus, String carid, List<CarInfor> mySelectedCars, Double cityCode) {
        return new CustomDiscussion();
    }

    public static CarInfor getDefaultClubCarInfo(String ignoreCarid, List<CarInfor> mySelectedCars) {
        return null;
    }
}
