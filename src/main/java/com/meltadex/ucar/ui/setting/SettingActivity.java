/*
 * Runs the settings screen: it shows the account phone, whether a password is set and the image
 * cache size, and routes each row's click to a dialog, another screen or an action. initData
 * reaches clearSemiTransparentStatusBar, which requests storage permission (the answer sets
 * cachePath and the size label), sets the title and click listeners, builds the exit and phone
 * dialogs, and fills the profile rows. Those dialogs must exist before onClick can show them. The
 * update check, cache clearing and logout start only from onClick, and a returning activity with
 * result code 16 refreshes the profile rows.
 */
package com.meltadex.ucar.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.http.protocal.PrivacyResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.Version;
import com.meltadex.ucar.model.user.PrivacyReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.MainActivity;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.util.CacheUtil;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.VersionUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.ConfirmDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PermissionDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMConversationType;

import java.io.File;

import rx.functions.Action1;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ll_bind)
    LinearLayout mLlBind;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.ll_set_pass)
    LinearLayout mLlSetPwd;
    @BindView(R.id.iv_unset)
    ImageView mIvUnSet;
    @BindView(R.id.tv_pass_type)
    TextView mTvSetPwd;

    @BindView(R.id.ll_privacy)
    LinearLayout mLlPrivacy;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.ll_tu_cao)
    LinearLayout mLlTuCao;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClear;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.tv_file_size)
    TextView mTvSize;

    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;

    /**
     * Sent as the fromTag extra when the phone dialog sends a logged-out user to
     * RegisterLoginActivity.
     */
    private final String TAG = "SettingActivity";
    private ConfirmDialog phoneDialog;
    private ChooseDialog exitDialog;
    /**
     * Reassigned on each update check; the listener dismisses whatever this field holds when a
     * button is pressed.
     */
    private PermissionDialog updateDialog;

    private void showUpdateDialog(final Version version){
        // A null server comment falls back to a default prompt text.
        String content = version.comment == null ? "有新版本，是否更新" : version.comment;
        updateDialog = new PermissionDialog(this, R.style.MyDialogStyle, true, content, "应用更新", new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    // Opens version.url through a chooser, so the user picks which app handles the
                    // link.
                    case R.id.tv_update:
                        updateDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(version.url));
                        Intent chooser = Intent.createChooser(intent, null);
                        SettingActivity.this.startActivity(chooser);
                        break;
                    case R.id.tv_cancel:
                        updateDialog.dismiss();
                        break;
                    // Launches the intent from DialogUtils.getInstallIntent in a new task instead
                    // of opening the URL.
                    case R.id.tv_sure:
                        updateDialog.dismiss();
                        Intent install = DialogUtils.getInstallIntent(SettingActivity.this);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SettingActivity.this.startActivity(install);
                        break;
                }
            }
        });
        DialogUtils.showDialog(updateDialog);
    }

    /**
     * Stays null until storage permission is granted, so a clear before that grant passes null to
     * deleteCacheFile, which returns at once.
     */
    private String cachePath;

    //删除文件
    private void deleteCacheFile(String filePath) {
        // Walks the tree depth first and deletes only plain files; directories, the root included,
        // stay in place. For example, a root holding a.txt and a subfolder with b.txt ends with
        // both files gone and both folders kept.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Each recursive call has its own try, so a failure inside a subfolder is printed and the
        // parent's loop continues; a failure at this level ends this level's loop.
        try {
            File f = new File(filePath);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteCacheFile(files[i].getAbsolutePath());
                }
            } else {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the status bar, then runs the screen's setup chain.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    /**
     * The permission request starts first, but its answer may arrive after the remaining calls,
     * which set listeners, build both dialogs and fill the profile rows from the session.
     */
    private void clearSemiTransparentStatusBar() {
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
        initImStatusListener();
        isMainProcess();
        readScreenSize();
    }

    /**
     * Fills the phone number and password state from the session profile. If the user is logged
     * out, or the secret or profile is null, the rows keep their layout text. A haspwd of 1 hides
     * the warning icon and shows the set text; any other value, for example 0, shows the icon and
     * the not-set text.
     */
    private void readScreenSize() {
        if (session.isLoggedIn() && session.getSecret() != null && session.getSecret().profile != null) {
            mTvPhone.setText(session.getSecret().profile.phone);
            if (session.getSecret().profile.haspwd != 1) {
                mIvUnSet.setVisibility(View.VISIBLE);
                mTvSetPwd.setText("未设置");
            } else {
                mIvUnSet.setVisibility(View.GONE);
                mTvSetPwd.setText("已设置");
            }
        }
    }

    private void registerCloseDialogReceiver() {
        // Requests write access to external storage. A grant points cachePath at the app's
        // external directory and measures the cache, while a refusal shows 0KB and leaves
        // cachePath null.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            cachePath = FileUtil.getAppExternalDir();
                            // The size shown comes from the image_manager_disk_cache folder under
                            // getCacheDir, not from cachePath.
                            calculateCacheSize();
                        } else {
                            mTvSize.setText("0KB");
                        }
                    }
                });
    }

    private void unregisterCloseDialogReceiver() {
        // Every clickable row and the logout button route to this activity's onClick, so a new row
        // needs both a listener here and a case there.
        mTvTitle.setText("设置");
        mFlBack.setOnClickListener(this);
        mLlBind.setOnClickListener(this);
        mLlSetPwd.setOnClickListener(this);
        mLlPrivacy.setOnClickListener(this);
        mLlAbout.setOnClickListener(this);
        mLlUpdate.setOnClickListener(this);
        mLlTuCao.setOnClickListener(this);
        mLlClear.setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);

        mLlVoice.setOnClickListener(this);
    }

    private void initImStatusListener() {
        // Builds the logout confirmation: confirming dismisses it and calls reLogin, while
        // cancelling only dismisses it.
        exitDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        exitDialog.dismiss();
                        reLogin();
                        break;
                }
            }
        }, "确定退出吗", null);
    }

    private void isMainProcess() {
        // Builds the phone-change dialog, whose listener handles only tv_sure. A logged-in user
        // goes to a one-to-one chat whose peer id joins ucar and session.getHelpId(), so a help id
        // of 7 gives ucar7. Anyone else goes to RegisterLoginActivity.
        phoneDialog = new ConfirmDialog(this, R.style.MyDialogStyle, "更换手机号", "请联系小秘书更换手机号！", "取消", "联系小秘书", new DialogClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        if (session.isLoggedIn()) {
                            ChatActivity.start(SettingActivity.this, "ucar" + session.getHelpId(), TIMConversationType.C2C, null);
                        } else {
                            startActivity(new Intent(SettingActivity.this, RegisterLoginActivity.class).putExtra("fromTag", TAG));
                        }
                        break;
                }
            }
        });
    }

    private void clearImageCache() {
        // Exceptions are printed and swallowed so the remaining clearing steps in onClick still
        // run.
        try {
            DialogUtils.clearImageCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkUpdate() {
        // Shows a loading dialog, then requests the privacy record keyed by userid_ plus the user
        // id, with platform android. The response carries the latest version. Both the success and
        // failure paths dismiss the loading dialog.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("检查版本号...");
        PrivacyReq req = new PrivacyReq();
        req.key = "userid_"+session.getUserId();
        req.platform = "android";
        api.getPrivacy(session.getUserId(), "get", req).map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<PrivacyResp>() {
                    @Override
                    public void onSuccess(PrivacyResp resp) {
                        dialog.dismiss();
                        int version = VersionUtils.getVersionCode(SettingActivity.this);
                        // The server version string is parsed as an integer and compared with the
                        // installed version code. A server 42 against an installed 41 shows the
                        // update dialog, while a server 41 or 42 against an installed 42 shows the
                        // up-to-date toast.
                        if (Integer.parseInt(resp.version.version) > version) showUpdateDialog(resp.version);
                        else ToastUtils.showToast(SettingActivity.this, "当前已经是最新版本了");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(SettingActivity.this, e, null);
                    }
                }));
    }

    private void calculateCacheSize() {
        // Stays 0B if measuring or formatting throws.
        String cacheSize = "0B";
        try {
            cacheSize = CacheUtil.formatFileSize(CacheUtil.getFolderSize(new File(getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvSize.setText(cacheSize);
    }

    /**
     * Expects a non-null session secret, since its token is read directly. Saves a login record
     * holding only the current user id and token, opens MainActivity with tag reLogin, then
     * finishes HomeTabActivity.instance2 if it is set, and this screen.
     */
    private void reLogin() {
        LoginResp loginResp = new LoginResp();
        loginResp.userid = session.getUserId();
        loginResp.token = session.getSecret().token;
        session.saveLogin(loginResp);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tag", "reLogin");
        startActivity(intent);
        if (HomeTabActivity.instance2 != null) {
            HomeTabActivity.instance2.finish();
        }
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        switch (i1) {
            case 16:
                readScreenSize();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_voice:
                startActivity(new Intent(this, TestActivity.class));
                break;
            case R.id.fl_back:
                // reset this user's club guide markers
                lifecycleHelper.put(session.getUserId() + "_club_guide_view_1", "");
                lifecycleHelper.put(session.getUserId() + "_club_guide_view_2", "");
                // Both keys are written before finish, so they are set before the screen closes.
                finish();
                break;
            case R.id.ll_bind:
                // phoneDialog is built during initData, so it exists by the time a click arrives.
                DialogUtils.showDialog(phoneDialog);
                break;
            case R.id.ll_set_pass:
                // Same guard as readScreenSize, so with no profile the click does nothing. Request
                // code 16 starts the password screen with the current phone.
                if (session.isLoggedIn() && session.getSecret() != null && session.getSecret().profile != null) {
                    Intent intent = new Intent(this, ChangePassWordActivity.class);
                    intent.putExtra("phone", session.getSecret().profile.phone);
                    startActivityForResult(intent, 16);
                }
                break;
            case R.id.ll_privacy:
                startActivity(new Intent(this, MyPrivacyActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_update:
                checkUpdate();
                break;
            case R.id.ll_tu_cao:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.ll_clear_cache:
                // All three clearing calls run before the dialog appears. The dialog then stays
                // for 1500 ms, and the label is set to 0B without measuring the folder again.
                clearImageCache();
                CacheUtil.clearAllCache(this);
                deleteCacheFile(cachePath);
                final LoadingDialog clearDialog = new LoadingDialog(this);
                clearDialog.show();
                clearDialog.setMessage("正在清除...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearDialog.dismiss();
                        mTvSize.setText("0B");
                    }
                }, 1500);
                break;
            case R.id.btn_logout:
                // Only asks for confirmation here; the session is rewritten in reLogin once the
                // user confirms.
                DialogUtils.showChooseDialog(exitDialog);
                break;
        }
    }
}
