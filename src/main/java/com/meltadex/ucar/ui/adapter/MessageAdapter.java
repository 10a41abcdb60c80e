/*
 * Renders each MessageBean as a row that holds an embedded list, filled by a
 * DiscussionGroupAdapter built from the bean's msglist. Every nested adapter receives the same
 * swipeLayouts list and the same pushBeans map, so swipe state and push data are shared across all
 * rows. A click in a nested list is reported as the outer row position plus the position inside
 * that nested list.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.chat.CustomPushBean;
import com.meltadex.ucar.model.chat.MessageBean;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.SwipeLinearLayout;
import com.meltadex.ucar.widget.listener.ItemClickListener;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageAdapter extends SuperBaseAdapter<MessageBean> {
    private Context context;
    private List<SwipeLinearLayout> swipeLayouts = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * The constructor replaces this with the caller's map, so this empty map is only in place
     * until then.
     */
    private HashMap<String, CustomPushBean> pushBeans = new HashMap<>();

    public MessageAdapter(Context context, List<MessageBean> data, HashMap<String, CustomPushBean> pushBeans, ItemClickListener listener) {
        super(context, data);
        this.context = context;
        this.pushBeans = pushBeans;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, MessageBean itemData) {
        return R.layout.item_message_list;
    }

    @Override
    protected void convert(BaseViewHolder viewHolders, MessageBean messageBean, final int position) {
        MyListView listView = viewHolders.getView(R.id.list_view);
        // A new nested adapter is built on every bind, so a recycled row always shows the current
        // bean's msglist. The outer position is captured here and passed with itemPos.
        DiscussionGroupAdapter adapter = new DiscussionGroupAdapter(context, swipeLayouts, messageBean.msglist, pushBeans, new DiscussionGroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int itemPos) {
                listener.onItemClick(v, position, itemPos);
            }
        });

        listView.setAdapter(adapter);

    }
}
