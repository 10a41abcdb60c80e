/*
 * Shows activity photos as cover tiles, each with a check icon that reports taps to the
 * OnCheckClickListener with the tile position. getView reuses tagged Holders and sizes each cover
 * from the container width. It sets the check icon from the photo's checked flag and loads the
 * image through Glide. The adapter never changes checked itself; it only reports the tap.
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

public class CoverAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private Context context;

    private OnCheckClickListener listener;
    private List<ActPhotoModel> photos;
    private int containerWidth;

    public CoverAdapter(Context context, int containerWidth, List<ActPhotoModel> photos, OnCheckClickListener listener) {
        super(context, 0, photos);
        this.context = context;
        this.photos = photos;
        this.containerWidth = containerWidth;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_act_cover, parent, false);

            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ViewGroup.LayoutParams params = holder.mIvCover.getLayoutParams();
        // Each tile takes half of the container after 32dp of spacing, at a 17:10 ratio. For a
        // 1080px container where dpToPx(32) gives 96, width is (1080 - 96) / 2 = 492 and height is
        // 492 * 10 / 17 = 289 after integer division.
        int width = (containerWidth - DialogUtils.dpToPx(32, context)) / 2;
        int height = width * 10 / 17;
        params.width = width;
        params.height = height;
        holder.mIvCover.setLayoutParams(params);

        ActPhotoModel photoModel = photos.get(position);
        if (photoModel.checked == 0)
            holder.mIvCheck.setImageResource(R.mipmap.icon_check_normal);
        else if (photoModel.checked == 1)
            holder.mIvCheck.setImageResource(R.mipmap.icon_map_avatar_checked);

        Glide.with(context)
                .load(DialogUtils.getImageUrl(photoModel.resid, 0))
                .fitCenter()
                .placeholder(R.color.random_1)
                .into(holder.mIvCover);

        // A new listener is set on every bind, so a recycled check icon reports the position it
        // now shows, not the one it was created for.
        holder.mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemCheck(view, position);
            }
        });

        return convertView;
    }

    class Holder {

        @BindView(R.id.iv_check)
        ImageView mIvCheck;
        @BindView(R.id.iv_cover)
        ImageView mIvCover;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCheckClickListener {
        void onItemCheck(View view, int position);
    }
}
