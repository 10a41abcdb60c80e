/*
 * Dialog that lets the user pick one package from a list of GoodsDetail items shown as tags in a
 * flow layout, showing the picked item's price and description and reporting the pick when the
 * sign-up view is clicked. onCreate binds the views, marks the first item checked and shows its
 * details, and only then builds the tag adapter. Each tag click clears every checked flag, sets it
 * on the tapped item, rewrites the texts and refreshes the adapter. The checked field on the
 * caller's own list is the selection state the adapter reads, while selectedIndex holds the same
 * position for the callback.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetail;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情的套餐选择框
 */

public class ActPackageDialog extends Dialog implements View.OnClickListener, TagFlowLayout.OnTagClickListener {
    @BindView(R.id.tv_sign_up_now)
    TextView mTvSinUpNow;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tf_layout)
    TagFlowLayout mTagLayout;

    private TagAdapter tagAdapter;
    private Context context;
    private ItemClickListener2 listener;
    /**
     * The empty list is replaced in the constructor by the caller's list, so the checked flags
     * written here are visible to the caller too.
     */
    private List<GoodsDetail> goods = new ArrayList<>();
    /**
     * Starts at 0 to match the item marked in onCreate, so onClick reports index 0 when no tag was
     * tapped.
     */
    private int selectedIndex = 0;

    public ActPackageDialog(Context context, int themeResId, List<GoodsDetail> goods, ItemClickListener2 listener) {
        super(context, themeResId);
        this.context = context;
        this.goods = goods;
        this.listener = listener;
    }

    private void initTagAdapter() {
        // isSelected below decides which tags are drawn as selected, so the checked flag on each
        // item is the only selection state the layout sees.
        tagAdapter = new TagAdapter<GoodsDetail>(goods) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetail goodsDetail) {
                // Inflated against mTagLayout with attachToRoot false, so its layout params fit
                // the flow layout without adding the view to it here.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.goods_tag_view, mTagLayout, false);
                // Reads the name from goods by position rather than from the goodsDetail argument;
                // both come from the same list given to the adapter.
                tv.setText(goods.get(position).name);
                return tv;
            }

            @Override
            public boolean isSelected(int i, GoodsDetail goodsDetail) {
                return goodsDetail.checked == 1;
            }
        };
        mTagLayout.setAdapter(tagAdapter);
    }

    /**
     * Resets every item so that, after the next assignment, only one item is checked.
     */
    private void clearChecked() {
        for (GoodsDetail item : goods) {
            item.checked = 0;
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        clearChecked();
        selectedIndex = position;
        goods.get(position).checked = 1;
        mTvPrice.setText(DialogUtils.formatPrice(goods.get(position).price));
        mTvDesc.setText(goods.get(position).desc);
        tagAdapter.notifyDataChanged();
        return false;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        listener.onItemClick(v, selectedIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_act_package);
        ButterKnife.bind(this);
        mTvSinUpNow.setOnClickListener(this);
        mTagLayout.setOnTagClickListener(this);
        // With an empty list nothing is marked, the price and description keep their layout text,
        // and selectedIndex stays 0.
        if (goods.size() > 0) {
            goods.get(0).checked = 1;
            mTvDesc.setText(goods.get(0).desc);
            mTvPrice.setText(DialogUtils.formatPrice(goods.get(0).price));

        }
        // Built after the first item is checked, so the adapter's first isSelected pass already
        // highlights that tag.
        initTagAdapter();
    }
}
