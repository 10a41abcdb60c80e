/*
 * Shows LayoutModel entries as tiles with a title, subtitle and icon, each tile sized from the
 * screen width. getModel, getItem and getView all index the same list, and getView reuses the
 * Holder stored in each recycled row's tag.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.LayoutModel;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ClubServiceAdapter extends BaseAdapter {

    private List<LayoutModel> items;
    private Context context;

    public ClubServiceAdapter(Context context,List<LayoutModel> items){
        this.items = items;
        this.context = context;
    }

    /**
     * Typed access to one entry, which getItem delegates to; an out-of-range position throws from
     * the list.
     */
    public LayoutModel getModel(int position){
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only new rows are inflated and tagged; recycled rows return the Holder made for them
        // earlier.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_club_service,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // two items per row, sized at a 158:170 aspect ratio
        ViewGroup.LayoutParams params = holder.mLlItem.getLayoutParams();
        // A 1080 px screen with 180 px for 60 dp gives (1080 - 180) / 2 = 450 px wide.
        params.width = (DialogUtils.getScreenWidth(context)-DialogUtils.dip2px(60,context))/2;
        // Multiplying before dividing keeps integer precision: 450*170/158 = 484 px high.
        params.height = params.width*170/158;
        holder.mLlItem.setLayoutParams(params);
        LayoutModel model = items.get(position);
        holder.mTvTitle.setText(model.title);
        holder.mTvSubtitle.setText(model.subtitle);
        // model.icon is used as a drawable resource id.
        holder.mIvIcon.setImageResource(model.icon);
        return convertView;
    }

    class Holder{
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_subtitle)
        TextView mTvSubtitle;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
