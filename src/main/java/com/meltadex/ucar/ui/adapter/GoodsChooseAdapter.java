/*
 * List adapter that shows one row per GoodsDetailBean for choosing a maintenance item, with a
 * nested horizontal RecyclerView for beans that offer several options. convert draws the row and
 * reports a tap on the whole row with child index -1. setupInnerList builds the nested
 * GoodsAdapter2, and when an option is tapped it marks that option, updates the row's price text
 * and reports both the row position and the option index through ItemSelectListener. The nested
 * adapter changes the checked flags in the bean's own list in place, so the selection lasts until
 * the caller replaces the data.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GoodsChooseAdapter extends SuperBaseAdapter<GoodsDetailBean> {
    private ItemSelectListener listener;
    private Context context;
    /**
     * Each bind of a row with a nested list overwrites this field, so it always holds the adapter
     * of the row bound most recently.
     */
    private GoodsAdapter2 innerAdapter;

    public GoodsChooseAdapter(Context context, List<GoodsDetailBean> list, ItemSelectListener listener) {
        super(context, list);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int i, GoodsDetailBean bean) {
        return R.layout.item_custom_maintenance;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GoodsDetailBean bean, final int position) {
        ImageView imageView = holder.getView(R.id.iv_choose);
        TextView textView1 = holder.getView(R.id.tv_project_name);
        TextView textView2 = holder.getView(R.id.tv_size);
        final TextView textView3 = holder.getView(R.id.tv_price);
        final RecyclerView recyclerView = holder.getView(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // choose == 1 selects the highlighted icon and any other value selects the normal one, so
        // a recycled row always gets an explicit icon.
        if (bean.choose == 1) {
            imageView.setImageResource(R.mipmap.icon_ins_mian_pei);
        } else {
            imageView.setImageResource(R.mipmap.icon_ins_mian_pei_normal);
        }
        // A bean with more than one option, or a single-option bean whose checked flag is 1, shows
        // the group title, the deal menu and the nested list with the divider hidden; otherwise
        // the row shows its own title and subtitle with the divider and no nested list.
        if (bean.list.size() > 1) {
            textView1.setText(bean.grouptitle);
            textView2.setText(bean.dealmenu);
            recyclerView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.line, false);
            setupInnerList(position, bean, recyclerView, textView3);
        } else {
            if (bean.checked == 1) {
                textView1.setText(bean.grouptitle);
                textView2.setText(bean.dealmenu);
                recyclerView.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.line, false);
                setupInnerList(position, bean, recyclerView, textView3);
            } else {
                holder.setVisible(R.id.line, true);
                recyclerView.setVisibility(View.GONE);
                textView1.setText(bean.title);
                textView2.setText(bean.subtitle);
            }
        }
        // The row's base price is formatted with a currency sign and two decimals, so 12.5 shows
        // as ￥12.50. Each rebind restores this value, replacing any option price set by a tap in
        // the nested list.
        textView3.setText(String.format("\uffe5%.2f", bean.price));
        holder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row background reports childId -1 to tell it apart from a tap on a
                // nested option.
                listener.onItemSelected(v, position, -1);
            }
        });
    }

    private void setupInnerList(final int position, final GoodsDetailBean bean, final RecyclerView recyclerView, final TextView textView3) {
        innerAdapter = new GoodsAdapter2(context, bean.list, new GoodsAdapter2.OnGoodsClickListener() {
            @Override
            public void onItemClick(View view, int id) {
                switch (view.getId()) {
                    case R.id.item_bg:
                        // Option taps are accepted only when canclick is 0. All options are
                        // cleared first so that exactly one is checked, then the tapped option's
                        // price replaces the row price, the list scrolls to it, the listener is
                        // told, and the nested list is redrawn.
                        if (bean.canclick == 0) {
                            for (GoodsDetailBean inner : bean.list) {
                                inner.checked = 0;
                            }
                            bean.list.get(id).checked = 1;
                            textView3.setText(String.format("\uffe5%.2f", bean.list.get(id).price));
                            recyclerView.smoothScrollToPosition(id);
                            listener.onItemSelected(view, position, id);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(innerAdapter);
    }

    public interface ItemSelectListener {
        void onItemSelected(View view, int parentId, int childId);
    }
}
