/*
 * Lists clubs to choose from, each row with a rounded club image, the club name and a mark on the
 * default club. Rows are recycled through a holder kept in the view tag. The image comes from a
 * thumbnail URL, or from a bundled default icon when there is no resource id.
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
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.util.CommonUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class ChangeClubAdapter extends ArrayAdapter {

    private Context context;
    private List<ClubBean> clubs;
    private LayoutInflater inflater;


    public ChangeClubAdapter(Context context, List<ClubBean> clubs) {
        super(context, 0, clubs);
        this.context = context;
        this.clubs = clubs;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_club, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ClubBean bean = clubs.get(position);
        holder.mTvClub.setText(bean.name);
        // A null or empty resid skips the network load and shows the default icon, with the same
        // crop and corners so both cases look alike.
        if (bean.resid == null || bean.resid.length() == 0) {
            Glide.with(context).load (R.mipmap.club_icon_default).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)).into(holder.mIvClub);
        } else {
            Glide.with(context).load(CommonUtils.getThumbUrl(bean.resid, 160)).
                    transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)).placeholder (R.mipmap.club_icon_default).into(holder.mIvClub);
        }
        // Only def == 1 marks the club as the default; any other value hides the mark, which also
        // clears it on recycled rows.
        if (bean.def == 1) {
            holder.mIvChoose.setVisibility(View.VISIBLE);
        } else {
            holder.mIvChoose.setVisibility(View.GONE);
        }
        return convertView;
    }


    class Holder {
        @BindView(R.id.iv_avatar)
        ImageView mIvClub;
        @BindView(R.id.tv_club)
        TextView mTvClub;
        @BindView(R.id.iv_choose)
        ImageView mIvChoose;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
