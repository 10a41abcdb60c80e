/*
 * Shows one car card from a BuyCarResp. onCreateView reads the response, the card position and a
 * CarInfor from the arguments, fills in price, name and cover, and hooks a click up to openDetail.
 * The inflated view is cached in rootView and reused. openDetail opens BuyCarDetailActivity with
 * the whole response, or AddBuyCarInformationActivity with the argument CarInfor for the current
 * user's own card when it has no cover.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.BuyCarResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.util.DialogUtils;

import java.text.DecimalFormat;

public class StackViewFragment extends BaseFragment {

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_buy_price)
    TextView mTvCarPrice;
    @BindView(R.id.ll_layout)
    LinearLayout mLlLayout;

    private View rootView;
    private CarInfor carInfor;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and reading arguments happen only on the first call; later calls
        // reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_buy_car_stack_view, container, false);
            ButterKnife.bind(this, rootView);

            int position;
            final BuyCarResp data;
            Bundle bundle = getArguments();
            data = (BuyCarResp) bundle.getSerializable("data");
            position = bundle.getInt("position");
            carInfor = (CarInfor) bundle.getSerializable("user");

            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();
            decimalFormat.setGroupingSize(3);
            // pprice must parse as a long, or this throws NumberFormatException. The
            // default-locale format groups by three digits, for example 1234567 becomes 1,234,567
            // where the locale uses commas.
            mTvCarPrice.setText("￥" + decimalFormat.format(Long.parseLong(data.buydetailList.get(position).pprice)));
            if (data.buydetailList.get(position).bought == 1) {
                mTvCarName.setText(data.buydetailList.get(position).name);
            } else {
                mTvCarName.setText("未购");
            }

            ViewGroup.LayoutParams params = mIvCover.getLayoutParams();
            params.width = screenWidth;
            // Keeps the cover at 139:80 of the screen width with integer division, for example
            // 1080 wide gives 621 high.
            params.height = screenWidth * 80 / 139;
            mIvCover.setLayoutParams(params);

            // A non-empty cover is loaded at width 640. Without one, the current user's card shows
            // the empty-cover image and other users' cards show the default.
            if (data.buydetailList.get(position).cover != null && !data.buydetailList.get(position).cover.equals("")) {
                Glide.with(this).load(DialogUtils.getImageUrl(data.buydetailList.get(position).cover, 640)).centerCrop().placeholder(R.color.random_1).into(mIvCover);
            } else if (data.buydetailList.get(position).userid.equals(appHelper.getUserId())) {
                mIvCover.setImageResource(R.mipmap.buy_cover_empty);
            } else {
                mIvCover.setImageResource(R.mipmap.buy_cover_default);
            }

            mLlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDetail(data, position);
                }
            });
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached view is detached from its previous
        // container before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void openDetail(final BuyCarResp data, final int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        int number;
        boolean flag = false;
        // This local shadows the field; the else branch below sends the field read from the "user"
        // argument.
        CarInfor carInfor = data.buydetailList.get(position);

        if ((carInfor.cover != null && !carInfor.cover.equals("")) || !carInfor.userid.equals(appHelper.getUserId())) {
            int index = 0;
            // If any entry's cover is non-null and empty, needRemove is 1 and the position sent is
            // one less, for example 3 becomes 2. Otherwise the position is sent unchanged.
            for (CarInfor car : data.buydetailList) {
                if (car.cover != null && car.cover.equals("")) {
                    flag = true;
                    index = position - 1;
                    break;
                } else {
                    index = position;
                }
            }
            number = index;
            intent.setClass(getActivity(), BuyCarDetailActivity.class);
            bundle.putSerializable("data", data);
            intent.putExtra("needRemove", flag ? 1 : 0);
            intent.putExtra("position", number);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            intent.setClass(getActivity(), AddBuyCarInformationActivity.class);
            bundle.putSerializable("data", this.carInfor);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
