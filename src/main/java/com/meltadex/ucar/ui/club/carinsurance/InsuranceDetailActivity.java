/*
 * Shows one car-insurance record fetched by its ucid. The activity reads the id from its intent,
 * requests the detail from the api, and fills the header texts, the avatar and up to four rows of
 * insurance-item tiles when the response arrives. initData must run first, because it stores the
 * inflater and the id that the request and the row builders use. Item rows are filled four, three,
 * four and then the remainder wide. Short rows are padded with blank placeholder items, which
 * render with a different background from named ones.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.InsuranceDetailResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险详情
 */
public class InsuranceDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.ll_project_1)
    LinearLayout mLlProject1;
    @BindView(R.id.ll_project_2)
    LinearLayout mLlProject2;
    @BindView(R.id.ll_project_3)
    LinearLayout mLlProject3;
    @BindView(R.id.ll_project_4)
    LinearLayout mLlProject4;
    @BindView(R.id.tv_advise)
    TextView mTvAdvise;
    @BindView(R.id.tv_insurance_year)
    TextView mTvInsYear;
    @BindView(R.id.tv_insurance_money)
    TextView mTvInsMoney;
    @BindView(R.id.tv_insurance_company)
    TextView mTvInsCompany;

    /**
     * Set in initData. addProjectViews inflates every tile with it, so it must exist before a
     * response is shown.
     */
    private LayoutInflater inflater;

    /**
     * Read from the "ucid" intent extra and passed unchanged to getInsuranceDetail.
     */
    private String insuranceUcid;

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        inflater = LayoutInflater.from(this);
        clearSemiTransparentStatusBar();
        // The id must be stored before readScreenSize runs, because that method sends it in the
        // request.
        insuranceUcid = getIntent().getStringExtra("ucid");
        // Starts the asynchronous detail request; its result reaches the screen later through
        // showInsuranceDetail.
        readScreenSize();
    }

    /**
     * Appends one tile per item to itemParent without clearing its existing children, so calling
     * this twice on a row duplicates the tiles.
     */
    private void addProjectViews(LinearLayout itemParent, List<CarInsurance> list) {
        for (int i = 0; i < list.size(); i++) {
            TextView tv = (TextView) inflater.inflate(R.layout.tv_insurance_detail_project, itemParent, false);
            // Blank placeholders from createBlankItems have an empty name and get the normal
            // background; named items get the selected one.
            if (list.get(i).name.equals("")) {
                tv.setBackground(getResources().getDrawable(R.mipmap.icon_insurance_detail_project_bg_normal));
            } else {
                tv.setBackground(getResources().getDrawable(R.mipmap.icon_insurance_detail_project_bg_selected));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (params != null) {
                // Each tile is 65 by 70 dp with 8 dp on both sides, so a full row of four needs 4
                // x (65 + 16) = 324 dp of width.
                params.setMargins(DialogUtils.dp2px(8, this), 0, DialogUtils.dp2px(8, this), 0);
                params.width = DialogUtils.dp2px(65, this);
                params.height = DialogUtils.dp2px(70, this);
                tv.setLayoutParams(params);
            }

            tv.setText(list.get(i).name);
            itemParent.setGravity(Gravity.CENTER);
            itemParent.addView(tv);
        }
    }

    /**
     * comment, profile and carInfor are null-checked, but dealer and items are used directly, so
     * the response must carry an items list.
     */
    private void showInsuranceDetail(CarInsuranceList detail) {

        if (detail.comment != null) {
            mTvAdvise.setText(detail.comment);
        }

        if (detail.profile != null) {
            mTvUserName.setText(detail.profile.name);

            // The avatar URL is passed through DialogUtils.thumbnailUrl with 160 and the image is
            // cropped to a circle. The default avatar shows until the image loads.
            Glide.with(this).load(DialogUtils.thumbnailUrl(detail.profile.avatar, 160))
                    .fitCenter()
                    .transform(new BitmapTransformation[]{new CircleTransform(this)})
                    .placeholder(R.mipmap.user_default_avatar)
                    .into(mIvAvatar);

        }

        String year = DateUtils.formatTime(detail.gmonth, DateUtils.DATE_PATTERN);
        // Only the first four characters of the formatted gmonth are kept, so the formatted string
        // must be at least four characters long.
        String y = year.substring(0, 4);
        mTvInsYear.setText(y + "" + detail.yearsnum + "");
        mTvInsMoney.setText("" + detail.cost);


        if (detail.carInfor != null) {
            mTvCarName.setText(detail.carInfor.name + "");
        }
        mTvInsCompany.setText(detail.dealer);

        // The item count chooses the layout. 5 items give row one items 0 to 3 and row two item 4
        // plus two blanks. 9 items fill rows one and two and give row three items 7 and 8 plus two
        // blanks. 13 items also show row four, with items 11 and 12 plus one blank.
        if (detail.items.size() > 0) {
            if (detail.items.size() > 7) {
                //有三行
                fillFirstRow(detail.items.subList(0, 4));
                fillSecondRow(detail.items.subList(4, 7));
                if (detail.items.size() > 11) {
                    //四行
                    mLlProject4.setVisibility(View.VISIBLE);
                    fillThirdRow(detail.items.subList(7, 11));
                    fillFourthRow(detail.items.subList(11, detail.items.size()));
                } else {
                    mLlProject4.setVisibility(View.GONE);
                    fillThirdRow(detail.items.subList(7, detail.items.size()));
                }
                mLlProject3.setVisibility(View.VISIBLE);
            } else {
                //两行
                //第三行就不添加空白了
                mLlProject3.setVisibility(View.GONE);
                // With one to three items, row one is padded to four and row two gets three
                // blanks, so two rows appear.
                if (detail.items.size() < 4) {
                    //第一行添加空白
                    if (detail.items.size() > 0) {
                        fillFirstRow(detail.items);
                        fillSecondRow(new ArrayList<CarInsurance>());
                    }
                } else {
                    fillFirstRow(detail.items.subList(0, 4));
                    fillSecondRow(detail.items.subList(4, detail.items.size()));
                }
            }

        }


    }

    /**
     * Pads the given list in place to four items, then renders it into mLlProject1. A list already
     * holding four or more is rendered as is.
     */
    private void fillFirstRow(List<CarInsurance> first) {
        if (first.size() < 4) {
            //添加空白
            first.addAll(createBlankItems(4 - first.size()));
        }
        addProjectViews(mLlProject1, first);
    }

    /**
     * Works like fillFirstRow but for the second row, padding in place to three items.
     */
    private void fillSecondRow(List<CarInsurance> second) {
        if (second.size() < 3) {
            second.addAll(createBlankItems(3 - second.size()));
        }
        addProjectViews(mLlProject2, second);
    }

    /**
     * The third row holds at most four tiles: a longer list is cut to its first four, and a
     * shorter one is padded with blanks.
     */
    private void fillThirdRow(List<CarInsurance> third) {
        if (third.size() > 4) {
            addProjectViews(mLlProject3, third.subList(0, 4));
        } else {
            if (third.size() < 4) {
                third.addAll(createBlankItems(4 - third.size()));
            }
            addProjectViews(mLlProject3, third);
        }
    }

    /**
     * Builds placeholders whose name is empty, which addProjectViews draws with the normal
     * background.
     */
    private List<CarInsurance> createBlankItems(int count) {
        List<CarInsurance> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CarInsurance in = new CarInsurance();
            in.name = "";
            list.add(in);
        }
        return list;
    }

    /**
     * Pads to three but, unlike fillThirdRow, never truncates, so every item from index 11 on is
     * added to row four.
     */
    private void fillFourthRow(List<CarInsurance> fourth) {
        if (fourth.size() < 3) {
            fourth.addAll(createBlankItems(3 - fourth.size()));
        }
        addProjectViews(mLlProject4, fourth);
    }

    /**
     * Only empties the title view. initData calls it after the inflater is set and before the
     * request starts.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("");
    }

    /**
     * Sends insuranceUcid to getInsuranceDetail, unwraps the result with ResultExtractor, and
     * applies SchedulerTransformer before the callback runs.
     */
    private void readScreenSize() {
        api.getInsuranceDetail(insuranceUcid)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The data is cast to InsuranceDetailResp, and the record returned by its
                        // getUserCons() is what gets displayed.
                        onDetailLoaded((InsuranceDetailResp) data);
                    }

                    public void onDetailLoaded(InsuranceDetailResp resp) {
                        showInsuranceDetail(resp.getUserCons());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures go to ErrorToaster with a null fallback, and the views keep
                        // whatever they already showed.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_detail;
    }
}
