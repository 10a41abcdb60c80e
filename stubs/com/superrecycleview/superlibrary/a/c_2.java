// Stand-in for the SuperRecycleView library's row holder under its obfuscated name (not on Maven
// Central): the holder type of the obfuscated base adapter (a.d); its members are those of
// adapter.RecyclerViewHolder.
package com.superrecycleview.superlibrary.a;

import com.superrecycleview.superlibrary.adapter.RecyclerViewHolder;

import android.view.View;

public class c_2 extends RecyclerViewHolder {

    public c_2(View itemView) {
        super(itemView);
    }
}
