/*
 * Runs a painting-service order screen: it loads a product and its service options, lets the user
 * pick one service, a quantity and photos, and then hands the order to the next screen. initData
 * reads the location first. clearSemiTransparentStatusBar then wires the listeners, reads the
 * intent extras and seeds the photo grid, and only after that does unregisterCloseDialogReceiver
 * request the product, whose result bindProduct renders. Quantity and service changes both go
 * through isMainProcess, which keeps totalMoney current. Each picked photo uploads in its own
 * request, and the returned ids are joined in grid order into resIds. Tapping pay checks the role
 * and the total, fetches reserve services, and submitOrder builds the order and starts either
 * ReserveServiceActivity or CommitAppointActivity.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewProductResp;
import com.meltadex.ucar.http.protocal.ServiceListResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.SubOrder;
import com.meltadex.ucar.model.club.SubOrderModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubAddPhotoAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.service.ReserveServiceActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMConversationType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 喷漆Class
 */
public class PaintingActivity extends BaseActivity implements View.OnClickListener, TagFlowLayout.OnTagClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.iv_steps)
    ImageView mIvSteps;
    @BindView(R.id.iv_painting)
    ImageView mIvPaint;
    @BindView(R.id.tv_paint_title)
    TextView mTvPaintTitle;
    @BindView(R.id.tv_paint_subtitle)
    TextView mTvPaintSubTitle;

    @BindView(R.id.tv_group_title)
    TextView mTvServerTitle;
    @BindView(R.id.ll_server)
    LinearLayout mLlServer;
    @BindView(R.id.tv_server_subtitle)
    TextView mTvServerSubTitle;
    @BindView(R.id.tf_layout)
    TagFlowLayout mTagLayout;

    @BindView(R.id.tv_time_money)
    TextView mTvTimePrice;//时间服务费
    @BindView(R.id.tv_price)
    TextView mTvPrice;//产品
    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney; //总计
    @BindView(R.id.tv_pay_now)
    TextView mTvPayNow;

    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.btn_reduce)
    Button mBtnReduce;
    @BindView(R.id.btn_add)
    Button mBtnAdd;

    @BindView(R.id.gv_image)
    MyGridView mGvImage;


    /**
     * Not read on this screen; it is passed on to the next screen by submitOrder.
     */
    private CarInfor carInfo;
    /**
     * First element of the response's product list; its price times count forms the main part of
     * the total.
     */
    private GoodsDetailBean product;
    /**
     * The service whose checked flag is 1. bindProduct sets it to the first service and onTagClick
     * changes it. It stays null when the response has no service entries, which blocks paying.
     */
    private GoodsDetailBean selectedService;

    private int themeId;
    private String clubId;
    /**
     * Entries of the product response whose supid is from 10 to 19, in response order; their
     * indexes match tag positions in mTagLayout.
     */
    private List<GoodsDetailBean> serviceList;
    private TagAdapter tagAdapter;
    private final String tag = "PaintingActivity";
    /**
     * Quantity shown in mTvCount, kept from 1 to 99 by the reduce and add buttons.
     */
    private int count = 1;
    /**
     * Recomputed by isMainProcess; a value of 0 blocks paying in onClick.
     */
    private double totalMoney = 0;
    private ArrayList<String> selectedPaths;
    private ClubAddPhotoAdapter photoAdapter;
    private int userRole;
    /**
     * Grid items. Index 0 is the "end" entry added at setup, and picked photos are appended after
     * it with their local path in resid.
     */
    private List<CTResItem> photoItems;
    private LoadingDialog loadingDialog;
    private int maxPhotoCount = 6;//最多选择6张照片，多出来的一张是用来显示添加图片的。
    private double latitude;//维度
    private double longitude;//经度
    /**
     * Counts finished upload callbacks in the current batch; onUploadFinished compares it with
     * selectedPaths.size() - 1 to tell when the batch is done.
     */
    private int uploadIndex = 0;
    private int page = 0;//页数（默认为0）


    /**
     * Comma-joined ids of the uploaded photos still in the grid, or null if there are none;
     * rebuilt by rebuildResIds and copied into the order.
     */
    private String resIds;
    /**
     * Maps a photo's local file path to the id its upload returned. Entries remain after a photo
     * is deleted, but rebuildResIds only reads paths still present in photoItems.
     */
    private Map<String, String> uploadedResIds = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_painting;
    }

    /**
     * 显示喷漆页的具体内容
     *
     * @param response
     */
    private void bindProduct(NewProductResp response) {
        // themeId is kept from the response theme and later sent with the reserve-services request
        // and with the order.
        if (response != null && response.theme != null) {
            themeId = response.theme.id;
        }
        if (response != null) {
            if ((response.theme != null) && (response.theme.coverid != null)) {
                Glide.with(this)
                        .load(DialogUtils.getImageUrl(response.theme.coverid, 0))
                        .placeholder(R.color.random_1)
                        .into(mIvSteps);
            }


            // Only the first product is shown and ordered; a null or empty list leaves product
            // null and the service section untouched.
            if (response.prods != null && response.prods.size() > 0) {
                product = response.prods.get(0);
                //绑定产品
                if (product != null) {
                    if (product.coverresid != null) {
                        Glide.with(this)
                                .load(DialogUtils.getImageUrl(product.coverresid, 160))
                                .transform(new CircleTransform(this))
                                .placeholder(R.mipmap.user_default_avatar)
                                .into(mIvPaint);
                    }

                    mTvPaintTitle.setText(product.title);
                    mTvPaintSubTitle.setText(product.subtitle);
                    // Shows the unit price with two decimals; for example, 80 becomes ￥80.00/面.
                    mTvPrice.setText(String.format("￥%.2f%s", product.price, "/面"));
                    // Recomputes the total at once, so a product without services still shows a
                    // price.
                    isMainProcess();
                }

                //绑定服务流程
                for (GoodsDetailBean goodsDetailBean : response.prods) {
                    // The whole list is scanned, first element included, so a product whose supid
                    // falls in this range is also offered as a service.
                    if (goodsDetailBean.supid >= 10 && goodsDetailBean.supid < 20) {
                        serviceList.add(goodsDetailBean);
                    }
                }
                if (serviceList.size() > 0) {
                    // The first service starts checked so that the tag adapter created next shows
                    // it as selected and submitOrder finds one checked service.
                    serviceList.get(0).checked = 1;//设置第一个按钮为默认选中
                    initImStatusListener();
                    // selectedService must match the checked entry, because onClick and the intent
                    // extras read selectedService while submitOrder's suborders come from the
                    // checked flags.
                    selectedService = serviceList.get(0);
                    mLlServer.setVisibility(View.VISIBLE);
                    mTvServerTitle.setText(selectedService.grouptitle);
                    mTvTimePrice.setText(String.format("￥%.2f", selectedService.price));
                    mTvServerSubTitle.setText(selectedService.subtitle);
                    isMainProcess();
                } else {
                    // With no services, selectedService stays null, so paying is refused with the
                    // empty-service message.
                    mLlServer.setVisibility(View.GONE);
                }
            }

        }


    }

    /**
     * 提交订单
     */
    private void submitOrder(ServiceListResp serviceListResp) {
        // Expects product and selectedService to be non-null. The first suborder is the product,
        // with the quantity parsed from mTvCount, whose text onClick keeps equal to count.
        SubOrder order = new SubOrder();
        SubOrderModel orderModel = new SubOrderModel();
        orderModel.count = Integer.parseInt(mTvCount.getText().toString());
        orderModel.detailid = product.detailid;
        orderModel.title = product.title;
        orderModel.price = product.price;
        order.suborders.add(orderModel);
        if (resIds != null) {
            order.resids = resIds;
        }

        // Each checked service becomes a suborder with count 1; onTagClick keeps only one service
        // checked.
        for (GoodsDetailBean goodsDetail : serviceList) {
            if (goodsDetail.checked == 1) {
                SubOrderModel orderModel1 = new SubOrderModel();
                orderModel1.detailid = goodsDetail.detailid;
                orderModel1.count = 1;
                orderModel1.price = goodsDetail.price;
                orderModel1.title = goodsDetail.title;
                order.suborders.add(orderModel1);
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // A non-empty manlist sends the user to ReserveServiceActivity with the full response and
        // the service supid; otherwise CommitAppointActivity opens without them.
        if (serviceListResp.manlist.size() > 0) {
            intent.setClass(this, ReserveServiceActivity.class);
            bundle.putSerializable("resp", serviceListResp);
            intent.putExtra("supid", selectedService.supid);
        }
        else {
            intent.setClass(this, CommitAppointActivity.class);
        }
        // The remaining extras go to either screen; allMoney is the total last computed by
        // isMainProcess.
        intent.putExtra("gconfig",selectedService.gconfig);
        intent.putExtra("themeId",themeId);
        bundle.putSerializable("data", order);
        bundle.putSerializable("carInfo", carInfo);
        intent.putExtra("allMoney", totalMoney);
        intent.putExtra("clubId",clubId);
        intent.putExtra("addinfo",selectedService.addinfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 上传Image图片
     */
    private void uploadImage(File file) {
        // The local path is captured as the key that rebuildResIds later matches against the photo
        // items.
        final String path = file.getPath();
        session.uploadVideoOrImage(0.0, 0.0, file, "order", "jpg", 1, new ResultCallback() {
            public void onUploadSuccess(String resid) {
                onUploadFinished();
                // Ids follow the order of the photos still shown in the grid.
                uploadedResIds.put(path, resid);
                // Rebuilding from photoItems instead of appending keeps the ids in grid order even
                // when uploads finish out of order, and it leaves out a photo deleted before its
                // upload ended.
                rebuildResIds();
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed upload still counts toward the batch so that the dialog can close; no
                // id is stored, so that photo is left out of resIds.
                onUploadFinished();
                ErrorToaster.handleErrorWithFallback(instance,t,null);
                DialogUtils.reportError(PaintingActivity.this, t, getLocalClassName(), "img_upload_failed", "喷漆图片上传失败");
            }

            @Override
            public void onSuccess(Object o) {
                // The result is expected to be the id string of the uploaded file.
                onUploadSuccess((String) o);
            }
        });
    }

    /**
     * Used for the grid's "end" placeholder; only resid is set.
     */
    private void addPhotoItem(List<CTResItem> photoItems, String resid) {
        CTResItem item = new CTResItem();
        item.resid = resid;
        photoItems.add(item);
    }

    /**
     * Example: photos A and B uploaded as ids 7 and 9 give "7,9"; deleting A gives "9"; with no
     * uploaded photo left, resIds is null. The "end" entry and photos still uploading have no map
     * entry and are skipped.
     */
    private void rebuildResIds() {
        resIds = null;
        for (CTResItem item : photoItems) {
            String id = uploadedResIds.get(new File(item.resid).getPath());
            if (id != null) {
                resIds = resIds == null ? id : resIds + "," + id;
            }
        }
    }

    private void previewImage(int currentItem) {

    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("汽车喷漆");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);


        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mBtnReduce.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mTvPayNow.setOnClickListener(this);
        mTagLayout.setOnTagClickListener(this);//监听TabflowLayout的Click状态

        // The extras are read here, before initData requests the product with clubId.
        clubId = getIntent().getStringExtra("clubId");
        carInfo = (CarInfor) getIntent().getSerializableExtra("carInfo");
        userRole = getIntent().getIntExtra("userRole", 0);
        // The lists are created before readScreenSize so that the adapter gets the same photoItems
        // instance that later additions and deletions change.
        serviceList = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        photoItems = new ArrayList<>();
        // The "end" entry serves as the grid's add-photo cell and sits at index 0.
        addPhotoItem(photoItems, "end");
        readScreenSize();
    }


    /**
     * 初始化图片列表的适配器
     */
    private void readScreenSize() {
        // The adapter is built once; later calls only refresh it.
        if (photoAdapter == null) {
            photoAdapter = new ClubAddPhotoAdapter(this, photoItems, true, new ClubAddPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_photo:
                            // Tapping the "end" cell asks for the camera permission and then opens
                            // the picker.
                            if (photoItems.get(position).resid.equals("end")) {  //end表示图片到了最后一个，增加了添加图片的按钮
                                registerCloseDialogReceiver();
                            }
                            else {
                                // Passes the index without the leading "end" entry; for example,
                                // grid position 1 becomes 0.
                                if (position - 1 >= 0) {
                                    previewImage(position - 1);// 减
                                }
                            }
                            break;
                        case R.id.iv_delete:
                            // Removing the photo and then rebuilding resIds drops its id from the
                            // order, even though uploadedResIds keeps the id.
                            photoItems.remove(position); //删除图片
                            rebuildResIds();
                            photoAdapter.notifyDataSetChanged();
                            break;
                    }

                }
            });
            mGvImage.setAdapter(photoAdapter);
        }
        else {
            photoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 申请摄像头权限后打开图片选择器
     */
    private void registerCloseDialogReceiver() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean permitted) {
                        // The picker opens only when the camera permission is granted; a denial
                        // shows a toast and does nothing else.
                        if (permitted) {
                            openImageSelector();
                        }
                        else {
                            showToast("请去系统设置打开摄像头的权限");
                        }
                    }
                });
    }

    /**
     * 加载喷漆产品信息
     */
    @SuppressWarnings("unchecked")
    private void unregisterCloseDialogReceiver() {
        // Requests this club's product info with the session token; the callback passes a
        // successful result to bindProduct and a failure to ErrorToaster.
        api.getNewProductInfo(clubId, session.getToken(), 11)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onProductLoaded(NewProductResp response) {
                        bindProduct(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance,t,null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onProductLoaded((NewProductResp) o);
                    }
                }));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor(); //设置状态栏
        // These coordinates are later sent with the reserve-services request. A zero value from
        // the session is replaced by a fixed default, for each axis separately.
        latitude = session.getLocation().lat;
        longitude = session.getLocation().lon;
        if (latitude == 0) {
            latitude = 31.26655; //设置默认的维度
        }
        if (longitude == 0) {
            longitude = 120.72607;//设置默认的经度
        }
        // Setup must run before the product request, because that request needs clubId from the
        // intent.
        clearSemiTransparentStatusBar();
        unregisterCloseDialogReceiver();
    }

    /**
     * 设置TagFlowLayout的点击事件
     *
     * @param clickView
     * @param position
     * @param parent
     */
    @Override
    public boolean onTagClick(View clickView, int position, FlowLayout parent) {
        // Clearing every flag before setting the tapped one keeps a single service checked.
        for (GoodsDetailBean bean : serviceList) {
            bean.checked = 0;
        }
        serviceList.get(position).checked = 1;
        selectedService = serviceList.get(position);
        mTvTimePrice.setText(String.format("￥%.2f", selectedService.price));
        mTvServerSubTitle.setText(selectedService.subtitle);
        isMainProcess();
        // Refreshing the adapter lets isSelected redraw the tags from the new flags.
        tagAdapter.notifyDataChanged();
        return false;
    }


    /**
     * 给服务列表设置标签适配器
     */
    private void initImStatusListener() {
        // Tags are drawn from serviceList, and isSelected reports each entry's checked flag, so
        // the selection shown follows the flags set in bindProduct and onTagClick.
        tagAdapter = new TagAdapter<GoodsDetailBean>(serviceList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailBean goodsDetailBean) {
                TextView textView = (TextView) LayoutInflater.from(PaintingActivity.this)
                        .inflate(R.layout.red_tag_view, mTagLayout, false);
                textView.setText(serviceList.get(position).title);
                return textView;
            }

            @Override
            public boolean isSelected(int position, GoodsDetailBean goodsDetailBean) {
                if (goodsDetailBean.checked == 1) {

                    return true;
                }
                else {
                    return false;
                }
            }
        };
        //更新数据
        mTagLayout.setAdapter(tagAdapter);
    }


    /**
     * 计算总价
     */
    private void isMainProcess() {
        // The total is the unit price times the quantity plus one service price, which does not
        // scale with quantity. For example, 80 × 3 + 50 gives 总计：￥290.00. Without a product, the
        // product part is 0.
        totalMoney = product != null ? product.price * count : 0;
        if (selectedService != null) {
            totalMoney += selectedService.price;
        }
        mTvAllMoney.setText(String.format("总计：￥%.2f", totalMoney));

    }

    /**
     * 打开图片选择器
     */
    private void openImageSelector() {
        //当selectedPaths不为空时先清空下它的数值
        selectedPaths.clear();
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);//是否显示拍摄图片
        //最大可选择图片数量
        intent.putExtra("max_select_count", maxPhotoCount - photoItems.size() + 1);
        //选择模式
        intent.putExtra("select_count_mode", 1);
        //默认选择
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }

        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // A new batch restarts the completion counter, so onUploadFinished compares
                    // against this batch only.
                    uploadIndex = 0;
                    selectedPaths.clear();
                    // The picker result replaces the list, and its size becomes the batch size
                    // that onUploadFinished uses.
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    if (selectedPaths.size() > 0) {
                        // The dialog is shown before the uploads start and is dismissed by
                        // onUploadFinished when the last callback of the batch arrives.
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.show();
                        loadingDialog.setMessage("正在上传...");
                        for (String path : selectedPaths) {
                            CTResItem item = new CTResItem();
                            // resid holds the local path; rebuildResIds maps it to the returned id
                            // through uploadedResIds.
                            item.resid = path;
                            item.restype = 1;
                            item.delete = 1;
                            photoItems.add(item);
                            // Each photo uploads in its own request, started without waiting for
                            // the others.
                            uploadImage(new File(path));
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                if (session.isLoggedIn()) {
                    // Logged-in users open a one-to-one chat; other users go to login with this
                    // screen's tag.
                    ChatActivity.start(PaintingActivity.this, "ucar" + session.getUserId(), TIMConversationType.C2C, null);
                }else {
                    startActivity(new Intent(this, RegisterLoginActivity.class)
                            .putExtra("fromTag", tag));
                }
                break;
            case R.id.btn_reduce:
                // The quantity stays between 1 and 99. A press past a bound leaves it unchanged
                // but still refreshes the text and the total.
                if (count > 1) {
                    count -= 1;
                }
                mTvCount.setText(count + "");
                isMainProcess();
                break;
            case R.id.btn_add:
                if (count < 99) {
                    count += 1;
                }
                mTvCount.setText(count + "");
                isMainProcess();
                break;
            case R.id.tv_pay_now:

                // userRole 0, which is also the default when the intent carries none, is refused.
                if (userRole == 0) {
                    showToast("该功能仅对车友会会员开放");
                }
                else {
                    // Paying needs a non-zero total and a chosen service, so it is refused when no
                    // service was loaded.
                    if (totalMoney != 0 && selectedService != null) {
                        loadReserveServices();
                    }
                    else {
                        showToast("服务项目不能为空");
                    }
                }
                break;

        }
    }

    private void loadReserveServices() {
        // page stays 0, so only the first page is requested.
        api.getReserveServices(themeId, selectedService.supid, latitude, longitude, page)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onServicesLoaded(ServiceListResp response) {
                        // A null manlist ends the flow without any message; an empty one still
                        // submits and leads to CommitAppointActivity.
                        if (response.manlist != null) {
                            submitOrder(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance,t,null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onServicesLoaded((ServiceListResp) o);
                    }
                }));
    }

    /**
     * 上传结束
     */
    private void onUploadFinished() {
        // Every success and failure callback arrives here. With 3 photos the counter goes from 0
        // to 1 to 2, and the third callback, finding 2 equal to 3 - 1, closes the dialog.
        if (uploadIndex == selectedPaths.size() - 1) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        else {
            uploadIndex++;
        }
    }
}
