/*
 * Shows photo and video items in square cells, each a third of the screen width less 180 pixels;
 * an item whose resid is "end" is drawn as an add button. Items load through Glide: video paths
 * get a thumbnail URL, restype 1 items load from a local file, and the rest load from a URL built
 * by DialogUtils, cropped with rounded corners when roundCorners is set. A delete icon shows when
 * delete is 1. Clicks on it, and on the photo when a listener was given, go to itemClickListener
 * with the row position. The context must be a FragmentActivity.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.io.File;
import java.util.List;

public class ClubAddPhotoAdapter extends ArrayAdapter{
    private Context context;
    private List<CTResItem> items;
    private LayoutInflater inflater;

    /**
     * Only the four-argument constructor sets this. The two-argument one leaves it false and
     * itemClickListener null, so that form draws square-cornered images and reports no clicks.
     */
    private boolean roundCorners = false;
    private OnItemClickListener itemClickListener;

    public ClubAddPhotoAdapter(Context context, List<CTResItem> resourceItems) {
        super(context, 0, resourceItems);
        this.context = context;
        this.items = resourceItems;
        this.inflater = LayoutInflater.from(this.context);
    }

    public ClubAddPhotoAdapter(Context context, List<CTResItem> resourceItems, boolean roundCorners, OnItemClickListener itemClickListener) {
        super(context, 0, resourceItems);
        this.context = context;
        this.items = resourceItems;
        this.roundCorners = roundCorners;
        this.itemClickListener = itemClickListener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_club_car_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((android.support.v4.app.FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = holder.mIvPhoto.getLayoutParams();
        // Example: on a 1080-pixel-wide screen each side is (1080 - 180) / 3 = 300 pixels.
        layoutParams.width = (screenWidth-180)/3;
        layoutParams.height = (screenWidth-180)/3;

        CTResItem resItemInfo = items.get(position);
        // resid must not be null, since equals and contains are called on it. "end" marks the add
        // slot, which draws the add icon instead of loading content.
        if(resItemInfo.resid.equals("end")){
            if(roundCorners) {
                Glide.with(context)
                        .load(Integer.valueOf(R.mipmap.icon_add_exp_face))
                        .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransform(context, 5)})
                        .into(holder.mIvPhoto);
            }else{
                holder.mIvPhoto.setImageResource(R.mipmap.icon_add_exp_face);
            }
        }else{

            // The .mp4 test comes before the restype test, so a video path is shown as a remote
            // thumbnail whatever its restype.
            if(resItemInfo.resid.contains(".mp4")){
                Glide.with(context).load(DialogUtils.getVideoThumbUrl(resItemInfo.resid, 320))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_four)
                        .into(holder.mIvPhoto);
            }else if(resItemInfo.restype == 1){
                if(roundCorners){
                    Glide.with(context).load(new File(resItemInfo.resid))
                            .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransform(context, 5)})
                            .placeholder(R.mipmap.icon_random_four).into(holder.mIvPhoto);
                }else {
                    Glide.with(context).load(new File(resItemInfo.resid))
                            .centerCrop()
                            .placeholder(R.mipmap.icon_random_four)
                            .into(holder.mIvPhoto);
                }
            }else{
                if(roundCorners){
                    Glide.with(context).load(DialogUtils.getImageUrl(resItemInfo.resid, 320))
                            .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransform(context, 5)})
                            .placeholder(R.drawable.placeholder_5dp)
                            .into(holder.mIvPhoto);
                }else {
                    Glide.with(context).load(DialogUtils.getImageUrl(resItemInfo.resid, 320))
                            .fitCenter()
                            .placeholder(R.color.random_1)
                            .into(holder.mIvPhoto);
                }
            }
            holder.mIvPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if(resItemInfo.delete == 1){
            holder.mIvDelete.setVisibility(View.VISIBLE);
        }else{
            holder.mIvDelete.setVisibility(View.GONE);
        }

        // The delete listener is replaced on every call, so its captured position follows the item
        // now in a recycled row; with no listener the tap does nothing.
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // The photo listener is attached only when a listener exists, so without one the photo is
        // not made clickable here.
        if(itemClickListener != null){
            holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
        return convertView;
    }

    class Holder{

        @BindView(R.id.iv_photo) ImageView mIvPhoto;

        @BindView(R.id.iv_delete) ImageView mIvDelete;

        public Holder(View view){
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

}
