/*
 * Renders a list of privacy options. Each row has a type label, a description, an icon chosen by a
 * numeric code, and a check mark for the selected option. getView reuses the tagged holder of a
 * recycled row or inflates item_privacy and binds a new Holder. It then applies the Privacy entry
 * at that position.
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
import com.meltadex.ucar.model.user.Privacy;

import java.util.List;


public class PrivacyAdapter extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Privacy> privacyList;

    /**
     * The 0 resource id passed to ArrayAdapter is unused, because getView supplies its own layout.
     * The count comes from the same privacyList.
     */
    public PrivacyAdapter(Context context, List<Privacy> privacyList) {
        super(context, 0, privacyList);
        this.context = context;
        this.privacyList = privacyList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_privacy, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        Privacy privacy = privacyList.get(position);
        holder.mTvType.setText(privacy.type);
        holder.mTvContent.setText(privacy.content);
        // Only checked == 1 shows the check mark. Every other value removes it with GONE, so it
        // takes no space.
        if(privacy.checked==1){
            holder.mIvCheck.setVisibility(View.VISIBLE);
        }else {
            holder.mIvCheck.setVisibility(View.GONE);
        }
        // Icon codes 1, 2 and 3 each select a different image. Only those three values set an
        // image here.
        if(privacy.icon==1){
            holder.mIvIcon.setImageResource(R.mipmap.privacy_default);
        }else if(privacy.icon==2){
            holder.mIvIcon.setImageResource(R.mipmap.privacy_onlyclub);
        }else if(privacy.icon==3){
            holder.mIvIcon.setImageResource(R.mipmap.privacy_mapoff);
        }
        return convertView;
    }

    /**
     * Keeps the four views of one privacy row, filled once by ButterKnife on inflation.
     */
    class Holder {
        @BindView(R.id.iv_privacy_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_privacy_type)
        TextView mTvType;
        @BindView(R.id.tv_privacy_content)
        TextView mTvContent;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
