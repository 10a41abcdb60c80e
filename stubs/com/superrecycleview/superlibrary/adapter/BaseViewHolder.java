// Stand-in for the SuperRecycleView library's row holder (not on Maven Central): the holder type of
// SuperBaseAdapter; its members are those of RecyclerViewHolder.
package com.superrecycleview.superlibrary.adapter;

import android.view.View;

public class BaseViewHolder extends RecyclerViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
