/*
 * Wraps an instant-messaging custom element whose payload is a JSON object with type, subtype and
 * info, and renders it in a chat list row. Incoming messages are decoded by parse into type,
 * subType and the info string, while the constructors build outgoing ones by serializing beans
 * with Gson into a new element. At display time showMessage collapses the type pair into one case
 * code through isSpeedType and inflates the matching layout into the row's bubble. Taps on map
 * shares, red packs and ask reports start network calls or activities, and the red pack flow
 * chains status check, grab dialog and grab request around the shared redPackDialog field.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.GetNearByResDetailResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.FindRedPackBean;
import com.meltadex.ucar.model.RedPackFindInfor;
import com.meltadex.ucar.model.RedPackStatus;
import com.meltadex.ucar.model.club.ClubBalanceResp;
import com.meltadex.ucar.model.club.ClubManage;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.ui.chat.redpack.ExpRedPackDetailActivity;
import com.meltadex.ucar.ui.chat.redpack.OthersGetRedPackActivity;
import com.meltadex.ucar.ui.club.engineerask.AskReportDetailActivity;
import com.meltadex.ucar.ui.home.HomeImageListDetailActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.RedPackDialog;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends Message {

    public static final int eTypeDefault = 0;
    public static final int eTypeShare = 1;
    public static final int eTypeApply = 2;
    public static final int eTypeNotify = 3;
    public static final int eTypeSystem = 4;
    public static final int eTypeJoinChatRoom = 5; // join chat room custom msg
    public static final int eTypeJoinAskChatRoom = 6; // join ask chat room custom msg
    public static final int eTypeAskReport = 7; // 问答报告
    public static final int eSubtypeShareMap = 1;

    public static final int eSubtypeShareBegin = 0;
    public static final int eSubtypeApplyBegin = 100;
    public static final int eSubtypeNotifyBegin = 200;
    public static final int eSubtypeSytemBegin = 300;

    public static final int eSubtypeShareCarPhoto = 2;
    public static final int eSubtypeShareCarExp = 3;
    public static final int eSubtypeShareCarMaintain = 4;
    public static final int eSubtypeShareCarIns = 5;
    public static final int eSubtypeShareCarBuy = 6; // 购车意向

    /**
     * System subtypes are the base 300 plus an offset, so eSubtypeSytemAt is 301,
     * eSubtypeSytemRedPack 302, eSubtypeSytemExpRedPack 303, eSubtypeSytemAutoRedPack 304 and
     * eSubtypeSytemNotify 305; isSpeedType returns several of these values directly as case codes.
     */
    public static final int eSubtypeSytemAt = eSubtypeSytemBegin + 1;
    public static final int eSubtypeSytemRedPack = eSubtypeSytemBegin + 2;  //拼手气
    public static final int eSubtypeSytemExpRedPack = eSubtypeSytemBegin + 3;//经验值
    public static final int eSubtypeSytemAutoRedPack = eSubtypeSytemBegin + 4; // 自动红包
    public static final int eSubtypeSytemNotify = eSubtypeSytemBegin + 5; // 系统通用通知

    /**
     * Returned by isSpeedType for any pair it does not recognise; no case in showMessage or
     * getSummary matches it.
     */
    public static final int INVALID = -1;
    private final int TYPE_TYPING = 14;
    private String TAG = getClass().getSimpleName();
    private String desc;
    private String data;
    private int type = 0;
    private int subType = 0;
    /**
     * Kept between initRedPackDialog and later clicks so the close, look and dismissDialog paths
     * all reach the same dialog; it stays null until a grab dialog is first created.
     */
    private RedPackDialog redPackDialog;


    /**
     * Assumes element 0 is a custom element, since any other element type makes the cast throw;
     * its payload bytes are decoded into type, subType and data.
     */
    public CustomMessage(TIMMessage mes) {
        message = mes;
        parse(((TIMCustomElem) (mes.getElement(0))).getData());
    }

    /**
     * Builds an outgoing message whose info is the Gson JSON of content stored as a string value,
     * with subtype fixed at 0; data keeps the same JSON, so a type of eTypeJoinChatRoom or
     * eTypeJoinAskChatRoom renders locally through showNotification or showAskChatRoom without a
     * parse.
     */
    public CustomMessage(int msgType, CustomGroupBean content) {
        this.message = new TIMMessage();
        this.type = msgType;
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("info", new Gson().toJson(content));
            jsonObject.put("type", msgType);
            jsonObject.put("subtype", 0);
            elem.setData(jsonObject.toString().getBytes());
            data = new Gson().toJson(content);
            message.addElement(elem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes type, subtype and the share as one Gson object, so info is nested as a JSON
     * object rather than a string.
     */
    public CustomMessage(int type, int subtype, ShareMapCustom info) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        CustomShareMapBean bean = new CustomShareMapBean();
        bean.info = info;
        bean.subtype = subtype;
        bean.type = type;
        elem.setData(new Gson().toJson(bean).getBytes());
        message.addElement(elem);
    }

    /**
     * Same envelope as the map share constructor, wrapped in a CustomExpBean carrying a discussion
     * payload.
     */
    public CustomMessage(int type, int subtype, CustomDiscussion info) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        CustomExpBean bean = new CustomExpBean();
        bean.type = type;
        bean.subtype = subtype;
        bean.info = info;
        elem.setData(new Gson().toJson(bean).getBytes());
        message.addElement(elem);
    }

    /**
     * Fetches the resource detail and, when resinfo is present, opens the image detail screen with
     * its location and capture fields; a null resinfo ends with no screen and failures go to
     * ErrorToaster. Reads mContext, which showMessage sets, so it only works after the row has
     * been shown.
     */
    private void getNearbyResInfo(String resid) {
        api.getNearbyResInfo(resid)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<GetNearByResDetailResp>() {
                    @Override
                    public void onSuccess(GetNearByResDetailResp getNearByResDetailResp) {
                        if (getNearByResDetailResp.resinfo != null) {
                            Intent intent = new Intent(mContext, HomeImageListDetailActivity.class);
                            intent.putExtra("userid", getNearByResDetailResp.resinfo.userid);
                            intent.putExtra("resid", getNearByResDetailResp.resinfo.resid);
                            intent.putExtra("restype", getNearByResDetailResp.resinfo.restype);
                            intent.putExtra("subtype", getNearByResDetailResp.resinfo.subtype);
                            intent.putExtra("lat", getNearByResDetailResp.resinfo.lat);
                            intent.putExtra("lon", getNearByResDetailResp.resinfo.lon);
                            intent.putExtra("info", getNearByResDetailResp.resinfo.info);
                            intent.putExtra("street", getNearByResDetailResp.resinfo.street);
                            intent.putExtra("city", getNearByResDetailResp.resinfo.city);
                            intent.putExtra("capturetime", getNearByResDetailResp.resinfo.capturetime);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(mContext, e, null);
                    }
                }));
    }

    private void parse(byte[] data) {
        // Preset so that a payload that fails to decode leaves type at eTypeShare with subType 0,
        // a pair isSpeedType maps to INVALID; if only a later key fails, type already holds the
        // parsed value.
        type = eTypeShare;
        try {
            // An unsupported charset surfaces as an UnsupportedEncodingException, an IOException
            // subclass caught below.
            String dataStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(dataStr);
            type = jsonObject.getInt("type");
            subType = jsonObject.getInt("subtype");
            this.data = jsonObject.getString("info");
        } catch (IOException e) {
            Log.e(TAG, "parse json error");
        } catch (JSONException e) {
            Log.e(TAG, "parse json error");
        }
    }

    /**
     * True for the map share, the five system subtypes 301 to 305, and any subtype of the two
     * join-room types; the ask report pair (type 0, subtype 7) is not included.
     */
    public static boolean isSupportedType(int type, int subtype) {
        return (type == eTypeShare && subtype == eSubtypeShareMap) ||
                (type == eTypeSystem && subtype == eSubtypeSytemAt) ||
                (type == eTypeSystem && subtype == eSubtypeSytemRedPack) ||
                (type == eTypeSystem && subtype == eSubtypeSytemExpRedPack) ||
                (type == eTypeSystem && subtype == eSubtypeSytemAutoRedPack) ||
                (type == eTypeSystem && subtype == eSubtypeSytemNotify) ||
                (type == eTypeJoinChatRoom) ||
                (type == eTypeJoinAskChatRoom);
    }

    /**
     * 根据消息的type和subtype区分消息种类
     */
    private int isSpeedType(int type, int subtype) {
        // Collapses the pair into one case code; map shares return eTypeShare, which equals
        // eSubtypeShareMap (both 1), so switches testing eSubtypeShareMap still match. Example:
        // type 4 with subtype 302 returns 302, and type 0 with subtype 7 returns eTypeAskReport,
        // 7.
        if (type == eTypeShare && subtype == eSubtypeShareMap) {
            return eTypeShare;
        } else if (type == eTypeSystem &&
                subtype == eSubtypeSytemRedPack) {
            return eSubtypeSytemRedPack;
        } else if (type == eTypeSystem &&
                subtype == eSubtypeSytemExpRedPack) {
            return eSubtypeSytemExpRedPack;
        } else if (type == eTypeSystem &&
                subtype == eSubtypeSytemAutoRedPack) {
            return eSubtypeSytemAutoRedPack;
        } else if (type == eTypeSystem &&
                subtype == eSubtypeSytemNotify) {
            return eSubtypeSytemNotify;
        } else if (type == eTypeJoinChatRoom) {
            return eTypeJoinChatRoom;
        } else if (type == eTypeJoinAskChatRoom) {
            return eTypeJoinAskChatRoom;
        } else if (type == eTypeDefault && subtype == eTypeAskReport) {
            return eTypeAskReport;
        } else {
            return INVALID;
        }
    }

    @Override
    public String getSummary() {
        // Only map shares and lucky red packs get summary text; every other code, INVALID
        // included, yields an empty string.
        switch (isSpeedType(type, subType)) {
            case eSubtypeShareMap:
                return CTApplication.getContext().getString(R.string.summary_map_share);
            case eSubtypeSytemRedPack:
                return CTApplication.getContext().getString(R.string.summary_map_red_pack);
            default:
                return "";
        }
    }

    @Override
    public void save() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context, String chatType) {
        // The context is stored first because click handlers such as getNearbyResInfo read
        // mContext later.
        this.chatType = chatType;
        setContext(context);
        // Rows are recycled, so earlier bubble content is cleared before any new view is added.
        clearView(holder);
        // Only custom elements are drawn; for any other element nothing, not even the status, is
        // shown.
        if (message.getElement(0).getType() == TIMElemType.Custom) {
            switch (isSpeedType(type, subType)) {
                case eSubtypeShareMap:
                    showMapShare(holder, context);
                    break;
                case eSubtypeSytemRedPack:
                    showReadPack(holder, context);
                    break;
                case eSubtypeSytemExpRedPack: {
                    // Experience and auto red packs add the not-supported notice when the parsed
                    // title is null or empty; with a title, this case adds no view.
                    CustomDiscussion bean = new Gson().fromJson(data, CustomDiscussion.class);
                    if (bean.title == null || bean.title.length() == 0) {
                        showCantSupport(holder, context);
                    }
                    break;
                }
                case eSubtypeSytemAutoRedPack: {
                    CustomDiscussion bean = new Gson().fromJson(data, CustomDiscussion.class);
                    if (bean.title == null || bean.title.length() == 0) {
                        showCantSupport(holder, context);
                    }
                    break;
                }
                case eTypeJoinChatRoom:
                    showNotification(holder, context);
                    break;
                case eTypeJoinAskChatRoom:
                    showAskChatRoom(holder, context);
                    break;
                case eTypeAskReport:
                    showAskReportLayout(holder, context);
                    break;

            }
            // Runs for every custom element, including pairs that matched no case, such as
            // INVALID.
            showStatus(holder);
        }
    }

    /**
     * Differs from isSupportedType: it includes the ask report pair (type 0, subtype 7) and leaves
     * out both join-room types.
     */
    public boolean isSendFromServer() {
        return (type == eTypeShare && subType == eSubtypeShareMap) ||
                (type == eTypeSystem && subType == eSubtypeSytemAt) ||
                (type == eTypeSystem && subType == eSubtypeSytemRedPack) ||
                (type == eTypeSystem && subType == eSubtypeSytemExpRedPack) ||
                (type == eTypeSystem && subType == eSubtypeSytemAutoRedPack) ||
                (type == eTypeSystem && subType == eSubtypeSytemNotify) ||
                (type == eTypeDefault && subType == eTypeAskReport);
    }

    private void showNotification(ChatAdapter.ViewHolder holder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_join_chatroom, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvGroupType = (TextView) view.findViewById(R.id.tv_group_type);
        TextView tvIntro = (TextView) view.findViewById(R.id.tv_group_intro);
        // data holds the info string, and the group's grouptype is placed inside the fixed welcome
        // sentence.
        CustomGroupBean group = new Gson().fromJson(data, CustomGroupBean.class);
        tvName.setText(group.name);
        tvGroupType.setText("欢迎来到" + group.grouptype + "群！");
        tvIntro.setText(group.groupintro);
        getBubbleView(holder, false, true).addView(view);
    }

    private void showAskChatRoom(ChatAdapter.ViewHolder holder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_join_engineer_ask_chatroom, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvIntro = (TextView) view.findViewById(R.id.tv_intro);
        CustomGroupBean bean = new Gson().fromJson(data, CustomGroupBean.class);
        tvName.setText(bean.name);
        tvIntro.setText(bean.groupintro);
        getBubbleView(holder, false, true).addView(view);
    }

    private void showAskReportLayout(ChatAdapter.ViewHolder holder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_report, null);
        LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_item);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvSeries = (TextView) view.findViewById(R.id.tv_car_series);
        TextView tvAdvice = (TextView) view.findViewById(R.id.tv_advice);
        // The bean is captured by the click listener, so the detail screen receives its askid and
        // the asked user's touserid as fromuserid, while clubid is derived from the conversation
        // peer.
        CustomReportBean bean = new Gson().fromJson(data, CustomReportBean.class);
        tvName.setText(bean.toname + "  " + "问答报告");
        tvSeries.setText(bean.subtitle);
        tvAdvice.setText(bean.answer);
        getBubbleView(holder, false, false).addView(view);
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AskReportDetailActivity.class);
                intent.putExtra("clubid", DialogUtils.getClubId(message.getConversation().getPeer()));
                intent.putExtra("askid", bean.askid);
                intent.putExtra("fromuserid", bean.touserid);
                intent.putExtra("canedit", true);//设置为可修改
                context.startActivity(intent);
            }
        });
    }

    private void showReadPack(ChatAdapter.ViewHolder holder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setImageResource(R.mipmap.redpack_chat_default);
        getBubbleView(holder, false, false).addView(view);
        // Parsed once at render time and held by the listener, so a tap reuses it instead of
        // re-reading data.
        RedPackResp redPackResp = new Gson().fromJson(data, RedPackResp.class);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRedPackStatus(redPackResp, context);
            }
        });
    }

    private void showCantSupport(ChatAdapter.ViewHolder holder, Context context) {
        TextView tvCantSupport = new TextView(context);
        tvCantSupport.setText("暂不支持该消息");
        int padding = 20;
        // Left padding 20 and the other three 15, in pixels as setPadding takes them.
        tvCantSupport.setPadding(padding, padding - 5, padding - 5, padding - 5);
        tvCantSupport.setTextColor(context.getResources().getColor(R.color.grey));
        tvCantSupport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        getBubbleView(holder, true, false).setGravity(Gravity.CENTER);
        getBubbleView(holder, true, false).addView(tvCantSupport);
    }

    private void showMapShare(ChatAdapter.ViewHolder holder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cust_map_view, null);
        ImageView map_bg = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView map_icon = (ImageView) view.findViewById(R.id.iv_map_icon);
        TextView address = (TextView) view.findViewById(R.id.tv_address);
        try {
            // Any failure here, such as a null data making Gson return a null item, is caught; if
            // it happens before addView the bubble stays empty.
            final CTResItem item = new Gson().fromJson(data, CTResItem.class);
            address.setText(item.poiname);
            map_icon.setImageResource(item.eventIconResId());
            // restype 101 loads DialogUtils.getThumbnailUrl(resid, 320) and 102 loads
            // DialogUtils.getImageUrl(resid, 320); any other restype loads no image into map_bg.
            if (item.restype == 101) {
                Glide.with(context).load(DialogUtils.getThumbnailUrl(item.resid, 320)).fitCenter().
                        placeholder(R.color.random_1)
                        .into(map_bg);
            } else if (item.restype == 102) {
                Glide.with(context).load(DialogUtils.getImageUrl(item.resid, 320))
                        .fitCenter()
                        .placeholder(R.color.random_1)
                        .into(map_bg);
            }
            getBubbleView(holder, false, false).addView(view);
            map_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getNearbyResInfo(item.resid);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //红包
    private void checkRedPackStatus(final RedPackResp bean, final Context context) {
        // A loading dialog covers the status request for this user and pack, and is dismissed on
        // both success and failure.
        final LoadingDialog dialogView = new LoadingDialog(context);
        dialogView.show();
        dialogView.setMessage("努力抢钱中...");
        api.getRedPackStatus(wrapper.getUserId(), bean.redid).
                map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<RedPackStatus>() {
            @Override
            public void onSuccess(RedPackStatus redPackStatus) {
                dialogView.dismiss();
                // mystatus 0 with status 1 opens the grab dialog; status -1 shows a toast;
                // anything else, for example mystatus 1 with status 1, opens
                // OthersGetRedPackActivity with the pack and group ids.
                if (redPackStatus.mystatus == 0 && redPackStatus.status == 1) {
                    initRedPackDialog(bean, context, getMessage().getSenderProfile());
                } else if (redPackStatus.status == -1) {
                    ToastUtils.showToast(context, "红包无效");
                } else {
                    Intent intent = new Intent(context, OthersGetRedPackActivity.class);
                    intent.putExtra("redId", bean.redid);
                    intent.putExtra("groupId", message.getConversation().getPeer());
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                dialogView.dismiss();
                ErrorToaster.handleErrorWithFallback(context, e, null);
            }
        }));
    }

    private void initRedPackDialog(final RedPackResp bean, final Context context, TIMUserProfile profile) {
        // The field is assigned before any click can fire, so the listener's references to
        // redPackDialog are non-null. Open calls findRedPack with tag redpack and no loading
        // dialog, close only dismisses, and look opens OthersGetRedPackActivity with tag look.
        redPackDialog = new RedPackDialog(context, R.style.MyDialogStyle, profile,
                new RedPackDialog.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        switch (v.getId()) {
                            case R.id.fl_close:
                                redPackDialog.dismiss();
                                break;
                            case R.id.iv_open:
                                findRedPack(bean.redid, context, "redpack", null);
                                break;
                            case R.id.tv_look_other:
                                intent.setClass(context, OthersGetRedPackActivity.class);
                                intent.putExtra("redId", bean.redid);
                                intent.putExtra("groupId", message.getConversation().getPeer());
                                intent.putExtra("tag", "look");
                                context.startActivity(intent);
                                redPackDialog.dismiss();
                                break;
                        }
                    }
                });
        DialogUtils.show(redPackDialog);
    }

    private void findRedPack(final String redId, final Context context, final String tag, LoadingDialog loadingDialog) {
        final LoadingDialog dialogView;
        // A caller may pass a dialog already showing to reuse it; with null a new one is created,
        // and either way it is dismissed when the request ends.
        if (loadingDialog == null) {
            dialogView = new LoadingDialog(context);
            dialogView.show();
            dialogView.setMessage("努力抢夺中...");
        } else {
            dialogView = loadingDialog;
        }
        FindRedPackBean bean = new FindRedPackBean();
        bean.redid = redId;
        bean.clubid = DialogUtils.getClubId(getMessage().getConversation().getPeer());
        // Sent as a string of level divided by scale; the double casts avoid integer division, so
        // level 45 and scale 100 give "0.45" rather than "0". A scale of 0 yields Infinity, or NaN
        // when the level is also 0.
        bean.bat = (double) wrapper.getBatteryLevel() / (double) wrapper.getBatteryScale() + "";
        api.findRedPack(wrapper.getUserId(), bean)
                .map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<RedPackFindInfor>() {
            @Override
            public void onSuccess(RedPackFindInfor result) {
                // Closes the grab dialog held in redPackDialog as well as the loading dialog
                // before moving on.
                dismissDialog();
                dialogView.dismiss();
                Intent intent = new Intent();
                // Tag redpack leads to OthersGetRedPackActivity and any other tag to
                // ExpRedPackDetailActivity; both receive the result as a Serializable extra and
                // the tag qiang.
                if (tag.equals("redpack")) {
                    intent.setClass(context, OthersGetRedPackActivity.class);
                } else {
                    intent.setClass(context, ExpRedPackDetailActivity.class);
                }
                intent.putExtra("groupId", message.getConversation().getPeer());
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", result);
                intent.putExtras(bundle);
                intent.putExtra("redId", redId);
                intent.putExtra("tag", "qiang");
                context.startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e) {
                dialogView.dismiss();
                dismissDialog();
                ErrorToaster.handleErrorWithFallback(context, e, null);
            }
        }));
    }

    /**
     * The null check covers calls made before any grab dialog was created.
     */
    private void dismissDialog() {
        if (redPackDialog != null) {
            redPackDialog.dismiss();
        }
    }

    /**
     * Requests the club balance for the current user behind a loading dialog; success only
     * dismisses that dialog, and failure also reports through ErrorToaster.
     */
    private void getClubBalance(Context context, String clubId) {
        final LoadingDialog balanceDialog = new LoadingDialog(context);
        balanceDialog.show();
        balanceDialog.setMessage("加载中...");
        ClubManage clubManage = new ClubManage();
        clubManage.clubid = clubId;
        clubManage.userid = wrapper.getUserId();
        api.getClubBalance(clubManage).
                map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<ClubBalanceResp>() {
            @Override
            public void onFailure(Throwable e) {
                balanceDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(context, e, null);
            }

            @Override
            public void onSuccess(ClubBalanceResp clubBalanceResp) {
                balanceDialog.dismiss();
            }
        }));
    }


}
