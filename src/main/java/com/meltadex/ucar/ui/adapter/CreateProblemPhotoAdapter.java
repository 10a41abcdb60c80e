/*
 * Shows a list of photo and video tiles for a problem report, with an add tile for each entry that
 * has no resid. getView reuses rows through the view tag and picks each tile's content from its
 * ProblemPhotoModel. It sizes each tile to a third of itemSize minus a fixed margin. Clicks on the
 * photo, delete or add view all go to one listener with the position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

/**
 * getCount and getItem come from ArrayAdapter over the same photos list, so changes to photos
 * appear after notifyDataSetChanged.
 */
public class CreateProblemPhotoAdapter extends ArrayAdapter {
    private Context context;
    private int itemSize;
    private List<ProblemPhotoModel> photos;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    /**
     * Resource id 0 is passed because getView inflates its own layout and never uses
     * ArrayAdapter's default views.
     */
    public CreateProblemPhotoAdapter(Context context, int itemSize, List<ProblemPhotoModel> photos
            , OnItemClickListener listener) {
        super(context, 0, photos);
        this.context = context;
        this.itemSize = itemSize;
        this.photos = photos;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and bound only when no recycled row is given. A recycled row
        // carries its Holder in its tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_create_travels_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // 初始化UI
        ProblemPhotoModel photoModel = photos.get(position);
        // A null or empty resid turns this row into the add tile. Otherwise the photo is shown and
        // the add tile is hidden.
        if (null != photoModel.resid && photoModel.resid.length() != 0) {
            holder.mRlAdd.setVisibility(View.GONE);
            holder.mIvDelete.setVisibility(View.VISIBLE);
            holder.mIvPhoto.setVisibility(View.VISIBLE);
            // A resid ending in ".mp4" is treated as a video: the play icon is shown and the cover
            // URL is loaded instead of the image URL. Both load at size 90 with a center crop and
            // radius 8 rounding.
            if (photoModel.resid.endsWith(".mp4")) {
                holder.mIvPlay.setVisibility(View.VISIBLE);
                Glide.with(context).load(DialogUtils.getVideoCoverUrl(photoModel.resid, 90))
                        .transform(new BitmapTransformation[]{new CenterCrop(this.context)
                                ,new RoundedCornersTransform(this.context, 8)})
                        .placeholder(R.mipmap.icon_random_four).into(holder.mIvPhoto);
            } else {
                holder.mIvPlay.setVisibility(View.GONE);
                Glide.with(context).load(DialogUtils.getImageUrl(photoModel.resid, 90))
                        .transform(new BitmapTransformation[]{new CenterCrop(this.context)
                                ,new RoundedCornersTransform(this.context, 8)})
                        .placeholder(R.mipmap.icon_random_four).into(holder.mIvPhoto);
            }
            // This overrides the VISIBLE set above, so the delete icon shows only when isdelete is
            // true.
            holder.mIvDelete.setVisibility(photoModel.isdelete ? View.VISIBLE : View.GONE);
        } else {
            holder.mRlAdd.setVisibility(View.VISIBLE);
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvPhoto.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams lp = holder.mRlBg.getLayoutParams();
        // Width and height are the same, which gives a square tile. For example, an itemSize of
        // 1080 px with dp2px(48) returning 144 px gives (1080 - 144) / 3 = 312 px.
        lp.width = (itemSize - DialogUtils.dp2px(48, context)) / 3;
        lp.height = (itemSize - DialogUtils.dp2px(48, context)) / 3;
        holder.mRlBg.setLayoutParams(lp);

        // 事件监听
        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            // The listeners are set again on every bind, so a recycled row reports its current
            // position.
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.mRlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        return convertView;
    }

    /**
     * ButterKnife fills these fields in the constructor. One Holder is created per inflated row
     * and reused through the view tag.
     */
    class Holder {
        @BindView(R.id.rl_bg)
        RelativeLayout mRlBg;
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.rl_add)
        RelativeLayout mRlAdd;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The same callback serves photo, delete and add clicks, which are told apart by the view
     * passed in.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
