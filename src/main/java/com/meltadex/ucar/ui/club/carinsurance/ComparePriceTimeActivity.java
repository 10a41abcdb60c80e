/*
 * Shows a numbered list of steps and lets the user move on only after ticking a checkbox. initData
 * reads the serialized GetCarInsInfoResp, the club id and the forecast flag from the launching
 * Intent and parses the response's gconfig JSON into ServiceModel steps.
 * clearSemiTransparentStatusBar then wires the header, checkbox and bottom bar and calls
 * readScreenSize to render one row per step. A tap on the bottom bar with the box ticked passes
 * the car, first city and license flag to openNextPage, which picks one of two activities and
 * finishes this one; a JUMP_FINISH CloseEvent also finishes it.
 */
package com.meltadex.ucar.ui.club.carinsurance;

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
import com.meltadex.ucar.event.CloseEvent;
import com.meltadex.ucar.http.protocal.GetCarInsInfoResp;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.goods.ServiceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.widget.CustomFontTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComparePriceTimeActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.fl_back) FrameLayout mFlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;

    @BindView(R.id.ll_layout) LinearLayout mLayout;
    @BindView(R.id.cb_btn) CheckBox mCheckBox;

    @BindView(R.id.ll_bottom_layout) LinearLayout mLlBottom;
    @BindView(R.id.iv_bottom) ImageView mIvBottom;
    @BindView(R.id.tv_bottom) TextView mTvBottom;

    private LayoutInflater inflater;
    /**
     * Parsed from insInfo.gconfig; readScreenSize renders one row per element, in list order.
     */
    private List<ServiceModel> serviceList;
    private GetCarInsInfoResp insInfo;
    /**
     * Read with default false and forwarded unchanged to the next screen.
     */
    private boolean forecast;
    private String clubId;

    @Override
    public void initData(Bundle savedInstanceState)
    {
        applyStatusBarColor();
        // Registered here and unregistered in onDestroy, so onEvent can close this screen while it
        // exists.
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(this);

        insInfo = (GetCarInsInfoResp) this.getIntent().getSerializableExtra("resp");
        clubId = getIntent().getStringExtra("clubId");
        forecast = getIntent().getBooleanExtra("forecast", false);
        Gson gson = new Gson();
        // gconfig must hold a JSON array of ServiceModel; the anonymous TypeToken subclass carries
        // the generic ArrayList type Gson needs. This must run before the next call, which builds
        // the rows from serviceList.
        serviceList = gson.fromJson(insInfo.gconfig, new TypeToken<ArrayList<ServiceModel>>(){}.getType());
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_service_process;
    }

    /**
     * Sets header and bottom bar text, hides the bottom icon, registers the click listeners, then
     * builds the step rows.
     */
    private void clearSemiTransparentStatusBar()
    {
        mTvTitle.setText("保险比价时间");
        mFlBack.setOnClickListener(this);
        mLlBottom.setOnClickListener(this);
        mTvBottom.setText("我知道了");
        mIvBottom.setVisibility(View.GONE);

        // Ticking the box turns the bottom bar red and clickable; unticking turns it grey and
        // unclickable.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    mLlBottom.setBackground(getResources().getDrawable(R.color.order_red_normal));
                    mLlBottom.setClickable(true);
                }
                else
                {
                    mLlBottom.setBackground(getResources().getDrawable(R.color.C4C5C8));
                    mLlBottom.setClickable(false);
                }
            }
        });

        readScreenSize();
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.fl_back:
                finish();
                break;

            case R.id.ll_bottom_layout:

                // setOnClickListener made the bottom bar clickable, so before the box is first
                // toggled a tap can arrive here unticked; the toast then stands in for moving on.
                if(mCheckBox.isChecked())
                {
                    // Only the first entry of citylist is passed on.
                    openNextPage(insInfo.keyinfo, insInfo.citylist.get(0), insInfo.needlicense);
                }
                else
                {
                    showToast("请先阅读时间提示");
                }
                break;
        }
    }

    // 按服务流程生成步骤列表, 首尾两项使用大圆样式
    private void readScreenSize()
    {
        // Clears old rows so a repeated call does not duplicate them.
        mLayout.removeAllViews();

        for(int i = 0; i < serviceList.size(); i++)
        {
            ServiceModel bean = serviceList.get(i);

            // Middle indices get the small-row layout, the first and last the big-circle layout;
            // with 4 steps, indices 0 and 3 are big and 1 and 2 small, and a single step is big.
            if(i != 0 && i != serviceList.size() - 1)
            {
                // Inflated with mLayout as parent but not attached, so it gets mLayout's layout
                // params and addView adds it exactly once.
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_small_text_layout, mLayout, false);
                CustomFontTextView smallIndex = (CustomFontTextView) layout.findViewById(R.id.tv_small_index);
                TextView smallTitle = (TextView) layout.findViewById(R.id.tv_small_title);
                TextView smallSubTitle = (TextView) layout.findViewById(R.id.tv_small_subtitle);

                // Numbers are one-based: index 2 passes 3 to DateUtils.padTwoDigits.
                smallIndex.setText(DateUtils.padTwoDigits(i + 1));
                // A null or empty subtitle hides its TextView so it takes no space.
                if(bean.subtitle == null || bean.subtitle.length() == 0)
                {
                    smallSubTitle.setVisibility(View.GONE);
                }
                else
                {
                    smallSubTitle.setVisibility(View.VISIBLE);
                }
                smallTitle.setText(bean.title);
                smallSubTitle.setText(bean.subtitle);

                mLayout.addView(layout);
            }
            else
            {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_big_circle_layout, mLayout, false);
                CustomFontTextView bigIndex = (CustomFontTextView) layout.findViewById(R.id.tv_big_index);
                TextView bigTitle = (TextView) layout.findViewById(R.id.tv_big_title);
                TextView bigSubTitle = (TextView) layout.findViewById(R.id.tv_big_subtitle);

                bigIndex.setText(DateUtils.padTwoDigits(i + 1));
                bigTitle.setText(bean.title);
                bigSubTitle.setText(bean.subtitle);
                if(bean.subtitle == null || bean.subtitle.length() == 0)
                {
                    bigSubTitle.setVisibility(View.GONE);
                }
                else
                {
                    bigSubTitle.setVisibility(View.VISIBLE);
                }

                mLayout.addView(layout);
            }
        }
    }

    /**
     * Goes to CompareInsPackageActivity when the car has both a non-empty lns_id_code and a
     * non-empty plate, otherwise to CompleteCompareOneActivity; both get the same extras.
     * Finishing afterwards removes this screen from the back stack.
     */
    private void openNextPage(CarInfor car, AllCity allCity, int needlicense)
    {
        Intent intent1= new Intent();
        Bundle bundle = new Bundle();

        if(car.lns_id_code != null && car.lns_id_code.length() > 0 && car.plate != null && car.plate.length() > 0)
        {
            intent1.setClass(ComparePriceTimeActivity.this, CompareInsPackageActivity.class);
        }
        else
        {
            intent1.setClass(ComparePriceTimeActivity.this, CompleteCompareOneActivity.class);
        }

        intent1.putExtra("clubId", clubId);
        // needlicense travels under the key need; car and city go in a Bundle merged in by
        // putExtras.
        intent1.putExtra("need", needlicense);
        bundle.putSerializable("car", car);
        bundle.putSerializable("cityInfo", allCity);
        intent1.putExtra("fromTag", "new_build");
        intent1.putExtra("forecast", forecast);

        intent1.putExtras(bundle);
        startActivity(intent1);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseEvent event)
    {
        // Other CloseEvent types are ignored.
        if(event.type == CloseEvent.EventType.JUMP_FINISH)
        {
            finish();
        }
    }
}
