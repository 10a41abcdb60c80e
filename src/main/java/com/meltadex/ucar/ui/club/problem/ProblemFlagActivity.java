/*
 * Screen that loads problem tags from the server and lets the user pick up to three of them.
 * initData sets up the title bar, list, click listeners and inflater, then asks the presenter to
 * load the tags. showProblemFlags turns the response into GiftBean entries and gives them to the
 * tag layout. Pressing the right button joins the selected names into two strings, returns them as
 * a result and closes the screen.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.problem.ProblemFlagPresenter;
import com.meltadex.ucar.problem.ProblemFlagView;
import com.meltadex.ucar.http.protocal.ProblemFlagResp;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProblemFlagActivity extends BaseActivity implements View.OnClickListener, ProblemFlagView {
    /**
     * Holds one entry per tag, in display order, so the positions the tag layout reports as
     * selected index straight into this list.
     */
    private List<GiftBean> tagList;
    private LayoutInflater inflater;
    private ProblemFlagPresenter tagPresenter;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tf_layout)
    TagFlowLayout mTfLayout;


    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();

    }

    @Override
    public void showProblemFlags(ProblemFlagResp resp) {
        // A null response or a null tag list shows nothing. Each call appends to tagList rather
        // than replacing it.
        if (resp!=null&&resp.tags!=null){
           for (String tag:resp.tags){
                GiftBean bean=new GiftBean();
                bean.name=tag;
                bean.checked=0;
                tagList.add(bean);
            }
            // The layout lets at most three tags be selected at once.
            mTfLayout.setMaxSelectCount(3);
            mTfLayout.setAdapter(new TagAdapter<GiftBean>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, GiftBean o) {
                    // Each tag is inflated from tag_view and shows only its name; inflater is set
                    // before the load starts.
                    TextView tv = (TextView) inflater.inflate(R.layout.tag_view, mTfLayout, false);
                    tv.setText(o.name);
                    return tv;
                }
            });
        }
    }

    /**
     * tagList and inflater are created before loadProblemFlags so they already exist whenever
     * showProblemFlags runs.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("添加标签");
        mTvRight.setText("确定");
        mTvRight.setTextColor(getResources().getColor(R.color.order_blue));
        mTvRight.setVisibility(View.VISIBLE);
        tagList=new ArrayList<>();
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        inflater = LayoutInflater.from(this);
        tagPresenter=new ProblemFlagPresenter(this,this);
        tagPresenter.loadProblemFlags();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_flag;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                String tv = "";
                String askflag = "";
                // Selected names are joined in the order getSelectedList returns them. For
                // example, selecting "A" then "C" gives tv "A、C" for display and askflag "A|C".
                for (int pos : mTfLayout.getSelectedList()) {
                    GiftBean bean = tagList.get(pos);
                    if (tv.length() > 0) {
                        tv = tv + "、" + bean.name;
                        askflag = askflag + "|" + bean.name;
                    } else {
                        tv = bean.name;
                        askflag = bean.name;
                    }
                }
                // With nothing selected, a toast is shown and the screen stays open.
                if (tv.length() == 0) {
                    showToast("请选择标签!");
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("flag", tv);
                intent.putExtra("askflag", askflag);
                // The caller gets result code 300, with the display string under "flag" and the
                // pipe-joined string under "askflag".
                setResult(300,intent);
                finish();
                break;
        }
    }
}
