/*
 * Lets the user pick a car's interior color and passes the choice on to BuyCarTimeActivity. The
 * car arrives as a serialized CarInfor in the "data" extra; its interior color string is parsed
 * directly, or fetched together with the car series when absent, and the first parsed color is
 * preselected. Tapping a grid cell makes it the only selection. Next writes "name,value" into
 * carInfor.innercolor and forwards the car with clubId and fromTag.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarSeriesResp;
import com.meltadex.ucar.model.club.CarColor;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarColorAdapter;
import com.meltadex.ucar.http.ErrorToaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 汽车内饰色选择
 */
public class CarInnerColorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gv_car_color)
    GridView mGvCarColor;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private String clubId;
    private String fromTag;
    private CarInfor carInfor;
    /**
     * allColors holds the parsed colors and their check state; shownColors is the adapter's own
     * list, refilled from allColors on each display.
     */
    private List<CarColor> allColors, shownColors;
    private CarColorAdapter colorAdapter;
    /**
     * Set together by preselection or a tap; Next does nothing while either one is empty.
     */
    private String selectedColorName, selectedColorValue;

    @Subscribe
    public void onEvent(CarEvent event) {
        // Registered in initData; either event finishes this step rather than leaving it on the
        // back stack.
        if (event.type == CarEvent.EventType.BUY_CAR || event.type == CarEvent.EventType.ADD_INS_COMPARE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An empty string yields one default color. Otherwise the text is read as a JSON object whose
     * keys are color names and whose string values are the color values, giving one CarColor per
     * key in iterator order. A parse error leaves whatever colors were added before it.
     */
    private void parseColors(String json) {
        if (json.equals("")) {
            CarColor carColor = new CarColor();
            carColor.setColorName("黑色");
            carColor.setColorValue("000000");
            carColor.setCheckBox(0);
            allColors.add(carColor);
        } else {
            try {
                JSONObject js = new JSONObject(json);
                for (Iterator keys = js.keys(); keys.hasNext(); ) {
                    String key = keys.next().toString();
                    CarColor carColor = new CarColor();
                    carColor.setColorName(key);
                    carColor.setColorValue(js.getString(carColor.getColorName()));
                    carColor.setCheckBox(0);
                    allColors.add(carColor);
                }
            } catch (Exception e) {
            }
        }
    }

    private void showColors(List<CarColor> carColors) {
        // Cleared and refilled in place because the adapter holds this list object.
        shownColors.clear();
        shownColors.addAll(carColors);
        if (colorAdapter == null) {
            colorAdapter = new CarColorAdapter(this, shownColors);
            mGvCarColor.setAdapter(colorAdapter);
        } else {
            colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        // Allocated before readScreenSize, which may parse into allColors straight away.
        allColors = new ArrayList<>();
        shownColors = new ArrayList<>();
        readScreenSize();
        clearSemiTransparentStatusBar();
    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("汽车内饰色");
        mFlBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mGvCarColor.setOnItemClickListener(this);
    }

    private void readScreenSize() {
        clubId = getIntent().getStringExtra("clubId");
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        fromTag=getIntent().getStringExtra("fromTag");
        // A null color string means the car came without color data, so the series is fetched; an
        // empty string takes the other branch and gets the default color.
        if (carInfor.all_innercolors == null) {
            registerCloseDialogReceiver();
        } else {
            parseColors(carInfor.all_innercolors);
            // The first color is preselected so Next works without a tap, when one was parsed.
            if (!allColors.isEmpty()) {
                allColors.get(0).setCheckBox(1);
                selectedColorName = allColors.get(0).getColorName();
                selectedColorValue = allColors.get(0).getColorValue();
            }
            showColors(allColors);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_out_color;
    }

    private void registerCloseDialogReceiver() {
        session.fetchCarSeries(carInfor.bid, carInfor.sid, new ResultCallback<CarSeriesResp>() {
            @Override
            public void onSuccess(CarSeriesResp item) {
                // Both color strings are saved on carInfor, so the car passed forward carries
                // them.
                carInfor.all_outcolors = item.outercolor;
                carInfor.all_innercolors = item.innercolor;
                parseColors(carInfor.all_innercolors);
                if (!allColors.isEmpty()) {
                    allColors.get(0).setCheckBox(1);
                    selectedColorName = allColors.get(0).getColorName();
                    selectedColorValue = allColors.get(0).getColorValue();
                }
                showColors(allColors);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ErrorToaster.handleErrorWithFallback(instance, throwable, null);
            }
        });
    }

    private void unregisterCloseDialogReceiver() {
        // Unchecks every color; onItemClick calls it before checking the tapped one, so only one
        // stays checked.
        for (int i = 0; i < allColors.size(); i++) {
            allColors.get(i).setCheckBox(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_next:
                // Both parts must be non-empty; with no selection, for example when no color was
                // parsed, the tap does nothing.
                if ((!TextUtils.isEmpty(selectedColorValue)) && (!TextUtils.isEmpty(selectedColorName))) {
                    Intent go = new Intent(this, BuyCarTimeActivity.class);
                    Bundle bundle = new Bundle();
                    carInfor.innercolor = selectedColorName + "," + selectedColorValue;
                    bundle.putSerializable("data", carInfor);
                    go.putExtra("clubId", clubId);
                    go.putExtra("fromTag",fromTag);
                    go.putExtras(bundle);
                    startActivity(go);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping the already selected color keeps it selected rather than toggling it off.
        unregisterCloseDialogReceiver();
        allColors.get(i).setCheckBox(1);
        selectedColorName = allColors.get(i).getColorName();
        selectedColorValue = allColors.get(i).getColorValue();
        showColors(allColors);
    }
}
