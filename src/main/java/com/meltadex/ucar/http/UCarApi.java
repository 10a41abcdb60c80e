/*
 * Declares the app's HTTP endpoints as a Retrofit interface covering accounts, cars, insurance,
 * clubs, orders, payments, activities, karting, Q&A, resources and navigation. Each method ties
 * one verb and relative URL to its path segments, query parameters, request body and response
 * type, and Retrofit builds the implementation at runtime. Every call returns an RxJava 1
 * Observable of HttpResult<T>, so callers choose threading, chaining and error handling when they
 * subscribe. The interface holds no state; the identifiers that link calls together, such as a
 * user id, club id, car id or ask id, are passed in by callers on each call.
 */
package com.meltadex.ucar.http;

import com.meltadex.ucar.http.entity.HttpResult;
import com.meltadex.ucar.http.protocal.ActDataResp;
import com.meltadex.ucar.http.protocal.ActPhotoDetailResp;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.http.protocal.AddressResp;
import com.meltadex.ucar.http.protocal.AdvResp;
import com.meltadex.ucar.http.protocal.AliSignResp;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.http.protocal.ApplyInfoResp;
import com.meltadex.ucar.http.protocal.ApplyListResp;
import com.meltadex.ucar.http.protocal.AppointReq;
import com.meltadex.ucar.http.protocal.AskGroupMemberResp;
import com.meltadex.ucar.http.protocal.AskReportDetailResp;
import com.meltadex.ucar.http.protocal.AvailableActivityResp;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.BuyCarDataResp;
import com.meltadex.ucar.http.protocal.BuyCarResp;
import com.meltadex.ucar.http.protocal.CMmemberLevelResp;
import com.meltadex.ucar.http.protocal.CarBrandsResp;
import com.meltadex.ucar.http.protocal.CarInsuranceListResp;
import com.meltadex.ucar.http.protocal.CarInsuranceResp;
import com.meltadex.ucar.http.protocal.CarMarkResp;
import com.meltadex.ucar.http.protocal.CarPhotoListResp;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.http.protocal.CarSeriesResp;
import com.meltadex.ucar.http.protocal.CashFlowResp;
import com.meltadex.ucar.http.protocal.ClubAdminResp;
import com.meltadex.ucar.http.protocal.ClubCarResp;
import com.meltadex.ucar.http.protocal.ClubCountResp;
import com.meltadex.ucar.http.protocal.ClubDefaultMemberResp;
import com.meltadex.ucar.http.protocal.ClubGuideResp;
import com.meltadex.ucar.http.protocal.ClubMemberResp;
import com.meltadex.ucar.http.protocal.ClubOrderResp;
import com.meltadex.ucar.http.protocal.ClubResp;
import com.meltadex.ucar.http.protocal.ComparedUserResp;
import com.meltadex.ucar.http.protocal.ConfigResp;
import com.meltadex.ucar.http.protocal.ContributeDescResp;
import com.meltadex.ucar.http.protocal.CouponResp;
import com.meltadex.ucar.http.protocal.CoverResp;
import com.meltadex.ucar.http.protocal.CreateOrderResp;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.CustomMessageResp;
import com.meltadex.ucar.http.protocal.DailyExpCountResp;
import com.meltadex.ucar.http.protocal.DailyTasksResp;
import com.meltadex.ucar.http.protocal.DataCompleteResp;
import com.meltadex.ucar.http.protocal.DefaultBrandsResp;
import com.meltadex.ucar.http.protocal.DiscountRulesResp;
import com.meltadex.ucar.http.protocal.EmojiResp;
import com.meltadex.ucar.http.protocal.EngineerResp;
import com.meltadex.ucar.http.protocal.ExpDetailResp;
import com.meltadex.ucar.http.protocal.ExperienceResp;
import com.meltadex.ucar.http.protocal.ExpertCateResp;
import com.meltadex.ucar.http.protocal.ForecastDefaultResp;
import com.meltadex.ucar.http.protocal.ForecastDetailResp;
import com.meltadex.ucar.http.protocal.FourSResp;
import com.meltadex.ucar.http.protocal.GetCarInsInfoResp;
import com.meltadex.ucar.http.protocal.GetNearByResDetailResp;
import com.meltadex.ucar.http.protocal.GoingActResp;
import com.meltadex.ucar.http.protocal.GoodsDetailResp;
import com.meltadex.ucar.http.protocal.GoodsHomeResp;
import com.meltadex.ucar.http.protocal.HandBookResp;
import com.meltadex.ucar.http.protocal.HistoryRaceResp;
import com.meltadex.ucar.http.protocal.InsForecastResp;
import com.meltadex.ucar.http.protocal.InsOfferResp;
import com.meltadex.ucar.http.protocal.InsStatusResp;
import com.meltadex.ucar.http.protocal.InsuranceDetailResp;
import com.meltadex.ucar.http.protocal.InsuranceProject;
import com.meltadex.ucar.http.protocal.InsuranceResp;
import com.meltadex.ucar.http.protocal.InsureOrderDetailResp;
import com.meltadex.ucar.http.protocal.JoinStatusResp;
import com.meltadex.ucar.http.protocal.KartingShopResp;
import com.meltadex.ucar.http.protocal.KeepCarProjectResp;
import com.meltadex.ucar.http.protocal.LayoutResp;
import com.meltadex.ucar.http.protocal.LoginReq;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.http.protocal.MaintenanceMileResp;
import com.meltadex.ucar.http.protocal.ManDetailResp;
import com.meltadex.ucar.http.protocal.ManitListResp;
import com.meltadex.ucar.http.protocal.MyAnswerResp;
import com.meltadex.ucar.http.protocal.MyAskReportResp;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.http.protocal.MyInsPriceResp;
import com.meltadex.ucar.http.protocal.NearbyResp;
import com.meltadex.ucar.http.protocal.NewProductResp;
import com.meltadex.ucar.http.protocal.NewsDetailResp;
import com.meltadex.ucar.http.protocal.NewsResp;
import com.meltadex.ucar.http.protocal.OffLineServerDetailResp;
import com.meltadex.ucar.http.protocal.OffServerResp;
import com.meltadex.ucar.http.protocal.OneKeyResp;
import com.meltadex.ucar.http.protocal.OnlyEngineerResp;
import com.meltadex.ucar.http.protocal.OrderGoodsListResp;
import com.meltadex.ucar.http.protocal.PrivacyResp;
import com.meltadex.ucar.http.protocal.ProblemAnswerResp;
import com.meltadex.ucar.http.protocal.ProblemFlagResp;
import com.meltadex.ucar.http.protocal.ProblemMainResp;
import com.meltadex.ucar.http.protocal.ProductDetailResp;
import com.meltadex.ucar.http.protocal.PtTasksResp;
import com.meltadex.ucar.http.protocal.PublishEntertainResp;
import com.meltadex.ucar.http.protocal.QuotesResp;
import com.meltadex.ucar.http.protocal.RaceAnaResp;
import com.meltadex.ucar.http.protocal.RankingResp;
import com.meltadex.ucar.http.protocal.RefGroupResp;
import com.meltadex.ucar.http.protocal.RegistorReq;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.http.protocal.ReportImageResp;
import com.meltadex.ucar.http.protocal.RightsAndObliResp;
import com.meltadex.ucar.http.protocal.RoadBookResp;
import com.meltadex.ucar.http.protocal.ScoreDetailResp;
import com.meltadex.ucar.http.protocal.ScoreInfoResp;
import com.meltadex.ucar.http.protocal.SearchCityResp;
import com.meltadex.ucar.http.protocal.SearchClubModelResp;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.http.protocal.SeasonResp;
import com.meltadex.ucar.http.protocal.ServerAddressHistoryResp;
import com.meltadex.ucar.http.protocal.ServiceHomeResp;
import com.meltadex.ucar.http.protocal.ServiceListResp;
import com.meltadex.ucar.http.protocal.ServiceTypeResp;
import com.meltadex.ucar.http.protocal.ThemeResp;
import com.meltadex.ucar.http.protocal.ThirdResp;
import com.meltadex.ucar.http.protocal.TicketsResp;
import com.meltadex.ucar.http.protocal.TravelDetailResp;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.http.protocal.UserHisInsuranceResp;
import com.meltadex.ucar.http.protocal.UserProfileResp;
import com.meltadex.ucar.http.protocal.VersionResp;
import com.meltadex.ucar.http.protocal.WaitEngineerResp;
import com.meltadex.ucar.http.protocal.WakeupReq;
import com.meltadex.ucar.http.protocal.WeChatLoginReq;
import com.meltadex.ucar.http.protocal.WeChatResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.FindRedPackBean;
import com.meltadex.ucar.model.GetFileTokenReq;
import com.meltadex.ucar.model.GetFileTokenResp;
import com.meltadex.ucar.model.GetRulesReq;
import com.meltadex.ucar.model.GoodsCommentResp;
import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.Location;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.RedPackFindInfor;
import com.meltadex.ucar.model.RedPackStatus;
import com.meltadex.ucar.model.ResReq;
import com.meltadex.ucar.model.ServicePhotoUploadReq;
import com.meltadex.ucar.model.UpdateLoc;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.VerifyCodeResp;
import com.meltadex.ucar.model.WithDrawReq;
import com.meltadex.ucar.model.alipay.BindAliReq;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.chat.ApplyGroupReq;
import com.meltadex.ucar.model.chat.ApplyGroupResp;
import com.meltadex.ucar.model.chat.AtMessageReq;
import com.meltadex.ucar.model.chat.RedPackCreateBean;
import com.meltadex.ucar.model.chat.RedPackDetail;
import com.meltadex.ucar.model.chat.SetManager;
import com.meltadex.ucar.model.chat.UpDateFaceReq;
import com.meltadex.ucar.model.club.ActJoinUserResp;
import com.meltadex.ucar.model.club.ActTravelsReq;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.AppointServerReq;
import com.meltadex.ucar.model.club.CarColorResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInforResp;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.model.club.ClubBalanceResp;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.ClubDetailAmountResp;
import com.meltadex.ucar.model.club.ClubMaintenDetailResp;
import com.meltadex.ucar.model.club.ClubManage;
import com.meltadex.ucar.model.club.EssenceProblemModel;
import com.meltadex.ucar.model.club.ExitOrderResp;
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.model.club.ExperienceRequest;
import com.meltadex.ucar.model.club.FeedBackBody;
import com.meltadex.ucar.model.club.GoodsSubOrderBean;
import com.meltadex.ucar.model.club.InOfferReq;
import com.meltadex.ucar.model.club.JoinStatusReq;
import com.meltadex.ucar.model.club.KeepCar;
import com.meltadex.ucar.model.club.LogisticsResp;
import com.meltadex.ucar.model.club.OrderGoodsReq;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.club.ProductListResp;
import com.meltadex.ucar.model.club.SearchBody;
import com.meltadex.ucar.model.club.UpdateClubInfoReq;
import com.meltadex.ucar.model.club.UpdateKeyInfo;
import com.meltadex.ucar.model.club.UploadActPhotoModel;
import com.meltadex.ucar.model.club.UserCarResp;
import com.meltadex.ucar.model.club.WelfareAppointBody;
import com.meltadex.ucar.model.club.WithDrawModel;
import com.meltadex.ucar.model.coupon.CouponBody;
import com.meltadex.ucar.model.entertain.CarModelBean;
import com.meltadex.ucar.model.karting.TicketsModel;
import com.meltadex.ucar.model.navigation.GpsRouteBody;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.model.user.DailyTasksBean;
import com.meltadex.ucar.model.user.InvitationCode;
import com.meltadex.ucar.model.user.PrivacyReq;
import com.meltadex.ucar.model.user.UserLevel;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UCarApi {


    /**
     * 注册/找回密码
     */
    //获取验证码
    @POST("mobile/vcode")
    Observable<HttpResult<RegistorResp>> getCode(@Body RegistorReq registorReq);

    //注册
    @POST("user/register")
    Observable<HttpResult<RegistorResp>> getRegister(@Query("vtoken") String vToken,
                                                         @Query("vcode") String vCode,
                                                         @Body UserProfile req);

    //修改密码
    @POST("findpwd")
    Observable<HttpResult<RegistorResp>> changPass(@Query("vtoken") String vToken,
                                                       @Query("vcode") String vCode,
                                                       @Body RegistorReq req);

    /**
     * 登录
     */

    //使用账号密码登录
    @POST("user/login")
    Observable<HttpResult<LoginResp>> postLogin(@Query("thirdtoken") int thirdToken,
                                                    @Body LoginReq req);

    //用户唤醒
    @POST("user/wakeup")
    Observable<HttpResult<Object>> postWakeup(@Body WakeupReq req);

    //使用验证码登录
    @POST("user/quicklogin")
    Observable<HttpResult<LoginResp>> loginByCode(@Query("vtoken") String vToken,
                                                      @Query("vcode") String vCode,
                                                      @Query("userid") String userid,
                                                      @Body LoginReq req);

    //更新用户信息
    @POST("user/profile")
    Observable<HttpResult<UserProfile>> postProfile(@Body UserProfile req);

    //获取用户信息
    @GET("user/profile")
    Observable<HttpResult<UserProfile>> getProfile();

    //查询必填资料
    @GET("userclub/mustwrite")
    Observable<HttpResult<DataCompleteResp>> getDataComplete(@Query("userid") String userid,
                                                                 @Query("carid") String carid);

    //登出
    @POST("user/logout")
    Observable<HttpResult<Object>> getLogout(@Body LoginResp req);

    //获取用户详情
    @GET("user/profile/{userid}")
    Observable<HttpResult<UserProfileResp>> getUserInformation(@Path("userid") String userId);

    //更新用户详情
    @POST("user/profileupdate/{userid}")
    Observable<HttpResult<RegistorResp>> updateUserInformation(@Path("userid") String userId,
                                                                   @Body UserProfile req);

    //获取版本信息
    @GET("data/version")
    Observable<HttpResult<VersionResp>> getVersion();

    //获取配置
    @GET("data/config")
    Observable<HttpResult<ConfigResp>> getServiceConfig(@Query("key") String key,
                                                            @Query("type") int type);

    //获取第三方账号状态
    @GET("user/third/{userid}?type=1000")
    Observable<HttpResult<ThirdResp>> getUserThirdStatus(@Path("userid") String userId);

    //获取新闻列表
    @GET("news/list/{userid}")
    Observable<HttpResult<NewsResp>> getNewsList(@Path("userid") String userId,
                                                     @Query("type") int type,
                                                     @Query("clubid") String clubid,
                                                     @Query("citycode") String citycode,
                                                     @Query("page") int page,
                                                     @Query("limit") int limit);

    //资讯详情
    @GET("news/detail")
    Observable<HttpResult<NewsDetailResp>> getNewsDetail(@Query("id") int id);

    //获取群友资料
    @POST("userlist")
    Observable<HttpResult<BatchUserProfile>> getUserList(@Query("clubid") String clubid,
                                                             @Query("rettype") String rettype,
                                                             @Body List<String> userIds);

    //获取线下服务列表
    @GET("service/manlist")
    Observable<HttpResult<OffServerResp>> getOffserver(@Query("clubid") String clubid,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit);

    //获取地图上的商家
    @GET("rec/shoplist")
    Observable<HttpResult<OffServerResp>> getMapServer(@Query("userid") String userid,
                                                           @Query("lat") double lat,
                                                           @Query("lon") double lon);

    //获取活动列表
    @GET("activity/list/{userid}")
    Observable<HttpResult<ActivityResp>> getActivityList(@Path("userid") String userid,
                                                             @Query("clubid") String clubid,
                                                             @Query("type") int type,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);

    /**
     * 车管家
     */

    //获取用户车辆
    @GET("usercar/carlist/{userId}")
    Observable<HttpResult<CarResp>> getUserCarList(@Path("userId") String userId, @Query("carid") String carId);

    //添加车辆
    @POST("usercar/addcar")
    Observable<HttpResult<Object>> addUserCar(@Body CarInfor req);

    //删除车辆
    @POST("usercar/delcar")
    Observable<HttpResult<Object>> deleteMyCar(@Body CarInfor req);

    //修改车辆
    @POST("usercar/updatecar/{userid}")
    Observable<HttpResult<Object>> updateCar(@Path("userid") String userid,
                                                 @Query("oldcarid") String oldcarid,
                                                 @Body CarInfor req);

    //查询车辆信息
    @GET("usercar/carinfo")
    Observable<HttpResult<UserCarResp>> getUserCarInfor(@Query("userid") String userid,
                                                            @Query("carid") String carid);

    //获取保养手册
    @POST("consumption/maintain/handbook")
    Observable<HttpResult<HandBookResp>> getHandBookList(@Query("clubid") String clubid,
                                                             @Body CarInfor req);

    //添加保养记录
    @POST("userconsumption/add/batchmaintan")
    Observable<HttpResult<KeepCar>> addMaintenance(@Body KeepCar req);

    //查询用户历史保险
    @GET("userconsumption/getsecure")
    Observable<HttpResult<UserHisInsuranceResp>> getUserHistoryInsurance(@Query("userid") String userid,
                                                                             @Query("carid") String carid);

    //添加保险信息
    @POST("userconsumption/add/batchsecure")
    Observable<HttpResult<CarInsurance>> addInsurance(@Body CarInsuranceList req);

    //添加消费记录
    @POST("userconsumption/add")
    Observable<HttpResult<Object>> addConsumption(@Body CarInfor req);

    //删除维护记录
    @POST("userconsumption/delmaintain/{userid}")
    Observable<HttpResult<Object>> deleteMaintenance(@Path("userid") String userId,
                                                         @Body KeepCar req);

    //获取维护详情
    @GET("userconsumption/detail")
    Observable<HttpResult<ClubMaintenDetailResp>> getMaintenanceDetail(@Query("ucid") String ucid);

    //获取群友里程明细
    @GET("userconsumption/groupmileagelist")
    Observable<HttpResult<BatchUserProfile>> getGroupMileDetail(@Query("userid") String userid,
                                                                    @Query("clubid") String clubid,
                                                                    @Query("page") int page,
                                                                    @Query("limit") int limit,
                                                                    @Query("mileagelevel") long mileagelevel);

    //获取同组消费记录
    @GET("userconsumption/onegrouplist")
    Observable<HttpResult<BatchUserProfile>> getOneGroupList(@Query("clubid") String clubid,
                                                                 @Query("groupid") String groupid,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit);

    //更新车辆关键信息
    @POST("usercar/updatekeyinfo/{userid}")
    Observable<HttpResult<Object>> updateKeyInfo(@Path("userid") String userid,
                                                     @Query("carid") String carid,
                                                     @Body UpdateKeyInfo req);

    //提交车辆关键信息
    @POST("usercar/updatekeyinfo/{userid}")
    Observable<HttpResult<Object>> postCarInsInfo(@Path("userid") String userid,
                                                      @Query("carid") String carid,
                                                      @Body CarInfor req);

    //获取保养项目
    @GET("consumption/namelist")
    Observable<HttpResult<KeepCarProjectResp>> getKeepCarProject(@Query("type") int type,
                                                                     @Query("dealerid") String dealerid);

    //获取车辆关键信息
    @GET("usercar/keyinfo/{userid}")
    Observable<HttpResult<GetCarInsInfoResp>> getCarInsInfo(@Path("userid") String userId,
                                                                @Query("carid") String carid);


    //查询车商列表
    @POST("consumption/dealerlist")
    Observable<HttpResult<InsuranceResp>> getInsuranceList(@Query("type") String type);

    //获取保险数据
    @GET("club/getusersinname")
    Observable<HttpResult<CarInsuranceResp>> getInsuranceData(@Query("clubid") String clubid);

    //获取保险项目
    @GET("consumption/namelist")
    Observable<HttpResult<InsuranceProject>> getInsuranceProject(@Query("type") int type,
                                                                     @Query("dealerid") String sid);


    //获取保险详情
    @GET("userconsumption/detail")
    Observable<HttpResult<InsuranceDetailResp>> getInsuranceDetail(@Query("ucid") String ucid);

    //获取购车数据
    @GET("club/getcarpriceformonth")
    Observable<HttpResult<BuyCarDataResp>> getBuyCarData(@Query("clubid") String clubid, @Query("carid") String carid);

    //获取群内车辆列表
    @GET("club/getcars")
    Observable<HttpResult<BuyCarResp>> getUserCar(@Query("clubid") String clubid,
                                                      @Query("limit") int limit,
                                                      @Query("page") int page);

    //获取保险公司报价
    @POST("club/getcompanyforprice")
    Observable<HttpResult<CarInsuranceResp>> getUserInsuranceList(@Query("clubid") String clubid, @Query("carid") String carid, @Query("yearsnum") int yearsnum, @Body List<HashMap<String, Integer>> req);

    //车主群的保险
    @GET("club/getusersecure")
    Observable<HttpResult<CarInsuranceResp>> getCarInsuranceCompany(@Query("clubid") String clubid, @Query("carid") String carid, @Query("yearsnum") int yearsnum);

    /**
     * Pages through the insurance entries of one dealer for a car within a club, typed as
     * CarInsuranceListResp. It adds dealerid, limit and page to the clubid, carid and yearsnum
     * used by getCarInsuranceCompany. A null dealerId or carId drops that key from the query, so
     * the server receives a narrower filter rather than an empty value. yearsNum, limit and page
     * are primitives and are always sent. For example, limit 20 and page 2 produce limit=20&page=2
     * next to the three ids. How page numbers are counted is left to the server.
     */
    @GET("club/getusersindearler")
    Observable<HttpResult<CarInsuranceListResp>> getCarInsuranceList(@Query("clubid") String clubid,
                                                                         @Query("dealerid") String dealerId,
                                                                         @Query("carid") String carId,
                                                                         @Query("yearsnum") int yearsNum,
                                                                         @Query("limit") int limit,
                                                                         @Query("page") int page);

    //获取车标
    @GET("service/carmark")
    Observable<HttpResult<CarMarkResp>> getCarMarker(@Query("userid") String userid, @Query("clubid") String clubid);

    //获取车主群群成员信息
    @GET("club/members")
    Observable<HttpResult<ClubMemberResp>> getClubMembers(@Query("clubid") String clubid, @Query("carinfo") int carinfo, @Query("page") int page, @Query("limit") int limit);

    //获取车主群管理员
    @GET("club/getadmin")
    Observable<HttpResult<ClubMemberResp>> getGroupAdmin(@Query("clubid") String clubid, @Query("carinfo") int carinfo);

    //最近加入的群成员
    @GET("userclub/recentjoin")
    Observable<HttpResult<ActivityResp>> getGroupListMember(@Query("clubids") String clubids, @Query("limit") int limit);

    //获取所有车主群
    @GET("club/clublist")
    Observable<HttpResult<SearchClubModelResp>> getSearchClubList(@Query("bid") String bid, @Query("sid") String sid, @Query("citycode") String citycode, @Query("page") int page, @Query("limit") int limit);

    //获取车主群汽车类型
    @GET("club/getcartypes")
    Observable<HttpResult<ClubCarResp>> getClubCarList(@Query("clubid") String clubid, @Query("filter") int filter);

    //统计信息
    @GET("club/statistics")
    Observable<HttpResult<ClubCountResp>> getClubCount(@Query("clubid") String clubid);

    //车主群信息
    @GET("club/{clubid}")
    Observable<HttpResult<WaitEngineerResp>> getClubInfo(@Path("clubid") String clubid, @Query("userid") String userid);

    //获取车主群布局
    @GET("club/layout/{clubid}")
    Observable<HttpResult<LayoutResp>> getClubLayout(@Path("clubid") String clubid);

    //获取申请列表
    @POST("club/applylist")
    Observable<HttpResult<ApplyGroupResp>> getApplysList(@Body ApplyGroupReq req);

    //获取预测详情
    @POST("ins/predict/detail")
    Observable<HttpResult<ForecastDetailResp>> getForecastDetail(@Query("id") int id);

    //车主群申请记录
    @GET("club/applyhist/{userid}?limit=10 ")
    Observable<HttpResult<ApplyListResp>> getApplyList(@Path("userid") String userid, @Query("page") int page);

    //车主群申请
    @POST("club/apply/{userid}/{clubid}")
    Observable<HttpResult<ApplyClub>> applyClub(@Path("userid") String userid,
                                                    @Path("clubid") String clubid,
                                                    @Body ApplyClub req);

    //审核车主群申请
    @POST("club/applyauth/")
    Observable<HttpResult<Object>> applyAuth(@Query("direct") int direct,
                                                 @Query("authstat") int authstat,
                                                 @Body ApplyClub apply_club);

    //查询车主群申请状态
    @GET("club/applyinfo/{clubid}")
    Observable<HttpResult<ApplyInfoResp>> getApplyInfoStatus(@Path("clubid") String clubid, @Query("userid") String userid);

    //获取分类商品列表
    @GET("service/catprods")
    Observable<HttpResult<ThemeResp>> getCategory(@Query("clubid") String clubid, @Query("catid") int catid, @Query("page") int page, @Query("limit") int limit);

    //获取下单准备信息
    @GET("service/prepare/{userid}")
    Observable<HttpResult<ProductDetailResp>> getProdDetail(@Path("userid") String userid,
                                                                @Query("clubid") String clubid,
                                                                @Query("manid") String manid,
                                                                @Query("detailid") String detailid);

    //获取进行中的活动
    @GET("activity/openlist/{userid}")
    Observable<HttpResult<GoingActResp>> loadGoingActivities(@Path("userid") String userid);

    //获取车主群权利与义务
    @GET("data/clubrights/{userid}")
    Observable<HttpResult<RightsAndObliResp>> getClubRightsAndOblis(@Path("userid") String userid,
                                                                        @Query("clubid") String clubid);

    //获取贡献等级说明
    @GET("data/ptlevelintro")
    Observable<HttpResult<ContributeDescResp>> getContributionDesc();

    //车主群获取用户贡献等级
    @GET("data/ptlevel/{userid}")
    Observable<HttpResult<CMmemberLevelResp>> getCMmemberLevels(@Path("userid") String userid,
                                                                    @Query("clubid") String clubid);

    //获取订单可用优惠
    @POST("order/preinfo/{userid}")
    Observable<HttpResult<DiscountRulesResp>> getAvaliableContribute(@Path("userid") String userid,
                                                                         @Body GetRulesReq req);

    //自定义预约
    @POST("service/order/{userid}")
    Observable<HttpResult<CreateOrderResp>> customAppoint(@Path("userid") String userid,
                                                              @Query("clubid") String clubid,
                                                              @Body AppointReq request);

    //获取关联群
    @GET("club/refgroup/{clubid}")
    Observable<HttpResult<RefGroupResp>> getRefGroup(@Path("clubid") String clubid);

    /**
     * The page size is fixed at 10 by the literal limit=10 in the path, so callers pass only the
     * page number. Retrofit keeps the literal pair and appends userid and page after it. For
     * example, userId "u1" and page 3 request expert/existlist?limit=10&userid=u1&page=3. The
     * response is MyAskResp, the same type returned by getEngineerAskList, getListByMan,
     * getMyAskList and the other ask lists, so one parsing path serves all of them. To change the
     * page size, edit the path string, because there is no limit parameter to pass.
     */
    @GET("expert/existlist?limit=10")
    Observable<HttpResult<MyAskResp>> getExisList(@Query("userid") String userId, @Query("page") int page);

    //查询已有保险订单
    @POST("ins/existorder/{userid}")
    Observable<HttpResult<ExitOrderResp>> getExistOrder(@Path("userid") String userid,
                                                            @Body CarInfor motoIns);

    //取消保险订单
    @POST("ins/cancelorder/{userid}")
    Observable<HttpResult<Object>> cancelInsOrder(@Path("userid") String userid,
                                                      @Body ExitOrderResp req);

    //提交保险报价申请
    @POST("usercar/insoffer/{userid}")
    Observable<HttpResult<InsOfferResp>> insOffer(@Path("userid") String userid,
                                                      @Query("carid") String carid,
                                                      @Body InOfferReq req);

    //查询物流信息
    @GET("order/express")
    Observable<HttpResult<LogisticsResp>> getLogistics(@Query("userid") String userid, @Query("trade_no") String trade_no);

    //创建保险订单
    @POST("usercar/order/{userid}")
    Observable<HttpResult<CreateOrderResp>> postInsure(@Path("userid") String userid, @Query("clubid") String clubid, @Query("carid") String carid, @Body OrderGoodsReq request);

    //获取报价详情
    @GET("usercar/insdetail/{userid}")
    Observable<HttpResult<QuotesResp>> getQuotesDetail(@Path("userid") String userid,
                                                           @Query("queryid") int queryid,
                                                           @Query("showall") int showall);


    //查询保险状态
    @POST("usercar/querystat")
    Observable<HttpResult<InsStatusResp>> postInsStatus(@Query("userid") String userid,
                                                            @Query("carid") String carid,
                                                            @Body Insurance req);

    //微信登录
    @POST("user/wechatlogin")
    Observable<HttpResult<WeChatResp>> loginWeChat(@Body WeChatLoginReq weChatLoginReq);

    //通知支付成功
    @POST("ins/notifypay/{userid}")
    Observable<HttpResult<Object>> paySuccess(@Path("userid") String userid,
                                                  @Body ExitOrderResp exitOrderResp);

    //获取品牌列表
    @GET("data/brands")
    Observable<HttpResult<CarBrandsResp>> getBrandsList();

    //获取车型型号
    @GET("data/type")
    Observable<HttpResult<CarBrandsResp>> getCarSeriesList(@Query("bid") String bid);

    //获取车型名称列表
    @GET("car/namelist")
    Observable<HttpResult<CarSeriesResp>> getCarSeriesList(@Query("bid") String bid,
                                                               @Query("sid") String sid);

    //获取同车型保险预测
    @POST("ins/predict/same")
    Observable<HttpResult<InsForecastResp>> getSamePredictList(@Query("bid") String bid,
                                                                   @Query("sid") String sid,
                                                                   @Body ForecastDefaultResp req);

    //搜索保险预测
    @POST("ins/predict/search")
    Observable<HttpResult<InsForecastResp>> postSearchForecast(@Query("bid") String bid,
                                                                   @Query("sid") String sid,
                                                                   @Body ForecastDefaultResp req);

    //获取默认保险预测
    @GET("ins/predict/default")
    Observable<HttpResult<ForecastDefaultResp>> getInsForecastDefault(@Query("clubid") String clubid);

    //发布车辆照片
    @POST("carshare/photoes/{userid}/{carid}")
    Observable<HttpResult<CarInforResp>> publishCarInfor(@Path("userid") String userid,
                                                             @Path("carid") String carid,
                                                             @Body CarInforResp req);

    //获取区域内用户资源
    @GET("zone/userloclist")
    Observable<HttpResult<ZoneResListResp>> getUserResList(@Query("lonfromto") String lonfromto,
                                                               @Query("latfromto") String latfromto,
                                                               @Query("filter") String filter,
                                                               @Query("userid") String userId,
                                                               @Query("gender") int gender,
                                                               @Query("clubid") String clubid);

    //获取附近车友
    @GET("rec/useraround")
    Observable<HttpResult<ZoneResListResp>> getAroundUserList(@Query("userlatlon") String userlatlon,
                                                                  @Query("filter") String filter,
                                                                  @Query("page") int page,
                                                                  @Query("limit") int limit,
                                                                  @Query("userid") String userid,
                                                                  @Query("gender") String gender,
                                                                  @Query("clubid") String clubid);

    //获取用户车辆照片
    @GET("carshare/reslist/{userid}/user")
    Observable<HttpResult<CarInforResp>> getCarInforDetail(@Path("userid") String userid,
                                                               @Query("carid") String carid);

    //删除车辆照片
    @POST("carshare/resdel/{resid}")
    Observable<HttpResult<Object>> deleteCarPhoto(@Path("resid") String resid,
                                                      @Body UserProfile req);

    //获取车主群车辆照片
    @GET("carshare/reslist/{clubid}/club")
    Observable<HttpResult<CarPhotoListResp>> getCarInfor(@Path("clubid") String clubid,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit,
                                                             @Query("innercolor") String innercolor,
                                                             @Query("outercolor") String outercolor);

    //获取附近共享资源
    @GET("rec/resaround")
    Observable<HttpResult<ZoneResListResp>> getAroundSharedResList(@Query("userlatlon") String userlatlon,
                                                                       @Query("filter") String filter,
                                                                       @Query("page") int page,
                                                                       @Query("limit") int limit);

    //获取资源列表
    @GET("zone/reslist")
    Observable<HttpResult<ZoneResListResp>> getZoneResList(@Query("lonfromto") String lonfromto,
                                                               @Query("latfromto") String latfromto,
                                                               @Query("filter") String filter,
                                                               @Query("userid") String userid,
                                                               @Query("gender") int gender);

    //点赞
    @POST("useract/like")
    Observable<HttpResult<Object>> userVote(@Body CTResItem item);

    //获取点赞列表
    @GET("useract/getlikelist")
    Observable<HttpResult<ZoneResListResp>> getVoteList(@Query("userid") String userid,
                                                            @Query("favtoid") String favtoid,
                                                            @Query("favtotype") String favtotype,
                                                            @Query("limit") int limit);

    //批量获取点赞列表
    @GET("useract/getbatchlikelist")
    Observable<HttpResult<ZoneResListResp>> getExpListLike(@Query("favtoids") String favtoids,
                                                               @Query("favtotype") String favtotype,
                                                               @Query("limit") int limit);

    //添加评论
    @POST("useract/comment")
    Observable<HttpResult<Comments>> addComment(@Body CTResItem sendComments);

    //获取评论列表
    @GET("useract/commentlist")
    Observable<HttpResult<ZoneResListResp>> getCommentList(@Query("userid") String userid,
                                                               @Query("saytoid") String saytoid,
                                                               @Query("saytotype") String saytotype,
                                                               @Query("limit") int limit,
                                                               @Query("page") int page);

    //获取问题评论列表
    @GET("useract/commentlist?reverse=1")
    Observable<HttpResult<ZoneResListResp>> getProblemCommentList(@Query("userid") String userid,
                                                                      @Query("saytoid") String saytoid,
                                                                      @Query("saytotype") String saytotype,
                                                                      @Query("limit") int limit,
                                                                      @Query("page") int page);

    /**
     * Reads the same comment list as getProblemCommentList, with the fixed reverse=1 flag, but it
     * positions the list by a long time value instead of a page number. This lets a caller
     * continue from the timestamp of the last item it already has. The time value is always sent,
     * and 0 is passed on unchanged, so what 0 means is decided by the server. userid, saytoid and
     * saytotype are omitted when null. Both methods return ZoneResListResp, so an adapter that
     * consumes one can consume the other.
     */
    @GET("useract/commentlistfortime?reverse=1")
    Observable<HttpResult<ZoneResListResp>> getProblemCommentListByTime(@Query("userid") String userid,
                                                                            @Query("saytoid") String saytoid,
                                                                            @Query("saytotype") String saytotype,
                                                                            @Query("limit") int limit,
                                                                            @Query("time") long time);

    /**
     * 图片上传
     */

    //获取七牛上传token
    @POST("resource/qiniu/token")
    Observable<HttpResult<GetFileTokenResp>> getFileToken(@Body GetFileTokenReq req);

    //获取首页推荐列表
    @GET("news/rechome")
    Observable<HttpResult<NearbyResp>> getRecHomeList(@Query("userid") String userid,
                                                          @Query("userlatlon") String userlatlon);

    //添加图片信息
    @POST("trip/image/{id}")
    Observable<HttpResult<ReportImageResp>> postImageInfo(@Path("id") String id,
                                                              @Body CTResItem req);

    //获取服务类别
    @GET("service/servcategory")
    Observable<HttpResult<ServiceTypeResp>> getServiceType();

    //获取商品类别
    @GET("service/prodcategory")
    Observable<HttpResult<GoodsHomeResp>> getGoodsHomeData();

    //获取服务首页
    @GET("service/servhome")
    Observable<HttpResult<ServiceHomeResp>> getServiceHome(@Query("clubid") String clubid);

    //获取服务列表
    @GET("service/catservices")
    Observable<HttpResult<ServiceListResp>> getServiceList(@Query("clubid") String clubid,
                                                               @Query("catid") int catid,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit,
                                                               @Query("lat") double lat,
                                                               @Query("lon") double lon);

    //获取主题服务列表
    @GET("service/themeservies?limit=10")
    Observable<HttpResult<ServiceListResp>> getReserveServices(@Query("themeid") int themeid,
                                                                   @Query("servtype") int servtype,
                                                                   @Query("lat") double lat,
                                                                   @Query("lon") double lon,
                                                                   @Query("page") int page);

    //获取主题商品列表
    @GET("service/themeprods")
    Observable<HttpResult<ThemeResp>> getThemeDetail(@Query("clubid") String clubid,
                                                         @Query("themeid") String themeid,
                                                         @Query("page") int page,
                                                         @Query("limit") int limit);

    //获取所有卡丁车店铺
    @GET("kart/allshops")
    Observable<HttpResult<KartingShopResp>> getAllKartingShops();

    //获取广告列表
    @GET("data/ad")
    Observable<HttpResult<AdvResp>> getAdvList();

    //获取应用广告
    @GET("data/appad")
    Observable<HttpResult<AdvResp>> getAppAdv(@Query("eventtype") int eventtype,
                                                  @Query("timestamp") long timestamp,
                                                  @Query("userid") String userid);

    //兑换卡丁车票
    @POST("kart/exchange/{userid}")
    Observable<HttpResult<TicketsModel>> getKartingCode(@Path("userid") String userId,
                                                            @Query("ticketid") String ticketid);

    //购买卡丁车票
    @POST("service/kartorder/{userid}")
    Observable<HttpResult<CreateOrderResp>> buyKartingTicket(@Path("userid") String userid,
                                                                 @Body AppointServerReq req);

    //获取卡丁车票
    @GET("kart/tickets/{userid}")
    Observable<HttpResult<TicketsResp>> getTickets(@Path("userid") String userId, @Query("used") int used, @Query("page") int page, @Query("limit") int limit);

    //生成服务订单
    @POST("service/order/{userid}")
    Observable<HttpResult<CreateOrderResp>> createServerOrder(@Path("userid") String userid,
                                                                  @Query("clubid") String clubid,
                                                                  @Body AppointServerReq req);

    //生成商品订单
    @POST("service/order/{userid}")
    Observable<HttpResult<CreateOrderResp>> createGoodsOrder(@Path("userid") String userid,
                                                                 @Query("clubid") String clubid,
                                                                 @Body OrderGoodsReq req);

    //取消预约
    @POST("service/cancelorder/{userid}")
    Observable<HttpResult<Object>> cancelAppoint(@Path("userid") String userid,
                                                     @Body GoodsSubOrderBean req);

    //一键预约
    @GET("service/quickapt/{userid}")
    Observable<HttpResult<OneKeyResp>> getOneKeyAppoint(@Path("userid") String userid,
                                                            @Query("manid") String manid);

    //获取商家列表
    @GET("service/manlist?limit=10")
    Observable<HttpResult<ManitListResp>> get4SList(@Query("clubid") String clubid,
                                                        @Query("type") int type,
                                                        @Query("catid") int catid,
                                                        @Query("page") int page);

    //商家详情
    @GET("service/mandetail")
    Observable<HttpResult<ManDetailResp>> getManDetail(@Query("manid") int manid,
                                                           @Query("clubid") String clubid);

    //获取商家商品
    @GET("service/manprods")
    Observable<HttpResult<OffLineServerDetailResp>> getOffLineDetail(@Query("clubid") String clubid,
                                                                         @Query("manid") String manid);

    //激活卡券
    @POST("coupon/active/{userid}")
    Observable<HttpResult<Object>> activeCoupon(@Path("userid") String userid,
                                                    @Body CouponBody req);

    //获取4S店列表
    @GET("car/4slist")
    Observable<HttpResult<FourSResp>> get4SList(@Query("city") String citycode, @Query("bid") String bid,
                                                    @Query("page") int page, @Query("limit") int limit);

    //获取新品配件/新品车型
    @GET("service/clubpackage/{clubid}")
    Observable<HttpResult<NewProductResp>> getNewProductInfo(@Path("clubid") String clubid,
                                                                 @Query("userid") String userid,
                                                                 @Query("type") int type);

    //获取商品评论
    @GET("service/product/comments")
    Observable<HttpResult<GoodsCommentResp>> getGoodsComment(@Query("clubid") String clubid,
                                                                 @Query("prodid") String prodid,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit);

    //获取商品详情
    @GET("service/product")
    Observable<HttpResult<GoodsDetailResp>> getGoodsDetail(@Query("clubid") String clubid,
                                                               @Query("prodid") String prodid);

    //添加地址
    @POST("order/addr/{userid}")
    Observable<HttpResult<Object>> addNewAddress(@Path("userid") String userid,
                                                     @Query("type") int type,
                                                     @Body AddressBean req);

    //获取地址列表
    @GET("order/addrlist/{userid}")
    Observable<HttpResult<AddressResp>> getMyAddressList(@Path("userid") String userId,
                                                             @Query("type") int type);

    //获取历史地址
    @GET("order/useraddr/{userid}")
    Observable<HttpResult<ServerAddressHistoryResp>> getAddressHistory(@Path("userid") String userId,
                                                                           @Query("type") int type);

    //获取车主群订单列表
    @GET("order/cluborderlist/{clubid}")
    Observable<HttpResult<ClubOrderResp>> getClubOrderList(@Path("clubid") String clubid,
                                                               @Query("userid") String userid,
                                                               @Query("type") int type,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit);

    //获取订单列表
    @GET("order/orderlist/{userid}")
    Observable<HttpResult<OrderGoodsListResp>> getGoodsOrderList(@Path("userid") String userId,
                                                                     @Query("type") int type,
                                                                     @Query("page") int page,
                                                                     @Query("limit") int limit);

    //获取车主群商品评论
    @GET("clubprod/comments")
    Observable<HttpResult<GoodsCommentResp>> getClubGoodsComment(@Query("clubid") String clubid,
                                                                     @Query("page") int page,
                                                                     @Query("limit") int limit);

    //更新订单
    @POST("order/update/{userid}")
    Observable<HttpResult<Object>> updateOrder(@Path("userid") String userid,
                                                   @Body ServicePhotoUploadReq req);

    //获取订单详情
    @GET("order/orderdetail/{trade_no}")
    Observable<HttpResult<InsureOrderDetailResp>> getInsureOrderDetail(@Path("trade_no") String trade_no,
                                                                           @Query("userid") String userid);

    //获取商品列表
    @GET("service/prodlist")
    Observable<HttpResult<ProductListResp>> getProductList(@Query("clubid") String clubid,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit);

    //发布资讯
    @POST("news/save")
    Observable<HttpResult<PublishEntertainResp>> publishBeauty(@Query("userid") String userid,
                                                                   @Body CarModelBean req);

    //获取活动封面列表
    @GET("activity/covers")
    Observable<HttpResult<CoverResp>> getCoverList();

    //获取可用活动
    @GET("activity/available/{userid}")
    Observable<HttpResult<AvailableActivityResp>> getAvailableAct(@Path("userid") String userId);

    /**
     * Reads the sign-up data of one activity, with the activity id in the path and the club id as
     * a query, typed as ActDataResp. The actid must be non-null because it fills a path segment,
     * while a null clubid simply drops the query key. The related write calls signUpAct,
     * welfareSignUpAct and cancelSignUp address the activity the other way round: userid goes in
     * the path and actid and clubid go in the query. Keep those two layouts apart when editing any
     * of these URLs.
     */
    @GET("activity/signupinfo/{actid}")
    Observable<HttpResult<ActDataResp>> getActData(@Path("actid") String actid, @Query("clubid") String clubid);

    //活动报名
    @POST("activity/join/{userid}")
    Observable<HttpResult<CreateOrderResp>> signUpAct(@Path("userid") String userId,
                                                          @Query("actid") String actid,
                                                          @Query("clubid") String clubid,
                                                          @Query("point") int point,
                                                          @Body ActivityStep req);

    //取消报名
    @POST("activity/cancel/{userid}")
    Observable<HttpResult<Object>> cancelSignUp(@Path("userid") String userId,
                                                    @Query("actid") String actid,
                                                    @Query("clubid") String clubid);

    /**
     * Sends a full ActivityModel to update an activity on behalf of the user in the path and
     * receives an ActivityModel back. createActivity uses the same body and result types, so one
     * model instance can be created, returned, edited and submitted again here. The activity id is
     * not a separate parameter, so it has to travel inside the body. A change to the fields of
     * ActivityModel affects both the create request and the update request.
     */
    @POST("activity/update/{userid}")
    Observable<HttpResult<ActivityModel>> updateActivity(@Path("userid") String userId, @Body ActivityModel req);

    //福利活动报名
    @POST("activity/join/{userid}")
    Observable<HttpResult<CreateOrderResp>> welfareSignUpAct(@Path("userid") String userId,
                                                                 @Query("actid") String actid,
                                                                 @Query("clubid") String clubid,
                                                                 @Body WelfareAppointBody req);

    //获取活动详情
    @GET("activity/detail/{userid}")
    Observable<HttpResult<ActivityDetailResp>> getActDetails(@Path("userid") String userId,
                                                                 @Query("actid") String actid);

    //获取活动的参与人
    @GET("activity/actusers/{actid}?limit=10")
    Observable<HttpResult<ActJoinUserResp>> getActJoinUsers(@Path("actid") String actid, @Query("page") int page);

    //活动签到
    @POST("activity/checkin/{userid}")
    Observable<HttpResult<Object>> actCheckIn(@Path("userid") String userId, @Query("actid") String actid, @Query("clubid") String clubid, @Query("lat") double lat, @Query("lon") double lon);

    //删除活动
    @POST("activity/delete/{userid}")
    Observable<HttpResult<Object>> deleteActivity(@Path("userid") String userId,
                                                      @Query("actid") String actid,
                                                      @Query("clubid") String clubid);

    //获取我的活动照片
    @GET("activity/myphoto/{userid}")
    Observable<HttpResult<UploadActPhotoModel>> getMyActGallery(@Path("userid") String userid,
                                                                    @Query("actid") String actid);

    //获取活动照片详情
    @GET("activity/photodetail/{userid}")
    Observable<HttpResult<ActPhotoDetailResp>> getActPhotoDetail(@Path("userid") String userid,
                                                                     @Query("actid") String actid);

    //上传活动照片
    @POST("activity/addphotos/{userid}")
    Observable<HttpResult<Object>> postActStepPhoto(@Path("userid") String userId,
                                                        @Query("actid") String actid,
                                                        @Query("clubid") String clubid,
                                                        @Body UploadActPhotoModel req);

    //删除照片
    @POST("activity/delphoto/{userid}")
    Observable<HttpResult<Object>> deleteMyActPhoto(@Path("userid") String userId,
                                                        @Query("actid") String actid,
                                                        @Query("resids") String resids);

    //编辑照片
    @POST("activity/updatephoto/{userid}")
    Observable<HttpResult<Object>> updateMyActPhoto(@Path("userid") String userid,
                                                        @Query("actid") String actid,
                                                        @Body UploadActPhotoModel req);

    //获取历史比赛
    @GET("kart/myracesall/{userid}")
    Observable<HttpResult<HistoryRaceResp>> getHistoryRaces(@Path("userid") String userId,
                                                                @Query("placeid") int placeid,
                                                                @Query("trackid") int trackid,
                                                                @Query("limit") int limit,
                                                                @Query("page") int page);

    //获取赛季列表
    @GET("kart/seasons/{placeid}")
    Observable<HttpResult<SeasonResp>> getSeasonList(@Path("placeid") int placeid);

    //获取我的赛季排名
    @GET("kart/myseason/{userid}")
    Observable<HttpResult<RankingResp>> getRankingList(@Path("userid") String userid,
                                                           @Query("placeid") int placeid,
                                                           @Query("cnt") int cnt,
                                                           @Query("trackid") int trackid,
                                                           @Query("flowid") int flowid,
                                                           @Query("gender") int gender);

    //赛道个人分析
    @GET("kart/myraceana/{userid}")
    Observable<HttpResult<RaceAnaResp>> getMyScoreDetail(@Path("userid") String userid,
                                                             @Query("placeid") int placeid,
                                                             @Query("trackid") int trackid);

    //获取排名
    @GET("kart/rating/{placeid}")
    Observable<HttpResult<RankingResp>> getRankingByOptions(@Path("placeid") int placeid,
                                                                @Query("page") int page,
                                                                @Query("trackid") int trackid,
                                                                @Query("gender") int gender,
                                                                @Query("time") String time);

    //获取成绩信息
    @GET("kart/scoreinfo")
    Observable<HttpResult<ScoreInfoResp>> getScoreShowInfo(@Query("scoreids") String scoreids);

    //获取成绩详情
    @GET("kart/showdetail")
    Observable<HttpResult<ScoreDetailResp>> getScoreDetail(@Query("flowid") int flowid,
                                                               @Query("showid") int showid,
                                                               @Query("userid") long userid,
                                                               @Query("kartid") int kartid);

    //获取资金流水
    @GET("cash/cashflow/{userid}")
    Observable<HttpResult<CashFlowResp>> getCashFlowList(@Path("userid") String userid,
                                                             @Query("type") int type,
                                                             @Query("limit") int limit,
                                                             @Query("page") int page,
                                                             @Query("subtype") int subtype);

    //查询余额
    @GET("cash/balance/{userid}")
    Observable<HttpResult<BalanceResp>> getBalance(@Path("userid") String userid);

    //创建红包
    @POST("cash/createred/{userid}")
    Observable<HttpResult<CreateRedPackResp>> createRedPack(@Path("userid") String userid,
                                                                @Query("targetid") String targetid,
                                                                @Query("targettype") int targettype,
                                                                @Body RedPackCreateBean req);

    //使用余额发红包
    @POST("cash/pay/{userid}")
    Observable<HttpResult<Object>> sendRedPackByBalance(@Path("userid") String userid,
                                                            @Body CreateRedPackResp req);

    //领取红包
    @POST("cash/grabared/{userid}")
    Observable<HttpResult<RedPackFindInfor>> findRedPack(@Path("userid") String userId,
                                                             @Body FindRedPackBean req);

    //获取红包详情
    @GET("cash/reddetail")
    Observable<HttpResult<RedPackDetail>> getRedPackDetail(@Query("redid") String redid);

    //获取红包状态
    @GET("cash/redstatus/{userid}")
    Observable<HttpResult<RedPackStatus>> getRedPackStatus(@Path("userid") String userid,
                                                               @Query("redid") String redid);

    //钱包功能
    //设置支付密码
    @POST("cash/setpwd/{userid}")
    Observable<HttpResult<Object>> setPayPass(@Path("userid") String userId, @Body RegistorReq iq);

    //设置支付宝
    @POST("cash/setalipay/{userid}")
    Observable<HttpResult<AliSignResp>> setAliPay(@Path("userid") String userId, @Body UserProfile req);

    //绑定支付宝
    @POST("cash/bindalipay/{userid}")
    Observable<HttpResult<Object>> bindAliPay(@Path("userid") String userid, @Body BindAliReq req);

    //解绑定支付宝
    @POST("cash/unsetalipay/{userid}")
    Observable<HttpResult<Object>> unBindAliPay(@Path("userid") String userid, @Body BindAliReq req);

    //获取支付宝签名
    @POST("cash/createorder/{userid}")
    Observable<HttpResult<AliSignResp>> getAliSign(@Path("userid") String userId,
                                                       @Body AliSignBean req);

    //支付宝回调
    @POST("cash/callback/{userid}")
    Observable<HttpResult<Object>> getAliCallBack(@Path("userid") String userId,
                                                      @Body PayResult payResult);

    //获取微信支付签名
    @POST("cash/wxpay/{userid}")
    Observable<HttpResult<WxSignResp>> getWxSign(@Path("userid") String userId,
                                                     @Body AliSignBean req);

    //提现
    @POST("cash/withdraw/{userid}")
    Observable<HttpResult<Object>> withDrawCash(@Path("userid") String userId,
                                                    @Body WithDrawReq req);

    //验证邀请码
    @POST("invitecode")
    Observable<HttpResult<VerifyCodeResp>> verifyInviteCode(@Body InvitationCode req);

    //获取卡券列表
    @GET("coupon/list/{userid}?limit=10")
    Observable<HttpResult<CouponResp>> getCouponList(@Path("userid") String userid, @Query("page") int page);

    //获取卡券的可用店铺
    @GET("coupon/availableprod?limit=10")
    Observable<HttpResult<ServiceListResp>> loadCouponShops(@Query("couponid") String couponid, @Query("page") int
            page);

    //获取任务列表
    @GET("userclub/pttasks/{userid}")
    Observable<HttpResult<PtTasksResp>> getPtTasks(@Path("userid") String userid);

    //获取每日任务
    @GET("userclub/tasklist/{userid}")
    Observable<HttpResult<DailyTasksResp>> getDailyTasks(@Path("userid") String userid,
                                                             @Query("clubid") String clubid);

    //上报每日任务
    @POST("userclub/task/{userid}")
    Observable<HttpResult<DailyExpCountResp>> setDailyTaskCount(@Path("userid") String userId, @Body DailyTasksBean req);

    //更新用户位置
    @POST("user/updateloc")
    Observable<HttpResult<Object>> updateUserLoc(@Body UpdateLoc req);

    //获取隐私设置
    @POST("data/userconf/{userid}")
    Observable<HttpResult<PrivacyResp>> getPrivacy(@Path("userid") String userId,
                                                       @Query("method") String method,
                                                       @Body PrivacyReq req);

    //设置隐私
    @POST("data/userconf/{userid}")
    Observable<HttpResult<PrivacyResp>> setPrivacy(@Path("userid") String userId,
                                                       @Query("method") String method,
                                                       @Body PrivacyReq req);

    //更新资源信息
    @POST("resource/updateinfo/{resid}")
    Observable<HttpResult<Object>> updateRes(@Path("resid") String resId, @Body ResReq reqBody);

    //删除资源
    @POST("resource/resdel/{resid}")
    Observable<HttpResult<Object>> deleteHotVideo(@Path("resid") String resId, @Body UserProfile req);

    //获取我的资源
    @GET("resource/myres")
    Observable<HttpResult<ZoneResListResp>> getMyVideo(@Query("userid") String userid,
                                                           @Query("imagetype") String imagetype,
                                                           @Query("limit") int limit,
                                                           @Query("page") int page);

    //发布或保存游记
    @POST("activity/setnote/{userid}")
    Observable<HttpResult<Object>> publishOrsaveTravels(@Path("userid") String userid,
                                                            @Query("actid") String actid,
                                                            @Query("publish") int type,
                                                            @Body ActTravelsReq uploadActPhotoModel);

    //获取游记详情
    @GET("activity/getnote")
    Observable<HttpResult<TravelDetailResp>> getTravelDetail(@Query("actid") String actId);

    //添加认证资料
    @POST("club/authresids/{userid}")
    Observable<HttpResult<Object>> certImages(@Path("userid") String userId,
                                                  @Query("clubid") String clubId,
                                                  @Body ServicePhotoUploadReq reqBody);

    //搜索车主群
    @POST("club/searchclub")
    Observable<HttpResult<UserClubResp>> searchClubs(@Query("topic") int topic,
                                                         @Query("page") int page,
                                                         @Query("citycode") String citycode,
                                                         @Query("limit") int limit,
                                                         @Body SearchBody body);

    //发送@消息
    @POST("club/msg")
    Observable<HttpResult<Object>> sendAtMsg(@Query("clubid") String clubid,
                                                 @Query("from") String from,
                                                 @Query("type") int type,
                                                 @Body AtMessageReq body);

    //车主群默认群员
    @GET("club/recusers")
    Observable<HttpResult<ClubDefaultMemberResp>> getClubDefaultMember(@Query("clubid") String clubid,
                                                                           @Query("limit") int limit,
                                                                           @Query("userid") String userid);

    //最近加入的群成员
    @GET("userclub/recentjoin")
    Observable<HttpResult<ClubDefaultMemberResp>> getRecentJoinList(@Query("clubid") String clubid,
                                                                        @Query("page") int page,
                                                                        @Query("limit") int limit);

    //获取报告列表
    @GET("expert/examlist/{carid}?limit=10")
    Observable<HttpResult<MyAskReportResp>> getMyAskReportList(@Path("carid") String carid,
                                                                   @Query("userid") String userid,
                                                                   @Query("page") int page);

    //获取资源详情
    @GET("resource/getinfo/{resid}")
    Observable<HttpResult<GetNearByResDetailResp>> getNearbyResInfo(@Path("resid") String resid);

    //获取经验详情
    @GET("experience/expinfo")
    Observable<HttpResult<ExpDetailResp>> getExpDetail(@Query("expid") String expid,
                                                           @Query("userid") String userid,
                                                           @Query("clubid") String clubid);

    //获取历史游记列表
    @GET("activity/notelist/{userid}")
    Observable<HttpResult<ActivityResp>> getHistoryAct(@Path("userid") String userid,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit);

    //我的活动列表
    @GET("activity/my/{userid}?type=100&limit=10")
    Observable<HttpResult<ActivityResp>> getMyActList(@Path("userid") String userid, @Query("page") int page);

    //获取经验列表
    @GET("experience/list")
    Observable<HttpResult<ExperienceResp>> getCarExperience(@Query("page") int page,
                                                                @Query("limit") int limit,
                                                                @Query("type") int type,
                                                                @Query("userid") String userid,
                                                                @Query("clubid") String clubid);

    //获取置顶列表
    @GET("experience/toplist")
    Observable<HttpResult<ZoneResListResp>> getTopList(@Query("userid") String userid,
                                                           @Query("clubid") String clubid,
                                                           @Query("type") int type);

    //创建经验
    @POST("experience/create")
    Observable<HttpResult<Experience>> createExp(@Body ExperienceRequest body);

    //删除经验
    @POST("experience/delexp/{userid}/{expid}")
    Observable<HttpResult<Object>> deleteExp(@Path("userid") String userId, @Path("expid") String expId);

    //修改经验
    @POST("experience/update/{userid}")
    Observable<HttpResult<Object>> updateExp(@Path("userid") String userid, @Body ExperienceRequest body);

    /**
     * Edits a question by sending a whole ProblemMainModel and receiving the stored
     * ProblemMainModel back. The types match createProblem, so one model moves through create and
     * later edit calls. updateEngineerStatus posts the same model type to a different path but
     * returns Object, so only its success status is usable there. The user id must be non-null
     * because it fills a path segment; the question id, if needed, has to be carried inside the
     * model.
     */
    @POST("ask/edit/{userid}")
    Observable<HttpResult<ProblemMainModel>> editProblem(@Path("userid") String userid,
                                                             @Body ProblemMainModel request);

    //更新专家状态
    @POST("ask/updatestat/{userid}")
    Observable<HttpResult<Object>> updateEngineerStatus(@Path("userid") String userid,
                                                            @Body ProblemMainModel request);

    //创建问题
    @POST("ask/create/{userid}")
    Observable<HttpResult<ProblemMainModel>> createProblem(@Path("userid") String userid, @Body ProblemMainModel request);

    @POST("ask/delete/{userid}")
    Observable<HttpResult<Object>> deleteProblem(@Path("userid") String userid, @Query("askid") String askid);

    //问题列表
    @GET("ask/questions/{userid}")
    Observable<HttpResult<ProblemMainResp>> getProblemList(@Path("userid") String userid,
                                                               @Query("clubid") String clubid,
                                                               @Query("type") int type,
                                                               @Query("limit") int limit,
                                                               @Query("page") int page);

    //搜索问题
    @POST("ask/search/{userid}")
    Observable<HttpResult<ProblemMainResp>> searchProblem(@Path("userid") String userid,
                                                              @Query("clubid") String clubid,
                                                              @Query("title") String title,
                                                              @Body SearchBody body);

    //问题详情回答列表
    @GET("ask/allanswers/{userid}")
    Observable<HttpResult<ProblemAnswerResp>> getProblemDetailAnswers(@Path("userid") String userId,
                                                                          @Query("askid") String askid,
                                                                          @Query("page") int page,
                                                                          @Query("limit") int limit);

    //获取问题标签
    @GET("ask/tag")
    Observable<HttpResult<ProblemFlagResp>> getProblemFlags();

    //获取我的最佳回答
    @GET("ask/myquestionbest/{userid}")
    Observable<HttpResult<EssenceProblemModel>> getMyEssence(@Path("userid") String userid,
                                                                 @Query("askid") String askid);

    //获取问答报告详情
    @GET("ask/askdetail/{clubid}")
    Observable<HttpResult<AskReportDetailResp>> getAskReportDetail(@Path("clubid") String clubib,
                                                                       @Query("userid") String userid,
                                                                       @Query("fromuserid") String fromUserId,
                                                                       @Query("askid") String askid);

    //获取专家列表
    @GET("ask/skill/{clubid}")
    Observable<HttpResult<EngineerResp>> getEngineerList(@Path("clubid") String clubid,
                                                             @Query("type") int type, @Query("page") int page);

    /**
     * Calls an expert authorisation endpoint with GET, even though the result carries no typed
     * data; the payload is declared as Object. The ask id goes in the path and the user id in the
     * query string, so a null userId drops that key and the server receives only the ask id.
     * Because the call is a GET with no body, every input has to fit in the URL. Callers can read
     * only the HttpResult envelope, so an error or success case must be decided from there.
     */
    @GET("expert/askauth/{askid}")
    Observable<HttpResult<Object>> askAuth(@Path("askid") String askid, @Query("userid") String userId);

    //获取全部问题
    @GET("ask/allasks/{userid}?limit=10")
    Observable<HttpResult<ProblemMainResp>> getAllProblemList(@Path("userid") String userid, @Query("page") int page);

    /**
     * Reads one question by askid and userid and returns EssenceProblemModel, the same type as
     * getMyEssence and the body sent to commitAskReport. A detail read through this method can
     * therefore be passed on to the essence submission without a conversion. Both ids are plain
     * query values, so a null one is dropped from the URL and no client-side error is raised.
     * Unlike getProblemDetailAnswers, this call takes no page or limit and does not include the
     * paged answer list.
     */
    @GET("ask/detail")
    Observable<HttpResult<EssenceProblemModel>> getAskDetail(@Query("askid") String askid, @Query("userid") String userid);

    //获取专家群成员
    @GET("expert/expmembers/{clubid}?limit=10")
    Observable<HttpResult<AskGroupMemberResp>> getAskGroupMembers(@Path("clubid") String clubid,
                                                                      @Query("userid") String userid,
                                                                      @Query("page") int page);

    //获取引导信息
    @GET("expert/guide/{userid}")
    Observable<HttpResult<ClubGuideResp>> getClubGuide(@Path("userid") String userid,
                                                           @Query("category") String category);

    //获取专家分类
    @GET("expert/category")
    Observable<HttpResult<ExpertCateResp>> getExpertCateGory(@Query("userid") String userid, @Query("carid") String carid);

    //采纳最佳回答
    @POST("ask/accept/{userid}")
    Observable<HttpResult<Object>> acceptBestAnswer(@Path("userid") String userid, @Query("askid") String askid
            , @Query("repid") String reqid);

    //匹配专家
    @GET("expert/expmatch/{userid}")
    Observable<HttpResult<WaitEngineerResp>> getExpMatch(@Path("userid") String userid,
                                                             @Query("fromclubid") String fromclubid,
                                                             @Query("wait") int wait,
                                                             @Query("oldclubid") String oldclubid);

    //设置专属专家
    @GET("expert/setonly/{clubid}")
    Observable<HttpResult<Object>> setOnlyEngineer(@Path("clubid") String clubid, @Query("userid") String userid);

    //设置不需要专家
    @GET("expert/noneed/{clubid}")
    Observable<HttpResult<Object>> setNotNeed(@Path("clubid") String clubid, @Query("userid") String userid);

    //获取专属专家
    @GET("expert/examexp/{carid}")
    Observable<HttpResult<OnlyEngineerResp>> getMyOnlyEngineer(@Path("carid") String carid, @Query("userid") String userid);

    //设置提问人
    @POST("expert/setowner")
    Observable<HttpResult<ProblemMainModel>> setOwner(@Query("askid") String askid,
                                                          @Query("userid") String userid);

    //回答问题
    @POST("ask/answer/{userid}")
    Observable<HttpResult<ProblemAnswerModel>> answerProblem(@Path("userid") String userid,
                                                                 @Body ProblemAnswerModel answerModel);

    //按专家获取问题列表
    @GET("expert/listbyexp?limit=10")
    Observable<HttpResult<MyAskResp>> getEngineerAskList(@Query("userid") String userid,
                                                             @Query("fromtime") long fromtime,
                                                             @Query("totime") long totime,
                                                             @Query("page") int page);

    //按用户获取问题列表
    @GET("expert/listbyman?limit=10")
    Observable<HttpResult<MyAskResp>> getListByMan(@Query("userid") String userid, @Query("page") int page);

    //获取我的回答
    @GET("ask/myanswer/{userid}")
    Observable<HttpResult<MyAnswerResp>> getMyAnswer(@Path("userid") String userid, @Query("askid") String askid);

    //查询我的回答列表
    @GET("ask/allmyanswer/{userid}")
    Observable<HttpResult<MyAskResp>> getMyAnswerList(@Path("userid") String userid, @Query("page") int page, @Query("limit") int limit);

    //查询我的提问
    @GET("ask/allmyask/{userid}")
    Observable<HttpResult<MyAskResp>> getMyAskList(@Path("userid") String userid, @Query("page") int page, @Query("limit") int limit);

    //查询邀请我回答的问题
    @GET("ask/allmyinvite/{userid}")
    Observable<HttpResult<MyAskResp>> getEngineerReply(@Path("userid") String userid, @Query("page") int page, @Query("solved") int solved);

    //查询我的精华问答
    @GET("ask/allmyessence/{userid}")
    Observable<HttpResult<MyAskResp>> getMyEssenceList(@Path("userid") String userid, @Query("page") int page, @Query("limit") int limit);

    //提交精华问答
    @POST("ask/essence/{userid}")
    Observable<HttpResult<Object>> commitAskReport(@Path("userid") String userid,
                                                       @Query("fromuserid") String fromuserid,
                                                       @Body EssenceProblemModel body);

    //查询已解决的邀请
    @GET("ask/allmaninvite/{manid}?solved=1")
    Observable<HttpResult<MyAskResp>> getManAskList(@Path("manid") String manid, @Query("page") int page);

    //获取专家会话记录
    @GET("club/expchats/{clubid}")
    Observable<HttpResult<CustomMessageResp>> getEngineerConversationList(@Path("clubid") String clubid,
                                                                              @Query("userid") String userid,
                                                                              @Query("askid") String askid);

    //创建活动
    @POST("activity/create/{userid}")
    Observable<HttpResult<ActivityModel>> createActivity(@Path("userid") String userid, @Body ActivityModel req);

    //附近俱乐部列表
    @GET("rec/clubs/{userid}")
    Observable<HttpResult<ClubResp>> getAroundClubs(@Path("userid") String userid, @Query("page") int page, @Query("limit") int limit);

    /**
     * 导航
     */

    //获取路线列表
    @POST("map/tripwaylist/{userid}")
    Observable<HttpResult<RoadBookResp>> getRoadBookList(@Path("userid") String userid, @Query("page") int page, @Body Location location);

    //请求一组地图点
    @POST("map/tripcity/{userid}")
    Observable<HttpResult<GpsRouteResp>> getGpsCityPoint(@Path("userid") int userid, @Body GpsRouteBody request);

    //获取行程详情
    @POST("map/tripdetail/{userid}")
    Observable<HttpResult<GpsRouteResp>> getGpsResPoint(@Path("userid") int userid, @Body GpsRouteBody request);

    /**
     * Posts a GpsRouteBody to map/tripabs and receives a GpsRouteResp. getGpsCityPoint and
     * getGpsResPoint use the same request and response types and differ only in the path, so the
     * body decides which trip or points are meant and each caller has to pick the path it needs.
     * These three map calls take the user id as an int, while most other calls here take it as a
     * String. An int is formatted as decimal digits in the path and can never be null.
     */
    @POST("map/tripabs/{userid}")
    Observable<HttpResult<GpsRouteResp>> getGpsRoutes(@Path("userid") int userid, @Body GpsRouteBody request);

    //获取路线详情
    @POST("map/tripway/{userid}")
    Observable<HttpResult<RoadBookResp>> getRoadDetail(@Path("userid") String userid, @Query("id") int id, @Body Location location);

    /**
     * Reads map points with GET and returns the GpsRouteResp type shared with the POST trip calls,
     * so the same parsing code can handle both. wid, type, subtype and limit are ints, so every
     * request carries all four, with 0 for any that the caller leaves unset. For example, userid
     * "u1", wid 7, type 1, subtype 0 and limit 10 give
     * map/broadcast/u1?wid=7&type=1&subtype=0&limit=10. What 0 means for type or subtype is
     * decided by the server.
     */
    @GET("map/broadcast/{userid}")
    Observable<HttpResult<GpsRouteResp>> getViewPoints(@Path("userid") String userid, @Query("wid") int wid,
                                                           @Query("type") int type, @Query("subtype") int subtype, @Query("limit") int limit);

    //获取支持的城市
    @GET("data/supportcity")
    Observable<HttpResult<SearchCityResp>> getSupportCity();


    //按手机号搜索好友
    @GET("user/profile/{mobile}/mobile")
    Observable<HttpResult<SearchFriendsResp>> searchFriendByMobile(@Path("mobile") String mobile);


    //踢人
    @POST("userclub/remove/{userid}")
    Observable<HttpResult<Object>> kickGroup(@Path("userid") String userid, @Query("clubid") String clubid,
                                                 @Query("targetuserid") String targetuserid, @Query("silence") int silence);

    //加群
    @POST("userclub/joingroup")
    Observable<HttpResult<Object>> joinGroup(@Query("clubid") String clubid,
                                                 @Query("fromclubid") String fromclubid, @Query("userid") String userid,
                                                 @Query("carid") String carid, @Query("only") int only,
                                                 @Body JoinStatusReq req);

    //退出群
    @POST("club/quit/{userid}")
    Observable<HttpResult<Object>> quiteGroup(@Path("userid") String userid, @Body ClubBean req);

    //获取聊天记录
    @GET("club/chatlog/{clubid}?limit=20")
    Observable<HttpResult<CustomMessageResp>> getCustomMessage(@Path("clubid") String clubid, @Query("fromclubid") String fromclubid
            , @Query("timebefore") long timebefore, @Query("timeafter") long timeafter);

    //添加管理员
    @POST("club/setadmin/{userid}")
    Observable<HttpResult<Object>> setManager(@Path("userid") String userid, @Body SetManager req);

    //查询管理员
    @GET("club/getadmin")
    Observable<HttpResult<ClubAdminResp>> getClubAdminList(@Query("clubid") String clubid, @Query("carinfo") int info);

    //查询入群状态
    @GET("userclub/joinstat")
    Observable<HttpResult<JoinStatusResp>> joinStatus(@Query("clubid") String clubid, @Query("fromclubid") String fromclubid, @Query("userid") String userid);

    //车主群余额
    @POST("club/balance")
    Observable<HttpResult<ClubBalanceResp>> getClubBalance(@Body ClubManage req);

    /**
     * Posts the same ClubManage body as getClubBalance to a monthly income path and receives a
     * ClubDetailAmountResp. A caller that has filled a ClubManage for the balance view can reuse
     * it here to load the detailed amounts. The path holds no user id or club id, so any identity
     * or club selection must be inside the body; a body without it reaches the server with no club
     * chosen. Changing the fields of ClubManage affects both the balance request and this income
     * request.
     */
    @POST("club/monthincome")
    Observable<HttpResult<ClubDetailAmountResp>> getClubDetailAmount(@Body ClubManage req);

    //更新车主群信息
    @POST("club/update/{userid}")
    Observable<HttpResult<Object>> updateClubInfo(@Path("userid") String userid, @Body UpdateClubInfoReq req);

    //活动提现
    @POST("cash/actwithdraw/{userid}")
    Observable<HttpResult<Object>> actWithDraw(@Path("userid") String userid, @Body WithDrawModel req);

    //获取里程等级列表
    @GET("userconsumption/mileagelevellist")
    Observable<HttpResult<MaintenanceMileResp>> getMile(@Query("clubid") String clubid, @Query("userid") String userid);

    //获取同保养用户
    @GET("userconsumption/samemaintaince")
    Observable<HttpResult<BatchUserProfile>> getSameMaintainceProfile(@Query("clubid") String clubid
            , @Query("userid") String userid);

    //获取用户的所有车主群
    @GET("userclub/clublist/{userid}")
    Observable<HttpResult<UserClubResp>> getUserAllClubs(@Path("userid") String userid);

    //获取用户在车主群中的等级
    @GET("userclub/level/{userid}")
    Observable<HttpResult<UserLevel>> getUserLevelInClub(@Path("userid") String userid, @Query("clubid") String clubid);

    //获取最近保险对比用户
    @GET("usercar/recentins/{userid}")
    Observable<HttpResult<ComparedUserResp>> getComparedUsers(@Path("userid") String userid, @Query("carid") String carid);

    //我的保险报价
    @GET("usercar/myins/{userid}")
    Observable<HttpResult<MyInsPriceResp>> getMyInsPrice(@Path("userid") String userid, @Query("carid") String carid);

    //获取推荐品牌
    @GET("car/recbrands")
    Observable<HttpResult<DefaultBrandsResp>> getDefaultBrands();

    //获取车身颜色
    @GET("club/carcolors/{clubid}")
    Observable<HttpResult<CarColorResp>> getCarColor(@Path("clubid") String clubid);

    //审核活动
    @POST("activity/verify/{userid}")
    Observable<HttpResult<Object>> verifyActivity(@Path("userid") String userid, @Query("actid") String actid,
                                                      @Query("clubid") String clubid, @Query("operation") int operation);

    //意见反馈
    @POST("data/feedback/{userid}")
    Observable<HttpResult<Object>> feedBackToCheMeng(@Path("userid") String userid, @Body FeedBackBody body);

    //收藏表情
    @POST("face/collect/{userid}")
    Observable<HttpResult<Object>> collectEmoji(@Path("userid") String userid, @Query("emoids") String emoids);

    //取消收藏表情
    @POST("face/cancel/{userid}")
    Observable<HttpResult<Object>> deleteEmoji(@Path("userid") String userid, @Query("emoids") String emoids);

    //表情商店
    @GET("face/list")
    Observable<HttpResult<EmojiResp>> getEmojiShop(@Query("page") int page, @Query("limit") int limit);

    //我的表情列表
    @GET("face/list")
    Observable<HttpResult<EmojiResp>> getMyEmojiList(@Query("userid") String userid,
                                                         @Query("page") int page,
                                                         @Query("limit") int limit);

    //添加表情
    @POST("face/add/{userid}")
    Observable<HttpResult<EmojiResp>> updateEmotionFace(@Path("userid") String userid,
                                                         @Query("share") int share,
                                                         @Body UpDateFaceReq req);
}
