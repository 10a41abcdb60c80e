/*
 * Builds one page per CarInfor for a ViewPager. Each page shows the car name, how it was bought,
 * the purchase month, the total price, the gifts, the advice text and the buyer's profile.
 * instantiateItem inflates the page, scales its background to pageHeight, fills the views and adds
 * the page to the container. destroyItem removes it again, and isViewFromObject matches pages by
 * identity. Gifts go to a horizontal RecyclerView through setupGiftList, which reads the shared
 * holder field, so it must run while that field still points at the page being built. Taps on the
 * message icon and the query row both report the page position to ItemClickListener.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.util.CityDataUtil;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.text.DecimalFormat;
import java.util.List;

public class BuyCarDetailViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<CarInfor> cars;
    private LayoutInflater inflater;
    /**
     * Overwritten by every instantiateItem, so it refers to the most recently built page.
     * setupGiftList relies on it pointing at the page being built.
     */
    private Holder holder;
    /**
     * Replaced each time a page with gifts is built.
     */
    private GiftAdapter giftAdapter;
    private ItemClickListener clickListener;
    /**
     * Height that each page's background is scaled from in instantiateItem.
     */
    private int pageHeight = 0;

    public BuyCarDetailViewPagerAdapter(Context context, List<CarInfor> cars, int height, ItemClickListener listener) {
        this.cars = cars;
        this.context = context;
        this.clickListener = listener;
        this.pageHeight = height;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_buy_detail_view_pager, container, false);
        holder = new Holder(view);
        ViewGroup.LayoutParams layoutParams = holder.mLlBg.getLayoutParams();
        // scaled from a 1334px-tall layout with an 820px background
        layoutParams.height = pageHeight * 820 / 1334;
        holder.mLlBg.setLayoutParams(layoutParams);

        // keep the pager from taking over touches on the horizontal gift list
        holder.mGiftListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the RecyclerView still handle every event itself. The
                // parent is asked to stop intercepting on down and move, and that request is
                // lifted on up.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        holder.mGiftListView.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        holder.mGiftListView.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                }
                return false;
            }
        });

        // If the entry is null, the page keeps its layout defaults, but the click listeners below
        // are still attached.
        CarInfor bean = cars.get(position);
        if(bean != null) {

            holder.mTvCarName.setText(bean.name);

            if(bean.way != null){
                holder.mTvBuyWay.setText(bean.way.name);
            }

            // This expects a year-dash-month start of at least seven characters. The first seven
            // characters have their dash replaced by 年, and 月 is then appended.
            if(bean.bdate != null && bean.bdate.length() > 0) {
                String s1 = bean.bdate.substring(0, 7).replace("-", "年");
                holder.mTvBuyTime.setText(s1 + "月");
            } else {
                holder.mTvBuyTime.setText("未填写");
            }

            // The default-locale format groups digits in threes, so 1234567 becomes 1,234,567 in a
            // locale that uses commas.
            DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
            df.setGroupingSize(3);

            String price = df.format(calculateTotalPrice(bean));
            holder.mTvBuyPrice.setText("￥" + price);

            // The gift string is split on commas. For example, "a,b" gives two entries and the
            // title shows 2; trailing empty parts are dropped by split. An empty or missing string
            // shows the no-gift text and a count of 0.
            if(bean.bgift != null && !bean.bgift.equals("")) {
                holder.mTvNoGift.setVisibility(View.GONE);
                holder.mGiftListView.setVisibility(View.VISIBLE);
                String giftText = bean.bgift;
                String[] gifts = giftText.split(",");
                setupGiftList(gifts);
                holder.mTvGift.setText("购车赠送（" + gifts.length + "项）");
            } else {
                holder.mTvGift.setText("购车赠送（0项）");
                holder.mTvNoGift.setVisibility(View.VISIBLE);
                holder.mGiftListView.setVisibility(View.GONE);
            }
            if(bean.badvise != null) {
                holder.mTvContent.setText(bean.badvise.trim());
            }

            if(bean.profile != null) {
                holder.mTvUserName.setText(bean.profile.name);
                // The avatar is cropped round by CircleTransform, and the default avatar shows
                // while it loads.
                Glide.with(context).load(DialogUtils.getImageUrl(bean.profile.avatar, 320)).fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.mipmap.user_default_avatar)
                        .into(holder.mIvAvatar);
                // Only gender 1 gets the male icon; every other value gets the female icon.
                if(bean.profile.gender == 1) {
                    holder.mIvGender.setImageResource(R.mipmap.buy_detail_man);
                } else {
                    holder.mIvGender.setImageResource(R.mipmap.buy_detail_female);
                }
                if(bean.profile.city != null) {
                    holder.mTvCity.setText(new CityDataUtil().getAddress(context, bean.profile.city, 2));
                }
            }
        }

        // Both clickable views report the same position, so the listener tells them apart by the
        // view it receives.
        holder.mIvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        holder.mLlQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        // The inflated view itself is the page key returned to the pager, which is what
        // isViewFromObject and destroyItem expect.
        container.addView(view);
        return view;
    }

    /**
     * Adds price, extrafee and platefee as whole numbers, skipping each one that is null or empty.
     * For example, "150000", "3000" and "" give 153000. A value that is not numeric makes
     * parseLong throw NumberFormatException.
     */
    private long calculateTotalPrice(CarInfor bean) {
        long price = 0;
        if(bean.price != null && !bean.price.equals("")) {
            price += Long.parseLong(bean.price);
        }
        if(bean.extrafee != null && !bean.extrafee.equals("")) {
            price += Long.parseLong(bean.extrafee);
        }
        if(bean.platefee != null && !bean.platefee.equals("")) {
            price += Long.parseLong(bean.platefee);
        }
        return price;
    }

    /**
     * Gives the current holder's list a new GiftAdapter over the split gift strings. A staggered
     * grid with one span laid out horizontally shows them as a single scrolling row.
     */
    private void setupGiftList(String[] gifts) {
        giftAdapter = new GiftAdapter(context, gifts);
        holder.mGiftListView.setAdapter(giftAdapter);
        holder.mGiftListView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Receives taps from a page's message icon and query row along with the page position.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Caches the views of one pager page.
     */
    class Holder {
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        @BindView(R.id.tv_car_name)
        TextView mTvCarName;
        @BindView(R.id.tv_buy_way)
        TextView mTvBuyWay;
        @BindView(R.id.tv_buy_time)
        TextView mTvBuyTime;
        @BindView(R.id.tv_buy_price)
        TextView mTvBuyPrice;
        @BindView(R.id.ll_query)
        LinearLayout mLlQuery;
        @BindView(R.id.tv_gift)
        TextView mTvGift;
        @BindView(R.id.tv_no_gift)
        TextView mTvNoGift;
        @BindView(R.id.gift_list_view)
        RecyclerView mGiftListView;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_city)
        TextView mTvCity;
        @BindView(R.id.iv_send_message)
        ImageView mIvSendMsg;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
