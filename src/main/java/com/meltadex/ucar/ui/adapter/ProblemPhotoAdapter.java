/*
 * Shows problem photos and videos as square, rounded thumbnails whose pixel size the caller
 * chooses. getView recycles rows through the Holder kept in the view tag and hides the delete icon
 * on every row. It picks a video thumbnail with a play icon, or a plain picture, from the suffix
 * of each model's resource id. photos is the list given to ArrayAdapter, and getPhotos hands that
 * same list back to callers.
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
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ProblemPhotoAdapter extends ArrayAdapter{
    private Context context;
    /**
     * Side length in pixels for every thumbnail, used for both width and height in getView.
     */
    private int size;
    private List<ProblemPhotoModel> photos;
    private LayoutInflater inflater;

    class Holder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public ProblemPhotoAdapter(Context c,int s, List<ProblemPhotoModel> ps) {
        super(c,0,ps);
        this.context = c;
        this.size = s;
        this.photos = ps;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the adapter's own list object, not a copy; only when the list is null does a new,
     * empty list come back.
     */
    public List<ProblemPhotoModel> getPhotos() {
        return this.photos == null ? new ArrayList<>() : photos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(null == convertView) {
            convertView = inflater.inflate(R.layout.item_user_center_photo,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The layout's delete icon is hidden on every row, whether the row is new or recycled.
        holder.mIvDelete.setVisibility(View.GONE);

        ProblemPhotoModel bean = photos.get(position);

        // Example: with size 200, the photo view becomes 200 by 200 pixels, whatever size the
        // layout declares.
        ViewGroup.LayoutParams params = holder.mIvPhoto.getLayoutParams();
        params.width = size;
        params.height = size;
        holder.mIvPhoto.setLayoutParams(params);

        // The suffix check is case-sensitive. A video gets the play icon and a thumbnail URL
        // requested with 320, and anything else gets a picture URL with 320. Both branches
        // center-crop and round the corners with 8, matching the 8dp placeholder.
        if(bean.resid.endsWith(".mp4")) {
            holder.mIvPlay.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(DialogUtils.getVideoThumbUrl(photos.get(position).resid,320))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),new RoundedCornersTransform(context,8)})
                    .placeholder(R.drawable.placeholder_8dp)
                    .into(holder.mIvPhoto);
        } else {
            // Hiding the icon keeps a recycled row that last showed a video from keeping its play
            // mark.
            holder.mIvPlay.setVisibility(View.GONE);
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(photos.get(position).resid,320))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),new RoundedCornersTransform(context,8)})
                    .placeholder(R.drawable.placeholder_8dp)
                    .into(holder.mIvPhoto);
        }

        return convertView;
    }

}
