/*
 * Shows insurance price quotes from a list of MyInsPriceModel, one dealer per row, and reports
 * taps on the buy-now and detail views to an ItemClickListener2. getView reuses the Holder in a
 * recycled row's tag or inflates item_compare_company and binds a new one. It then writes every
 * field from the model at that position. One listener receives both taps with the tapped view and
 * the position, so the receiver tells the two actions apart by the view.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

/**
 * Description：保险报价对比adapter
 * <p>
 */
public class CompareCompanyAdapter extends ArrayAdapter {

    private Context context;
    private List<MyInsPriceModel> models;
    private ItemClickListener2 listener;
    private LayoutInflater inflater;


    public CompareCompanyAdapter(Context context, List<MyInsPriceModel> models, ItemClickListener2 listener) {
        super(context, 0, models);
        this.context = context;
        this.models = models;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_compare_company, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        MyInsPriceModel model = models.get(position);
        holder.mTvInsName.setText(model.dealername);
        // A null gift and an empty gift both show the no-gift text.
        if (model.gift != null && model.gift.length() > 0) {
            holder.mTvGift.setText("赠品：" + model.gift);
        } else {
            holder.mTvGift.setText("赠品：无");
        }
        // The buy-now view appears only for models whose isValidPrice returns true, and getView
        // never changes the detail view's visibility.
        if(model.isValidPrice()){
            holder.mTvBuyNow.setVisibility(View.VISIBLE);
        }else{
            holder.mTvBuyNow.setVisibility(View.GONE);
        }
        holder.mTvInsCity.setText("投保地区：" + model.city);
        // The price is rounded up to a whole number, so 1234.2 shows as 1235.
        holder.mTvMoney.setText((int) Math.ceil(model.price) + "");
        // A negative saving is clamped to 0 before rounding up, so -5 shows 0 and 12.3 shows 13.
        holder.mTvReduceMoney.setText("省￥" + (int)Math.ceil((model.saveprice<0?0:model.saveprice)));
        Glide.with(context)
                .load(DialogUtils.getImageUrl(model.dealerlogo))
                .placeholder(R.mipmap.user_default_avatar)
                .into(holder.mIvInsLogo);
        // Listeners are replaced on every call, so a recycled row reports its current position and
        // not the one it was created for.
        holder.mTvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        holder.mTvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_ins_logo)
        ImageView mIvInsLogo;
        @BindView(R.id.tv_ins_name)
        TextView mTvInsName;
        @BindView(R.id.tv_ins_city)
        TextView mTvInsCity;
        @BindView(R.id.tv_gift)
        TextView mTvGift;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_reduce_money)
        TextView mTvReduceMoney;
        @BindView(R.id.tv_buy_now)
        TextView mTvBuyNow;
        @BindView(R.id.tv_look_detail)
        TextView mTvLookDetail;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
