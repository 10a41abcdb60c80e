/*
 * Asks a new user to choose between having bought a car and wanting to buy one before continuing.
 * selectedType records the choice: 0 for none, 1 for bought, 2 for wants to buy. The two option
 * views are restyled so only the chosen one looks selected. Both choices store a per-user flag in
 * preferences. The first opens GetCarResidActivity tagged for registration; the second posts an
 * EventMessage of type 10 and closes. The activity also finishes when a BUY_CAR CarEvent arrives
 * on EventBus, and it swallows the back key.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.util.UiUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompleteCarInforActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)     FrameLayout mFlBack;
    @BindView(R.id.tv_title)    TextView    mTvTitle;
    @BindView(R.id.tv_buy_car)  TextView    mTvBuyCar;
    @BindView(R.id.tv_want_car) TextView    mTvWantCar;
    @BindView(R.id.btn_next)    Button      mBtnNext;
    /** 当前选中类型 **/
    private int selectedType = 0;
    private PrefsHelper prefs;
    @Override public int getLayoutId() {
        return R.layout.activity_club_check;
    }
    private void initView() {
        mTvTitle.setText("完善车主信息");
        mTvTitle.setTextColor(getResources().getColor(R.color.grey));
        // INVISIBLE hides the back frame but keeps its space, so the title stays where the layout
        // places it.
        mFlBack.setVisibility(View.INVISIBLE);
        // 买车
        mTvBuyCar.setOnClickListener(this);
        // 想买车
        mTvWantCar.setOnClickListener(this);
        // 下一步
        mBtnNext.setOnClickListener(this);
    }
    /* 恢复两个选项的未选中样式 */
    private void resetChoiceViews() {
        // Both options are reset before the chosen one is highlighted, so switching choices leaves
        // only the new one looking selected.
        mTvBuyCar.setBackground(getResources().getDrawable(R.mipmap.btn_round_normal));
        mTvWantCar.setBackground(getResources().getDrawable(R.mipmap.btn_round_normal));
        mTvBuyCar.setTextColor(getResources().getColor(R.color.btn_dark_text));
        mTvWantCar.setTextColor(getResources().getColor(R.color.btn_dark_text));
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        UiUtil.init(this);
        // This register is paired with the unregister in onDestroy. Between the two calls, onEvent
        // receives CarEvent posts.
        EventBus.getDefault().register(this);
        prefs = new PrefsHelper(this);
        initView();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:  // 下一步
                // With nothing chosen, selectedType is still 0 and neither branch runs, so the tap
                // is ignored.
                if (selectedType == 1) {  // 买车
                    // The stored value joins a fixed prefix to the user id, which ties the flag to
                    // the account that set it.
                    prefs.putString("haveBuy", "yes" + session.getUserId());
                    Intent intent = new Intent(this, GetCarResidActivity.class);
                    intent.putExtra("Tag", "Register");
                    // This screen stays open after the launch and closes only when a BUY_CAR
                    // CarEvent reaches onEvent.
                    startActivity(intent);
                } else if (selectedType == 2) {  //想买车
                    prefs.putString("haveBuy", "yes" + session.getUserId());
                    EventMessage msg = new EventMessage();
                    // Type 10 is posted before finish(), so it is sent while this activity is
                    // still registered.
                    msg.type = 10;
                    EventBus.getDefault().post(msg);
                    finish();
                }
                break;
            case R.id.tv_buy_car:   // 买车
                selectedType = 1;
                resetChoiceViews();
                mTvBuyCar.setBackground(getResources().getDrawable(R.mipmap.btn_round_select));
                mTvBuyCar.setTextColor(getResources().getColor(R.color.white));
                // The next button gets its active background only after a choice is made, and no
                // path in this class sets it back.
                mBtnNext.setBackground(getResources().getDrawable(R.drawable.blue_btn_selector));
                break;
            case R.id.tv_want_car:  // 想买车
                selectedType = 2;
                resetChoiceViews();
                mTvWantCar.setBackground(getResources().getDrawable(R.mipmap.btn_round_select));
                mTvWantCar.setTextColor(getResources().getColor(R.color.white));
                mBtnNext.setBackground(getResources().getDrawable(R.drawable.blue_btn_selector));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(CarEvent msg) {
        // CarEvent types other than BUY_CAR are ignored.
        if (msg.type == CarEvent.EventType.BUY_CAR) {
            finish();
        }
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {  //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Skipping super.onKeyDown means the framework never starts tracking the back press,
            // so the activity does not finish on back. All other keys go through the normal
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
