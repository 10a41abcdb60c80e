/*
 * Renders a list of Mile levels as rows with a line marker and a kilometre label. getView inflates
 * item_miles, or reuses the Holder stored in a recycled row's tag, and writes the mileagelevel
 * followed by km. It colours both views red when the mile's type is 1, and uses the neutral line
 * and content colours otherwise.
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
import com.meltadex.ucar.model.club.Mile;

import java.util.List;

public class MileAdapter extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Mile>mileList;

    protected MileAdapter() {
        super(null, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_miles,parent,false);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (Holder) convertView.getTag();
        }
        Mile mile=mileList.get(position);
        // String concatenation gives text such as 500km for a mileagelevel of 500, with no space.
        holder.mTvMile.setText(mile.mileagelevel+"km");
        // Both branches set both colours, so a recycled row cannot keep the highlight of an
        // earlier item.
        if (mile.type==1){
            // A colour resource is loaded as a drawable to fill the line's background.
            holder.mTvLine.setBackground(context.getResources().getDrawable(R.color.color_red_ccfa3c55));
            holder.mTvMile.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
        }else {
            holder.mTvLine.setBackground(context.getResources().getDrawable(R.color.line_color));
            holder.mTvMile.setTextColor(context.getResources().getColor(R.color.text_content_color));

        }
        return convertView;
    }

    class Holder{
        @BindView(R.id.iv_line)
        ImageView mTvLine;
        @BindView(R.id.tv_mile)
        TextView mTvMile;

        public Holder(View v) {
            ButterKnife.bind(this,v);
        }
    }
}
