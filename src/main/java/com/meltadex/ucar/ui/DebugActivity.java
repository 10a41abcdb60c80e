/*
 * Debug settings screen that lets a tester pick the API server and toggle a Debug flag, both
 * stored through lifecycleHelper. initData calls clearSemiTransparentStatusBar, which wires clicks
 * and works out the current server index from the stored NetHost, or from ApiUrls.clubApiUrl when
 * none is stored. It then calls readScreenSize, which builds the selection dialog with that index
 * preselected. Choosing a server only writes NetHost, and the toast says the app must be restarted
 * for it to apply. The reset row clears all lifecycleHelper values.
 */
package com.meltadex.ucar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiUrls;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.OneOptionsDialog;

import java.util.ArrayList;

public class DebugActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb_debug)
    CheckBox mCbDebug;
    @BindView(R.id.tv_server)
    TextView mTvServer;
    @BindView(R.id.ll_reset)
    LinearLayout mLlReSet;
    /**
     * Index into serverNames: 0 online, 1 development, 2 pre-release; it stays 0 when no checked
     * URL matches.
     */
    private int selectedServer = 0;
    private OneOptionsDialog optionsDialog;

    private ArrayList<String> serverNames;

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("Debug");
        mFlBack.setOnClickListener(this);
        mTvServer.setOnClickListener(this);
        mLlReSet.setOnClickListener(this);

        // The order must match the URL checks and the dialog's indices: positions 0, 1 and 2 pair
        // with the three URLs used below.
        serverNames = new ArrayList<>();
        serverNames.add("线上");
        serverNames.add("开发");
        serverNames.add("预发布");

        boolean isDebug = lifecycleHelper.getBoolean("Debug", false);

        String hostString = lifecycleHelper.getString("NetHost", "");
        // An empty NetHost means no server has been chosen here, so the default ApiUrls.clubApiUrl
        // decides which server is shown.
        if (hostString.length() == 0) {
            if (ApiUrls.clubApiUrl.equals("http://prod.server.example:9000/club/api/")) {
                selectedServer = 0;
            } else if (ApiUrls.clubApiUrl.equals("http://203.0.113.10:8080/club/api/")) {
                selectedServer = 1;
            } else if (ApiUrls.clubApiUrl.equals("http://203.0.113.20:8080/club/api/")) {
                selectedServer = 2;
            }
        } else {
            if (hostString.equals("http://prod.server.example:9000/club/api/")) {
                selectedServer = 0;
            } else if (hostString.equals("http://203.0.113.10:8080/club/api/")) {
                selectedServer = 1;
            } else if (hostString.equals("http://203.0.113.20:8080/club/api/")) {
                selectedServer = 2;
            }

        }

        mTvServer.setText(serverNames.get(selectedServer));

        // The dialog is built only after selectedServer is known, so it opens with the current
        // server preselected.
        readScreenSize();

        mCbDebug.setChecked(isDebug);
        mCbDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lifecycleHelper.putBoolean("Debug", isChecked);
            }
        });
    }

    private void readScreenSize() {


        optionsDialog = new OneOptionsDialog<>(this, R.style.MyDialogStyleBottom, "服务器选择", selectedServer, false,
                serverNames, new OneOptionsDialog.OptionsSelectListener() {
            @Override
            public void onOptionsSelected(int options1, int option2, int options3) {

                // The URL is stored at once, but the toast below tells the user the choice applies
                // only after restarting the app.
                if (options1 == 0) {
                    lifecycleHelper.putString("NetHost", "http://prod.server.example:9000/club/api/");
                } else if (options1 == 1) {
                    lifecycleHelper.putString("NetHost", "http://203.0.113.10:8080/club/api/");
                } else if (options1 == 2) {
                    lifecycleHelper.putString("NetHost", "http://203.0.113.20:8080/club/api/");
                }

                mTvServer.setText(serverNames.get(options1));
                showToast("切换后杀掉app并重新打开方可成功");
            }


        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_server:
                DialogUtils.showDialog(optionsDialog);
                break;
            case R.id.ll_reset:
                // Clears every value lifecycleHelper holds, including NetHost and Debug; the
                // checkbox and server label keep their old values until the screen is reopened.
                lifecycleHelper.clear();
                showToast("重置成功");
                break;
        }
    }
}
