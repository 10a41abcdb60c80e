/*
 * Lists goods projects as narrow icon-and-title cells whose width comes from the screen width.
 * getView reuses rows through the Holder tag, then sets each cell's width and title and loads the
 * icon URL built from the item's icon, with the default avatar as the placeholder.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.goods.GoodsModel;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class GoodsProjectAdapter extends ArrayAdapter {
    private Context mContext;

    private int mScreenWidth;
    private LayoutInflater mInflater;
    private List<GoodsModel> mItems;

    public GoodsProjectAdapter(Context mContext, int mScreenWidth, List<GoodsModel> mItems) {
        super(mContext, 0, mItems);
        this.mContext = mContext;
        this.mScreenWidth = mScreenWidth;
        this.mItems = mItems;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goods_project, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ViewGroup.LayoutParams params = holder.mLlItem.getLayoutParams();
        // The width is the screen width divided by 5.5 and truncated, so 1080 gives 196 pixels.
        // Only the width changes; the height stays as the layout defines it.
        params.width = (int) (mScreenWidth / 5.5);
        holder.mLlItem.setLayoutParams(params);

        holder.mTvTitle.setText(mItems.get(position).title);
        // The item is read again by position for its icon, and user_default_avatar shows until the
        // icon loads.
        Glide.with(mContext)
                .load(DialogUtils.getIconUrl(mItems.get(position).icon))
                .placeholder(R.mipmap.user_default_avatar)
                .into(holder.mIvProject);
        return convertView;
    }

    class Holder {
        @BindView(R.id.ll_item) LinearLayout mLlItem;
        @BindView(R.id.iv_project) ImageView mIvProject;
        @BindView(R.id.tv_title) TextView mTvTitle;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
