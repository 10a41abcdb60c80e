/*
 * Shows car-care projects as square tiles. An entry with subtype 0 becomes a bare add tile, and
 * the others show icon, name and a white shadow background, plus a delete icon when checked is 1.
 * Each tile's side is two ninths of the screen width less a margin, measured on every getView
 * call. Taps on the delete icon are reported with the row position to itemClickListener when one
 * is set. The context must be a BaseActivity, since it is cast to one to read the screen metrics.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.KeepCarProject;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ChooseProjectImageAdapter extends ArrayAdapter {

    private Context context;
    private List<KeepCarProject> projects;
    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    protected ChooseProjectImageAdapter() {
        super(null, 0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_keep_car_choose_project, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        KeepCarProject proInfo = projects.get(position);
        // For subtype 0 the text and icon are hidden, so only the add background shows.
        if(proInfo.subtype == 0){
            holder.mIvDelete.setVisibility(View.GONE);

            holder.mTvProject.setVisibility(View.GONE);
            holder.mIvProject.setVisibility(View.GONE);

            holder.mLlBg.setBackground(context.getResources()
                    .getDrawable(R.mipmap.icon_keep_car_add));
        }else{
            if(proInfo.checked == 1){
                //已选中
                holder.mIvDelete.setVisibility(View.VISIBLE);
            }else{
                holder.mIvDelete.setVisibility(View.GONE);
            }

            holder.mTvProject.setVisibility(View.VISIBLE);
            holder.mIvProject.setVisibility(View.VISIBLE);

            holder.mLlBg.setBackground(context.getResources()
                    .getDrawable(R.mipmap.icon_white_shadow));
        }

        holder.mIvProject.setImageResource(proInfo.keepcarIconResId());

        // A new listener is attached on every call, so the captured position matches the entry now
        // shown in a recycled row.
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.mTvProject.setText(proInfo.name);

        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = holder.mLlBg.getLayoutParams();
        // Integer arithmetic: on a 1080-pixel-wide screen where dip2px(20, context) returns 60,
        // the side is (1080 - 60) * 2 / 9 = 226 pixels, used for both width and height.
        params.width = (screenWidth - DialogUtils.dip2px(20, context))*2/9;
        params.height = (screenWidth - DialogUtils.dip2px(20, context))*2/9;

        return convertView;
    }

    class Holder{
        @BindView(R.id.iv_project) ImageView mIvProject;

        @BindView(R.id.tv_project) TextView mTvProject;

        @BindView(R.id.iv_delete) ImageView mIvDelete;

        @BindView(R.id.ll_bg) LinearLayout mLlBg;

        public Holder(View view){
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
}
