/*
 * List adapter that draws one row per OffLineProduct, each holding a nested MyListView of its
 * details shown through Detail4SProdAdapter. A tap on a detail is passed to the ItemClickListener
 * together with the outer row position and the index of the detail, so one listener can work out
 * which product and which detail were chosen.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.OffLineProduct;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.listener.ItemClickListener;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class OffLineProductAdapter extends SuperBaseAdapter<OffLineProduct> {
    private Context context;
    private ItemClickListener listener;

    public OffLineProductAdapter(Context context, List<OffLineProduct> list, ItemClickListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, OffLineProduct data) {
        return R.layout.item_4s_detail;
    }

    @Override
    protected void convert(BaseViewHolder holder, OffLineProduct data, final int position) {
        MyListView listView = holder.getView(R.id.list_prod);
        // When details is null the nested list is hidden and keeps whatever adapter it had before;
        // otherwise a new Detail4SProdAdapter is created on every bind.
        if (data.details != null) {
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new Detail4SProdAdapter(context, data.details));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int id, long i) {
                    // The int argument is the detail's index in the nested list, and position is
                    // the outer row captured at bind time.
                    listener.onItemClick(view, position, id);
                }
            });
        } else {
            listView.setVisibility(View.GONE);
        }
    }
}
