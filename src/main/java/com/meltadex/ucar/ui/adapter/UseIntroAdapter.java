/*
 * Shows a list of plain strings as intro rows, each followed by a divider line except the last.
 * getView reuses or inflates the row layout, binds its Holder, sets the text, and hides the
 * divider image at the final position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

import java.util.List;

public class UseIntroAdapter extends ArrayAdapter{
    private Context context;
    private List<String> intros;

    public UseIntroAdapter(Context context,  List<String> objects) {
        super(context, 0, objects);
        this.context = context;
        this.intros = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_use_intro,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mTvIntro.setText(intros.get(position));

        // With three strings, positions 0 and 1 show the divider and position 2 hides it; the else
        // branch brings the divider back on a recycled row that last showed the final item.
        if (position == intros.size() - 1) {
            holder.mIvLine.setVisibility(View.GONE);
        } else {
            holder.mIvLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class Holder{
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.iv_line)
        ImageView mIvLine;
        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
