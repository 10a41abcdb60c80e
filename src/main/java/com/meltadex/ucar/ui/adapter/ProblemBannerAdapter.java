/*
 * Supplies ViewPager pages, one per item in itemList, each showing a rounded banner image that
 * reports clicks with its position. instantiateItem inflates a fresh page every time, adds it to
 * the container and returns the page view itself as the key. isViewFromObject and destroyItem rely
 * on that key being the view. Page size comes from the screen width, which is read once in the
 * constructor.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;


public class ProblemBannerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ActGalleryPhotoAdapter.OnPhotoClickListener pageListener;
    private List<CTResItem> itemList;
    /**
     * Screen width in pixels, read once when the adapter is built. Pages created after a width
     * change still use this value.
     */
    private int screenWidth;

    public ProblemBannerAdapter(Context context, List<CTResItem> itemList, ActGalleryPhotoAdapter.OnPhotoClickListener pageListener) {
        this.context = context;
        this.itemList = itemList;
        this.pageListener = pageListener;
        this.inflater = LayoutInflater.from(context);
        this.screenWidth = DialogUtils.getScreenWidth(context);
    }

    @Override
    public int getCount() {
        // Reads the list size on each call. A change to itemList takes effect only when the pager
        // asks again, for example after notifyDataSetChanged.
        return itemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added. The page is not reused afterwards, because
        // every new position inflates its own view.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new page is inflated for each call. Pages are not recycled between positions.
        View view = inflater.inflate(R.layout.item_problem_banner, container, false);
        Holder holder = new Holder(view);
        ViewGroup.LayoutParams layoutParams = holder.mIvPhoto.getLayoutParams();
        // Width is the screen width minus 24dp, and height is fixed at 150dp. For example, on a
        // 1080-pixel screen at 3 pixels per dp, the page is 1080 - 72 = 1008 by 450 pixels.
        layoutParams.width = screenWidth-DialogUtils.dpToPx(24, context);
        layoutParams.height = DialogUtils.dpToPx(150, context);
        holder.mIvPhoto.setLayoutParams(layoutParams);
        final CTResItem photo = itemList.get(position);
        // Every page loads the same problem_banner drawable resource, center-cropped and then
        // rounded.
        Glide.with(context).load(Integer.valueOf(R.mipmap.problem_banner))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                .into(holder.mIvPhoto);

        // pageListener must be non-null, or a tap throws. The position is captured per page, so
        // each page reports its own index.
        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageListener.onPhotoClick(v, position);
            }
        });
        // The page must be attached before it is returned as the key, because the pager expects
        // instantiateItem to have added the view to the container.
        container.addView(view);
        return view;
    }

    class Holder {
        @BindView(R.id.iv_problem)
        ImageView mIvPhoto;
        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
