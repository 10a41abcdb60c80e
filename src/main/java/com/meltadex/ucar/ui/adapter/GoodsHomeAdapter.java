/*
 * Lists goods as cards with a title, a subtitle, content text and a rounded cover image, and
 * forwards taps on a card to an OnItemClickListener with its position. getView inflates
 * item_goods_home only when it gets no recycled row; otherwise it takes the Holder from the row's
 * tag. It then fills the texts and starts the cover load.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.goods.GoodsModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class GoodsHomeAdapter extends ArrayAdapter {

    private List<GoodsModel> mItems;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    public GoodsHomeAdapter(Context context, List<GoodsModel> items, OnItemClickListener listener) {
        super(context, 0, items);
        this.mContext = context;
        this.mItems = items;
        this.mInflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goods_home, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GoodsModel goods = mItems.get(position);
        holder.mTvTitle.setText(goods.title);
        holder.mTvSubTitle.setText(goods.subtitle);
        holder.mTvContent.setText(goods.content);
        // The cover is requested at size 640, center-cropped, then passed through
        // RoundedCornersTransform with 5, with the random_1 color as the placeholder.
        Glide.with(mContext)
                .load(DialogUtils.getImageUrl(goods.coverid, 640))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransform(mContext, 5)})
                .placeholder(R.color.random_1)
                .into(holder.mIvBg);
        // The listener is replaced on each bind, so a recycled card reports its current position
        // rather than the first one it showed.
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position);
            }
        });
        return convertView;
    }

    /**
     * Receives the tapped card view and its position in the items list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class Holder {
        @BindView(R.id.rl_item) RelativeLayout mRlItem;
        @BindView(R.id.iv_bg) ImageView mIvBg;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_subtitle) TextView mTvSubTitle;
        @BindView(R.id.tv_content) TextView mTvContent;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
