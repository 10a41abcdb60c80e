/*
 * A ListView adapter for the content blocks of one article, where each row has optional text and
 * an optional image sized to a fixed width. getView recycles rows through a Holder kept in the
 * view's tag, sizes the image from the item's stored dimensions, and then loads media by the
 * resource name. ".mp4" names load a video cover and show a play icon. ".png", ".jpg" and ".PNG"
 * names load through a ProgressModelLoader whose ProgressHandler drives the row's progress circle.
 * Any other name is loaded as a GIF. Holder.boundItem records which item a row currently shows, so
 * a GIF callback that arrives after the row was reused for another item is ignored.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.progress.ProgressModelLoader;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * app专栏内容文章
 */

public class NewExpContentAdapter extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CTResItem> resItems;
    /**
     * Width in pixels given to every content image; heights are scaled from it.
     */
    private int imageWidth;
    /**
     * 0 shows the summary text, and any other value shows the full content.
     */
    private int displayMode;

    public NewExpContentAdapter(Context context, List<CTResItem> resItems, int width, int displayMode) {
        super(context, 0, resItems);
        this.context = context;
        this.resItems = resItems;
        this.imageWidth = width;
        this.displayMode = displayMode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Typed lookup used by getItem.
     */
    public CTResItem getResItem(int position) {
        return resItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_exp_content, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CTResItem ctResItem = resItems.get(position);
        // Set before any load starts so that late callbacks can check whether this row still shows
        // the same item.
        holder.boundItem = ctResItem;
        ViewGroup.LayoutParams layoutParams = holder.mIvContent.getLayoutParams();
        layoutParams.width = imageWidth;
        if (ctResItem.info != null) {
            // info holds width and height joined by "*". The star is escaped because split takes a
            // regular expression.
            String[] split = ctResItem.info.split("\\*");
            //这里存储的格式是data(宽)*heigth(高)
            if (Integer.parseInt(split[0]) != 0) {
                // Height keeps the stored aspect ratio: info "800*600" with imageWidth 400 gives
                // 600 * 400 / 800 = 300. Multiplying before dividing avoids losing the fraction to
                // integer division.
                layoutParams.height = Integer.parseInt(split[1]) * imageWidth / Integer.parseInt(split[0]);
            } else {
                // A stored width of 0 would divide by zero, so the image is made square instead,
                // as it is when info is missing.
                layoutParams.height = imageWidth;
            }
        } else {
            layoutParams.height = imageWidth;
        }

        // In summary mode the text view's visibility is not changed, and a null summary leaves the
        // previous text in place.
        if (displayMode == 0) {
            if (ctResItem.summary != null) {
                holder.mTvExpContent.setText(ctResItem.summary + "");
            }
        } else {
            if (ctResItem.content != null) {
                holder.mTvExpContent.setText(ctResItem.content + "");
                holder.mTvExpContent.setVisibility(View.VISIBLE);
            } else {
                holder.mTvExpContent.setVisibility(View.GONE);
            }
        }
        // With no resource, both the image and the play icon are hidden.
        if (ctResItem.resid == null) {
            holder.mIvContent.setVisibility(View.GONE);
            holder.mIvPlay.setVisibility(View.GONE);
        } else {
            holder.mIvContent.setVisibility(View.VISIBLE);
            // A new handler for each call, tied to this holder, receives the download progress of
            // the image branch below.
            ProgressHandler handler = new ProgressHandler(holder);
            if (ctResItem.resid.contains(".mp4")) {
                // Video covers are fetched at size 960, and the play icon marks the row as a
                // video.
                Glide.with(context).load(DialogUtils.getVideoCoverUrl(ctResItem.resid, 960)).placeholder(R.mipmap.icon_random_four)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIvContent);
                holder.mIvPlay.setVisibility(View.VISIBLE);
            } else if (ctResItem.resid.contains(".png")||ctResItem.resid.contains(".jpg")||ctResItem.resid.contains(".PNG")) {
                // The progress loader reports through the handler, so the circle follows the
                // actual download of the 640 image.
                Glide.with(context)
                        .using(new ProgressModelLoader(handler)).load(DialogUtils.getImageUrl(ctResItem.resid, 640))
                        .placeholder(R.mipmap.icon_random_four)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.mIvContent);
                holder.mIvPlay.setVisibility(View.GONE);
            }else {
                // The GIF path has no progress reports, so the circle is shown at a fixed 30 until
                // the GIF is ready.
                holder.mProgress.setVisibility(View.VISIBLE);
                holder.mProgress.setProgress(30);
                final Holder itemHolder=holder;
                // The first request loads into a plain target only to learn when the GIF is ready.
                // With DiskCacheStrategy.SOURCE the source stays cached, so the second request
                // inside the callback can load the same URL into the image view.
                Glide.with(context).load(Uri.parse(DialogUtils.getImageUrl(ctResItem.resid,320))).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.random_1).into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> glideAnimation) {
                        // The row was reused for another item while this GIF was loading, so its
                        // views are left alone.
                        if (itemHolder.boundItem != ctResItem) {
                            return;
                        }
                        itemHolder.mProgress.setProgress(100);
                        itemHolder.mProgress.setVisibility(View.GONE);
                        Glide.with(context).load(Uri.parse(DialogUtils.getImageUrl(ctResItem.resid,320))).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.random_1).into(itemHolder.mIvContent);
                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Returns the typed item, so callers get the same object getResItem gives.
        return getResItem(position);
    }

    class Holder {
        @BindView(R.id.iv_content)
        ImageView mIvContent;
        @BindView(R.id.tv_exp_content)
        TextView mTvExpContent;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        @BindView(R.id.progress)
        CircleProgressView mProgress;
        /**
         * The item most recently bound to this row, compared by identity in the GIF callback.
         */
        CTResItem boundItem;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Runs on the thread that created it; getView is called on the UI thread, so progress updates
     * reach the views there. The weak reference means queued messages do not keep a holder alive.
     */
    private class ProgressHandler extends Handler {
        private WeakReference<Holder> holderRef;

        public ProgressHandler(Holder holder) {
            holderRef = new WeakReference<Holder>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Holder holder = holderRef.get();
            if (holder != null) {
                switch (msg.what) {
                    case 1:
                        // Percentage of arg1 over arg2. For example, arg1 50 and arg2 200 give 25.
                        int progress = msg.arg1 * 100 / msg.arg2;
                        holder.mProgress.setProgress(progress);
                        // A positive value below the total shows the circle. Equal values mean the
                        // load is done and hide it, and 0 also hides it.
                        if (progress > 0) {
                            if (msg.arg2 == msg.arg1) {
                                holder.mProgress.setVisibility(View.GONE);
                            } else {
                                holder.mProgress.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.mProgress.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }
}
