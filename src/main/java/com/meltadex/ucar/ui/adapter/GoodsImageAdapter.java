/*
 * Pages through goods images in a pager, one image view per item. instantiateItem inflates a fresh
 * page for each position, sizes it from the given width, sends taps to an ItemClickListener2 with
 * the position, and starts a high-priority image load; destroyItem removes the page again.
 * notifyDataSetChanged primes a counter that makes getItemPosition report pages as gone, so
 * existing pages are rebuilt with the new data instead of being kept.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class GoodsImageAdapter extends PagerAdapter {
    private Context mContext;
    private List<CTResItem> mItems;
    private LayoutInflater mInflater;
    private int mImageWidth;
    private ItemClickListener2 mListener;

    /**
     * Counts down the getItemPosition calls that still answer POSITION_NONE; each data change sets
     * it from getCount.
     */
    private int mPendingRefresh = 0;

    public GoodsImageAdapter(Context mContext, List<CTResItem> mItems, int width, ItemClickListener2 listener) {
        this.mContext = mContext;
        this.mItems = mItems;
        this.mImageWidth = width;
        this.mListener = listener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // No views are recycled here: each call inflates a new page and keeps no holder, so
        // nothing carries over between positions.
        View view = mInflater.inflate(R.layout.item_goods_image, container, false);
        Holder holder = new Holder(view);
        final CTResItem res = mItems.get(position);
        ViewGroup.LayoutParams params = holder.mIvGoods.getLayoutParams();
        params.width = mImageWidth;
        // The height is 64/75 of the width in integer pixels; for example, a width of 750 gives a
        // height of 640.
        params.height = mImageWidth * 64 / 75;
        holder.mIvGoods.setLayoutParams(params);
        holder.mIvGoods.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.mIvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position);
            }
        });
        // DiskCacheStrategy.SOURCE caches the downloaded source data, and Priority.HIGH runs this
        // load ahead of normal-priority ones.
        Glide.with(mContext).
                load(DialogUtils.getImageUrl(res.resid, 640))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .fitCenter()
                .priority(Priority.HIGH)
                .placeholder(R.color.random_1)
                .into(holder.mIvGoods);
        // The page must be added to the container before it is returned, because isViewFromObject
        // matches pages by identity with the returned object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // After a data change, report pages as gone so the pager rebuilds them
    @Override
    public int getItemPosition(Object object) {
        // Answers POSITION_NONE while the counter is zero or more, decrementing it each time. With
        // 3 items the counter runs 3, 2, 1, 0, so four calls get POSITION_NONE before the default
        // answer comes back. Since the counter starts at 0, the first call after construction also
        // gets POSITION_NONE.
        if (mPendingRefresh >= 0) {
            mPendingRefresh--;
            return POSITION_NONE;
        }else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The counter must be set before super.notifyDataSetChanged, because that call is where
        // the pager asks getItemPosition about each page.
        mPendingRefresh = getCount();
        super.notifyDataSetChanged();
    }

    class Holder {
        @BindView(R.id.iv_goods_image) ImageView mIvGoods;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
