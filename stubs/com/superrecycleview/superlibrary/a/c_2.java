// Stand-in for the SuperRecycleView library's row holder under its obfuscated name (not on Maven
// Central): adapter.RecyclerViewHolder with its obfuscated member names; called members only.
package com.superrecycleview.superlibrary.a;

import com.superrecycleview.superlibrary.adapter.RecyclerViewHolder;

import android.view.View;
import android.widget.TextView;

public class c_2 extends RecyclerViewHolder {
    /** The row's root view (itemView under its obfuscated name). */
    public final View a;

    public c_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** getView. */
    public <V extends View> V c(int viewId) {
        return getView(viewId);
    }

    /** setText. */
    public c_2 a(int viewId, CharSequence text) {
        TextView view = c(viewId);
        view.setText(text);
        return this;
    }

    /** setOnClickListener. */
    public c_2 a(int viewId, View.OnClickListener listener) {
        c(viewId).setOnClickListener(listener);
        return this;
    }

    /** setImageResource. */
    public c_2 a(int viewId, View.OnLongClickListener listener) {
        c(viewId).setOnLongClickListener(listener);
        return this;
    }

    public c_2 c(int viewId, int imageResId) {
        android.widget.ImageView view = c(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** setTextColor. */
    public c_2 b(int viewId, int textColor) {
        TextView view = c(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /** Visibility that keeps the view's space: VISIBLE or INVISIBLE. */
    public c_2 c(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** setVisible: VISIBLE or GONE. */
    public c_2 b(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
