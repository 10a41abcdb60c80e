/*
 * Feeds one page of a favorites grid: the page that starts at zero begins with an add-favorite
 * button, and each later cell shows a FavEmotion image loaded through Glide. Each adapter instance
 * covers at most eight cells beginning at startIndex in a combined sequence whose slot zero is the
 * button, so emotion indices lag cell positions by one. Cells are recycled through a
 * StickerViewHolder kept as the view tag. GIF resources are decoded as animations and other
 * resources load as still images.
 */
package com.tencent.qcloud.emoji;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.qcloud.emoji.util.Utils;
import com.meltadex.ucar.R;

import java.util.List;

public class MyFavAdapter extends BaseAdapter {

    private Context context;
    private List<FavEmotion> emotions;
    /**
     * Position of this page's first cell in the combined sequence of button plus emotions, for
     * example 8 when the previous page held eight cells.
     */
    private int startIndex;

    public MyFavAdapter(Context context, List<FavEmotion> emotions, int startIndex) {
        this.context = context;
        this.emotions = emotions;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        // the first page reserves one slot for the "add favorite" button
        if(emotions==null){
            return startIndex==0?1:0;
        }
        // The +1 counts the button: with 10 emotions, startIndex 0 gives min(11,8)=8 cells and
        // startIndex 8 gives min(3,8)=3 cells.
        return Math.min(emotions.size()+1 - startIndex, 8);
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions in the combined sequence, so cells on different pages get different
        // ids as long as the pages do not overlap.
        return startIndex + i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StickerViewHolder holder = null;
        // A new view is inflated only when none is recycled, and the holder saves repeating
        // findViewById on every bind.
        if (view == null) {
            view = View.inflate(context, R.layout.nim_fav_picker_view, null);
            holder = new StickerViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.sticker_thumb_image);
            holder.descLabel = (TextView) view.findViewById(R.id.sticker_desc_label);
            view.setTag(holder);
        } else {
            holder = (StickerViewHolder) view.getTag();
        }
        // Hidden on every bind, so a recycled view never shows the label.
        holder.descLabel.setVisibility(View.GONE);
        // Only the first cell of the page that starts at zero is the add button.
        if (this.startIndex == 0 && i == 0) {
            holder.imageView.setImageResource(R.drawable.icon_add_fav_emoticon);
        } else {
            // Subtract one for the button slot: startIndex 8 and i 0 give emotion 7, which matches
            // the count above.
            int index = this.startIndex + i - 1;
            // A cell past the end of the list gets no image bound.
            if (index < emotions.size()) {

                FavEmotion emotion = emotions.get(index);
                if (emotion != null) {

                    // Only an all-lowercase or all-uppercase .gif suffix takes the animated path.
                    // Both paths build the URI from resid through Utils.ctGifUrl and cache the
                    // source data on disk.
                    if(emotion.resid.endsWith(".gif") || emotion.resid.endsWith(".GIF")) {
                        // The placeholder rotates through four colors by i % 4, so neighbouring
                        // cells show different colors while loading. The i % 4 == 1 case also
                        // shows black if the load fails.
                        if (i % 4 == 0) {
                            Glide.with(context).load(Uri.parse(Utils.ctGifUrl(emotion.resid)))
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.color.random_1)
                                    .into(holder.imageView);
                        } else if (i % 4 == 1) {
                            Glide.with(context).load(Uri.parse(Utils.ctGifUrl(emotion.resid)))
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.color.random_2)
                                    .error(R.color.black)
                                    .into(holder.imageView);
                        } else if (i % 4 == 2) {
                            Glide.with(context).load(Uri.parse(Utils.ctGifUrl(emotion.resid)))
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.color.random_3)
                                    .into(holder.imageView);
                        } else if (i % 4 == 3) {
                            Glide.with(context).load(Uri.parse(Utils.ctGifUrl(emotion.resid)))
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.color.random_4)
                                    .into(holder.imageView);
                        }
                    }else {
                        // Uses the same four-color rotation for still images, without asGif and
                        // without an error color.
                        if (i % 4 == 0) {
                            Glide.with(context).load(Uri.parse(Utils.ctGifUrl(emotion.resid)))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.color.random_1)
                                    .into(holder.imageView);
                        } else if (i % 4 == 1) {
                            Glide.with(context).load(Uri.parse(Utils.ctGifUrl(emotion.resid)))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.color.random_2)
                                    .into(holder.imageView);
                        } else if (i % 4 == 2) {
                            Glide.with(context).load(Uri.parse(Utils.ctGifUrl(emotion.resid)))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.color.random_3)
                                    .into(holder.imageView);
                        } else if (i % 4 == 3) {
                            Glide.with(context).load(Uri.parse(Utils.ctGifUrl(emotion.resid)))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.color.random_4)
                                    .into(holder.imageView);
                        }
                    }
                }
            }
        }
        return view;
    }

    /**
     * Holds the two child views of one cell and is stored as that cell's tag.
     */
    class StickerViewHolder {
        public ImageView imageView;
        public TextView descLabel;
    }
}
