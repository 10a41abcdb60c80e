/*
 * Grid adapter that draws one group of activity photos as square thumbnails, each with a check
 * mark. getView reuses cells through a tagged Holder, sizes the image from gridWidth, picks the
 * check icon from the photo's checked flag and loads the thumbnail with Glide. The Holder listens
 * for taps on both images and reports the position it was last bound to.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ActGalleryPhotoAdapter extends ArrayAdapter<ActPhotoModel> {
    private LayoutInflater inflater;
    private Context context;

    private List<ActPhotoModel> photos;
    private OnPhotoClickListener listener;
    private int gridWidth;//gridView的宽度

    public ActGalleryPhotoAdapter(Context context, int gridWidth, List<ActPhotoModel> photos, OnPhotoClickListener listener) {
        super(context, 0, photos);
        this.context = context;
        this.photos = photos;
        this.gridWidth = gridWidth;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_emoticon_shop, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ViewGroup.LayoutParams lpMessage = holder.mIvImage.getLayoutParams();
        // Four square cells share gridWidth minus 50 dp. If dpToPx(50) returns 150 and gridWidth
        // is 1080, each side is (1080 − 150) / 4 = 232 px, and integer division drops the
        // remainder of 2.
        lpMessage.width = (gridWidth - DialogUtils.dpToPx(50, context)) / 4;
        lpMessage.height = (gridWidth - DialogUtils.dpToPx(50, context)) / 4;

        holder.mIvImage.setLayoutParams(lpMessage);
        // Recycled cells keep their Holder, so the position must be refreshed on every bind;
        // otherwise a tap would report the item the cell showed first.
        holder.bindPosition(position);
        ActPhotoModel photo = photos.get(position);
        // Only checked == 1 shows the checked icon; any other value shows the normal one.
        if (photo.checked == 1) {
            holder.mIvCheck.setImageResource(R.mipmap.icon_map_avatar_checked);
        } else {
            holder.mIvCheck.setImageResource(R.mipmap.icon_check_normal);
        }
        // The placeholder is shown until Glide finishes loading the image from getThumbUrl(resid,
        // 320), center-cropped into the square.
        Glide.with(context).load(DialogUtils.getThumbUrl(photo.resid, 320))
                .centerCrop()
                .placeholder(R.mipmap.icon_random_four)
                .into(holder.mIvImage);
        return convertView;
    }

    class Holder implements View.OnClickListener {
        @BindView(R.id.sticker_thumb_image)
        ImageView mIvImage;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        private int position;

        public Holder(View view) {
            ButterKnife.bind(this, view);
            mIvImage.setOnClickListener(this);
            mIvCheck.setOnClickListener(this);
        }

        private void bindPosition(int position) {
            this.position = position;
        }

        /**
         * Taps on the thumbnail and on the check mark both arrive here, so the listener gets the
         * tapped view to tell them apart.
         */
        @Override
        public void onClick(View v) {
            listener.onPhotoClick(v, position);
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(View view, int position);
    }
}
