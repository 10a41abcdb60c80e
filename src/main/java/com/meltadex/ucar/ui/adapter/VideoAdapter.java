/*
 * Binds each CTResItem to a cover tile in a staggered grid. Items whose resid contains ".mp4" load
 * a video thumbnail and show a play badge; all others load an image thumbnail. The placeholder
 * cycles through four images by position. Tile width is half of itemWidth, and the height switches
 * between a tall and a short ratio by position, which makes the uneven layout. Cover taps reach
 * OnVideoClickListener only when a listener was supplied.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class VideoAdapter extends SuperBaseAdapter<CTResItem> {
    private Context context;
    private int itemWidth;
    private OnVideoClickListener listener;

    public VideoAdapter(Context context, int itemWidth, List<CTResItem> data, OnVideoClickListener listener) {
        super(context, data);
        this.context = context;
        this.itemWidth = itemWidth;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, CTResItem itemData) {
        return R.layout.item_my_video;
    }

    @Override
    protected void convert(BaseViewHolder viewHolders, CTResItem ctResItem, final int position) {
        bindVideoCover(viewHolders, ctResItem, position);
    }

    private void bindVideoCover(BaseViewHolder viewHolders, CTResItem item, final int position) {
        ImageView iv = viewHolders.getView(R.id.iv_my_video);
        // The ".mp4" match is a case-sensitive substring test anywhere in resid. Both branches
        // choose the placeholder by position % 4, so position 5 gives 1 and the icon_random_one
        // placeholder.
        if (item.resid.contains(".mp4")) {
            if (position % 4 == 0) {
                Glide.with(context)
                        .load(DialogUtils.getVideoThumbUrl(item.resid, 160))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_four)
                        .into(iv);
            } else if (position % 4 == 1) {
                Glide.with(context)
                        .load(DialogUtils.getVideoThumbUrl(item.resid, 160))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_one)
                        .into(iv);
            } else if (position % 4 == 2) {
                Glide.with(context)
                        .load(DialogUtils.getVideoThumbUrl(item.resid, 160))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_two)
                        .into(iv);
            } else if (position % 4 == 3) {
                Glide.with(context)
                        .load(DialogUtils.getVideoThumbUrl(item.resid, 160))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_three)
                        .into(iv);
            }
            // Both branches set the badge visibility, so a recycled tile does not keep the badge
            // of a previous video.
            viewHolders.setVisible(R.id.iv_video_logo, true);
        } else {
            if (position % 4 == 0) {
                Glide.with(context)
                        .load(DialogUtils.getThumbUrl(item.resid, 160))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_four)
                        .into(iv);
            } else if (position % 4 == 1) {
                Glide.with(context)
                        .load(DialogUtils.getThumbUrl(item.resid, 160))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_one)
                        .into(iv);
            } else if (position % 4 == 2) {
                Glide.with(context)
                        .load(DialogUtils.getThumbUrl(item.resid, 160))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_two)
                        .into(iv);
            } else if (position % 4 == 3) {
                Glide.with(context)
                        .load(DialogUtils.getThumbUrl(item.resid, 160))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_three)
                        .into(iv);
            }


            viewHolders.setVisible(R.id.iv_video_logo, false);
        }

        // Set on the view after the loads start, so the loaded image is center-cropped into the
        // resized tile.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Reuses the existing params object, so iv must already have layout params. The integer
        // math runs left to right: itemWidth 400 gives width 200 and a height of 200 * 5 / 4 = 250
        // for tall tiles.
        ViewGroup.LayoutParams param = iv.getLayoutParams();
        param.width = itemWidth / 2;
        if ((position + 1) % 10 == 2 || (position + 1) % 10 == 9) { // the 2nd and 9th item of every ten get a shorter cover
            // Positions 1, 8, 11, 18 and so on land here, because position + 1 then ends in 2 or
            // 9. With itemWidth 400, the height is 200 * 13 / 16 = 162.
            param.height = itemWidth / 2 * 13 / 16;
        } else {
            param.height = itemWidth / 2 * 5 / 4;
        }

        iv.setLayoutParams(param);
        // A null listener leaves the cover without a click handler from this bind.
        if (listener != null) {

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    public interface OnVideoClickListener {
        public void onItemClick(View v, int position);
    }
}
