/*
 * Pages a list of AdvModel banners in a ViewPager. Each page inflates
 * item_new_act_home_view_pager, loads the cover center-cropped with rounded corners, and reports
 * taps to OnAdvClickListener with its page index. instantiateItem creates a page and adds it to
 * the container, and destroyItem removes it. The inflated view itself serves as the page key,
 * which isViewFromObject matches by identity.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.news.AdvModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

/**
 * 新版活动首页广告页
 */

public class AdvPagerAdapter extends PagerAdapter {
    /**
     * Read live by getCount; after changing this list, notifyDataSetChanged must be called so the
     * pager picks up the new count.
     */
    private List<AdvModel> advList;
    private Context context;
    private LayoutInflater inflater;
    private OnAdvClickListener pageClickListener;

    public AdvPagerAdapter(Context context, List<AdvModel> models, OnAdvClickListener pageClickListener) {
        this.context = context;
        this.advList = models;
        this.pageClickListener = pageClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnAdvClickListener {
        void onPageClick(View view, int position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so this undoes the addView made there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return advList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly before
        // returning.
        View view = inflater.inflate(R.layout.item_new_act_home_view_pager, container, false);
        AdvModel advModel = advList.get(position);
        ImageView ivPager = view.findViewById(R.id.iv_view);
        // CenterCrop runs first so the bitmap fills the view, then RoundedCornersTransform with 5
        // rounds the cropped result; swapping them would round corners that are later cropped
        // away.
        Glide.with(context).load(DialogUtils.getOssImageUrl(advModel.coverid,640)).transform(new BitmapTransformation[]{new CenterCrop
                (context), new RoundedCornersTransform(context, 5)}).into(ivPager);
        ivPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageClickListener.onPageClick(v, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
}
