/*
 * Shows a fixed payment guide as a list of five images. initData colors the status bar and then
 * builds the list. Each LayoutModel item carries a mipmap id as its icon, and PayProcessAdapter
 * receives the list for display. Refresh and load-more are turned off because the list never
 * changes, and the back frame closes the screen.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.LayoutModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.PayProcessAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

//付款流程activity
public class PayProcessActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private List<LayoutModel> items = new ArrayList<>();
    private PayProcessAdapter adapter;

    /**
     * The type parameter actually receives a drawable resource id, which is stored as the item's
     * icon. No other field of the model is set.
     */
    private LayoutModel createItem(int type) {
        LayoutModel model = new LayoutModel();
        model.icon = type;
        return model;
    }

    /**
     * Fills items before the adapter is created, so the adapter starts with all five entries.
     * Running this a second time would append five duplicate entries to the same list.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("付款流程");
        items.add(createItem(R.mipmap.ins_guide_01));
        items.add(createItem(R.mipmap.ins_guide_02));
        items.add(createItem(R.mipmap.ins_guide_03));
        items.add(createItem(R.mipmap.ins_guide_04));
        items.add(createItem(R.mipmap.ins_guide_05));
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayProcessAdapter(this, items);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    /**
     * Reached through the debounced listener that the binder installs, and finish simply closes
     * the guide.
     */
    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }
}
