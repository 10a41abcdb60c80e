/*
 * Runs the second step of adding an insurance record: it shows the record's items as tags, takes a
 * remark and submits the record. The items list doubles as the tag list, and each refreshTags call
 * appends a "+" placeholder to its end. Submitting strips that placeholder and puts it back if the
 * request fails. Items are picked in InsuranceProjectActivity, whose result replaces the list. A
 * successful save posts ADD_CAR_INS and opens the detail screen.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加保险界面（第二步）。
 */
public class AddCarInsuranceFinishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the request code for InsuranceProjectActivity, and also compared against the
     * returned result code.
     */
    private static int REQUEST_CODE = 100;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_add_tag)
    RelativeLayout mRlAdd;
    @BindView(R.id.tf_layout)
    TagFlowLayout mTFLayout;
    @BindView(R.id.et_gift)
    EditText mEtGift;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    private TagAdapter<CarInsurance> tagAdapter;
    private CarInsuranceList carInsuranceList;
    private LayoutInflater inflater;
    private String remark = "";


    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        inflater = LayoutInflater.from(this);
        clearSemiTransparentStatusBar();
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_insurance_finish;
    }

    /**
     * 创建 头部
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("\u6dfb\u52a0\u4fdd\u96692/2");
        mFlBack.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mRlAdd.setOnClickListener(this);
    }

    /**
     * 读取传入的保险记录并显示
     */
    private void readScreenSize() {
        // The record from step one; this screen mutates its items list directly.
        carInsuranceList = (CarInsuranceList) getIntent().getSerializableExtra("data");
        if (carInsuranceList.comment !=  null) {
            mEtGift.setText(carInsuranceList.comment);
            // The cursor goes after the existing remark so typing continues it.
            mEtGift.setSelection(carInsuranceList.comment.length());
        }
        refreshTags(carInsuranceList.items);

    }

    private void registerCloseDialogReceiver() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("\u6b63\u5728\u6dfb\u52a0...");
        carInsuranceList.comment = mEtGift.getText().toString().trim();//备注
        // This relies on the placeholder being last, as refreshTags leaves it. The size check in
        // onClick keeps at least one real item after removal.
        carInsuranceList.items.remove(carInsuranceList.items.size() -1);//移除最后一个加号项。

        Gson mGson = new Gson();
        mGson.toJson(carInsuranceList);
        api.addInsurance(carInsuranceList)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        // refreshTags below re-appends the removed placeholder, so a retry sees
                        // the same list shape.
                        dialog.dismiss();
                        //重新加上加号项
                        refreshTags(carInsuranceList.items);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onResult((CarInsurance) data);
                    }

                    public void onResult(CarInsurance carInsurance) {
                        dialog.dismiss();
                        // The key joins the user id with a fixed suffix, so the flag is kept per
                        // user.
                        lifecycleHelper.putString(session.getUserId() + "showedInsuranceDialog","showed");//标志设为已添加保险。
                        CarEvent event = new CarEvent();
                        event.type = CarEvent.EventType.ADD_CAR_INS;
                        // The first step finishes on this event type, so both steps close.
                        EventBus.getDefault().post(event);
                        Intent intent = new Intent(AddCarInsuranceFinishActivity.this,InsuranceDetailActivity.class);
                        intent.putExtra("ucid",carInsurance.ucid);
                        startActivity(intent);
                        finish();
                    }
                }));
    }

    private void refreshTags(List<CarInsurance> items) {
        // Each call adds a new "+" item, so callers must pass a list that holds no placeholder
        // yet.
        CarInsurance insuranceTag = new CarInsurance();
        insuranceTag.name = "+";
        items.add(insuranceTag);
        // The adapter is created once. Later calls pass the same items list, changed in place, and
        // only ask for a redraw.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<CarInsurance>(items) {
                @Override
                public View getView(FlowLayout parent, int position, CarInsurance carInsurance) {
                    TextView view = (TextView) inflater.inflate(R.layout.tag_view,mTFLayout,false);
                    view.setText(carInsurance.name);
                    TextPaint tp = view.getPaint();
                    // The placeholder is recognised by its name alone and is drawn bold at size
                    // 18, against 13 for real items.
                    if (carInsurance.name.equals("+")) {
                        tp.setFakeBoldText(true);
                        view.setTextSize(18);
                    }else {
                        tp.setFakeBoldText(false);
                        view.setTextSize(13);
                    }
                    return view;
                }
            };
            mTFLayout.setAdapter(tagAdapter);
        }else {
            tagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_finish:
                // A list of only "+" has size 1 and gets the toast.
                if (carInsuranceList.items.size() > 1) {//最后一项为加号项
                    registerCloseDialogReceiver();
                }else {
                    ToastUtils.showToast(this,"\u8bf7\u9009\u62e9\u4fdd\u9669\u9879\u76ee\uff01");
                }
                break;
            case R.id.rl_add_tag:
                Intent intent = new Intent(this,InsuranceProjectActivity.class);
                Bundle bundle = new Bundle();
                // The record is passed with the placeholder still in its items.
                bundle.putSerializable("data",carInsuranceList);
                intent.putExtras(bundle);
                startActivityForResult(intent,REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 100 with data is taken. thirdList then replaces all items, and the
        // placeholder is added again.
        if (resultCode == REQUEST_CODE && data !=  null) {
            CarInsurance carInsurance = (CarInsurance) data.getSerializableExtra("data");
            carInsuranceList.items.clear();
            carInsuranceList.items.addAll(carInsurance.thirdList);
            refreshTags(carInsuranceList.items);
        }
    }

}
