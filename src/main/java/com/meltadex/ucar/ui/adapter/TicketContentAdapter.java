/*
 * Lists tickets from TicketsModel records, showing each one's name and info text, a badge chosen
 * by type and owner, colours that depend on whether it is used, and its order id formatted as a
 * code. getView reuses or inflates a row, binds its Holder and fills these views. It then attaches
 * a click handler on the rule text that passes the row position to the
 * ChatAdapter.OnItemClickListener given at construction.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.karting.TicketsModel;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class TicketContentAdapter extends ArrayAdapter {
    private Context context;
    private List<TicketsModel> tickets;
    private LayoutInflater inflater;
    private int ticketType;
    /**
     * Receives taps on a row's rule text together with the row position.
     */
    private ChatAdapter.OnItemClickListener listener;

    public TicketContentAdapter(Context context, int ticketType, List<TicketsModel> objects, ChatAdapter.OnItemClickListener listener) {
        super(context, 0, objects);
        this.context = context;
        this.tickets = objects;
        this.ticketType = ticketType;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eticket_content,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        TicketsModel model = tickets.get(position);

        holder.mTvTitle.setText(model.name);
        holder.mTvSub.setText(model.info);

        // Type 5 always shows the icon_give badge; for other types the icon_dui badge appears only
        // when userid is 0, and otherwise the badge is hidden. Every path sets visibility because
        // rows are recycled.
        if (model.type == 5) {
            holder.mIvType.setVisibility(View.VISIBLE);
            holder.mIvType.setImageResource(R.mipmap.icon_give);
        } else {
            if (model.userid == 0) {
                holder.mIvType.setVisibility(View.VISIBLE);
                holder.mIvType.setImageResource(R.mipmap.icon_dui);
            } else {
                holder.mIvType.setVisibility(View.GONE);
            }
        }

        // A used value of 0 gets the blue styling and any other value gets the grey styling; all
        // four properties are set in both branches so no colour carries over from a recycled row.
        if (model.used == 0) {
            holder.mIvLeft.setImageResource(R.mipmap.tick_left_active);
            holder.mLlLeft.setBackgroundColor(context.getResources().getColor(R.color.blue_558FD6));
            holder.mTvCode.setBackground(context.getResources().getDrawable(R.drawable.blue_storke_25dp));
            holder.mTvCode.setTextColor(Color.parseColor("#558fd6"));
        } else {
            holder.mIvLeft.setImageResource(R.mipmap.tick_left_normal);
            holder.mLlLeft.setBackgroundColor(context.getResources().getColor(R.color.C4C5C8));
            holder.mTvCode.setBackground(context.getResources().getDrawable(R.drawable.gray_stork_radius_shape));
            holder.mTvCode.setTextColor(Color.parseColor("#C4C5C8"));
        }

        // The order id and the pattern "4-3-3" go to DialogUtils.formatCode, which builds the
        // grouped text shown in the row.
        holder.mTvCode.setText(DialogUtils.formatCode(model.orderid,"4-3-3"));

        // The listener is replaced on every bind so the captured position matches the item now
        // shown; the listener passed to the constructor must be non-null when the rule text is
        // tapped.
        holder.mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });

        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_left)
        ImageView mIvLeft;
        @BindView(R.id.tv_ticket_title)
        TextView mTvTitle;
        @BindView(R.id.tv_ticket_sub)
        TextView mTvSub;
        @BindView(R.id.iv_type)
        ImageView mIvType;
        @BindView(R.id.tv_get_code)
        TextView mTvCode;
        @BindView(R.id.tv_rule)
        TextView mTvRule;
        @BindView(R.id.ll_left)
        LinearLayout mLlLeft;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
