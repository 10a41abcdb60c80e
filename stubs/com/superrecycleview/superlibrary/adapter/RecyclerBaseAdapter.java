// Stand-in for the SuperRecycleView library's base adapter (not on Maven Central): a real
// RecyclerView.Adapter over a list, one layout per item, with header and footer rows. SuperBaseAdapter
// extends it. It is called under several names for the same member, kept here as callers use them.
// Called members only.
package com.superrecycleview.superlibrary.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected Context mContext;
    protected List<T> mData;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private boolean scaleInRows;
    private boolean animateEveryTime;
    private int lastAnimatedPosition = -1;

    public RecyclerBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** The layout of the row for this item. */
    protected abstract int getItemLayout(int viewType, T data);

    /** Fills a row with its item. */
    protected abstract void convert(RecyclerViewHolder holder, T data, int position);

    /** The holder for a new row (SuperBaseAdapter uses its own holder type). */
    protected RecyclerViewHolder newHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    /** Called for each new item row (SuperBaseAdapter wires its click listener here). */
    protected void onRowCreated(RecyclerViewHolder holder) {
    }

    protected int headerCount() {
        return headerLayout == null ? 0 : 1;
    }

    private int footerCount() {
        return footerLayout == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        int index = position - headers;
        if (index >= mData.size()) {
            return TYPE_FOOTER;
        }
        return getItemLayout(index, mData.get(index));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            detach(headerLayout);
            return newHolder(headerLayout);
        }
        if (viewType == TYPE_FOOTER) {
            detach(footerLayout);
            return newHolder(footerLayout);
        }
        Context context = mContext != null ? mContext : parent.getContext();
        RecyclerViewHolder holder = newHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
        onRowCreated(holder);
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int index = position - headerCount();
        if (index < 0 || index >= mData.size()) {
            return;
        }
        convert(holder, mData.get(index), index);
        animate(holder);
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size() + footerCount();
    }

    // ---- data

    /** The adapter shows these items from now on. */
    public void setDatas(List<T> items) {
        List<T> copy = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    /** Inserts items at a position (past the end appends). */
    public void addData(List<T> items, int position) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<T> copy = new ArrayList<T>(items);
        int at = Math.max(0, Math.min(position, mData.size()));
        mData.addAll(at, copy);
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyListChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    // ---- header

    /** The header row sits above the items. */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newContainer(header.getContext());
        }
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addHeader(View header) {
        addHeaderView(header);
    }

    public void setHeaderView(View header) {
        addHeaderView(header);
    }

    // ---- footer

    /** The footer row sits below the items. */
    public void addFooterView(View footer) {
        appendFooter(footer, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A footer row of the given height in pixels (an empty-list view filling the screen). */
    public void addFooterView(View footer, int heightPx) {
        appendFooter(footer, heightPx);
    }

    public void addFooter(View footer, int heightPx) {
        addFooterView(footer, heightPx);
    }

    public void showFooter(View footer, int heightPx) {
        addFooterView(footer, heightPx);
    }

    public void showEmptyView(View footer, int heightPx) {
        addFooterView(footer, heightPx);
    }

    private void appendFooter(View footer, int height) {
        if (footerLayout == null) {
            footerLayout = newContainer(footer.getContext());
        }
        detach(footer);
        footerLayout.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        notifyDataSetChanged();
    }

    /** No footer row any more. */
    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            footerLayout = null;
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterViews() {
        removeAllFooterView();
    }

    public void removeFooter() {
        removeAllFooterView();
    }

    public void clearFooter() {
        removeAllFooterView();
    }

    public void clearFooters() {
        removeAllFooterView();
    }

    private static LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // ---- row animation

    /** Rows scale in when they first show (setItemAnimation with the SCALE type). */
    protected void scaleInRows(boolean on) {
        this.scaleInRows = on;
    }

    /** false animates each row only the first time it shows. */
    public void setShowItemAnimationEveryTime(boolean everyTime) {
        this.animateEveryTime = everyTime;
    }

    private void animate(RecyclerViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (!scaleInRows || (!animateEveryTime && position <= lastAnimatedPosition)) {
            return;
        }
        lastAnimatedPosition = position;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(holder.itemView, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(holder.itemView, "scaleY", 0.5f, 1f));
        set.setDuration(300).start();
    }
}
