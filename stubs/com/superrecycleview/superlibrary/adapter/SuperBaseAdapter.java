// Stand-in for the SuperRecycleView library's base adapter (not on Maven Central): the same adapter
// as RecyclerBaseAdapter, with the row methods getItemViewLayoutId(int,T) (item layout) and
// convert(BaseViewHolder,T,int) (fill a row), an item click listener and row animation; called
// members only.
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.view.View;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerBaseAdapter<T> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public SuperBaseAdapter(Context context) {
        this(context, null);
    }

    public SuperBaseAdapter(Context context, List<T> data) {
        super(context, data);
    }

    /** The layout of the row for this item. */
    protected abstract int getItemViewLayoutId(int position, T item);

    /** Fills a row with its item. */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    protected final int getItemLayout(int viewType, T data) {
        return getItemViewLayoutId(viewType, data);
    }

    @Override
    protected final void convert(RecyclerViewHolder holder, T data, int position) {
        convert((BaseViewHolder) holder, data, position);
    }

    @Override
    protected RecyclerViewHolder newHolder(View itemView) {
        return new BaseViewHolder(itemView);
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setItemAnimation(AnimationType type) {
        scaleInRows(type == AnimationType.SCALE);
    }
}
