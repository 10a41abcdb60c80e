/*
 * Binds each CarModelItem into a list row made of an image sized to the content width, an optional
 * caption, a play icon and a circular progress view. The image height comes from a "width*height"
 * ratio in the item's info, and the media loader is chosen from the extension found in resid: .mp4
 * shows a preview with a play icon, png/jpg loads through a progress-reporting loader, and
 * anything else is loaded as a GIF. Download progress reaches the row through ProgressHandler
 * messages. The resid stored as a tag on the image lets a late GIF callback see whether the row
 * has since been rebound to another item.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.progress.ProgressModelLoader;
import com.meltadex.ucar.model.entertain.CarModelItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.progressview.CircleProgressView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class CarModelAdapter extends SuperBaseAdapter<CarModelItem> {
    /**
     * Used for Glide requests, dp-to-px conversion and the GIF reload inside the target callback.
     */
    private Context context;
    /**
     * Pixel width available to each row; the image is drawn 10dp narrower than this.
     */
    private int contentWidth;
    private ItemClickListener2 listener;

    public CarModelAdapter(Context context, List<CarModelItem> datas, int contentWidth, ItemClickListener2 listener) {
        super(context, datas);
        this.contentWidth = contentWidth;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, CarModelItem obj) {
        return R.layout.item_new_exp_content;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final CarModelItem data, final int position) {
        ImageView ivContent = viewHolder.getView(R.id.iv_content);
        TextView tvContent = viewHolder.getView(R.id.tv_exp_content);
        ImageView ivPlay = viewHolder.getView(R.id.iv_play);
        CircleProgressView progressView = viewHolder.getView(R.id.progress);

        ViewGroup.LayoutParams layoutParams = ivContent.getLayoutParams();
        // Example: with contentWidth 360 and 10dp equal to 30px, the image width is 330.
        int width = contentWidth - DialogUtils.dpToPx(10, context);
        layoutParams.width = width;

        if (data.info != null) {
            // info is expected as "W*H"; the asterisk is escaped because split takes a regular
            // expression, and both parts must parse as integers.
            String[] values = data.info.split("\\*");
            if (Integer.parseInt(values[0]) != 0) {
                // Multiplying before dividing keeps integer precision, e.g. width 330 with
                // "1080*1920" gives 330*1920/1080 = 586.
                layoutParams.height = width * Integer.parseInt(values[1]) / Integer.parseInt(values[0]);//根据宽高比例定义高度
            } else {
                // A zero ratio width would divide by zero, so the image falls back to a square.
                layoutParams.height = width;
            }
        } else {
            // Without info the image is also square.
            layoutParams.height = width;
        }

        ivContent.setLayoutParams(layoutParams);

        if (data.content != null && data.content.length() > 0) {
            tvContent.setText(data.content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // Tags the image with the resid it now shows so the asynchronous GIF callback can tell if
        // the view was recycled for another item.
        ivContent.setTag(R.id.iv_content, data.resid);
        if (data.resid == null) {
            ivContent.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
        } else {
            ivContent.setVisibility(View.VISIBLE);
            ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time, so the listener receives the index the
                    // row had when it was last bound.
                    listener.onItemClick(view, position);
                }
            });

            // A new handler is made on each bind and holds only this view holder; only the png/jpg
            // branch passes it to a loader.
            ProgressHandler progressHandler = new ProgressHandler(viewHolder);

            // contains matches the extension anywhere in resid, and this test runs first, so a
            // resid holding ".mp4" never reaches the image or GIF branches.
            if (data.resid.contains(".mp4")) {
                Glide.with(context).load(DialogUtils.getVideoUrl(data.resid, 960)).placeholder(R.mipmap.icon_random_four).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(ivContent);
                ivPlay.setVisibility(View.VISIBLE);
            } else if (data.resid.contains(".png") || data.resid.contains(".jpg") || data.resid.contains(".PNG")) {
                // ProgressModelLoader routes download progress into progressHandler, which updates
                // this row's progress view.
                Glide.with(context).using(new ProgressModelLoader(progressHandler)).load(DialogUtils.getImageUrl(data.resid, 640)).placeholder(R.mipmap.icon_random_four).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(ivContent);
                ivPlay.setVisibility(View.GONE);
            } else {
                // Every other resid, including upper-case ".JPG" or ".jpeg", takes this GIF
                // branch.
                ivPlay.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // The GIF load has no progress loader, so the view shows a fixed 30 until the
                // resource is ready.
                progressView.setProgress(30);
                // The first request only downloads into a SimpleTarget; with
                // DiskCacheStrategy.SOURCE the later load into ivContent can be served from the
                // disk cache.
                Glide.with(context)
                        .load(Uri.parse(DialogUtils.getImageUrl(data.resid, 320)))
                        .asGif()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .placeholder(R.color.random_1)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                            @Override
                            public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                                // If the tag no longer equals this resid the view was rebound, and
                                // the stale result is dropped so it does not overwrite the new
                                // item.
                                if (!data.resid.equals(ivContent.getTag(R.id.iv_content))) {
                                    return;
                                }
                                progressView.setProgress(100);
                                progressView.setVisibility(View.GONE);
                                // Loading again into ivContent lets Glide attach and animate the
                                // GIF in the view itself.
                                Glide.with(context)
                                        .load(Uri.parse(DialogUtils.getImageUrl(data.resid, 320)))
                                        .asGif()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                                        .placeholder(R.color.random_1)
                                        .into(ivContent);
                            }
                        });
            }
        }
    }

    /**
     * Receives progress messages for one row; the weak reference lets a discarded view holder be
     * collected while messages are still pending.
     */
    private class ProgressHandler extends Handler {
        private WeakReference<BaseViewHolder> holderRef;

        public ProgressHandler(BaseViewHolder viewHolder) {
            holderRef = new WeakReference<>(viewHolder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseViewHolder viewHolder = holderRef.get();
            if (viewHolder != null) {
                CircleProgressView progressView = viewHolder.getView(R.id.progress);
                // Only what == 1 is handled, with arg1 as the bytes read and arg2 as the total.
                switch (msg.what) {
                    case 1:
                        // Example: arg1 512 and arg2 2048 give 100*512/2048 = 25.
                        int progress = 100 * msg.arg1 / msg.arg2;
                        progressView.setProgress(progress);
                        if (progress > 0) {
                            // A finished download hides the view; a partial one keeps it visible.
                            if (msg.arg2 == msg.arg1)
                                progressView.setVisibility(View.GONE);
                            else
                                progressView.setVisibility(View.VISIBLE);
                        } else {
                            // Zero progress keeps the view hidden.
                            progressView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }
}
