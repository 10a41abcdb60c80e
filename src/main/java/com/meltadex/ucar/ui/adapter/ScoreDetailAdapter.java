/*
 * Lists round results, one row per ScoreModel with its round number and score in seconds. getView
 * reuses recycled rows via the view tag and writes both texts on every call, so no stale value
 * survives recycling.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.karting.ScoreModel;

import java.util.List;

public class ScoreDetailAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ScoreModel> scores;

    public ScoreDetailAdapter(Context context, List<ScoreModel> scores) {
        super(context, 0, scores);
        this.context = context;
        this.scores = scores;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_score_detail, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ScoreModel score = scores.get(position);

        // Concatenation with "" turns the round into a String, so the CharSequence overload of
        // setText is used.
        holder.mTvRound.setText("" + score.round);
        // %.3f rounds to three decimals in the device's default locale and the format keeps a
        // space before "s": 12.34567 shows as "12.346 s".
        holder.mTvScore.setText(String.format("%.3f ", score.score) + "s");

        return convertView;
    }

    /**
     * Holds the row's two text views found by ButterKnife; one instance is stored as each row
     * view's tag.
     */
    class Holder {
        @BindView(R.id.tv_num)
        TextView mTvRound;
        @BindView(R.id.tv_score)
        TextView mTvScore;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
