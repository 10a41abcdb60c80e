/*
 * Shows problem photos and videos as large, rounded images with a 4:3 shape in an adapter view.
 * getView reuses the row it is given and reads its Holder from the view tag. It sizes the image
 * from the screen width less a margin. It then asks Glide for a video thumbnail or a picture URL,
 * chosen by the suffix of each model's resource id. models is the same list handed to
 * ArrayAdapter, so the item count comes from it too.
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

import java.util.List;

public class ProblemBigPhotoAdapter extends ArrayAdapter{
    private Context context;
    private List<ProblemPhotoModel> models;
    private LayoutInflater inflater;

    /**
     * Keeps a row's two image views so a recycled row skips view lookups; the constructor binds
     * them from the row view.
     */
    class Holder {
        @BindView(R.id.iv_bg)
        ImageView mIvBg;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        public Holder(View v) {ButterKnife.bind(this,v);}
    }

    public ProblemBigPhotoAdapter(Context c, List<ProblemPhotoModel> ms) {
        super(c, 0,ms);
        this.context = c;
        this.models = ms;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a new Holder and tags itself with it; a recycled row
        // must already carry that tag.
        Holder holder = null;
        if(null == convertView) {
            convertView = inflater.inflate(R.layout.item_problem_image,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }
        ProblemPhotoModel model = models.get(position);
        holder.mIvBg.setVisibility(View.VISIBLE);
        // screen width minus 30dp margin, 4:3 aspect ratio
        ViewGroup.LayoutParams params = holder.mIvBg.getLayoutParams();
        // Example: if the screen is 1080 pixels wide and dp2px(30) returns 90, the width is 990
        // and the height is 990 * 3 / 4 = 742, because the integer division drops the fraction.
        params.width = DialogUtils.getScreenWidth(context) - DialogUtils.dp2px(30,context);
        params.height = params.width * 3/4;
        holder.mIvBg.setLayoutParams(params);

        // The check is case-sensitive and matches only a resource id ending in .mp4. It shows the
        // play icon and requests the thumbnail URL with 640. Both branches center-crop and round
        // the corners with 5, matching the 5dp placeholder.
        if(model.resid.endsWith(".mp4")) {
            holder.mIvPlay.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(DialogUtils.getVideoThumbUrl(model.resid,640))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context,5)})
                    .placeholder(R.drawable.placeholder_5dp)
                    .into(holder.mIvBg);
        } else {
            // Hiding the play icon matters here because a recycled row may have shown it for a
            // video.
            holder.mIvPlay.setVisibility(View.GONE);
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(model.resid,640))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context,5)})
                    .placeholder(R.drawable.placeholder_5dp)
                    .into(holder.mIvBg);
        }
        // Caps the image height at the screen width in pixels.
        holder.mIvBg.setMaxHeight(DialogUtils.getScreenWidth(context));
        return convertView;
    }

}
