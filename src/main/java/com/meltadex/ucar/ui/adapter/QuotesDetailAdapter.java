/*
 * Lists quote lines, each of which is either a name-and-price row or a standalone divider. getView
 * recycles rows through the Holder in the view tag and chooses the layout from the bean's line
 * field. A value of 2 hides the row and shows the second divider, 0 shows the row without its
 * divider, and any other value shows the row with it. The name's text and colour depend on whether
 * val is present, and the price colour comes from the bean or a default.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.QuotesBean;

import java.util.List;

public class QuotesDetailAdapter extends ArrayAdapter {
    private Context context;
    private List<QuotesBean> quotes;
    private LayoutInflater inflater;

    public QuotesDetailAdapter(Context c, List<QuotesBean> qs) {
        super(c, 0,qs);
        this.context = c;
        this.quotes = qs;
        inflater = LayoutInflater.from(this.context);
    }

    class Holder {
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.line1)
        View mLine1;
        public Holder(View v) {ButterKnife.bind(this,v);}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_quotes_detail,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        QuotesBean bean = quotes.get(position);
        // Each branch sets every visibility it depends on, so a recycled row keeps none of them.
        // In the line == 2 branch the name and price texts are left as they were, hidden inside
        // mLlItem.
        if(bean.line == 2) {
            holder.mLlItem.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.GONE);
            holder.mLine1.setVisibility(View.VISIBLE);
        } else {
            holder.mLlItem.setVisibility(View.VISIBLE);
            if(bean.line == 0) {
                holder.mLine.setVisibility(View.GONE);
            } else {
                holder.mLine.setVisibility(View.VISIBLE);
            }
            holder.mLine1.setVisibility(View.GONE);

            // Example: a name of Engine with a val of 2.0T shows as "Engine 2.0T" in the content
            // colour; a null or empty val shows just the name, in the title colour.
            if(bean.val != null && bean.val.length() > 0) {
                holder.mTvName.setText(bean.name + " " + bean.val);
                holder.mTvName.setTextColor(context.getResources().getColor(R.color.text_content_color));
            } else {
                holder.mTvName.setText(bean.name);
                holder.mTvName.setTextColor(context.getResources().getColor(R.color.text_title_color));
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a
            // null color falls back to the fixed #2E313C.
            if(null != bean.color)
                holder.mTvPrice.setTextColor(Color.parseColor(bean.color));
            else
                holder.mTvPrice.setTextColor(Color.parseColor("#2E313C"));

            holder.mTvPrice.setText(bean.price);
        }

        return convertView;
    }


}
