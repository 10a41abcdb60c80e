/*
 * Shows an activity step's photos full screen in a swipeable pager, with the poster's avatar,
 * name, time and caption overlaid for the current page, and saves the current photo on request.
 * initData reads the step and start index from the intent, builds the pager and binds the header,
 * and onPageSelected keeps position in line with the visible page. Each page's Holder loads its
 * image through a progress-reporting loader whose ProgressHandler drives that page's ring. The
 * save button starts a background fetch into the shared bitmap field, then posts to handler, which
 * writes the file and shows a toast.
 */
package com.meltadex.ucar.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.progress.ProgressModelLoader;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.PinchImageView;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LookActBigPhotoActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Copy of the step's photos; the page count, every page and the header text index into it by
     * position.
     */
    private List<ActPhotoModel> photos;
    private ActivityStep step;
    /**
     * Set from the intent, then by onPageSelected, and read by the save path to pick the photo.
     */
    private int position = 0;
    /**
     * Written by the save thread and read by handler when its message arrives.
     */
    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_act_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        photos = new ArrayList<>();
        // Intent extras: "model" must be a serialized ActivityStep and "position" an index into
        // its photomodel list, defaulting to 0; without a step the pager stays empty and the save
        // button gets no listener.
        step = (ActivityStep) getIntent().getSerializableExtra("model");
        position = getIntent().getIntExtra("position", 0);
        if (step != null) {
            photos.addAll(step.photomodel);
            mTvSave.setOnClickListener(this);
            ViewPagerAdapter adapter = new ViewPagerAdapter(this);
            mViewPager.setAdapter(adapter);
            // Set before the listener is attached, so the first page never reaches onPageSelected;
            // its header is bound directly below instead.
            mViewPager.setCurrentItem(position);
            // ViewPager raises limits below 1 to 1, so one page on each side of the current one is
            // still kept.
            mViewPager.setOffscreenPageLimit(0);
            mViewPager.setOnPageChangeListener(this);
            bindPhotoInfo(photos.get(position));
        }
    }

    /**
     * A missing profile hides the header, a null or empty title hides the caption, and a null
     * model hides only the header, leaving the caption as the previous page set it.
     */
    private void bindPhotoInfo(ActPhotoModel model) {
        if (model != null) {
            if (model.profile == null) {
                mLlHead.setVisibility(View.GONE);
            } else {
                mLlHead.setVisibility(View.VISIBLE);
                mTvName.setText(model.profile.name);
                String time = DateUtils.formatTime(model.timeline, DateUtils.DATE_MINUTE_PATTERN);
                mTvTime.setText(time);
                // The avatar URL comes from DialogUtils.buildImageUrl and is drawn through
                // CircleTransform, with a placeholder until it loads.
                Glide.with(this)
                        .load(DialogUtils.buildImageUrl(model.profile.avatar, 320))
                        .fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                        .placeholder(R.mipmap.icon_random_four)
                        .into(mIvAvatar);
            }

            if ((model.title == null) || (model.title.length() == 0)) {
                mTvDesc.setVisibility(View.GONE);
            } else {
                mTvDesc.setText(model.title);
                mTvDesc.setVisibility(View.VISIBLE);
            }

        } else {
            mLlHead.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before rebinding so a later save acts on the page now shown.
        this.position = position;
        bindPhotoInfo(photos.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class ViewPagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * Overwritten by each instantiateItem, so it refers only to the last page created; each
         * page's progress goes to its own Holder through ProgressHandler instead.
         */
        private Holder holder;
        private LayoutInflater inflater;

        public ViewPagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated unattached and added by hand below, because instantiateItem must both
            // attach the view and return it as the key that isViewFromObject compares.
            View view = inflater.inflate(R.layout.item_big_act_photo, container, false);
            holder = new Holder(view);
            ActPhotoModel model = photos.get(position);
            holder.bindImage(model);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key from instantiateItem is the page view itself, so removing it detaches the
            // page.
            container.removeView((View) object);
        }

        class Holder implements View.OnClickListener {
            @BindView(R.id.iv_photo)
            PinchImageView mIvPhoto;
            @BindView(R.id.progress)
            CircleProgressView mProgress;

            public Holder(View view) {
                ButterKnife.bind(this, view);
                // Tapping the photo finishes the whole activity.
                mIvPhoto.setOnClickListener(this);
            }

            private void bindImage(ActPhotoModel model) {
                // ProgressModelLoader reports to a ProgressHandler holding this Holder, so only
                // this page's ring is updated.
                Glide.with(context)
                        .using(new ProgressModelLoader(new ProgressHandler(this)))
                        .load(DialogUtils.buildImageUrl(model.resid, 960))
                        .fitCenter()
                        .placeholder(R.mipmap.icon_random_four)
                        .into(mIvPhoto);
            }

            @Override
            public void onClick(View view) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Fetches and saves the current photo on a background thread; the outcome returns
                // through handler.
                clearSemiTransparentStatusBar();
                break;
            default:
                break;
        }
    }

    private class ProgressHandler extends Handler {
        /**
         * Weak so a queued message does not keep a discarded page's Holder alive; messages for a
         * collected Holder are ignored.
         */
        private WeakReference<ViewPagerAdapter.Holder> holderRef;

        public ProgressHandler(ViewPagerAdapter.Holder holder) {
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ViewPagerAdapter.Holder h = holderRef.get();
            if (h != null) {
                switch (msg.what) {
                    case 1:
                        // Percentage of arg1 over arg2: arg1 512 and arg2 2048 give 25. The ring
                        // shows while p is above 0 and arg1 differs from arg2, and hides
                        // otherwise; integer division turns 1 of 200 into 0, so very early
                        // progress keeps it hidden.
                        int p = msg.arg1 * 100 / msg.arg2;
                        h.mProgress.setProgress(p);
                        if (p > 0) {
                            if (msg.arg2 == msg.arg1) {
                                h.mProgress.setVisibility(View.GONE);
                            } else
                                h.mProgress.setVisibility(View.VISIBLE);
                        } else
                            h.mProgress.setVisibility(View.GONE);
                    default:
                        break;
                }
            }
        }
    }

    private void clearSemiTransparentStatusBar() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread, reading position when it starts; the URL is built with 0
                // as buildImageUrl's second argument.
                String urls = DialogUtils.buildImageUrl(photos.get(position).resid, 0);
                bitmap = BitmapUtils.getBitmapFromUrl(urls);
                if (bitmap != null) {
                    // Results travel as empty messages, 16 when a bitmap came back and 17 when
                    // none did, so the toasts run on handler's thread.
                    handler.sendEmptyMessage(16);
                } else
                    handler.sendEmptyMessage(17);

            }
        }).start();
    }

    // 16: image fetched, 17: fetching the image failed
    android.os.Handler handler = new android.os.Handler() {
        // Created in a field initializer with no looper given, so it uses the looper of the thread
        // constructing the activity, the main thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16:
                    // The bitmap is saved under the resid of the photo at position when the
                    // message is handled.
                    if (bitmap != null) {
                        BitmapUtils.saveBitmap(LookActBigPhotoActivity.this, bitmap, photos.get(position).resid);
                        showToast("保存图片成功！");
                    } else
                        showToast("保存图片失败！");
                    break;
                case 17:
                    showToast("获取服务器端图片失败！");
                    break;
                default:
                    break;
            }
        }
    };
}
