/*
 * Shows an array of gift strings in a RecyclerView, one item_buy_car_gift row each: createHolder
 * inflates the row and wraps it in a GiftHolder, and bindHolder writes the text. The view type is
 * ignored, so every row uses the same layout.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltadex.ucar.R;

public class GiftAdapter extends RecyclerView.Adapter {
    private Context context;
    private String[] gifts;
    private LayoutInflater inflater;

    public GiftAdapter(Context context, String[] gifts) {
        this.context = context;
        this.gifts = gifts;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return gifts.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder always returns the GiftHolder built by
        // createHolder.
        bindHolder((GiftHolder) viewHolder, i);
    }

    public void bindHolder(GiftHolder holder, int position) {
        // An empty string hides the text view but keeps its slot in the list; visibility is set on
        // every bind because holders are recycled.
        if (gifts[position].equals("")) {
            holder.mTvGift.setVisibility(View.GONE);
        } else {
            holder.mTvGift.setVisibility(View.VISIBLE);
        }
        holder.mTvGift.setText(gifts[position]);
    }

    public GiftHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout parameters
        // from the RecyclerView without adding the view to it.
        View v = inflater.inflate(R.layout.item_buy_car_gift, parent, false);
        return new GiftHolder(v);
    }

}
