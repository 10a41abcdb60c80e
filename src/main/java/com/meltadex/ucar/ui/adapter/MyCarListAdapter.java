/*
 * Builds the pages of a horizontal pager of the user's cars, with one inflated item per CarInfor.
 * instantiateItem inflates and binds a fresh Holder each time and sizes the card from itemWidth.
 * It then loads the car picture with Glide and derives the labels and colour swatches from the
 * car's fields. destroyItem just removes the page view, and taps on the card or its action label
 * go to OnCarClickListener with the page position. notifyDataSetChanged sets a counter that
 * getItemPosition spends, so existing pages are dropped and rebuilt.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleClipLayout;

import java.util.List;

/**
 * Description:我的爱车列表适配器
 */
public class MyCarListAdapter extends PagerAdapter {

    private OnCarClickListener listener;
    private Context context;
    private List<CarInfor> cars;
    private LayoutInflater inflater;
    /**
     * Width in pixels of one page; every card size in instantiateItem is derived from it.
     */
    private int itemWidth;


    /**
     * cars is kept by reference, so callers change that list and then call notifyDataSetChanged
     * for the pager to see it.
     */
    public MyCarListAdapter(Context context, List<CarInfor> cars, int itemWidth, OnCarClickListener listener) {
        this.context = context;
        this.cars = cars;
        this.itemWidth = itemWidth;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object from instantiateItem is the page view itself, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    /**
     * Number of getItemPosition calls still to answer with POSITION_NONE; notifyDataSetChanged
     * sets it to getCount().
     */
    private int pendingRefreshCount = 0;

    // Makes the pager rebuild its pages after notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        // Because the test is >= 0, a counter of 3 yields POSITION_NONE for four calls (at 3, 2, 1
        // and 0, ending at -1), and after that PagerAdapter's default answer applies.
        if (pendingRefreshCount >= 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page gets a newly inflated view; nothing is recycled, since destroyItem only
        // removes it.
        View convertView = inflater.inflate(R.layout.item_my_car_list, container, false);
        Holder holder = new Holder(convertView);
        CarInfor carInfor = cars.get(position);

        ViewGroup.LayoutParams lp = holder.mIvCarAvatar.getLayoutParams();
        lp.width = 540;
        lp.height = 405;

        ViewGroup.LayoutParams params = holder.mLlBg.getLayoutParams();
        // The card is itemWidth minus 58dp wide, with height at a 32:45 ratio. For itemWidth 720,
        // if 58dp comes to 174px, the card is 546 wide and 546*45/32 = 767 tall after integer
        // division.
        params.width = itemWidth - DialogUtils.dip2px(58, context);
        params.height = (itemWidth - DialogUtils.dip2px(58, context)) * 45 / 32;

        // The name text spans itemWidth less 24dp.
        holder.mTvCarName.getLayoutParams().width = itemWidth - DialogUtils.dip2px(24, context);

        ViewGroup.LayoutParams layoutParams = holder.mIvCarAvatar.getLayoutParams();
        // The avatar is card width less 150px at 4:3, so the 546 card above gives 396 by 297. This
        // is written to the same LayoutParams object as the 540x405 just before.
        layoutParams.width = itemWidth - DialogUtils.dip2px(58, context) - 150;
        layoutParams.height = (itemWidth - DialogUtils.dip2px(58, context) - 150) * 3 / 4;

        // DiskCacheStrategy.SOURCE caches the downloaded original, and the placeholder shows until
        // the image arrives.
        Glide.with(context).load(DialogUtils.getResUrl(carInfor.carresid, 0)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).fitCenter()
                .placeholder(R.mipmap.mycar_empty).into(holder.mIvCarAvatar);

        // When brand is null, the name view keeps whatever the layout put there.
        if (carInfor.brand != null) {
            holder.mTvCarName.setText(carInfor.brand + " " + carInfor.series);
        }

        // The action label asks to complete details when bought is 0. Otherwise it offers joining
        // a club, or is hidden when inClub is 1.
        if (carInfor.bought == 0) {
            holder.mTvComplete.setVisibility(View.VISIBLE);
            holder.mTvComplete.setText("马上完善");
        } else {
            if (carInfor.inClub == 1) {
                holder.mTvComplete.setVisibility(View.GONE);
            } else {
                holder.mTvComplete.setText("加入车友会");
                holder.mTvComplete.setVisibility(View.VISIBLE);
            }
        }

        // The two swatch panels give way to the no-data label only when both colour strings are
        // null or empty.
        if ((carInfor.outercolor == null || carInfor.outercolor.length() == 0)
                && (carInfor.innercolor == null || carInfor.innercolor.length() == 0)) { //先检测数据 若没填过此数据 则不显示状态标签
            holder.mRlLeft.setVisibility(View.GONE);
            holder.mRlRight.setVisibility(View.GONE);
            holder.mTvNoData.setVisibility(View.VISIBLE);
        } else {
            holder.mRlLeft.setVisibility(View.VISIBLE);
            holder.mRlRight.setVisibility(View.VISIBLE);
            holder.mTvNoData.setVisibility(View.GONE);

            // innercolor is read as "name,hex". Without '-', only the left swatch is painted, so
            // "x,FF0000" paints #FF0000. With '-', colour[1] holds two six-digit values:
            // "000000-FFFFFF" paints left #000000 (chars 0-5) and right #FFFFFF (chars 7-12).
            // Color.parseColor throws on a non-hex value, and substring throws if colour[1] is
            // under 13 characters.
            if (carInfor.innercolor != null && carInfor.innercolor.split(",").length > 1) {
                String[] color = carInfor.innercolor.split(",");
                if (!carInfor.innercolor.contains("-")) {
                    holder.mRightColor.setVisibility(View.GONE);
                    holder.mLeftColor.setBackgroundColor(Color.parseColor("#" + color[1]));
                } else {
                    // the second field holds two hex colours joined by '-'
                    holder.mRightColor.setVisibility(View.VISIBLE);
                    if (color[0].contains("白色")) {
                        // A name containing 白色 shows the icon_color_bg drawable on the left
                        // instead of a flat colour.
                        holder.mLeftColor.setBackground(context.getResources().getDrawable(R.mipmap.icon_color_bg));
                    } else {
                        holder.mLeftColor.setBackgroundColor(Color.parseColor("#" + color[1].substring(0, 6)));
                    }

                    holder.mRightColor.setBackgroundColor(Color.parseColor("#" + color[1].substring(7, 13)));
                }
            } else {
                // With no usable inner colour, the left swatch keeps its space (INVISIBLE) while
                // the right one collapses.
                holder.mLeftColor.setVisibility(View.INVISIBLE);
                holder.mRightColor.setVisibility(View.GONE);
            }

            // outercolor uses the same "name,hex" form. A name equal to 白色 swaps the circular
            // swatch for the mIvColorBgLeft image, but mTvOutColor still gets the hex colour in
            // both cases.
            if (carInfor.outercolor != null && carInfor.outercolor.length() > 0) {
                String[] color = carInfor.outercolor.split(",");
                if (color.length > 1) {
                    if (color[0].equals("白色")) {
                        holder.mIvColorBgLeft.setVisibility(View.VISIBLE);
                        holder.mCvOutColor.setVisibility(View.GONE);
                    } else {
                        holder.mIvColorBgLeft.setVisibility(View.GONE);
                        holder.mCvOutColor.setVisibility(View.VISIBLE);
                    }
                    holder.mTvOutColor.setBackgroundColor(Color.parseColor("#" + color[1]));
                } else {
                    holder.mCvOutColor.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.mCvOutColor.setVisibility(View.INVISIBLE);
            }
        }

        // The series line shows name only when got is non-zero and name is not empty; a null name
        // with non-zero got would throw here.
        if ((carInfor.got != 0 && !carInfor.name.equals(""))) {
            holder.mTvCarSeries.setVisibility(View.VISIBLE);
            holder.mTvCarSeries.setText(carInfor.name);
        } else {
            holder.mTvCarSeries.setVisibility(View.GONE);
        }

        // clubName must be non-null; an empty one hides the label but keeps its space.
        if (!carInfor.clubName.equals("")) {
            holder.mTvClubName.setVisibility(View.VISIBLE);
            holder.mTvClubName.setText(carInfor.clubName);
        } else {
            holder.mTvClubName.setVisibility(View.INVISIBLE);
        }

        // The label and the card report the same position, so the listener tells them apart by the
        // view passed in.
        holder.mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        holder.mLlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        // The pager expects the page to be added to the container here; the returned view is the
        // key that isViewFromObject compares.
        container.addView(convertView);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Tap callback; the view is either the mTvComplete label or the mLlBg card.
     */
    public interface OnCarClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Arms getItemPosition before the base class asks about each current page.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * Views of one page, filled in by ButterKnife.bind through
     * MyCarListAdapter$Holder$$ViewBinder.
     */
    class Holder {
        @BindView(R.id.iv_my_car)
        ImageView mIvCarAvatar;
        @BindView(R.id.cv_out_color)
        CircleClipLayout mCvOutColor;
        @BindView(R.id.tv_out_color)
        TextView mTvOutColor;
        @BindView(R.id.rl_left)
        RelativeLayout mRlLeft;
        @BindView(R.id.rl_right)
        RelativeLayout mRlRight;
        @BindView(R.id.iv_color_bg)
        ImageView mIvColorBgLeft;
        @BindView(R.id.left_color_view)
        TextView mLeftColor;
        @BindView(R.id.right_color_view)
        TextView mRightColor;
        @BindView(R.id.tv_car_name)
        TextView mTvCarName;
        @BindView(R.id.tv_car_series)
        TextView mTvCarSeries;
        @BindView(R.id.tv_club_name)
        TextView mTvClubName;
        @BindView(R.id.tv_complete)
        TextView mTvComplete;
        @BindView(R.id.tv_no_data)
        TextView mTvNoData;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
