/*
 * Lets the user pick a map avatar from a grid of 20 icons, with the one passed in as "mapIcon"
 * marked checked. Tapping an icon marks only it as checked, refreshes the grid, returns result
 * code 4 with the icon's resource and id, then finishes. Back finishes without setting a result.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.MapIconAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改地图头像
 */
public class ChangeMapIconActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gv_map_icon)
    GridView mGvMapIcon;

    private MapIconAdapter mapIconAdapter;
    /**
     * displayIcons is the list handed to the adapter; allIcons holds the items whose checked flags
     * change.
     */
    private List<UserProfile> displayIcons;
    private List<UserProfile> allIcons;
    private String currentIconId;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        mTvTitle.setText("选择地图头像");
        mFlBack.setOnClickListener(this);
        currentIconId=getIntent().getStringExtra("mapIcon");
        allIcons=new ArrayList<>();
        displayIcons=new ArrayList<>();
        // The list must be filled before refreshIcons copies it into the adapter's list.
        clearSemiTransparentStatusBar();
        refreshIcons(allIcons);
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_map_icon;
    }

    private void clearSemiTransparentStatusBar() {
        // i runs from 1 to 20, and padding gives names such as i=7 to "ctic_0007" and i=12 to
        // "ctic_0012". Only a name equal to currentIconId gets checked 1, so a null or unknown id
        // leaves every icon unchecked.
        for (int i = 1; i <21; i++) {
            UserProfile user=new UserProfile();
            user.iconid="ctic_00"+formatIconIndex(i);
            if (("ctic_00"+formatIconIndex(i)).equals(currentIconId)){
                user.checked=1;
            }else {
                user.checked=0;
            }
            allIcons.add(user);
        }
    }

    private void readScreenSize() {
        mGvMapIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectIcon(position);
                Intent intent=new Intent();
                // The position indexes allIcons directly, which matches the grid because
                // displayIcons is always refilled from allIcons in the same order.
                intent.putExtra("iconRes", allIcons.get(position).iconResId());
                intent.putExtra("iconId", allIcons.get(position).iconid);
                setResult(4 , intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                finish();
                break;
        }
    }

    private void refreshIcons(List<UserProfile> icons) {
        // The adapter is created on the first call with this list object. Later calls refill that
        // same list in place and only notify the adapter.
        displayIcons.clear();
        displayIcons.addAll(icons);
        if (mapIconAdapter==null){
            mapIconAdapter=new MapIconAdapter(this,displayIcons);
            mGvMapIcon.setAdapter(mapIconAdapter);
        }else {
            mapIconAdapter.notifyDataSetChanged();
        }
    }

    private void selectIcon(int position) {
        for (UserProfile userProfile : allIcons) {
            userProfile.checked=0;
        }
        allIcons.get(position).checked=1;
        refreshIcons(allIcons);
    }

    private String formatIconIndex(int position){
        // Pads to two digits for 1 to 99: 9 gives "09", 10 gives "10".
        return position>9?position+"":"0"+position;
    }
}
