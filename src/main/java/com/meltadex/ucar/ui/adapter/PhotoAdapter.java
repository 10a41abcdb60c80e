/*
 * Shows a grid of square, rounded thumbnails for photos and videos, with an add-button tile.
 * getView reuses or inflates an item_exp_photo row. It sizes the thumbnail from the display width,
 * then picks what to load from each CTResItem. An item whose resid is "end" shows the add button.
 * Items with restype 100 load from a remote source, and any other restype loads from a local file
 * path. Glide does the loading with a center crop and a rounded-corner transform.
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
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.io.File;
import java.util.List;


public class PhotoAdapter extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CTResItem> itemList;

    /**
     * The video badge is hidden first and shown again only for remote .mp4 items, so a recycled
     * row never keeps a badge from an earlier item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_exp_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        CTResItem item = itemList.get(position);
        // The photo view's context must be a BaseActivity, or this cast throws ClassCastException.
        // The width is read in pixels from the default display.
        int width=((BaseActivity)holder.mIvPhoto.getContext()).getWindowManager().getDefaultDisplay().getWidth();
        // For example, a 1080-pixel-wide display gives (1080 - 150) / 4 = 232 pixels per side,
        // after integer division drops the half.
        ViewGroup.LayoutParams params = holder.mIvPhoto.getLayoutParams();
        // square thumbnails, four per row
        params.width = (width - 150)/4;
        params.height = (width - 150)/4;
        holder.mIvPhoto.setLayoutParams(params);
        holder.mIvVideoLogo.setVisibility(View.GONE);
        // resid must be non-null, because equals is called on it. The "end" marker takes the
        // add-button image instead of a load.
        if(item.resid.equals("end")){
            holder.mIvPhoto.setImageResource(R.mipmap.square_add_btn);
        }else {
            // restype 100 marks a remote resource. Its resid is passed through DialogUtils to get
            // a video thumbnail at size 320 or an image URL.
            if(item.restype == 100){
                // A video is detected only by ".mp4" appearing anywhere in resid. All other remote
                // items take the image branch.
                if(item.resid.contains(".mp4")){
                    Glide.with(context)
                            .load(DialogUtils.getVideoThumb(item.resid, 320))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                            .placeholder(R.color.random_1).into(holder.mIvPhoto);
                    holder.mIvVideoLogo.setVisibility(View.VISIBLE);
                }else {
                    Glide.with(context)
                            .load(DialogUtils.getImageUrl(item.resid, 0))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                            .placeholder(R.color.random_1).into(holder.mIvPhoto);
                    holder.mIvVideoLogo.setVisibility(View.GONE);
                }
            }else {
                // Any other restype treats resid as a local file path. The placeholder colour
                // shows until Glide finishes loading.
                Glide.with(context)
                        .load(new File(item.resid))
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                        .placeholder(R.color.random_1).into(holder.mIvPhoto);
            }
        }


        return convertView;
    }

    protected PhotoAdapter() {
        super(null, 0);
    }

    /**
     * Keeps the thumbnail and video-badge views of one grid cell.
     */
    class Holder {
        @BindView(R.id.iv_user_icon)
        ImageView mIvPhoto;
        @BindView(R.id.iv_video_logo)
        ImageView mIvVideoLogo;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
