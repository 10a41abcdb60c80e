/*
 * Renders a leaderboard of MyRate entries in item_ranking rows. Each row shows a 1-based rank,
 * name, score to three decimals with an "s" suffix, like count, date, gender icon and circular
 * avatar. The like icon's state is read from PrefsHelper under the key scoreid + "_" + userid.
 * When showMyself is true, the current user's row gets a highlighted background and white text,
 * and other rows are styled as when the flag is false. In that styling the first three positions
 * get medal icons, colored rings and colored rank numbers. Taps on the vote area and on the avatar
 * both reach the caller's VoteClickListener with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class RankingAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<MyRate> {
    private List<MyRate> rates;
    //true 显示我自己
    private boolean showMyself=false;
    private Context context;
    private PrefsHelper prefs;
    /**
     * Id of the viewing user. It is compared with each rate.userid and also forms part of the
     * preference key for vote state.
     */
    private String userid;
    private VoteClickListener voteClickListener;

    public RankingAdapter(Context context, List<MyRate> rates,boolean showMyself,String userid,PrefsHelper prefs,VoteClickListener voteClickListener) {
        super(context, rates);
        this.rates = rates;
        this.showMyself=showMyself;
        this.userid=userid;
        this.context=context;
        this.prefs=prefs;
        this.voteClickListener=voteClickListener;
    }

    @Override
    protected int getItemViewLayoutId(int i, MyRate rate) {
        return R.layout.item_ranking;
    }

    @Override
    protected void convert(final com.superrecycleview.superlibrary.adapter.BaseViewHolder holder , final MyRate rate, final int position) {
        // The rank comes from the adapter position, so the list must already be sorted. Position 0
        // displays "1".
        holder.setText(R.id.tv_num,String.valueOf(position+1));
        holder.setText(R.id.tv_name, rate.name);
        // Example: a score of 12.3456 becomes "12.346 s", since the format string ends with a
        // space before the suffix is appended. The decimal separator follows the default locale.
        holder.setText(R.id.tv_score, String.format("%.3f ",rate.score)+"s");
        holder.setText(R.id.tv_vote_count,rate.likecnt+"");
        holder.setText(R.id.tv_time, DateUtils.formatTime(rate.createtime, "yyyy/MM/dd"));
        // The default empty string covers a missing key. Both the empty string and "notvote" count
        // as not voted; any other stored value counts as voted.
        final String voteValue = prefs.getString(rate.scoreid + "_" + userid, "");  // "notvote",""
        final ImageView votIv = holder.getView(R.id.iv_vote);
        if (voteValue.equals("") || voteValue.equals("notvote")) {
            votIv.setImageResource(R.mipmap.icon_like_normal);
        } else {
            votIv.setImageResource(R.mipmap.icon_like_active);
        }
        LinearLayout ll_myself=holder.getView(R.id.ll_myself);
        RelativeLayout rl_bg=holder.getView(R.id.rl_bg);
        // rate.userid has equals called on it, so every entry must carry a non-null userid while
        // showMyself is true.
        if (showMyself){
            // The own row is highlighted wherever it ranks. This branch does not set the medal
            // icon or colored ring; rl_bg gets the white ring shape instead.
            if (rate.userid.equals(userid)){
                ll_myself.setBackground(context.getResources().getDrawable(R.color.ffd900));
                rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ring_white_shape));
                holder.setTextColor(R.id.tv_num,Color.parseColor("#ffffff"));
                holder.setTextColor(R.id.tv_name,Color.parseColor("#ffffff"));
                holder.setTextColor(R.id.tv_score,Color.parseColor("#ffffff"));
                holder.setTextColor(R.id.tv_vote_count,Color.parseColor("#ffffff"));
                holder.setTextColor(R.id.tv_time,Color.parseColor("#ffffff"));
            }else {
                ll_myself.setBackground(context.getResources().getDrawable(R.color.white));
                holder.setTextColor(R.id.tv_name,Color.parseColor("#96989d"));
                holder.setTextColor(R.id.tv_score,Color.parseColor("#2e313c"));
                holder.setTextColor(R.id.tv_vote_count,Color.parseColor("#cdd2d6"));
                holder.setTextColor(R.id.tv_time,Color.parseColor("#a1aec3"));
                // Positions 0, 1 and 2 each get their own medal, ring and number color. From
                // position 3 on, the medal is hidden and the ring cleared, so recycled rows lose
                // earlier top-three styling.
                if (position==0){
                    holder.setImageResource(R.id.iv_top,R.mipmap.icon_ranking_top_1);
                    rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_yellow));
                    holder.setVisible(R.id.iv_top,true);
                    holder.setTextColor(R.id.tv_num, Color.parseColor("#ffd900"));
                }else if (position==1){
                    holder.setImageResource(R.id.iv_top,R.mipmap.icon_ranking_top_2);
                    rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_red));
                    holder.setTextColor(R.id.tv_num,Color.parseColor("#f9653f"));
                    holder.setVisible(R.id.iv_top,true);
                }else if (position==2){
                    holder.setImageResource(R.id.iv_top,R.mipmap.icon_ranking_top_3);
                    rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_blue));
                    holder.setTextColor(R.id.tv_num,Color.parseColor("#00beec"));
                    holder.setVisible(R.id.iv_top,true);
                }else {
                    holder.setVisible(R.id.iv_top,false);
                    holder.setTextColor(R.id.tv_num,Color.parseColor("#96989d"));
                    rl_bg.setBackground(null);
                }
            }
        }else {
            ll_myself.setBackground(context.getResources().getDrawable(R.color.white));
            holder.setTextColor(R.id.tv_name,Color.parseColor("#96989d"));
            holder.setTextColor(R.id.tv_score,Color.parseColor("#2e313c"));
            holder.setTextColor(R.id.tv_vote_count,Color.parseColor("#cdd2d6"));
            holder.setTextColor(R.id.tv_time,Color.parseColor("#a1aec3"));
            if (position==0){
                holder.setImageResource(R.id.iv_top,R.mipmap.icon_ranking_top_1);
                rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_yellow));
                holder.setVisible(R.id.iv_top, true);
                holder.setTextColor(R.id.tv_num,Color.parseColor("#ffd900"));
            }else if (position==1){
                holder.setImageResource(R.id.iv_top,R.mipmap.icon_ranking_top_2);
                rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_red));
                holder.setTextColor(R.id.tv_num,Color.parseColor("#f9653f"));
                holder.setVisible(R.id.iv_top, true);
            }else if (position==2){
                holder.setImageResource(R.id.iv_top,R.mipmap.icon_ranking_top_3);
                rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_blue));
                holder.setTextColor(R.id.tv_num,Color.parseColor("#00beec"));
                holder.setVisible(R.id.iv_top, true);
            }else {
                holder.setVisible(R.id.iv_top,false);
                holder.setTextColor(R.id.tv_num,Color.parseColor("#96989d"));
                rl_bg.setBackground(null);
            }
        }
        // Gender 1 and 2 each select an icon. Any other value, including 0, hides the icon.
        if (rate.gender==1){//男
            holder.setVisible(R.id.iv_gender,true);
            holder.setImageResource(R.id.iv_gender,R.mipmap.buy_detail_man);
        }else if (rate.gender==2){//女
            holder.setVisible(R.id.iv_gender,true);
            holder.setImageResource(R.id.iv_gender,R.mipmap.buy_detail_female);
        }else {
            holder.setVisible(R.id.iv_gender,false);
        }
        ImageView image_header = holder.getView(R.id.iv_avatar);
        // Loads a 160-size thumbnail, cropped to a circle by CircleTransform, with the default
        // avatar as placeholder.
        Glide.with(context).load(DialogUtils.getThumbUrl(rate.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.mipmap.user_default_avatar).into(image_header);
        holder.setOnClickListener(R.id.ll_vote, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteClickListener.onVoteClick(v, position);
            }
        });
        // Avatar taps call the same onVoteClick as the vote area. They then set the like icon's
        // selected state from the voteValue captured at bind time, without re-reading preferences.
        holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteClickListener.onVoteClick(v, position);
                if (voteValue.equals("") || voteValue.equals("notvote")) {
                    votIv.setSelected(false);
                } else {
                    votIv.setSelected(true);
                }
            }
        });
    }

    /**
     * Implemented by the caller. The View argument lets it tell a tap on the vote area from a tap
     * on the avatar.
     */
    public interface VoteClickListener {
        void onVoteClick(View view, int position);
    }
}
