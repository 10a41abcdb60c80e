/*
 * Feeds an AdapterView with lap score rows, drawing each row from a MyRate record in the list plus
 * driver details looked up by kart id in a separate map. getView reuses or inflates a row, binds
 * its Holder through ButterKnife, then fills avatar, name, kart number and score. It then switches
 * between two layouts by showType: a lap view showing the round, or a ranked view with medal icons
 * for the first three positions, a like count and a like icon. Whether the current user liked a
 * score is read from PrefsHelper, and taps on the like area go to the VoteClickListener with the
 * row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.HashMap;
import java.util.List;

public class ScoreSocketAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row data is kept by reference, not copied; getCount and getView read it directly, so its
     * size and order decide the rows.
     */
    private List<MyRate> rates;
    /**
     * Maps a kart id to a MyRate holding that kart's avatar and name; a missing entry leaves the
     * row with the default avatar and name.
     */
    private HashMap<Integer,MyRate> rateMap;
    private PrefsHelper prefs;
    private String userKey;
    private VoteClickListener listener;

    public ScoreSocketAdapter(Context context,String userKey,List<MyRate> rates, PrefsHelper prefs, HashMap<Integer, MyRate> rateMap, ScoreSocketAdapter.VoteClickListener listener) {
        this.context = context;
        this.userKey = userKey;
        this.rates = rates;
        this.rateMap = rateMap;
        this.prefs = prefs;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return rates.size();
    }

    @Override
    public Object getItem(int position) {
        return rates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A recycled row already carries its Holder as the tag, so only new rows inflate the
        // layout and run the binding.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_score,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScoreSocketAdapter.Holder) convertView.getTag();
        }

        MyRate myRate = rates.get(position);

        // Defaults apply when the map has no entry for this kart or the entry's field is null: an
        // empty avatar path and a fixed placeholder name.
        String avatar = "";
        String name = "路人";
        if (rateMap.get(myRate.kartid) != null) {
            avatar = (rateMap.get(myRate.kartid).avatar == null ? "" : rateMap.get(myRate.kartid).avatar);
            name = (rateMap.get(myRate.kartid).name == null ? "路人" : rateMap.get(myRate.kartid).name);
        }
        // The avatar is requested through DialogUtils.thumbnail with size 160, cropped to a
        // circle, and shows the placeholder image until it loads.
        Glide.with(context).load(DialogUtils.thumbnail(avatar,160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.mipmap.placeholder).into(holder.mIvAvatar);
        holder.mTvName.setText(name);

        holder.mTvCarNum.setText(myRate.kartid+"号车");
        // Three decimals plus a space and a seconds suffix, formatted in the default locale; for
        // example 65.4321 becomes "65.432 s".
        holder.mTvScore.setText(String.format("%.3f ",myRate.score)+"s");

        // showType 0 is the plain lap listing: rank badges, the avatar ring and the vote area are
        // hidden and the round label is shown. Each branch sets the visibility of every view it
        // uses because recycled rows keep the state of their previous item.
        if (myRate.showType == 0) {
            holder.mIvNum.setVisibility(View.GONE);
            holder.mTvNum.setVisibility(View.GONE);
            holder.mRlAvatar.setBackground(null);
            holder.mLlVote.setVisibility(View.GONE);
            holder.mTvRound.setVisibility(View.VISIBLE);
            holder.mTvRound.setText("/第"+myRate.round+"圈");
        } else {

            // Positions are zero-based, so from position 3 onward a numeric rank is shown
            // (position 3 displays "4"), while positions 0 to 2 get a medal icon and a coloured
            // ring around the avatar.
            if (position > 2) {
                holder.mIvNum.setVisibility(View.GONE);
                holder.mTvNum.setVisibility(View.VISIBLE);
                holder.mTvNum.setText(String.valueOf(position + 1));
                holder.mRlAvatar.setBackground(null);
            } else {
                holder.mIvNum.setVisibility(View.VISIBLE);
                holder.mTvNum.setVisibility(View.GONE);
                if (position == 0) {
                    holder.mIvNum.setImageResource(R.mipmap.icon_ranking_1);
                    holder.mRlAvatar.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_yellow));
                } else if (position == 1) {
                    holder.mIvNum.setImageResource(R.mipmap.icon_ranking_2);
                    holder.mRlAvatar.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_red));
                } else if (position == 2) {
                    holder.mIvNum.setImageResource(R.mipmap.icon_ranking_3);
                    holder.mRlAvatar.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_blue));
                }
            }

            holder.mLlVote.setVisibility(View.VISIBLE);
            holder.mTvRound.setVisibility(View.GONE);
            holder.mTvVoteCnt.setText("" + myRate.likecnt);
            // vote state is stored per score and user key
            String result = prefs.getString(myRate.scoreid + "_" + userKey, "");
            // An absent entry reads as "" and counts as not liked, as does "notvote"; any other
            // stored value shows the active icon. For example, key "42_abc" holding "notvote"
            // shows the normal icon.
            if (result.equals("") || result.equals("notvote")) {
                holder.mIvVote.setImageResource(R.mipmap.icon_like_normal);
            } else {
                holder.mIvVote.setImageResource(R.mipmap.icon_like_active);
            }

            // A fresh listener is set on every bind so a recycled row reports its current
            // position, not the one it was created for; the null check lets the adapter run
            // without a listener.
            holder.mLlVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVoteClick(v, position);
                    }
                }
            });
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_num)
        ImageView mIvNum;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.fl_avatar)
        RelativeLayout mRlAvatar;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_car_num)
        TextView mTvCarNum;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_round)
        TextView mTvRound;
        @BindView(R.id.ll_vote)
        LinearLayout mLlVote;
        @BindView(R.id.tv_vote_count)
        TextView mTvVoteCnt;
        @BindView(R.id.iv_vote)
        ImageView mIvVote;


        public Holder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Callback for taps on a row's like area, given the tapped view and the row position; the
     * adapter itself does not change the stored like state.
     */
    public interface VoteClickListener {
        void onVoteClick(View view,int position);
    }

}
