/*
 * Grid adapter for a preview of activity photos, four cells per row, where one cell can show a
 * total count in place of a photo. getView reuses cells through a tagged Holder, sizes the image
 * and the count background from itemWidth and hides the delete icon. It then either loads a
 * rounded, center-cropped thumbnail with Glide or shows the photocnt total. The total is shown
 * only at index 11 of a list longer than 11 items, and only when that photo's lastone is 1.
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
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class ActPhotoAdapter extends ArrayAdapter<ActPhotoModel> {
    private LayoutInflater inflater;
    private Context context;

    private List<ActPhotoModel> photos;
    private int itemWidth;//gridView的宽度

    public ActPhotoAdapter(Context context, List<ActPhotoModel> photos, int itemWidth) {
        super(context, 0, photos);
        this.context = context;
        this.itemWidth = itemWidth;
        this.photos = photos;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_club_car_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ActPhotoModel photo = photos.get(position);

        // The delete icon is hidden on every bind, including for recycled cells.
        holder.mIvDelete.setVisibility(View.GONE);

        ViewGroup.LayoutParams lpMessage = holder.mIvPhoto.getLayoutParams();
        // Four cells share itemWidth minus 150 dp. With itemWidth 1080 and dpToPx(150) returning
        // 450, each side is (1080 − 450) / 4 = 157 px, and integer division drops the remainder of
        // 2.
        lpMessage.width = (itemWidth - DialogUtils.dpToPx(150, context)) / 4;
        lpMessage.height = (itemWidth - DialogUtils.dpToPx(150, context)) / 4;
        holder.mIvPhoto.setLayoutParams(lpMessage);

        ViewGroup.LayoutParams lpMessage1 = holder.mLlBg.getLayoutParams();
        // The count background gets the same square size, so it fills the photo's slot when it
        // replaces the image.
        lpMessage1.width = (itemWidth - DialogUtils.dpToPx(150, context)) / 4;
        lpMessage1.height = (itemWidth - DialogUtils.dpToPx(150, context)) / 4;
        holder.mLlBg.setLayoutParams(lpMessage1);

        // Only a list of 12 or more photos can show the count cell, and only at index 11, the
        // twelfth cell. With 12 photos whose last one has lastone 1, cells 0–10 show thumbnails
        // and cell 11 shows the count.
        if (photos.size() > 11) {
            if (position == 11) {
                if (photo.lastone == 1) {
                    holder.mIvPhoto.setVisibility(View.GONE);
                    holder.mLlBg.setVisibility(View.VISIBLE);
                    // The count comes from the photo's photocnt, not from photos.size(), so it can
                    // be larger than the number of photos in this list.
                    holder.mTvPhotoCount.setText("共" + photo.photocnt + "张");
                } else {
                    // Every branch sets both visibilities, because a recycled cell may still be in
                    // the other state from its previous bind.
                    holder.mIvPhoto.setVisibility(View.VISIBLE);
                    holder.mLlBg.setVisibility(View.GONE);
                    Glide.with(context).load(DialogUtils.getThumbUrl(photo.resid, 320))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                            .placeholder(R.drawable.placeholder_5dp).into(holder.mIvPhoto);
                }
            } else {
                holder.mIvPhoto.setVisibility(View.VISIBLE);
                holder.mLlBg.setVisibility(View.GONE);
                Glide.with(context).load(DialogUtils.getThumbUrl(photo.resid, 320))
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                        .placeholder(R.drawable.placeholder_5dp).into(holder.mIvPhoto);
            }

        } else {
            // With 11 or fewer photos, lastone is ignored and every cell shows its thumbnail.
            holder.mIvPhoto.setVisibility(View.VISIBLE);
            holder.mLlBg.setVisibility(View.GONE);
            Glide.with(context).load(DialogUtils.getThumbUrl(photo.resid, 320))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                    .placeholder(R.drawable.placeholder_5dp).into(holder.mIvPhoto);
        }


        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        @BindView(R.id.tv_photo_count)
        TextView mTvPhotoCount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
