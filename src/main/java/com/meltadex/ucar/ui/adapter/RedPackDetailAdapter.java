/*
 * Shows who claimed a red pack: each RedPackFindInfor becomes a row with the claimer's name and
 * circular avatar, the claim time, the amount or experience gained, and the claim conditions.
 * getView reuses recycled rows through the view tag and then writes the Holder fields from the
 * entry at that position. The condition string is decoded from JSON with Gson into a
 * RedPackOption, from which the battery percentage and the level badge are derived.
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
import com.meltadex.ucar.model.RedPackFindInfor;
import com.meltadex.ucar.model.chat.RedPackOption;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.google.gson.Gson;

import java.util.List;

public class RedPackDetailAdapter extends ArrayAdapter {
    private List<RedPackFindInfor> packs;
    private LayoutInflater inflater;
    private Context context;

    public RedPackDetailAdapter(Context context, List<RedPackFindInfor> packs) {
        super(context, 0, packs);
        this.packs = packs;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_red_pack_detail, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        RedPackFindInfor info = packs.get(position);

        // Both branches hide the MVP label, so it is hidden on every row.
        if (position == 0) {
            holder.mTvMVP.setVisibility(View.GONE);
        } else {
            holder.mTvMVP.setVisibility(View.GONE);
        }

        // Name and avatar are written only when the entry carries a profile; the avatar is
        // requested at size 160 and shows the default avatar while loading.
        if (info.profile != null) {
            holder.mTvName.setText(info.profile.name);
            Glide.with(context)
                .load(DialogUtils.getAvatarUrl(info.profile.avatar, 160))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.mipmap.user_default_avatar)
                .into(holder.mIvAvatar);
        }

        //时间
        String timeStr = DateUtils.formatTime(info.time, "yyyy-MM-dd HH:mm");
        // The pattern yields "yyyy-MM-dd HH:mm"; dropping the first five characters removes
        // "yyyy-" and leaves "MM-dd HH:mm".
        holder.mTvTime.setText(timeStr.substring(5));

        //领取红包
        if (info.rpType == 0) {
            // rpType 0 shows the amount followed by 元, rpType 1 shows "exp " and the experience;
            // other types do not touch the text.
            holder.mTvMoney.setText(info.amount + "元");
        } else if (info.rpType == 1) {
            holder.mTvMoney.setText("exp " + info.exp);
        }

        //领取条件
        if (info.condition != null) {
            // A Gson instance is created per row; malformed JSON in condition makes fromJson
            // throw.
            RedPackOption option = new Gson().fromJson(info.condition, RedPackOption.class);

            // bat is a fraction string: "0.35" times 100 gives 35.0, which %.0f prints as "35" and
            // the suffix makes "35%". A null or non-numeric bat throws.
            holder.mTvBattery.setText(String.format("%.0f", Double.parseDouble(option.bat) * 100) + "%");

            // The null check runs first so parseInt never sees null; "0" or a negative value hides
            // the badge and "3" shows "LV3". A non-numeric level throws NumberFormatException.
            if (option.level != null && Integer.parseInt(option.level) > 0) {
                holder.mTvLevel.setVisibility(View.VISIBLE);
                holder.mTvLevel.setText("LV" + option.level);
            } else {
                holder.mTvLevel.setVisibility(View.GONE);
            }
        } else {
            // Both condition views are reset without a condition, so a recycled row does not keep
            // another entry's battery text or badge.
            holder.mTvBattery.setText("");
            holder.mTvLevel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's views found by ButterKnife; one instance is stored as each row view's tag.
     */
    class Holder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_mvp)
        TextView mTvMVP;

        @BindView(R.id.ll_battery)
        LinearLayout mLlBattery;
        @BindView(R.id.tv_battery)
        TextView mTvBattery;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
