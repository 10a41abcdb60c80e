/*
 * Shows CTResItem media as image tiles. A resid containing ".mp4" is shown as a video thumbnail,
 * and any other resid is loaded as an image. The placeholder rotates through four icons, driven by
 * a static counter held on TakingSnapshotsFragment rather than by the row position. Rows are
 * reused through a Holder kept in the view's tag.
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
import com.meltadex.ucar.ui.fragment.TakingSnapshotsFragment;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ImageAdapter extends ArrayAdapter {


    private Context context;
    private List<CTResItem> items;

    public ImageAdapter(Context context, List<CTResItem> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The shared static counter goes up on every getView call, including repeated calls for
        // the same position. The placeholder therefore depends on how many cells have been drawn
        // so far, not on which item this is. For example, if the counter is 6 before this call, it
        // becomes 7, and 7 % 4 = 3 selects icon_random_four. Any other code that changes
        // currentTab shifts the sequence. If the counter wraps past Integer.MAX_VALUE, the
        // remainder turns negative, none of the four branches matches, and no load is started.
        TakingSnapshotsFragment.currentTab++;
        CTResItem item = items.get(position);
        // contains matches ".mp4" anywhere in resid, not only at the end; both branches pass the
        // same argument 320 to their URL helper.
        if (item.resid.contains(".mp4")) {
            if ((TakingSnapshotsFragment.currentTab) % 4 == 0) {
                Glide.with(context).load(DialogUtils.getVideoThumbUrl(item.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_one).into(holder.mIvImage);
            } else if ((TakingSnapshotsFragment.currentTab) % 4 == 1) {
                Glide.with(context).load(DialogUtils.getVideoThumbUrl(item.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_two).into(holder.mIvImage);
            } else if ((TakingSnapshotsFragment.currentTab) % 4 == 2) {
                Glide.with(context).load(DialogUtils.getVideoThumbUrl(item.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_three).into(holder.mIvImage);
            } else if ((TakingSnapshotsFragment.currentTab) % 4 == 3) {
                Glide.with(context).load(DialogUtils.getVideoThumbUrl(item.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_four).into(holder.mIvImage);
            }
        } else {
            if ((TakingSnapshotsFragment.currentTab) % 4 == 0) {
                Glide.with(context).load(DialogUtils.getImageUrl(item.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_one).into(holder.mIvImage);
            } else if ((TakingSnapshotsFragment.currentTab) % 4 == 1) {
                Glide.with(context).load(DialogUtils.getImageUrl(item.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_two).into(holder.mIvImage);
            } else if ((TakingSnapshotsFragment.currentTab) % 4 == 2) {
                Glide.with(context).load(DialogUtils.getImageUrl(item.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_three).into(holder.mIvImage);
            } else if ((TakingSnapshotsFragment.currentTab) % 4 == 3) {
                Glide.with(context).load(DialogUtils.getImageUrl(item.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_four).into(holder.mIvImage);
            }
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.image)
        ImageView mIvImage;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
