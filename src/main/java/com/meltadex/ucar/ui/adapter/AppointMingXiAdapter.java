/*
 * Lists goods detail entries as numbered rows showing a title and either a price or a discount
 * text. Rows are reused through a Holder kept in the view's tag, and each bind rewrites the
 * number, the divider and, for non-null entries, the texts.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;

import java.util.List;

public class AppointMingXiAdapter extends ArrayAdapter {

    private List<GoodsDetailBean> beans;
    private Context context;

    public AppointMingXiAdapter(Context context, List<GoodsDetailBean> beans) {
        super(context, 0, beans);
        this.beans = beans;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ming_xi, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final GoodsDetailBean bean = beans.get(position);
        // Numbering starts at 1, so the entry at position 0 shows "1".
        holder.mTvNum.setText(String.valueOf(position + 1));
        // The divider is hidden on every row.
        holder.mIvDivider.setVisibility(View.GONE);
        // A null entry only gets its number and divider updated, so its title and content are left
        // as the view last had them.
        if (bean != null) {
            // Concatenating with "" turns a null title into the text "null".
            holder.mTvTitle.setText(bean.title + "");
            holder.mTvContent.setTextColor(Color.parseColor("#707C83"));
            // A price above zero is shown after the escaped sign character, and a price of zero or
            // less shows the discount text instead.
            if (bean.price > 0) {
                holder.mTvContent.setText("\uffe5" + bean.price);
            } else{
                holder.mTvContent.setText(bean.discount);
            }
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_status) TextView mTvContent;
        @BindView(R.id.tv_num) TextView mTvNum;
        @BindView(R.id.iv_divider) ImageView mIvDivider;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
