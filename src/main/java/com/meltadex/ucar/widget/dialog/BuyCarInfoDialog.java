/*
 * Shows a step-by-step questionnaire as pages of a view pager, one page per JoinGroupBean, and
 * records the answers into those same beans. onCreate binds the views and builds the adapter,
 * whose item clicks set GiftBean checked flags and the group's ans list. It then starts the pager
 * at the position field. The left and right buttons move position one page at a time, gated on
 * whether the current group is answered. On the last page the right button calls confirmListener
 * and closes. The list passed in is mutated in place, so the answers remain in the caller's list
 * after the dialog closes.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.model.club.JoinGroupBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.BuyCarInfoAdapter;
import com.meltadex.ucar.widget.NoScrollViewPager;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener;

import java.util.List;

public class BuyCarInfoDialog extends Dialog implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.fl_close)
    FrameLayout mFlClose;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private Context context;
    private List<JoinGroupBean> joinGroups;
    private DialogClickListener confirmListener;
    private BuyCarInfoAdapter adapter;
    /**
     * Index of the page the buttons act on. It starts at 0 and is changed only by the left and
     * right buttons, which then move the pager to it; onPageSelected's parameter shadows it and
     * never updates it.
     */
    private int position;

    public BuyCarInfoDialog(Context context, int themeResId, List<JoinGroupBean> joinGroups, DialogClickListener confirmListener) {
        super(context, themeResId);
        this.context = context;
        this.joinGroups = joinGroups;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_car_info);
        ButterKnife.bind(this);
        // In a group with multi == 1 a tap toggles one option: its checked flag flips between 1
        // and 0, and its name is added to or removed from ans. Any other group is single choice:
        // every option is unchecked, ans is emptied, and only the tapped option is checked and
        // recorded. Tapping the second of three options in a single-choice group leaves ans
        // holding just that option's name.
        adapter = new BuyCarInfoAdapter(context, joinGroups, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int groupPosition, int childPosition) {
                if (joinGroups.get(groupPosition).multi == 1) {
                    if (joinGroups.get(groupPosition).list.get(childPosition).checked == 1) {
                        joinGroups.get(groupPosition).list.get(childPosition).checked = 0;
                        joinGroups.get(groupPosition).ans.remove(joinGroups.get(groupPosition).list.get(childPosition).name);
                    } else {
                        joinGroups.get(groupPosition).list.get(childPosition).checked = 1;
                        joinGroups.get(groupPosition).ans.add(joinGroups.get(groupPosition).list.get(childPosition).name);
                    }
                } else {
                    clearChecked(groupPosition);
                    joinGroups.get(groupPosition).ans.clear();
                    joinGroups.get(groupPosition).list.get(childPosition).checked = 1;
                    joinGroups.get(groupPosition).ans.add(joinGroups.get(groupPosition).list.get(childPosition).name);
                }
                // The whole adapter is refreshed after every tap so the new checked flags appear
                // on the page.
                adapter.notifyDataSetChanged();
            }
        });
        mViewPager.setAdapter(adapter);
        mViewPager.setNoScroll(true);
        // The offscreen limit equals the number of groups, so the pager keeps every page alive
        // instead of rebuilding pages as the user steps through them.
        mViewPager.setOffscreenPageLimit(joinGroups.size());
        // Opens on the page held in position, which is 0 for a freshly built dialog.
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(this);
        mFlClose.setOnClickListener(this);
        mRlLeft.setOnClickListener(this);
        mRlRight.setOnClickListener(this);
    }

    //清空checked状态
    private void clearChecked(int groupPosition) {
        for (GiftBean giftBean : joinGroups.get(groupPosition).list) {
            giftBean.checked = 0;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Labels follow the page: the first page offers cancel and next, the last offers previous
        // and submit, and middle pages offer previous and next. With a single group the first
        // branch wins, so page 0 shows next rather than submit.
        if (position == 0) {
            mTvLeft.setText("取消");
            mTvRight.setText("下一步");
        } else if (position == joinGroups.size() - 1) {
            mTvLeft.setText("上一步");
            mTvRight.setText("提交");
        } else {
            mTvLeft.setText("上一步");
            mTvRight.setText("下一步");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_close:
                dismiss();
                break;
            case R.id.rl_left:
                // On the first page the left button closes the dialog, matching its cancel label.
                if (position == 0) {
                    dismiss();
                } else {
                    // Going back is allowed when the group has both an input prompt and a typed
                    // inputans, or has no input prompt at all. A group with a prompt but an empty
                    // inputans stays on its page.
                    if (!TextUtils.isEmpty(joinGroups.get(position).input) && !TextUtils.isEmpty(joinGroups.get(position).inputans)) {
                        if (position > 0 && position < joinGroups.size()) {
                            --position;
                            mViewPager.setCurrentItem(position);
                        }
                    } else if (TextUtils.isEmpty(joinGroups.get(position).input)) {
                        if (position > 0 && position < joinGroups.size()) {
                            --position;
                            mViewPager.setCurrentItem(position);
                        }
                    }
                }
                break;
            case R.id.rl_right:
                // A group with an input prompt needs a non-empty inputans to advance. A group
                // without one needs at least one chosen option in ans; otherwise a toast asks the
                // user to choose an answer, which requires the context to be a BaseActivity.
                if (!TextUtils.isEmpty(joinGroups.get(position).input)) {
                    if (!TextUtils.isEmpty(joinGroups.get(position).inputans)) {
                        // On the last page the confirm listener is told before dismiss, so it runs
                        // while the dialog is still showing.
                        if (position == joinGroups.size() - 1) {
                            confirmListener.onClick(v);
                            dismiss();
                        } else {
                            // The bound check keeps position within 0 to size-1 when stepping
                            // forward; with three groups, position goes from 0 to 1 to 2, and at 2
                            // the submit branch above is taken instead.
                            if (position >= 0 && position < joinGroups.size() - 1) {
                                ++position;
                                mViewPager.setCurrentItem(position);
                            }
                        }
                    }
                } else {
                    if (joinGroups.get(position).ans.size() > 0) {
                        if (position == joinGroups.size() - 1) {
                            confirmListener.onClick(v);
                            dismiss();
                        } else {
                            if (position >= 0 && position < joinGroups.size() - 1) {
                                ++position;
                                mViewPager.setCurrentItem(position);
                            }
                        }
                    } else {
                        ((BaseActivity) context).showToast("请选择回答");
                    }
                }
                break;
        }
    }
}
