/*
 * Lists LayoutModel entries as rows with an icon and a title. The items list is given both to
 * ArrayAdapter, which takes its count from it, and to this class, which reads entries from it in
 * getView; a recycled row reuses the Holder kept in its tag.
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

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.LayoutModel;

import java.util.List;

public class ClubHomeLayoutAdapter extends ArrayAdapter {

    private List<LayoutModel> items;
    private LayoutInflater inflater;

    public ClubHomeLayoutAdapter(Context context, List<LayoutModel> items){
        // Resource id 0 is not used for layout, because getView here inflates
        // item_club_home_layout itself instead of relying on ArrayAdapter's own row layout.
        super(context, 0, items);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only new rows are inflated and tagged; recycled rows skip the view lookups.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_club_home_layout,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        LayoutModel model = items.get(position);
        // model.icon is passed as a drawable resource id.
        holder.mIvIcon.setImageResource(model.icon);
        holder.mTvTitle.setText(model.title);
        return convertView;
    }

    class Holder{
        @BindView(R.id.iv_layout)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
