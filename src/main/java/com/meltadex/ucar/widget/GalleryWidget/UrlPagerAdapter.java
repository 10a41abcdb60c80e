/*
 * Pages a list of resource items as full-size photos inside a ViewPager. Each page inflates its
 * own layout and wraps it in a Holder that binds the pinch-zoom image and the progress ring. The
 * Holder then starts a Glide load whose model loader is given a ProgressHandler. That handler
 * keeps only a weak link to the holder and drives the ring's value and visibility. Taps on a photo
 * go straight to the listener supplied at construction.
 */
package com.meltadex.ucar.widget.GalleryWidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.progress.ProgressModelLoader;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.PinchImageView;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

import java.lang.ref.WeakReference;
import java.util.List;

public class UrlPagerAdapter extends PagerAdapter {

  private Context context;
  private LayoutInflater inflater;

  private List<CTResItem> items;
  /**
   * Overwritten by every instantiateItem call, so it refers to the last page built, not
   * necessarily the one on screen.
   */
  private Holder currentHolder;

  private OnPhotoClickListener clickListener;

  public UrlPagerAdapter(Context context, List<CTResItem> items, OnPhotoClickListener clickListener) {
    this.clickListener = clickListener;
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View view = inflater.inflate(R.layout.item_big_act_photo, container, false);
    currentHolder = new Holder(view);
    CTResItem item = items.get(position);
    currentHolder.loadImage(item);
    container.addView(view);
    // The inflated view itself is the page key, which is why isViewFromObject compares by identity
    // and destroyItem casts the key back to a View.
    return view;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  class Holder implements View.OnClickListener {

    @BindView(R.id.iv_photo) PinchImageView mIvPhoto;
    @BindView(R.id.progress) CircleProgressView mProgress;

    public Holder(View view) {
      ButterKnife.bind(this, view);
      mIvPhoto.setOnClickListener(this);
    }

    private void loadImage(CTResItem item) {
      // SOURCE caching keeps the downloaded original on disk, and the placeholder shows until the
      // image arrives.
      Glide.with(context)
          .using(new ProgressModelLoader(new ProgressHandler(Holder.this)))
          .load(DialogUtils.getImageUrl(item.resid, 0))
          .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
          .fitCenter()
          .placeholder(R.mipmap.icon_random_four)
          .into(mIvPhoto);
    }

    @Override public void onClick(View v) {
      clickListener.onPhotoClick(v);
    }
  }

  private class ProgressHandler extends Handler {
    private WeakReference<Holder> holderRef;

    public ProgressHandler(Holder holder) {
      this.holderRef = new WeakReference<>(holder);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      final Holder holder = holderRef.get();
      // A collected holder means its page is gone, so late progress messages are simply dropped.
      if (null == holder) return;
      switch (msg.what) {
        // loading progress: arg1 of arg2 done
        case 1:
          // Integer percent of arg1 over arg2: 50 of 200 gives 25 and shows the ring, 200 of 200
          // gives 100 and hides it, and 1 of 300 rounds down to 0 and hides it too.
          int progress = msg.arg1 * 100 / msg.arg2;
          holder.mProgress.setProgress(progress);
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

  public interface OnPhotoClickListener {
    void onPhotoClick(View view);
  }
}
