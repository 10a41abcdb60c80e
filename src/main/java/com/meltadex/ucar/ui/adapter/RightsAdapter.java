/*
 * Lays out contribution levels as square grid cells a quarter of the screen wide, each with the
 * level name and an icon. getView reuses rows through the view tag, hides the delete mark and
 * background of the cell layout, and picks the icon variant by comparing the user's level with the
 * cell's level. Images come through Glide from the URL that DialogUtils.getImageUrl builds.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

public class RightsAdapter extends ArrayAdapter {
    private Context context;
    private List<ContributeLevel> levels;
    private LayoutInflater inflater;
    private int screenWidth;
    /**
     * Level the user has reached; each cell's level is compared against it to choose the normal or
     * "_none" icon.
     */
    private int userLevel;

    public RightsAdapter(Context context, int screenWidth, int userLevel, List<ContributeLevel> levels) {
        super(context, 0, levels);
        this.context = context;
        this.screenWidth = screenWidth;
        this.levels = levels;
        this.userLevel = userLevel;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_keep_car_choose_project, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ContributeLevel level = levels.get(position);

        // Reset on every call, so neither fresh nor recycled cells show the delete mark or a
        // background.
        holder.mIvDelete.setVisibility(View.GONE);
        holder.mLlBg.setBackground(null);

        ViewGroup.LayoutParams params = holder.mLlBg.getLayoutParams();
        // Example: screenWidth 1080 gives 270 px square cells; with a width not divisible by four
        // the remainder is dropped and four cells fill slightly less than the row.
        params.width = screenWidth / 4;
        params.height = screenWidth / 4;
        holder.mLlBg.setLayoutParams(params);

        holder.mTvRight.setText(level.name);

        //请求图片
        String imgUrl;
        // Levels the user has reached use the icon name unchanged; higher ones append "_none", so
        // icon "vip" with userLevel 2 and level 3 loads "vip_none".
        if (userLevel >= level.level) {
            imgUrl = level.icon;
        } else {
            imgUrl = level.icon + "_none";
        }

        //加载图片
        Glide.with(context)
            .load(DialogUtils.getImageUrl(imgUrl))
            .placeholder(R.mipmap.user_default_avatar)
            .into(holder.mIvRight);
        return convertView;
    }

    /**
     * Holds the cell's views found by ButterKnife; one instance is stored as each cell view's tag.
     */
    class Holder {
        @BindView(R.id.iv_project)
        ImageView mIvRight;
        @BindView(R.id.tv_project)
        TextView mTvRight;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
