/*
 * Shows the privileges of the member levels, each labelled with the lowest level that grants it.
 * initData reads a CMmemberLevelResp from the "data" extra and copies its rights into levels. For
 * each right it writes into levelname the name of the first entry in the response's levels whose
 * level is at least as high, then fills the list. The inner adapter inflates one row per right and
 * binds it through a Holder, and the back frame closes the screen.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.CMmemberLevelResp;
import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class RightsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.list_view)
    XListView mListView;

    /**
     * Created on the first fill and reused afterwards, so later fills only notify it.
     */
    private RightsDetailAdapter adapter;
    private CMmemberLevelResp rightsResp;
    /**
     * Holds the same ContributeLevel objects as rightsResp.rights, since addAll copies references;
     * levelname written here also shows through the response.
     */
    private List<ContributeLevel> levels;

    /**
     * The first call attaches a new adapter over levels; later calls only tell it that the list
     * contents changed.
     */
    private void clearSemiTransparentStatusBar(){
        if(adapter==null) {
            adapter=new RightsDetailAdapter(this,levels);
            mListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        mTvTitle.setText("特权详情");
        // Both pull gestures are turned off because the whole list arrives in the intent.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        rightsResp= (CMmemberLevelResp)getIntent().getSerializableExtra("data");
        levels=new ArrayList<>();
        // If the extra is present, its rights must be non-null. With no extra or no rights, no
        // adapter is ever attached and the list stays empty.
        if(rightsResp!=null&&rightsResp.rights.size()>0) {
            levels.addAll(rightsResp.rights);
            // Label each right with the name of the first level that reaches its required level
            for(ContributeLevel level : levels){
                // Example: a right of level 3 checked against levels 1 "A", 2 "B", 4 "C", 5 "D"
                // stops at 4 and gets "C". The scan follows the order of the list, and a right
                // above every level keeps its previous levelname.
                for(ContributeLevel level2 : rightsResp.levels){
                    if(level.level<=level2.level){
                        level.levelname=level2.name;
                        break;
                    }
                }
            }
            clearSemiTransparentStatusBar();
        }
    }

    /**
     * Called by the generated binder's debounced listener on fl_back.
     */
    @OnClick({R.id.fl_back})
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_detail;
    }


    /**
     * Holds the same list that the activity fills, so notifyDataSetChanged shows edits made to
     * that list.
     */
    class RightsDetailAdapter extends ArrayAdapter{
        private Context context;
        private LayoutInflater inflater;
        private List<ContributeLevel> levels;

        public RightsDetailAdapter(Context context,List<ContributeLevel> levels){
            // Resource 0 is passed because getView inflates the rows itself and never uses
            // ArrayAdapter's default view.
            super(context,0,levels);
            this.context=context;
            this.levels=levels;
            this.inflater=LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated and given a Holder only when none is recycled. A recycled row
            // carries its Holder in its tag.
            if(convertView==null){
                convertView=inflater.inflate(R.layout.item_rights_detail,parent,false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }
            ContributeLevel item=levels.get(position);
            holder.mTvRightsName.setText(item.name);
            holder.mTvRightsIntro.setText(item.intro);
            // Shows the levelname assigned in initData followed by a fixed suffix.
            holder.mTvRightsLevel.setText(item.levelname+"及以上");
            // Loads the icon URL built by DialogUtils, showing the default avatar until the image
            // arrives.
            Glide.with(context).load(DialogUtils.getImageUrl(item.icon)).placeholder(R.mipmap.user_default_avatar).into(holder.mIvRights);
            return convertView;
        }

        class Holder{
            @BindView(R.id.iv_rights)
            ImageView mIvRights;
            @BindView(R.id.tv_rights_name)
            TextView mTvRightsName;
            @BindView(R.id.tv_rights_level)
            TextView mTvRightsLevel;
            @BindView(R.id.tv_rights_intro)
            TextView mTvRightsIntro;

            public Holder(View view){
                // Fills the four fields through the generated Holder binder, which requires every
                // id to be present in the row layout.
                ButterKnife.bind(this,view);
            }
        }

    }
}
