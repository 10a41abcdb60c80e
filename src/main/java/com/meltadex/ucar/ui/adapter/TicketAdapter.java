/*
 * List adapter for electronic tickets that draws one titled row per TicketsResp, with the row's
 * tickets in a nested MyListView through TicketContentAdapter. The type passed to the constructor
 * is forwarded unchanged to every nested adapter. A tap inside a nested list reaches
 * TicketItemListener as the outer row position plus the id supplied by the nested adapter.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.TicketsResp;
import com.meltadex.ucar.widget.MyListView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class TicketAdapter extends SuperBaseAdapter<TicketsResp> {

    /**
     * This holds the same list reference given to the superclass, not a copy.
     */
    private List<TicketsResp> tickets;
    private Context context;
    private TicketItemListener listener;
    private int type;

    public TicketAdapter(Context context, int type, List<TicketsResp> list, TicketItemListener listener) {
        super(context, list);
        this.tickets = list;
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, TicketsResp data) {
        return R.layout.item_eticket;
    }

    @Override
    protected void convert(BaseViewHolder holder, TicketsResp data, final int position) {
        holder.setText(R.id.tv_title, data.title);
        MyListView listView = holder.getView(R.id.list_view);
        // A new nested adapter is built on every bind and captures this row's position, so a
        // tapped ticket is reported against the row that was drawn.
        TicketContentAdapter adapter = new TicketContentAdapter(context, type, data.tickets, new ChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id) {
                listener.onItemSelected(view, position, id);
            }
        });
        listView.setAdapter(adapter);
    }

    public interface TicketItemListener {
        void onItemSelected(View view, int position, int id);
    }
}
