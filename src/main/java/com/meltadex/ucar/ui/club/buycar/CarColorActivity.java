/*
 * Lets the user pick one car colour from a grid and returns it to the caller. initData reads a
 * tag, a result code, a JSON object of colours and the current selection from the intent. It then
 * builds the list, checks the current colour and shows the grid. Tapping a cell leaves only that
 * colour checked. The confirm button then returns "name,value" under "color" with the code the
 * caller passed in. Nothing is returned until a cell has been tapped, even when an entry starts
 * out checked.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarColor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarColorAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CarColorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gv_car_color)
    GridView mGvColor;
    @BindView(R.id.btn_sure)
    TextView mTvSure;
    private List<CarColor> colors;
    private CarColorAdapter colorAdapter;
    /**
     * Result code echoed back to the caller, read from the "code" extra with 0 as the default.
     */
    private int resultCode = 0;
    /**
     * Set by the first tap; the confirm button does nothing while it is false.
     */
    private boolean hasSelection = false;
    private String colorValue = "";
    private String colorName = "";
    private String colorJson, selectedColor, tag;

    /**
     * Creates the adapter once over the shared colors list. Later calls only notify it, which
     * redraws because the same list object is changed in place.
     */
    private void showColors(List<CarColor> carColors) {
        if (colorAdapter == null) {
            colorAdapter = new CarColorAdapter(this, carColors);
            mGvColor.setAdapter(colorAdapter);
        } else {
            colorAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        if (tag.equals("out")) {
            mTvTitle.setText("汽车外观色");
        } else if (tag.equals("in")) {
            mTvTitle.setText("汽车内饰色");
        }
        mFlBack.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mGvColor.setOnItemClickListener(this);
    }

    /**
     * An empty JSON string falls back to defaults: black only, or white then black for tag "out".
     * Otherwise each JSON key becomes a colour name and its string value the colour value. A parse
     * error is printed and keeps whatever entries were added before it.
     */
    private void loadColors() {
        if (colorJson.equals("")) {
            CarColor color = new CarColor();
            color.setColorName("黑色");
            color.setColorValue("000000");
            color.setCheckBox(0);
            if (tag.equals("out")) {
                CarColor color1 = new CarColor();
                color1.setColorName("白色");
                color1.setColorValue("FFFFFF");
                color1.setCheckBox(0);
                colors.add(color1);
            }
            colors.add(color);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(colorJson);
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    CarColor color = new CarColor();
                    color.setColorName(key);
                    color.setColorValue(jsonObject.getString(color.getColorName()));
                    color.setCheckBox(0);
                    colors.add(color);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the first name equal to selectedColor is checked; with no match all entries stay
        // unchecked.
        for (CarColor color : colors) {
            if (color.getColorName().equals(selectedColor)) {
                color.setCheckBox(1);
                break;
            }
        }
        showColors(colors);
    }

    private void clearChecks() {
        for (int i = 0; i < colors.size(); i++) {
            colors.get(i).setCheckBox(0);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // The extras are read before loadColors and initView, which both depend on tag and
        // colorJson.
        tag = getIntent().getStringExtra("tag");
        resultCode = getIntent().getIntExtra("code", 0);
        colorJson = getIntent().getStringExtra("color");
        selectedColor = getIntent().getStringExtra("selectColor");
        colors = new ArrayList<>();
        loadColors();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_color;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_sure:
                if (hasSelection) {
                    Intent intent = new Intent();
                    // For example, picking white returns "白色,FFFFFF".
                    intent.putExtra("color", colorName + "," + colorValue);
                    setResult(resultCode, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecks every entry, checks the tapped one, records its name and value, and then
        // redraws the grid.
        clearChecks();
        colors.get(position).setCheckBox(1);
        colorName = colors.get(position).getColorName();
        colorValue = colors.get(position).getColorValue();
        showColors(colors);
        // The confirm button's background and clickability change only on the first tap.
        if (!hasSelection) {
            hasSelection = true;
            mTvSure.setBackground(getResources().getDrawable(R.drawable.blue_btn_selector));
            mTvSure.setClickable(true);
        }
    }
}
