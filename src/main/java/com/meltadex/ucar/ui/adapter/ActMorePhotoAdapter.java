/*
 * Grid adapter that draws activity photos three per row, each a rounded, center-cropped square
 * thumbnail with an optional caption below it. getView reuses cells through a tagged Holder, sizes
 * the image and caption from gridWidth, shows the title when one is present and loads the
 * thumbnail with Glide.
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
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class ActMorePhotoAdapter extends ArrayAdapter<ActPhotoModel> {
    private Context context;
    private List<ActPhotoModel> photos;

    private int gridWidth;

    public ActMorePhotoAdapter(Context context, List<ActPhotoModel> photos, int gridWidth) {
        super(context, 0, photos);
        this.context = context;
        this.photos = photos;
        this.gridWidth = gridWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_act_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ActPhotoModel photoModel = photos.get(position);
        ViewGroup.LayoutParams lpMessage = holder.mIvPhoto.getLayoutParams();
        // Three cells share gridWidth minus 30 dp. With gridWidth 720 and dpToPx(30) returning 60,
        // each side is (720 − 60) / 3 = 220 px.
        lpMessage.width = (gridWidth - DialogUtils.dpToPx(30, context)) / 3;
        lpMessage.height = (gridWidth - DialogUtils.dpToPx(30, context)) / 3;
        holder.mIvPhoto.setLayoutParams(lpMessage);

        ViewGroup.LayoutParams lpMessage1 = holder.mTvDesc.getLayoutParams();
        // The caption gets the same width as the image; its height is left as the layout sets it.
        lpMessage1.width = (gridWidth - DialogUtils.dpToPx(30, context)) / 3;
        holder.mTvDesc.setLayoutParams(lpMessage1);


        // Only a null title hides the caption, so any non-null title keeps the caption visible.
        if (photoModel.title != null) {
            holder.mTvDesc.setVisibility(View.VISIBLE);
            holder.mTvDesc.setText(photoModel.title);
        } else {
            holder.mTvDesc.setVisibility(View.GONE);
        }
        // Center-crop runs before the radius-5 corner rounding, so the rounding applies to the
        // cropped square; the placeholder is shown until loading ends.
        Glide.with(context).load(DialogUtils.getThumbUrl(photoModel.resid, 320))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                .placeholder(R.drawable.placeholder_5dp).into(holder.mIvPhoto);
        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
