/*
 * Fills the photo grid of one travel row. getView reuses or inflates a cell, forces it to a square
 * one third of the available width, and then shows either the photo with an optional delete icon
 * or an add slot. All three clickable parts report (view, position) to the single
 * PhotoItemClickListener, which the parent adapter maps to a row and a cell.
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

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.util.ImageLoadUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class CreateTravelsPhotoAdapter extends ArrayAdapter {

    private Context context;
    /**
     * The full width from which the cell size is computed.
     */
    private int width;
    private List<ActPhotoModel> models;
    private PhotoItemClickListener listener;
    private LayoutInflater mInflater;

    public CreateTravelsPhotoAdapter(Context context, int width, List<ActPhotoModel> models, PhotoItemClickListener listener) {
        super(context, 0, models);
        this.models = models;
        this.context = context;
        this.width = width;
        this.listener = listener;
        this.mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_create_travels_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ViewGroup.LayoutParams params = holder.mRlBg.getLayoutParams();
        // Example: if width is 1080 and dip2px(30) gives 90, each side is (1080 − 90) / 3 = 330
        // px. The integer division drops any remainder.
        params.width = (width - ImageLoadUtils.dip2px(30, this.context)) / 3;
        params.height = (width - ImageLoadUtils.dip2px(30, this.context)) / 3;
        holder.mRlBg.setLayoutParams(params);

        ActPhotoModel model = models.get(position);

        //图片
        if (model.resid != null && model.resid.length() != 0) {
            holder.mRlAdd.setVisibility(View.GONE);
            holder.mIvDelete.setVisibility(View.VISIBLE);
            holder.mIvPhoto.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(ImageLoadUtils.showImageBySize(model.resid, 480))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(this.context), new RoundedCornersTransform(this.context, 5)})
                    .placeholder(R.mipmap.icon_random_one).into(holder.mIvPhoto);

            // This overrides the VISIBLE set just above, so the delete icon shows only when
            // isdelete is true.
            holder.mIvDelete.setVisibility(model.isdelete ? View.VISIBLE : View.GONE);
        } else {
            holder.mRlAdd.setVisibility(View.VISIBLE);
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvPhoto.setVisibility(View.GONE);
        }
        holder.mIvPhoto.setClickable(!model.isdelete);

        // The photo, delete icon and add slot all report the same position, so the receiver tells
        // them apart by the view.
        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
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

    public interface PhotoItemClickListener {

        /**
         * index is the cell's position in this grid.
         */
        void onItemClick(View view, int index);
    }

    class Holder {

        /**
         * The cell's square background, which getView resizes on every bind.
         */
        @BindView(R.id.rl_bg) RelativeLayout mRlBg;
        @BindView(R.id.iv_photo) ImageView mIvPhoto;
        @BindView(R.id.iv_delete) ImageView mIvDelete;
        @BindView(R.id.rl_add) RelativeLayout mRlAdd;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
