/*
 * Supplies one page of at most eight sticker cells from a StickerCategory, beginning at startIndex
 * in that category's sticker list. Each cell reuses a tagged StickerViewHolder. Its image is shown
 * by Universal Image Loader, using the URI and display options that StickerManager provides for
 * the sticker's category and name.
 */
package com.tencent.qcloud.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltadex.ucar.R;

public class StickerAdapter extends BaseAdapter {

    private Context context;
    private StickerCategory category;
    private int startIndex;

    public StickerAdapter(Context context, StickerCategory category, int startIndex) {
        this.context = context;
        this.category = category;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        // For a category of 20 stickers, startIndex 16 yields min(4,8)=4 cells.
        return Math.min(category.getStickers().size() - startIndex, 8);
    }

    @Override
    public Object getItem(int i) {
        // Position i maps to startIndex + i in the category's sticker list.
        return category.getStickers().get(startIndex + i);
    }

    @Override
    public long getItemId(int i) {
        return startIndex + i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StickerViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.nim_sticker_picker_view, null);
            holder = new StickerViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.sticker_thumb_image);
            holder.descLabel = (TextView) view.findViewById(R.id.sticker_desc_label);
            view.setTag(holder);
        } else {
            holder = (StickerViewHolder) view.getTag();
        }
        int index = this.startIndex + i;
        if (index < category.getStickers().size()) {

            StickerItem item = category.getStickers().get(index);
            if (item != null) {
                // Display options are requested for 64 dp converted to pixels by ScreenUtil. The
                // label is hidden only when an item was bound.
                ImageLoader.getInstance().displayImage(StickerManager.getInstance().getStickerBitmapUri(item.getCategory(), item.getName()), holder.imageView, StickerManager.getInstance().getStickerImageOptions(ScreenUtil.dip2px(64)));
                holder.descLabel.setVisibility(View.GONE);
            }
        }
        return view;
    }

    class StickerViewHolder {
        public ImageView imageView;
        public TextView descLabel;
    }
}
