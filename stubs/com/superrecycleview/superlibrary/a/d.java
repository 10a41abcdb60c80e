// Stand-in for the SuperRecycleView library's base adapter under its obfuscated name (not on Maven
// Central): the same adapter as adapter.RecyclerBaseAdapter, with the row methods
// getItemViewLayoutId(int,T) (item layout) and convert(c_2,T,int) (fill a row), an item click
// listener and row animation; called members only.
package com.superrecycleview.superlibrary.a;

import android.content.Context;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.RecyclerBaseAdapter;
import com.superrecycleview.superlibrary.adapter.RecyclerViewHolder;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public abstract class d<T> extends RecyclerBaseAdapter<T> {

    /** Item click listener (OnItemClickListener under its obfuscated name). */
    public interface b_2 {
        void onItemClick(View view, int position);
    }

    private b_2 onItemClickListener;

    public d(Context context) {
        this(context, null);
    }

    public d(Context context, List<T> data) {
        super(context, data);
    }

    /** The layout of the row for this item. */
    protected abstract int getItemViewLayoutId(int position, T item);

    /** Fills a row with its item. */
    protected abstract void convert(c_2 holder, T item, int position);

    @Override
    protected final int getItemLayout(int viewType, T data) {
        return getItemViewLayoutId(viewType, data);
    }

    @Override
    protected final void convert(RecyclerViewHolder holder, T data, int position) {
        convert((c_2) holder, data, position);
    }

    @Override
    protected RecyclerViewHolder newHolder(View itemView) {
        return new c_2(itemView);
    }

    @Override
    protected void onRowCreated(final RecyclerViewHolder holder) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position in the list: a SuperRecyclerView's refresh header is its row 0.
                int position = holder.getAdapterPosition() - headerCount()
                        + (holder.itemView.getParent() instanceof SuperRecyclerView ? 1 : 0);
                if (position >= 0 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(b_2 listener) {
        this.onItemClickListener = listener;
    }

    public void setItemAnimation(a_2 type) {
        scaleInRows(type == a_2.SCALE);
    }
}
