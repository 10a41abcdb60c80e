/*
 * Shows a single-choice list of privacy options built from three parallel resource arrays, checks
 * the one matching the privacy code stored in the session, and sends a new choice to the server
 * when the user taps a row. A tap maps "关闭" to 100, "默认" to 0 and any other name to 1, while
 * privacyName maps 0, 1 and 100 back to names. The tap updates the checked flags and the list at
 * once; the session value changes only after the server confirms.
 */
package com.meltadex.ucar.ui.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.PrivacyResp;
import com.meltadex.ucar.model.user.Privacy;
import com.meltadex.ucar.model.user.PrivacyReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.PrivacyAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的隐私设置
 */
public class MyPrivacyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Model rows in resource order; list view positions index into it, and checked is 1 for the
     * selected row and 0 for the rest.
     */
    private List<Privacy> privacies;
    /**
     * The list handed to PrivacyAdapter; showPrivacies refills it from privacies.
     */
    private List<Privacy> shownPrivacies;
    private String[] typeNames;
    private String[] contentNames;
    private int[] iconIds;

    private PrivacyAdapter adapter;
    /**
     * Privacy code of the latest tap, or of the session before any tap: 0, 1 or 100.
     */
    private int privacyType;
    private void savePrivacy(final PrivacyReq mPrivacyReq) {
        // Captured now so the callbacks act on this request's code even if a later tap changes
        // privacyType before the reply arrives.
        final int requestedType = privacyType;
        api.setPrivacy(session.getUserId(), "put", mPrivacyReq)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<PrivacyResp>(new ResultCallback<PrivacyResp>() {

                    public void handleResult(PrivacyResp resp) {
                        Log.e("privacy", "" + resp.conf);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(MyPrivacyActivity.this, e, null);
                        // Rolls back only when no newer tap has replaced the code; otherwise the
                        // newer request's own reply decides the state.
                        if(privacyType == requestedType) {
                            privacyType = session.getPrivacy();
                            checkPrivacy(privacyName(privacyType));
                            showPrivacies(privacies);
                        }
                    }

                    @Override
                    public void onSuccess(PrivacyResp resp) {
                        // Stores requestedType rather than privacyType, so a late success records
                        // the value this request actually sent.
                        session.setPrivacy(requestedType);
                        handleResult(resp);
                    }

                }));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        privacies = new ArrayList<>();
        shownPrivacies = new ArrayList<>();
        typeNames = getResources().getStringArray(R.array.privacy_type);
        contentNames = getResources().getStringArray(R.array.privacy_content);
        iconIds = getResources().getIntArray(R.array.privacy_icon);

        mFlBack.setOnClickListener(this);
        mListView.setOnItemClickListener(this);

        // Must run after the arrays and lists above are set, since it reads both to build and show
        // the rows.
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.fl_back:
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 重置各权限状态
        readScreenSize();
        privacies.get(position).checked = 1;
        showPrivacies(privacies);
        PrivacyReq mPrivacyReq = new PrivacyReq();
        mPrivacyReq.key = "userid_" + session.getUserId();
        PrivacyResp mPrivacyResp = new PrivacyResp();
        // Example: tapping the row named "关闭" sets privacyType to 100, and the request value
        // becomes the Gson JSON of a PrivacyResp whose privacy is 100.
        if(privacies.get(position).type.equals("关闭")){
            privacyType = 100;
        }else if(privacies.get(position).type.equals("默认")){
            privacyType = 0;
        }else{
            privacyType = 1;
        }
        // The choice is stored locally only once the request succeeds. A failed request
        // restores the checked state from the stored value.
        mPrivacyResp.privacy = privacyType;
        mPrivacyReq.value = new Gson().toJson(mPrivacyResp);
        savePrivacy(mPrivacyReq);
    }

    /** The option name of a stored privacy value; a value other than 0, 1 or 100 gives "". */
    private String privacyName(int type) {
        if(type == 0) return "默认";
        if(type == 1) return "车友会可见";
        if(type == 100) return "关闭";
        return "";
    }

    private void checkPrivacy(String type) {
        for(Privacy pri : privacies) {
            // A name that matches no row, such as the "" given for an unknown code, leaves every
            // row unchecked.
            if(type.equals(pri.type)) {
                pri.checked = 1;
            } else {
                pri.checked = 0;
            }
        }
    }

    private void showPrivacies(List<Privacy> prs) {
        // Refilled in place rather than replaced, so later calls refresh the same list object that
        // was passed to PrivacyAdapter on the first call.
        shownPrivacies.clear();
        shownPrivacies.addAll(prs);

        if(adapter == null) {
            adapter = new PrivacyAdapter(this, shownPrivacies);
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据资源数组生成隐私选项，并勾选当前设置
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("我的隐私设置");
        privacyType = session.getPrivacy();

        // Rows are built by index from three arrays, so privacy_content and privacy_icon must have
        // at least as many entries as privacy_type or this loop throws.
        for(int i=0; i<typeNames.length; i++) {
            Privacy privacy = new Privacy();
            privacy.type = typeNames[i];
            privacy.content = contentNames[i];
            privacy.icon = iconIds[i];
            privacy.checked = 0;
            privacies.add(privacy);
        }
        checkPrivacy(privacyName(privacyType));
        showPrivacies(privacies);
    }

    /**
     * 取消所有选项的勾选
     */
    private void readScreenSize() {
        for(Privacy privacy : privacies) {
            privacy.checked = 0;
        }
    }
}
