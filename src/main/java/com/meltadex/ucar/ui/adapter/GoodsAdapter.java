/*
 * Binds goods purchase records to list rows. Each row shows one buyer entry in one of two
 * alternating panels, plus a goods cover image and title. getView reuses a recycled row through
 * the Holder stored in its tag. It then picks the time from the last buyer's order time, or else
 * from the record's own date, fills the panel that matches the row's parity, hides the other
 * panel, and finally sizes and loads the cover. Holder keeps the twelve bound child views, so each
 * row's views are looked up once per inflation.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsBuyList;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class GoodsAdapter extends ArrayAdapter {

    /**
     * getView reads rows from this list by position.
     */
    private List<GoodsBuyList> mItems;
    private Context mContext;
    /**
     * Width in pixels that the cover image size is derived from; see getView.
     */
    private int mItemWidth;
    private LayoutInflater mInflater;

    protected GoodsAdapter() {
        super(null,0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its Holder is stored as the tag. A recycled row already
        // carries that Holder, so the cast below relies on every row having come from this branch.
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goods, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GoodsBuyList goodsBuyList = mItems.get(position);
        String time;
        // The last buyer's order time is used only when a buyer exists and the time is positive;
        // otherwise the record date is used. Both paths drop the first five characters of the
        // formatted text, so the pattern must yield at least five characters or substring throws.
        if (goodsBuyList.lastbuyer != null && goodsBuyList.lastbuyer.ordertime > 0) {
            time = DateUtils.formatMillis(goodsBuyList.lastbuyer.ordertime, DateUtils.DATE_PATTERN).substring(5);
        } else {
            time = DateUtils.formatMillis(goodsBuyList.date, DateUtils.DATE_PATTERN).substring(5);
        }
        // Even and odd rows use two different layouts
        if (position % 2 == 0) {
            // Both visibilities are set on every bind because a recycled row may last have shown
            // the other panel.
            holder.mLlContent1.setVisibility(View.VISIBLE);
            holder. mRlContent2.setVisibility(View.GONE);
            // With no last buyer, the name is cleared and the default avatar is shown.
            if (goodsBuyList.lastbuyer != null) {
                holder.mTvName1.setText(goodsBuyList.lastbuyer.name);
                // The avatar is requested at size 320, cropped to a circle by CircleTransform, and
                // shows the default avatar while it loads.
                Glide.with(mContext)
                        .load(DialogUtils.getImageUrl(goodsBuyList.lastbuyer.avatar, 320))
                        .fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(mContext)})
                        .placeholder(R.mipmap.user_default_avatar)
                        .into(holder.mIvAvatar1);
            } else {
                // Recycled rows would otherwise keep the previous buyer's name and picture.
                holder.mTvName1.setText("");
                holder.mIvAvatar1.setImageResource(R.mipmap.user_default_avatar);
            }
            holder.mTvContent1.setText(goodsBuyList.subtitle);
            holder.mTvTime1.setText(time);
        } else if (position % 2 == 1) {
            holder.mLlContent1.setVisibility(View.GONE);
            holder. mRlContent2.setVisibility(View.VISIBLE);
            if (goodsBuyList.lastbuyer != null) {
                holder.mTvName2.setText(goodsBuyList.lastbuyer.name);
                Glide.with(mContext)
                        .load(DialogUtils.getImageUrl(goodsBuyList.lastbuyer.avatar, 320))
                        .fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(mContext)})
                        .placeholder(R.mipmap.user_default_avatar)
                        .into(holder.mIvAvatar2);
            } else {
                holder.mTvName2.setText("");
                holder.mIvAvatar2.setImageResource(R.mipmap.user_default_avatar);
            }
            holder.mTvContent2.setText(goodsBuyList.subtitle);
            holder.mTvTime2.setText(time);
        }
        // The cover is 30 dp narrower than mItemWidth, with a 23:9 width-to-height ratio in
        // integer pixels. For example, if mItemWidth is 1080 and 30 dp is 90 px, the cover becomes
        // 990 wide and 990 * 9 / 23 = 387 high.
        ViewGroup.LayoutParams params = holder.mIvGoods.getLayoutParams();
        params.width = mItemWidth - DialogUtils.dpToPx(30, mContext);
        params.height = (mItemWidth - DialogUtils.dpToPx(30, mContext)) * 9 / 23;
        holder.mIvGoods.setLayoutParams(params);
        // The cover URL is requested with size 0, unlike the 320 used for avatars;
        // icon_random_four shows until the cover loads.
        Glide.with(mContext)
                .load(DialogUtils.getImageUrl(goodsBuyList.coverresid, 0))
                .fitCenter()
                .placeholder(R.mipmap.icon_random_four)
                .into(holder.mIvGoods);
        holder.mTvGoods.setText(goodsBuyList.title);
        return convertView;
    }

    /**
     * Holds the row's child views. Its constructor binds all twelve fields, so it must be built
     * from a view inflated from item_goods.
     */
    class Holder {
        @BindView(R.id.ll_content_1) LinearLayout mLlContent1;
        @BindView(R.id.iv_avatar_1) ImageView mIvAvatar1;
        @BindView(R.id.tv_name_1) TextView mTvName1;
        @BindView(R.id.tv_time_1) TextView mTvTime1;
        @BindView(R.id.tv_content_1) TextView mTvContent1;
        @BindView(R.id.rl_content_2) RelativeLayout mRlContent2;
        @BindView(R.id.iv_avatar_2) ImageView mIvAvatar2;
        @BindView(R.id.tv_name_2) TextView mTvName2;
        @BindView(R.id.tv_time_2) TextView mTvTime2;
        @BindView(R.id.tv_content_2) TextView mTvContent2;
        @BindView(R.id.iv_goods) ImageView mIvGoods;
        @BindView(R.id.tv_goods_name) TextView mTvGoods;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
