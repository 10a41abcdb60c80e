/*
 * Lets the user pick a car's exterior colour from a grid and passes it on to the interior-colour
 * step. initData registers with EventBus, wires the listeners and reads the club id, CarInfor and
 * fromTag from the intent. Colours come from carInfor.all_outcolors, or from a car series fetch
 * when that is null, and the fetch also fills all_innercolors. Parsed colours go into colorList
 * with the first one preselected, and showColors copies them into the list the grid adapter holds.
 * Next writes "name,value" into carInfor.outercolor and starts CarInnerColorActivity with the same
 * extras.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarSeriesResp;
import com.meltadex.ucar.model.club.CarColor;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarColorAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CarOutColorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gv_car_color)
    GridView mGvCarColor;
    @BindView(R.id.btn_next)
    Button mBtnNext;


    private CarColorAdapter colorAdapter;
    /**
     * colorList holds the parsed colours and their check flags; adapterColors is the separate list
     * given to the adapter and refilled from colorList on each showColors call.
     */
    private List<CarColor> colorList, adapterColors;

    private String clubId;
    /**
     * Stays empty until a colour is preselected or tapped; next does nothing while this or
     * selectedName is empty.
     */
    private String selectedValue = "";
    private String selectedName = "";
    private CarInfor carInfor;
    private String fromTag;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        applyStatusBarColor();
        // Both lists must exist before readScreenSize, which may parse and show colours at once.
        colorList = new ArrayList<>();
        adapterColors = new ArrayList<>();
        clearSemiTransparentStatusBar();
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_out_color;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        // Every other event type is ignored; only these two close the screen.
        if (event.type == CarEvent.EventType.BUY_CAR
                || event.type == CarEvent.EventType.ADD_INS_COMPARE) {
            finish();
        }
    }

    /**
     * Appends to colorList without clearing it. An empty string adds two fixed entries with values
     * 000000 and FFFFFF. Otherwise the text must be a JSON object mapping colour name to value, so
     * {"Red":"FF0000"} adds one entry named Red with value FF0000, in the order obj.keys() yields.
     * If parsing throws, any entries added before the failure remain and the exception is ignored.
     */
    private void parseColorList(String colorName) {
        //处理颜色列表
        if (colorName.equals("")) {
            CarColor color = new CarColor();
            color.setColorName("黑色");
            color.setColorValue("000000");
            color.setCheckBox(0);
            CarColor color2 = new CarColor();
            color2.setColorName("白色");
            color2.setColorValue("FFFFFF");
            color2.setCheckBox(0);
            colorList.add(color);
            colorList.add(color2);
        } else {
            try {
                JSONObject obj = new JSONObject(colorName);
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    CarColor color = new CarColor();
                    color.setColorName(key);
                    // The value is read back with the key just stored as the name, so it always
                    // exists in obj.
                    color.setColorValue(obj.getString(color.getColorName()));
                    color.setCheckBox(0);
                    colorList.add(color);
                }
                Log.e("颜色列表", colorList.size() + "个");
            } catch (Exception e) {
            }
        }
    }

    /**
     * The adapter is created once around adapterColors, and later calls only notify it. This works
     * because the same list object is cleared and refilled in place rather than replaced.
     */
    private void showColors(List<CarColor> colorList) {
        adapterColors.clear();
        adapterColors.addAll(colorList);
        if (colorAdapter == null) {
            colorAdapter = new CarColorAdapter(this, adapterColors);
            mGvCarColor.setAdapter(colorAdapter);
        } else {
            colorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the title and makes this activity the click handler for back and next and the item
     * handler for the grid; it relies on the views being bound already.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("汽车外观色");
        mFlBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mGvCarColor.setOnItemClickListener(this);
    }

    /**
     * The "data" extra must be a CarInfor, because its fields are read straight away; the colours
     * are parsed locally when present and fetched otherwise.
     */
    private void readScreenSize() {
        clubId = getIntent().getStringExtra("clubId");
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        fromTag = getIntent().getStringExtra("fromTag");
        if (carInfor.all_outcolors == null) {
            registerCloseDialogReceiver();
        } else {
            parseColorList(carInfor.all_outcolors);
            // Preselects the first colour, when one was parsed, so next works without a tap.
            if (!colorList.isEmpty()) {
                colorList.get(0).setCheckBox(1);
                selectedName = colorList.get(0).getColorName();
                selectedValue = colorList.get(0).getColorValue();
            }
            showColors(colorList);
        }
    }

    private void registerCloseDialogReceiver() {
        // The fetch uses carInfor's bid and sid, and stores both colour sets on carInfor so they
        // travel with it to the next screen; the first colour is then preselected as on the local
        // path.
        session.fetchCarSeries(carInfor.bid, carInfor.sid, new ResultCallback<CarSeriesResp>() {
            @Override
            public void onSuccess(CarSeriesResp carSeriesResp) {
                carInfor.all_outcolors = carSeriesResp.outercolor;
                carInfor.all_innercolors = carSeriesResp.innercolor;
                parseColorList(carInfor.all_outcolors);
                if (!colorList.isEmpty()) {
                    colorList.get(0).setCheckBox(1);
                    selectedName = colorList.get(0).getColorName();
                    selectedValue = colorList.get(0).getColorValue();
                }
                showColors(colorList);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the grid and the selection stay empty, so next does nothing.
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }
        });
    }

    /**
     * Clears every check flag, so the tap that follows leaves exactly one colour checked.
     */
    private void unregisterCloseDialogReceiver() {
        for (int i = 0; i < colorList.size(); i++) {
            colorList.get(i).setCheckBox(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_next:
                if (!TextUtils.isEmpty(selectedValue) && !TextUtils.isEmpty(selectedName)) {
                    Intent intent = new Intent(this, CarInnerColorActivity.class);
                    Bundle bundle = new Bundle();
                    // For example, name Red and value FF0000 give outercolor "Red,FF0000".
                    carInfor.outercolor = selectedName + "," + selectedValue;
                    bundle.putSerializable("data", carInfor);
                    intent.putExtras(bundle);
                    intent.putExtra("clubId", clubId);
                    intent.putExtra("fromTag", fromTag);
                    // This screen is not finished here, so back from the next step returns to it,
                    // and the subscribed events close it later.
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        unregisterCloseDialogReceiver();
        colorList.get(position).setCheckBox(1);
        selectedName = colorList.get(position).getColorName();
        selectedValue = colorList.get(position).getColorValue();
        showColors(colorList);
    }
}
