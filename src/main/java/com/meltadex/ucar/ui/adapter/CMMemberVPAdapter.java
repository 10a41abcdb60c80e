/*
 * Pages a ViewPager through a list of contribution levels, one inflated page per level.
 * instantiateItem builds a page, loads the level's icon into its background and shows the level
 * name only on the level marked current. The page view itself is the key object, which
 * isViewFromObject matches by identity and destroyItem removes from the container. Pages are built
 * fresh on each call, with no view reuse.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.util.CommonUtils;

import java.util.List;

public class CMMemberVPAdapter extends PagerAdapter {

    private List<ContributeLevel> levels;
    private Context context;
    private LayoutInflater inflater;

    public CMMemberVPAdapter(Context context, List<ContributeLevel> levels) {
        this.levels = levels;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The page count follows the list passed to the constructor, which is held by reference,
        // so later changes to it reach the pager only through notifyDataSetChanged.
        return levels.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_cm_member_viewpager, container, false);
        Holder holder = new Holder(view);

        ContributeLevel level = levels.get(position);
        // A plain colour placeholder shows until the icon URL has loaded.
        Glide.with(context).load (CommonUtils.getImageUrl(level.icon)).placeholder (R.color.random_1).into(holder.mIvBg);
        // Only the current level carries a caption; every other page hides the label with GONE and
        // shows just the image.
        if (level.isCur) {
            holder.mTvLevel.setVisibility(View.VISIBLE);
            holder.mTvLevel.setText(level.name);
        } else {
            holder.mTvLevel.setVisibility(View.GONE);
        }

        // The adapter itself must add the page to the container; returning that same view as the
        // key lets isViewFromObject compare with ==.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    class Holder {
        @BindView(R.id.iv_bg)
        ImageView mIvBg;
        @BindView(R.id.tv_level)
        TextView mTvLevel;

        /**
         * Binding runs at construction, so the views are ready before instantiateItem uses them.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
