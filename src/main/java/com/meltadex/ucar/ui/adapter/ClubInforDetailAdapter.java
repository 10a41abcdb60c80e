/*
 * Shows CarInforDetail entries as square image tiles with the owner's avatar, name and car name.
 * getView reuses each row's Holder from its tag, sizes the picture from the current display width,
 * then loads images with Glide. Text and images are filled in only for the parts of an entry that
 * are present. The context is used by Glide and is also cast to BaseActivity to read display
 * metrics, so it must be a BaseActivity.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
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
import com.meltadex.ucar.model.club.CarInforDetail;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class ClubInforDetailAdapter extends ArrayAdapter {

    private Context context;
    private List<CarInforDetail> details;

    public ClubInforDetailAdapter(Context context,List<CarInforDetail> details){
        // details is handed to ArrayAdapter too, which takes the row count from it.
        super(context,0,details);
        this.context = context;
        this.details = details;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_club_infor_detail,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // The metrics are read again on every getView call; the cast below throws
        // ClassCastException if the context is not a BaseActivity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int imageSize = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = holder.mIvBg.getLayoutParams();
        // Both sides are half of the display width less 80 px, so a 1080 px wide display gives
        // (1080 - 80) / 2 = 500 x 500 tiles.
        params.width = ((imageSize-80)/2);
        params.height = ((imageSize-80)/2);
        holder.mIvBg.setLayoutParams(params);
        CarInforDetail detail = details.get(position);
        // When reslist is null, no image load is started for mIvBg.
        if(detail.reslist!=null){
            // placeholder colour cycles through four values by position
            if(position%4==0){
                // Every branch loads the same image at size 320, centre-cropped; only the
                // placeholder colour differs, so position 5 gives 5 % 4 = 1 and random_2.
                Glide.with(context).load(
                        DialogUtils.getImageUrl(detail.reslist.resid,320))
                        .centerCrop().placeholder(R.color.random_1).into(holder.mIvBg);
            }else if(position%4==1){
                Glide.with(context).load(
                        DialogUtils.getImageUrl(detail.reslist.resid,320))
                        .centerCrop().placeholder(R.color.random_2).into(holder.mIvBg);
            }else if(position%4==2){
                Glide.with(context).load(
                        DialogUtils.getImageUrl(detail.reslist.resid,320))
                        .centerCrop().placeholder(R.color.random_3).into(holder.mIvBg);
            }else if(position%4==3){
                Glide.with(context).load(
                        DialogUtils.getImageUrl(detail.reslist.resid,320))
                        .centerCrop().placeholder(R.color.random_4).into(holder.mIvBg);
            }
        }
        if(detail.profile!=null){
            // Glide applies the transformations in array order, so the avatar is centre-cropped
            // first and then cut to a circle.
            Glide.with(context).load(
                    DialogUtils.getImageUrl(detail.profile.avatar,320))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),new CircleTransform(context)})
                    .placeholder(R.mipmap.user_default_avatar).into(holder.mIvUserIcon);
            holder.mTvName.setText(detail.profile.name);
        }
        // The car name is set only when a car is present; otherwise the view keeps its earlier
        // text.
        if(detail.car!=null){
            holder.mTvCarName.setText(detail.car.name);
        }
        return convertView;
    }

    class Holder{
        @BindView(R.id.iv_bg)
        ImageView mIvBg;
        @BindView(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @BindView(R.id.tv_user_name)
        TextView mTvName;
        @BindView(R.id.tv_car_name)
        TextView mTvCarName;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
