/*
 * Shows a numbered list of service steps parsed from the JSON "config" extra, with a checkbox that
 * must be ticked before the bottom bar moves on to booking. initData reads the extras, parses the
 * list, wires the listeners and then calls clearSemiTransparentStatusBar, which reads serviceList
 * to build one row per step. The first and last steps use a large-circle row and the middle steps
 * use a small text row. The top-right button opens a chat or a login screen, and the bottom bar
 * passes the ids of the "data" extra to ServerAppointActivity and closes this screen.
 */
package com.meltadex.ucar.ui.club.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.goods.ServiceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.goods.ServerAppointActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.widget.CustomFontTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

public class ServiceProcessActivity extends BaseActivity implements View.OnClickListener{
    private final String tag = ServiceProcessActivity.class.getSimpleName();
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_layout)
    LinearLayout mLayout;
    @BindView(R.id.cb_btn)
    CheckBox mCheckBox;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottom;
    private LayoutInflater inflater;
    /**
     * JSON text of a ServiceModel array, turned into serviceList in initData.
     */
    private String config;
    private List<ServiceModel> serviceList;
    /**
     * The product from the "data" extra, whose prodid, manid and detailid are forwarded in
     * readScreenSize.
     */
    private ServiceModel service;
    private String clubId;
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        inflater = LayoutInflater.from(this);
        config = getIntent().getStringExtra("config");
        clubId = getIntent().getStringExtra("clubId");
        service = (ServiceModel) getIntent().getSerializableExtra("data");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ServiceModel objects rather than untyped maps.
        serviceList = new Gson().fromJson(config,new TypeToken<ArrayList<ServiceModel>>(){}.getType());
        mTvTitle.setText("服务流程");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mLlBottom.setOnClickListener(this);
        // The bar starts unclickable and grey-free of action; the checkbox listener then switches
        // both its colour and its clickability together.
        mLlBottom.setClickable(false);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mLlBottom.setBackground(getResources().getDrawable(R.color.order_red_normal));
                    mLlBottom.setClickable(true);
                }else{
                    mLlBottom.setBackground(getResources().getDrawable(R.color.C4C5C8));
                    mLlBottom.setClickable(false);
                }
            }
        });
        // This must come after serviceList is assigned, because the method iterates it.
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_process;
    }

    private void clearSemiTransparentStatusBar(){
        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // rows.
        mLayout.removeAllViews();
        for(int i = 0; i < serviceList.size(); i++){
            final ServiceModel item = serviceList.get(i);
            // With four steps, indexes 0 and 3 get the big layout and 1 and 2 the small one. A
            // single step is both first and last, so it is big, and an empty list adds no rows.
            if (i == 0 || i == serviceList.size() - 1){
                // Inflating against mLayout with attachToRoot false applies the parent's layout
                // params without attaching the row, which is added explicitly below.
                LinearLayout bigLayou = (LinearLayout) inflater.inflate(R.layout.item_big_circle_layout,mLayout,false);
                CustomFontTextView mIndex = (CustomFontTextView) bigLayou.findViewById(R.id.tv_big_index);
                TextView mTitle = (TextView) bigLayou.findViewById(R.id.tv_big_title);
                TextView mSubTitle = (TextView) bigLayou.findViewById(R.id.tv_big_subtitle);
                // The shown number is 1-based, so the row at index 0 is labelled from the value 1.
                mIndex.setText(DateUtils.padTwoDigits(i + 1));
                mTitle.setText(item.title);
                mSubTitle.setText(item.subtitle);
                // GONE removes an empty subtitle from layout entirely, so the row does not keep
                // blank space for it.
                if (item.subtitle == null ||item.subtitle.length() == 0){
                    mSubTitle.setVisibility(View.GONE);
                }else{
                    mSubTitle.setVisibility(View.VISIBLE);
                }
                mLayout.addView(bigLayou);
            }else{
                LinearLayout smallLayout =(LinearLayout) inflater.inflate(R.layout.item_small_text_layout,mLayout,false);
                CustomFontTextView mSmallIndex = (CustomFontTextView) smallLayout.findViewById(R.id.tv_small_index);
                TextView mSmallTitle = (TextView) smallLayout.findViewById(R.id.tv_small_title);
                TextView mSmallSubTitle = (TextView) smallLayout.findViewById(R.id.tv_small_subtitle);
                mSmallIndex.setText(DateUtils.padTwoDigits(i + 1));
                if (item.subtitle == null || item.subtitle.length() == 0){
                    mSmallSubTitle.setVisibility(View.GONE);
                }else{
                    mSmallSubTitle.setVisibility(View.VISIBLE);
                }
                mSmallTitle.setText(item.title);
                mSmallSubTitle.setText(item.subtitle);
                mLayout.addView(smallLayout);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back :
                finish();
                break;
            case R.id.fl_right:
                // Nothing happens without a user id. A logged-in user chats one-to-one with the
                // peer "ucar" plus their own id; otherwise the login screen opens with this
                // class's name as fromTag.
                if (session.getUserId() != null){
                    if(session.isLoggedIn()){
                        ChatActivity.start(ServiceProcessActivity.this, "ucar" + session.getUserId(), TIMConversationType.C2C, null);
                    }else{
                        startActivity(new Intent(this,RegisterLoginActivity.class).putExtra("fromTag",ServiceProcessActivity.class.getSimpleName()));
                    }
                }
                break;
            case R.id.ll_bottom_layout:
                // The checkbox is checked again here, so a click that arrives while unticked only
                // shows a toast.
                if(mCheckBox.isChecked()){
                    readScreenSize();
                }else{
                    showToast("请先阅读流程");
                }
                break;
        }
    }
    /**
     * Builds the booking request. Concatenating with "" turns each id field into text whatever its
     * type. finish() afterwards means going back from the booking screen skips this one.
     */
    private void readScreenSize(){
        Intent intent = new Intent(this, ServerAppointActivity.class);
        Bundle data = new Bundle();
        intent.putExtra("prodId", "" + service.prodid);
        intent.putExtra("manId","" + service.manid);
        intent.putExtra("detailId","" + service.detailid);
        intent.putExtra("clubId",clubId);
        intent.putExtras(data);
        startActivity(intent);
        finish();
    }
}
