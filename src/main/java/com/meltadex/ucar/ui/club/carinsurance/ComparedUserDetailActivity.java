/*
 * Shows the insurance quote detail behind a ComparedUser passed in the Intent under data. initData
 * calls clearSemiTransparentStatusBar, which reads that user, sets the title and listeners and
 * calls readScreenSize to request the quote by the user's insid. On success the response's
 * QuotesModel is stored, registerCloseDialogReceiver fills the price, gift, car, city, date and
 * user header views, and showInsTypes lists the rows parsed from the quote's detail JSON.
 * quotesModel stays null until that success, and the avatar click checks it before opening the
 * user center.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.QuotesResp;
import com.meltadex.ucar.model.club.ComparedUser;
import com.meltadex.ucar.model.club.QuotesBean;
import com.meltadex.ucar.model.club.QuotesDetail;
import com.meltadex.ucar.model.club.QuotesModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ComparedInsTypeAdapter;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.CustomFontTextView;
import com.meltadex.ucar.widget.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ComparedUserDetailActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.fl_back) FrameLayout mFlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.iv_avatar) ImageView mIvAvatar;
    @BindView(R.id.iv_gender) ImageView mIvGender;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_ins_company) TextView mTvInsCompany;
    @BindView(R.id.tv_car_series) TextView mTvCar;
    @BindView(R.id.tv_ins_city) TextView mTvCity;
    @BindView(R.id.list_view) MyListView mListView;
    @BindView(R.id.ll_gift) LinearLayout mLlGift;
    @BindView(R.id.tv_gift) TextView mTvGift;
    @BindView(R.id.tv_reduce_money) CustomFontTextView mTvReduceMoney;
    @BindView(R.id.tv_real_money) TextView mTvRealMoney;
    @BindView(R.id.tv_time) TextView mTvTime;

    private ComparedUser user;
    private QuotesModel quotesModel;

    @Override
    public void initData(Bundle savedInstanceState)
    {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_compared_user_detail;
    }

    private void clearSemiTransparentStatusBar()
    {
        // Read before readScreenSize, which needs user.insid for the request.
        user = (ComparedUser) getIntent().getSerializableExtra("data");
        mTvTitle.setText("投保详情");
        mFlBack.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);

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

            case R.id.iv_avatar:

                // 报价详情尚未加载时没有用户id
                if(quotesModel == null)
                {
                    break;
                }
                Intent intent= new Intent(ComparedUserDetailActivity.this, NewUserCenterActivity.class);
                // The user id comes from the loaded quote, not from the ComparedUser.
                intent.putExtra("userId", quotesModel.userid);
                startActivity(intent);
                break;
        }
    }

    private void readScreenSize()
    {
        // Requests quote detail for the session user and this insid with a fixed argument of 1;
        // ResultExtractor unwraps the response and the ResultCallback below receives it.
        api.getQuotesDetail(session.getUserId(), user.insid, 1).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<QuotesResp>()
        {
            @Override
            public void onSuccess(final QuotesResp resp)
            {
                // Without insdetail or its detail string nothing is filled, not even the name and
                // avatar, and quotesModel stays null.
                if(resp.insdetail == null || resp.insdetail.detail == null)
                {
                    return;
                }
                // Stored before registerCloseDialogReceiver, which reads every value from this
                // field.
                quotesModel = resp.insdetail;
                registerCloseDialogReceiver();

                Gson gson = new Gson();
                QuotesDetail obj = gson.fromJson(quotesModel.detail, QuotesDetail.class);
                // Gson returns null for a null or empty detail string, leaving the list empty
                // while the views filled above stay.
                if(obj == null || obj.details == null)
                {
                    return;
                }
                showInsTypes(obj);
            }

            @Override
            public void onFailure(Throwable error)
            {
                // Errors go to ErrorToaster with a null fallback, and no view is filled.
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }
        }));
    }

    private void showInsTypes(final QuotesDetail quotes)
    {
        List<QuotesBean> list = new ArrayList<>();
        for(QuotesBean bean : quotes.details)
        {
            // Rows with a null name or a name containing 合计 are left out of the list.
            if(bean.name != null && !bean.name.contains("合计"))
            {
                list.add(bean);
            }
        }

        ComparedInsTypeAdapter adapter = new ComparedInsTypeAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    private void registerCloseDialogReceiver()
    {
        // The gift row shows only for a non-empty gift text.
        if(quotesModel.gift != null && quotesModel.gift.length() > 0)
        {
            mLlGift.setVisibility(View.VISIBLE);
            mTvGift.setText(quotesModel.gift);
        }
        else
        {
            mLlGift.setVisibility(View.GONE);
        }
        mTvCar.setText(quotesModel.series + " " + quotesModel.carname);
        mTvCity.setText(quotesModel.city);

        // Math.ceil returns a double, so a saveprice of 123.4 shows as 124.0.
        mTvReduceMoney.setText(Math.ceil(quotesModel.saveprice) + "");
        mTvRealMoney.setText(quotesModel.price + "");

        // 设置时间
        String time = DateUtils.formatTime(quotesModel.expiredate, "yyyy/MM/dd");
        mTvTime.setText(time);

        mTvInsCompany.setText(quotesModel.dealername);

        // Gender values above 1, such as 2, get the female icon; 0, 1 and anything lower get the
        // male one.
        if(user.gender > 1)
        {
            mIvGender.setImageResource(R.mipmap.buy_detail_female);
        }
        else
        {
            mIvGender.setImageResource(R.mipmap.buy_detail_man);
        }

        mTvName.setText(user.name);
        // The avatar URL comes from DialogUtils.getImageUrl with user.avatar and the argument 160.
        String userUrl = DialogUtils.getImageUrl(user.avatar, 160);
        // The image is center-cropped, then cut to a circle, with the default avatar shown until
        // it loads.
        Glide.with(this).load(userUrl).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{ new com.bumptech.glide.load.resource.bitmap.CenterCrop(this), new CircleTransform(this) }).placeholder(R.mipmap.user_default_avatar).into(mIvAvatar);
    }
}
