/*
 * Feeds a mixed list of activity and news cards into a recycler, choosing the layout and the
 * binder from each item's showType. Type 1 uses the activity layout and bindAct. Every other type
 * gets the news layout, but only type 2 is bound, so any other value shows an unfilled news card.
 * Both binders load a 640-wide cover through a progress-reporting model loader whose handler
 * drives the holder's circular progress view. Taps on a card go to the caller's listener with the
 * adapter position. News cards also read a stored vote from preferences to choose the like icon.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.progress.ProgressModelLoader;
import com.meltadex.ucar.model.club.ActHomeModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.progressview.CircleProgressView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class ActHomeAdapter extends SuperBaseAdapter<ActHomeModel> {

    private ActHomeItemClickListener listener;
    private Context context;
    private PrefsHelper preferences;
    /**
     * Prepended to a news id to form the preference key that holds the vote for that article.
     */
    private String votePrefix;
    /**
     * Reassigned on every bind, so it refers to the handler of the card bound last; each load is
     * given the handler created for its own holder at that moment.
     */
    private ProgressHandler progressHandler;

    public ActHomeAdapter(Context context, List<ActHomeModel> list, PrefsHelper preferences,String votePrefix, ActHomeItemClickListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
        this.preferences = preferences;
        this.votePrefix = votePrefix;
    }

    @Override
    protected int getItemViewLayoutId(int position, ActHomeModel item) {
        // showType 1 selects the activity layout; any other value falls to the news layout,
        // including values that convert leaves unbound.
        if (item.showType == 1) {
            return R.layout.item_act_review;
        } else {
            return R.layout.item_news;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ActHomeModel item, int position) {

        if (item.showType == 1) {
            bindAct(holder, item,position);
        } else if (item.showType == 2) {
            bindNews(holder, item,position);
        }
    }

    private void bindNews(BaseViewHolder holder, ActHomeModel item,final int position) {

        // A news item without its news payload leaves the recycled view exactly as it was last
        // bound.
        if (item.news != null) {
            // A fresh handler per bind holds this holder only weakly, so progress for a holder
            // that has since been collected is dropped.
            progressHandler = new ProgressHandler(holder);
            ImageView imageView = holder.getView(R.id.iv_news_bg);
            Glide.with(context).using(new ProgressModelLoader(progressHandler)).load(DialogUtils.thumbUrl(item.news.coverid, 640))
                    .placeholder(R.color.random_1).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imageView);
            holder.setText(R.id.tv_news_view, item.news.viewcnt + "");
            holder.setText(R.id.tv_news_comment, item.news.commentcnt + "");
            holder.setText(R.id.tv_news_like, item.news.likecnt + "");
            holder.setText(R.id.tv_news_title, item.news.title + "");
            holder.setText(R.id.tv_news_time, DateUtils.formatTime(item.news.createtime,"yyyy-MM-dd"));
            holder.setOnClickListener(R.id.ll_news_bg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the card is bound; if items move without a rebind,
                    // the listener receives the older index.
                    listener.onItemClick(v,position);
                }
            });

            // The key is votePrefix followed by the news id; an absent key yields the empty
            // default.
            String vote =  preferences.getString(votePrefix + item.news.id, "");

            // Only the empty default and the literal notvote count as not liked; any other stored
            // value shows the liked icon.
            if (vote.equals("") || vote.equals("notvote") ){
                holder.setImageResource(R.id.iv_like,R.mipmap.icon_news_unlike);
            }else {
                holder.setImageResource(R.id.iv_like,R.mipmap.icon_news_liked);
            }
        }

    }

    private void bindAct(BaseViewHolder holder, ActHomeModel item, final int position) {
        if (item.act != null) {
            progressHandler = new ProgressHandler(holder);
            ImageView imageView = holder.getView(R.id.iv_act_bg);
            Glide.with(context).using(new ProgressModelLoader(progressHandler)).load(DialogUtils.thumbUrl(item.act.cover, 640))
                    .placeholder(R.color.random_1).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imageView);
            holder.setText(R.id.tv_act_address, item.act.city);
            holder.setText(R.id.tv_act_title, item.act.title);
            // Activity cards show only month and day of the start time, while news cards show the
            // full date.
            holder.setText(R.id.tv_time, DateUtils.formatTime(item.act.starttime, "MM.dd"));
            holder.setOnClickListener(R.id.ll_act_bg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,position);
                }
            });
        }

    }

    /**
     * Turns load-progress messages into updates of the holder's circular progress view: what 1
     * carries the amount done in arg1 and the total in arg2.
     */
    private class ProgressHandler extends Handler {

        private WeakReference<BaseViewHolder> viewHolderRef;

        public ProgressHandler(BaseViewHolder viewHolder) {
            this.viewHolderRef = new WeakReference<>(viewHolder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The holder may have been garbage collected since the load began; then there is
            // nothing to update.
            BaseViewHolder mViewHolder = viewHolderRef.get();

            if (mViewHolder == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // 获取View
                    CircleProgressView progressView = mViewHolder.getView(R.id.progress);

                    if (progressView != null) {
                        // Integer percent, truncated: arg1 512 of arg2 2048 gives 25, and arg1 1
                        // of arg2 200 gives 0, which hides the view below.
                        int progress = msg.arg1 * 100 / msg.arg2;
                        progressView.setProgress(progress);

                        // The view is visible only while progress is above 0 and arg1 has not yet
                        // reached arg2.
                        if (progress > 0) {
                            if (msg.arg2 == msg.arg1){ //相等表示加载完成
                                progressView.setVisibility(View.GONE);
                            }
                            else{
                                progressView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            progressView.setVisibility(View.GONE);
                        }

                    }
                    break;
            }

        }
    }

    /**
     * Receives the tapped view and the bound position for both card types.
     */
    public  interface ActHomeItemClickListener {
        void onItemClick(View v, int position);
    }

}
