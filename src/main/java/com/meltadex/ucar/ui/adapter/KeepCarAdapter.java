/*
 * Renders KeepCar records as item_keep_car rows. Each row shows the owner's name and avatar, the
 * total cost, the comment, the car type name and a dealer-type icon. getView recycles rows through
 * the view tag and rewrites every visible view on each call, so nothing shown comes from the
 * previous record. showLookCount decides whether the bottom line with the number of people who did
 * the same items is shown.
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
import com.meltadex.ucar.model.club.KeepCar;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class KeepCarAdapter extends ArrayAdapter
{

    private Context context;
    private LayoutInflater inflater;
    private List<KeepCar> keepCars;
    // 是否显示做过相同保养项目人数
    private boolean showLookCount;

    protected KeepCarAdapter()
    {
        super(null, 0);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_keep_car, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        KeepCar keepCar = keepCars.get(position);
        // When showLookCount is false, the whole bottom layout is GONE and takes no space. The
        // count text is then left untouched because it cannot be seen.
        if (showLookCount)
        {
            holder.mLlBottom.setVisibility(View.VISIBLE);
            // count is joined to a fixed suffix, so a count of 3 shows as 3 followed by that text.
            holder.mTvLookCount.setText(keepCar.count + "人做过相同项目");
        } else {
            holder.mLlBottom.setVisibility(View.GONE);
        }
        // searchFriendsResp, its profile and its club must be non-null, because the name, avatar
        // and car type are all read through them.
        holder.mTvName.setText(keepCar.searchFriendsResp.profile.name);
        holder.mTvMoney.setText(""+keepCar.totalcost);
        holder.mTvDesc.setText(keepCar.comment);
        // club_cartype may be null, and the car text is cleared when it is absent.
        if (keepCar.searchFriendsResp.club.club_cartype!=null)
        {
            holder.mTvCarInfor.setText(keepCar.searchFriendsResp.club.club_cartype.name);
        } else {
            holder.mTvCarInfor.setText("");
        }

        // The avatar URL uses the argument 320. The image is fitted to centre and then cropped to
        // a circle, and user_default_avatar shows until it loads.
        Glide.with(context).load(DialogUtils.getImageUrl(keepCar.searchFriendsResp.profile.avatar, 320)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.mipmap.user_default_avatar).into(holder.mIvAvatar);
        // dealerid must be non-null because equals is called on it. One fixed id selects
        // icon_keep_car_type_other, and every other id gets icon_keep_car_type_4s.
        if (keepCar.dealerid.equals("2669901"))
        {
            holder.mIvType.setImageResource(R.mipmap.icon_keep_car_type_other);
        } else {
            holder.mIvType.setImageResource(R.mipmap.icon_keep_car_type_4s);
        }
        return convertView;
    }

    /**
     * Caches one row's eight views. ButterKnife fills the annotated fields from the row passed in.
     */
    class Holder
    {
        @BindView(R.id.iv_user_icon)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_car_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_look_count)
        TextView mTvLookCount;
        @BindView(R.id.tv_car_information)
        TextView mTvCarInfor;
        @BindView(R.id.iv_type)
        ImageView mIvType;
        @BindView(R.id.ll_bottom_layout)
        LinearLayout mLlBottom;

        public Holder(View itemView)
        {
            ButterKnife.bind(this, itemView);
        }
    }


}
