/*
 * Shows a contribution description screen: a title passed in by the caller, a back button, and
 * three lists filled from one server response. initData applies the status bar colour, reads the
 * "title" extra, then calls clearSemiTransparentStatusBar. That method puts the title on screen,
 * wires the back button and calls readScreenSize, which fetches the description. On success each
 * list gets a fresh adapter over one field of the response. On failure the error goes to
 * ErrorToaster.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ContributeDescResp;
import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ContributeAddiAdapter;
import com.meltadex.ucar.ui.adapter.ContributeIntroAdapter;
import com.meltadex.ucar.ui.adapter.ContributeLevelAdapter;
import com.meltadex.ucar.widget.MyListView;

import java.util.List;

public class ContributionDescriptionActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.list_1)
    MyListView mListView1;
    @BindView(R.id.list_2)
    MyListView mListView2;
    @BindView(R.id.list_3)
    MyListView mListView3;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    /**
     * Holds the "title" intent extra, which is null when the caller did not supply it.
     */
    private String title;


    /**
     * Each load method builds a new adapter and replaces whatever adapter its list had, so
     * repeated responses do not stack up.
     */
    private void loadIntro(List<ContributeLevel> intro){
        ContributeIntroAdapter adapter=new ContributeIntroAdapter(this,intro);
        mListView1.setAdapter(adapter);
    }

    private void loadLevels(List<ContributeLevel> levels){
        ContributeLevelAdapter adapter=new ContributeLevelAdapter(this,levels);
        mListView2.setAdapter(adapter);
    }

    private void loadAddi(List<String>addis){
        ContributeAddiAdapter adapter=new ContributeAddiAdapter(this,addis);
        mListView3.setAdapter(adapter);
    }


    /**
     * Reads the title field, so it must run after initData has stored the extra.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText(title);
        mFlBack.setOnClickListener(this);
        readScreenSize();
    }

    private void readScreenSize(){
        // The response passes through ResultExtractor and then SchedulerTransformer before it
        // reaches the callback, which then touches the list views.
        api.getContributionDesc()
                .map(new ApiClient.ResultExtractor<ContributeDescResp>())
                .compose(new ApiClient.SchedulerTransformer<ContributeDescResp>())
                .subscribe(new CallbackSubscriber<ContributeDescResp>(new ResultCallback<ContributeDescResp>(){

                    @Override
                    public void onSuccess(ContributeDescResp resp) {
                        // Each response field goes to a fixed list: addi to list 3, levels to list
                        // 2 and intro to list 1.
                        loadAddi(resp.addi);
                        loadLevels(resp.levels);
                        loadIntro(resp.intro);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A null fallback is passed along with the error. instance comes from
                        // BaseActivity.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Stored before the setup call because that call copies it straight into the title view.
        title = getIntent().getStringExtra("title");
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contribution_description;
    }


    @Override
    public void onClick(View v) {
        // Only fl_back has this activity as its listener, so every other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
