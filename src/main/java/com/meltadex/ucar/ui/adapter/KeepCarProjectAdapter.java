/*
 * Shows KeepCarProject entries as square grid cells with each project's icon and name. getView
 * reuses cells through the view tag and hides the delete icon and background on every call. It
 * then sizes the cell from the screen width. The context is cast to BaseActivity to reach the
 * window manager, so it must be one or the cast throws.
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

import java.util.List;

public class KeepCarProjectAdapter extends ArrayAdapter
{


    private Context context;
    private LayoutInflater inflater;
    private List<KeepCarProject> projects;

    protected KeepCarProjectAdapter()
    {
        super(null, 0);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_keep_car_choose_project, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Both are reset on every call, so each cell shows plain without a delete mark or
        // background, whatever view it was recycled from.
        holder.mIvDelete.setVisibility(View.GONE);
        holder.mLlBg.setBackground(null);
        KeepCarProject project = projects.get(position);
        // keepcarIconResId gives the drawable resource id used as the project's icon.
        holder.mIvProject.setImageResource(project.keepcarIconResId());
        holder.mTvProject.setText(project.name);
        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params= holder.mLlBg.getLayoutParams();
        // Width and height get the same value, so each cell is square. On a 1080-pixel-wide screen
        // the side is (1080-80)*2/9 = 222 pixels after integer division. The params are changed in
        // place, so the size applies when the returned cell is laid out.
        params.width = (screenWidth-80)*2/9;
        params.height = (screenWidth-80)*2/9;
        return convertView;
    }

    class Holder
    {
        @BindView(R.id.iv_project)
        ImageView mIvProject;
        @BindView(R.id.tv_project)
        TextView mTvProject;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        public Holder(View itemView)
        {
            ButterKnife.bind(this, itemView);
        }
    }


}
