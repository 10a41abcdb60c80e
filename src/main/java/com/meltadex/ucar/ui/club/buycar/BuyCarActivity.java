/*
 * Shows a club's member cars as a flippable card stack, with the selected car's owner and purchase
 * month above it. initData sets the title and click listeners, then requests page 0. Each
 * successful page is appended to carList, and on the first page the session user's car matching
 * carId may be put in front. Selecting the last card fetches the next page when the previous page
 * was full, with pageIndex and loading guarding against duplicate requests. Taps open the detail
 * pager, the add-information form, a user profile, or the album, data and insurance screens for
 * carId and clubId.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BuyCarResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.club.CarInformationActivity;
import com.meltadex.ucar.ui.club.carinsurance.CarInsuranceActivity;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.flippablestackview.FlippableStackView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyCarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_buy_car_time)
    TextView mTvBuyCarTime;
    @BindView(R.id.ll_middle_layout)
    LinearLayout mLlLayout;
    @BindView(R.id.stack_view)
    FlippableStackView mFStackView;
    @BindView(R.id.iv_car_album)
    ImageView mIvAlbum;
    @BindView(R.id.iv_car_data)
    ImageView mIvData;
    @BindView(R.id.iv_car_insurance)
    ImageView mIvInsurance;
    //拿到清单的车子上传者id
    private String userId;
    /**
     * Created on the first appended page and reused; later pages only notify it.
     */
    private CarStackAdapter adapter;
    private String carId;
    private String clubId;
    /**
     * Page size sent to getUserCar; a returned page of this size or larger is taken to mean more
     * pages may follow.
     */
    private int pageSize = 5;
    /**
     * Zero-based page to request next; raised before a next-page load and lowered again if that
     * load fails.
     */
    private int pageIndex = 0;
    /**
     * The session user's car matching carId, set in onResume; it stays null if none matches and is
     * then passed as-is to the add form and insurance screen.
     */
    private CarInfor myCar;
    /**
     * True while a next-page request is in flight, so selecting the last card again does not issue
     * a second one.
     */
    private boolean loading = false;
    /**
     * Index of the selected card in carList; the middle layout tap reads it.
     */
    private int currentPosition = 0;
    /**
     * Holds only the most recently returned page, used to decide whether another page may exist.
     */
    private List<CarInfor> userCarList;
    //当前所有的车子列表
    private List<CarInfor> carList;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        carId = getIntent().getStringExtra("carId");
        clubId = getIntent().getStringExtra("clubId");
        readScreenSize();
        registerCloseDialogReceiver();
        mFStackView.initStack(5, this);
        carList = new ArrayList<>();
        userCarList = new ArrayList<>();
        // Requests page 0 of the club's cars, since pageIndex is still 0 here.
        unregisterCloseDialogReceiver();
    }

    /**
     * 显示购车者信息
     *
     * @param car
     */
    private void showCarInfo(CarInfor car) {
        // Remembered for the avatar tap, which opens this user's profile.
        userId = car.profile.userid;
        mTvName.setText(car.profile.name);
        // A non-empty bdate needs at least seven characters in yyyy-MM-dd form, or substring
        // throws; its first seven become year and month, so yyyy-MM-dd turns into yyyy年MM月.
        if(car.bdate!=null && !car.bdate.equals("")){
            mTvBuyCarTime.setText("购车时间："+
                    car.bdate.substring(0,7).replace("-","年")+"月");
        } else {
            mTvBuyCarTime.setText("购车时间：未知");
        }
        // The avatar goes through DialogUtils.getImageUrl with 320, is drawn circular by
        // CircleTransform, and the default avatar shows until it loads.
        Glide.with(this).load(DialogUtils.getImageUrl(car.profile.avatar, 320))
                .fitCenter().transform(new BitmapTransformation[]{new CircleTransform(this)})
                .placeholder(R.mipmap.user_default_avatar).into(mIvAvatar);
    }

    /**
     * 拼接车辆信息
     *
     * @param carList
     */
    private void appendCars(List<CarInfor> carList) {
        // Appends rather than replaces, so carList keeps every page loaded so far and earlier card
        // positions stay unchanged.
        this.carList.addAll(carList);
        // Only for page 0: the session user's card may be prepended, then the header shows the
        // card at currentPosition, which is 0 on the first load.
        if (pageIndex == 0) {
            clearSemiTransparentStatusBar();
            showCarInfo(this.carList.get(currentPosition));
        }
        // The adapter reads carList directly, so after addAll a notify is enough to show the new
        // cards.
        if (adapter == null) {
            adapter = new CarStackAdapter(this);
            mFStackView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        mFStackView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Loads the next page only when the last card is shown, the latest page was full
                // (for example 5 of 5 cars) and no load is pending; a shorter page means the end
                // was reached.
                if (position == BuyCarActivity.this.carList.size() - 1
                        && userCarList.size() >= pageSize && !loading) {
                    loading = true;
                    pageIndex++;
                    // Requests the page just counted up; on failure the callback rolls pageIndex
                    // back so the same page is tried again next time.
                    unregisterCloseDialogReceiver();
                }
                // The header follows the selected card whether or not a load started.
                showCarInfo(BuyCarActivity.this.carList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up carId in the session's car list. If that car has no badvise, its cover is blanked,
     * it gets the session profile, and it goes to the front of carList after this page's cars were
     * added. Only the first match counts, and nothing is inserted when none matches or badvise is
     * set. The local carList shadows the field; this.carList is the stack's list.
     */
    private void clearSemiTransparentStatusBar() {
        List<CarInfor> carList = session.getUserCarList();
        for (CarInfor carInfor : carList) {
            if (!carInfor.carid.equals(carId)) {
                continue;
            }
            if (carInfor.badvise == null) {
                carInfor.cover = "";
                carInfor.profile = session.getSecret().profile;
                this.carList.add(0, carInfor);
            }
            break;
        }
    }

    private void readScreenSize() {
        // Only sets the title text.
        mTvTitle.setText(R.string.member_buy_car);
    }

    private void registerCloseDialogReceiver() {
        // Makes this activity the click handler for these six views; onClick tells them apart by
        // id.
        mFlBack.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mIvAlbum.setOnClickListener(this);
        mIvData.setOnClickListener(this);
        mLlLayout.setOnClickListener(this);
        mIvInsurance.setOnClickListener(this);
    }

    private void unregisterCloseDialogReceiver() {
        // Fetches page pageIndex of pageSize cars for clubId; both callbacks clear loading so a
        // later last-card selection can load again.
        api.getUserCar(clubId, pageSize, pageIndex)
            .map(new ResultExtractor())
            .compose(new SchedulerTransformer())
            .subscribe(new CallbackSubscriber<>(new ResultCallback<BuyCarResp>() {
            @Override
            public void onSuccess(BuyCarResp data) {
                loading = false;
                // Replaced with the latest page, so its size reflects only that page for the
                // paging check.
                userCarList.clear();
                userCarList.addAll(data.getUserCarList());
                // An empty page is not appended, and since it is under pageSize no further loads
                // are triggered.
                if (data.usercar.size() > 0) {
                    appendCars(data.getUserCarList());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(instance, e, null);
                // Undoes the increment from onPageSelected; page 0 is never lowered below zero.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loading = false;
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car;
    }

    /**
     * Dispatches by view id; the stack cards' own taps go through openDetail instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.iv_avatar:
                if (userId != null) {
                    Intent intent = new Intent(this, NewUserCenterActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                break;

            case R.id.ll_middle_layout:
                // Guards against a tap before the first page arrives, when currentPosition would
                // index an empty list.
                if (carList.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Cards with a cover, or of another member, open the detail pager with the
                    // whole list. Otherwise the add form opens for myCar, which is set in onResume.
                    if ((carList.get(currentPosition).cover != null
                            && !carList.get(currentPosition).cover.equals(""))
                            || !carList.get(currentPosition).userid.equals(session.getUserId())) {
                        intent.setClass(this, BuyCarDetailActivity.class);
                        BuyCarResp data = new BuyCarResp();
                        // The detail screen receives the whole loaded list plus the index, and
                        // pages through it starting there.
                        data.buydetailList.addAll(carList);
                        bundle.putSerializable("data", data);
                        intent.putExtra("position", currentPosition);
                    } else {
                        intent.setClass(this, AddBuyCarInformationActivity.class);
                        bundle.putSerializable("data", myCar);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.fl_right:
                Intent intent = new Intent(this, AddBuyCarInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", myCar);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            // Album, data and insurance screens all use the carId and clubId from the launching
            // intent, not the selected card.
            case R.id.iv_car_album:
                Intent intent3 = new Intent(this, CarInformationActivity.class);
                intent3.putExtra("carId", carId);
                intent3.putExtra("clubId", clubId);
                startActivity(intent3);
                break;

            case R.id.iv_car_data:
                Intent intent1 = new Intent(this, BuyCarDataActivity.class);
                intent1.putExtra("carId", carId);
                intent1.putExtra("clubId", clubId);
                startActivity(intent1);
                break;

            case R.id.iv_car_insurance:
                // Insurance also gets myCar, which may be null if no session car matched carId.
                Intent intent2 = new Intent(this, CarInsuranceActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("data", myCar);
                intent2.putExtra("clubId", clubId);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }

    /**
     * 跳转到详情页面
     *
     * @param position
     */
    public void openDetail(int position) {
        // Same choice as the middle layout tap, but for a given position. Because && binds tighter
        // than ||, the detail pager opens when the car has a cover or belongs to another user, and
        // the add form for myCar opens only for the session user's own card without a cover.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        CarInfor car = carList.get(position);
        if (car.cover != null && !car.cover.equals("") || !car.userid.equals(session.getUserId())) {
            intent.setClass(this, BuyCarDetailActivity.class);
            BuyCarResp data = new BuyCarResp();
            data.buydetailList.addAll(carList);
            bundle.putSerializable("data", data);
            intent.putExtra("position", position);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            intent.setClass(this, AddBuyCarInformationActivity.class);
            bundle.putSerializable("data", myCar);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * 车辆列表适配器
     */
    private class CarStackAdapter extends PagerAdapter {
        /**
         * One page per entry in carList; each instantiateItem inflates a fresh view, and
         * destroyItem removes it.
         */
        private Context context;
        private LayoutInflater inflater;

        public CarStackAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return carList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated view itself as the key, so identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = inflater.inflate(R.layout.item_buy_car_stack_view, container, false);
            Holder holder = new Holder(view);
            // Uses the default locale's number format with groups of three: a pprice of 1234567
            // shows as ￥1,234,567 where the separator is a comma. pprice must parse as a long, or
            // parseLong throws NumberFormatException.
            DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
            df.setGroupingSize(3);
            holder.mTvCarPrice.setText("￥"
                    + df.format(Long.parseLong(carList.get(position).pprice)));
            // bought equal to 1 shows the car's name; any other value shows 未购.
            if (carList.get(position).bought == 1) {
                holder.mTvCarName.setText(carList.get(position).name);
            } else {
                holder.mTvCarName.setText("未购");
            }

            // The cover spans the screen width with its height in 139:80 proportion by integer
            // division, e.g. width 1080 gives 86400 / 139 = 621.
            ViewGroup.LayoutParams lp = holder.mIvCover.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenWidth * 80 / 139;
            holder.mIvCover.setLayoutParams(lp);

            // Without a cover, the session user's own card gets the empty-cover image and other
            // users' cards the default one; otherwise the cover loads via getImageUrl with 640,
            // center-cropped over a colour placeholder.
            if (carList.get(position).cover == null || carList.get(position).cover.equals("")) {
                if (carList.get(position).userid.equals(session.getUserId())) {
                    holder.mIvCover.setImageResource(R.mipmap.buy_cover_empty);
                } else {
                    //显示默认图片
                    holder.mIvCover.setImageResource(R.mipmap.buy_cover_default);
                }
            } else {
                Glide.with(context).load(DialogUtils.getImageUrl(carList.get(position).cover, 640))
                        .centerCrop().placeholder(R.color.random_1).into(holder.mIvCover);
            }

            // position is captured per page, so each card opens its own entry regardless of which
            // card is selected.
            holder.mLlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(position);
                }
            });
            // The pager needs the view added to the container here; destroyItem removes it again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * itemView
     */
    class Holder {
        /**
         * Filled by ButterKnife.bind in the constructor, which fails if any of the four ids is
         * missing from the card layout.
         */
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_car_name)
        TextView mTvCarName;
        @BindView(R.id.tv_buy_price)
        TextView mTvCarPrice;
        @BindView(R.id.ll_layout)
        LinearLayout mLlLayout;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, so myCar reflects the session's
        // current car list; the previous myCar is kept when no car matches carId. The local
        // carList shadows the field.
        super.onResume();
        List<CarInfor> carList = session.getUserCarList();
        for (CarInfor infor : carList) {
            if (infor.carid.equals(carId)) {
                myCar = infor;
                break;
            }
        }
    }
}
