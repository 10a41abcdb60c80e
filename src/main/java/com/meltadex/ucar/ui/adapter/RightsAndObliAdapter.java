/*
 * Lists contribution levels in a RecyclerView, one row per level with icon, name and introduction.
 * onCreateViewHolder and onBindViewHolder delegate to the public createHolder and bindView, which
 * inflate item_rights_detail into a Holder and fill it from the level at that position. Header,
 * divider and level label are hidden on every row, and the level's head text becomes the row's
 * content description.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class RightsAndObliAdapter extends RecyclerView.Adapter {
    private List<ContributeLevel> levels;
    private Context context;

    public RightsAndObliAdapter(Context context, List<ContributeLevel> levels) {
        this.context = context;
        this.levels = levels;
    }

    @Override
    public int getItemCount() {
        // levels is read on every call, so after the caller changes the list it must notify the
        // adapter.
        return levels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only holders from createHolder.
        bindView((Holder) holder, position);
    }

    public void bindView(Holder holder, int position) {
        ContributeLevel level = levels.get(position);

        // Hidden on every bind, so these parts of the layout never appear in this list.
        holder.mLlHead.setVisibility(View.GONE);
        holder.mLine.setVisibility(View.GONE);

        holder.mTvRightsName.setText(level.name);
        holder.mTvRightsLevel.setVisibility(View.GONE);
        // Name and introduction are written for every row, so recycled rows always show the
        // current level's text.
        holder.mTvRightsIntro.setText(level.intro);

        //加载图片
        Glide.with(context)
            .load(DialogUtils.getImageUrl(level.icon))
            .placeholder(R.mipmap.user_default_avatar)
            .into(holder.mIvRights);

        //标题
        holder.itemView.setContentDescription(level.head);
    }

    /**
     * viewType is not consulted; every row uses the same layout.
     */
    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rights_detail, parent, false);
        return new Holder(view);
    }

    /**
     * Extends RecyclerView.ViewHolder so the RecyclerView can recycle rows; super gives itemView,
     * which bindView uses for the content description.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_head)
        LinearLayout mLlHead;

        @BindView(R.id.tv_car_title)
        TextView mTvHead;

        @BindView(R.id.iv_rights)
        ImageView mIvRights;

        @BindView(R.id.tv_rights_name)
        TextView mTvRightsName;

        @BindView(R.id.tv_rights_level)
        TextView mTvRightsLevel;

        @BindView(R.id.tv_rights_intro)
        TextView mTvRightsIntro;

        @BindView(R.id.line)
        View mLine;

        public Holder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
