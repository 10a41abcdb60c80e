/*
 * Lists UserProfile entries as icon tiles, with a check mark on profiles marked checked. getView
 * recycles rows through a Holder kept in the view tag and sets the icon from iconResId. It then
 * shows or hides the check and sizes the tile container from the screen width, read through the
 * BaseActivity window manager. The constructor hands the same list to ArrayAdapter, so count and
 * item lookups use this data.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.ui.BaseActivity;

import java.util.List;

public class MapIconAdapter extends ArrayAdapter {
    private Context context;
    private List<UserProfile>profiles;

    /**
     * context must be a BaseActivity, because getView casts it to read display metrics.
     */
    public MapIconAdapter(Context context,List<UserProfile>profiles) {
        super(context, 0,profiles);
        this.context=context;
        this.profiles=profiles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_map_icon,parent,false);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (Holder) convertView.getTag();
        }
        UserProfile profile=profiles.get(position);
        holder.mIvMapIcon.setImageResource(profile.iconResId());
        // Only a checked value of 1 shows the mark. Any other value hides it, which also resets a
        // recycled row.
        if (profile.checked==1){
            holder.mIvCheck.setVisibility(View.VISIBLE);
        }else {
            holder.mIvCheck.setVisibility(View.GONE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = holder.mFlMap.getLayoutParams();
        // The tile is a square two ninths of the width left after 80 pixels. At 1080 pixels wide
        // this gives (1080-80)*2/9 = 2000/9 = 222. Multiplying before dividing keeps the integer
        // result closer.
        params.width=(width-80)*2/9;
        params.height=(width-80)*2/9;
        return convertView;
    }

    class Holder{
        @BindView(R.id.iv_map_icon)
        ImageView mIvMapIcon;
        @BindView(R.id.fl_map_icon)
        RelativeLayout mFlMap;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;


        public Holder(View v) {
            ButterKnife.bind(this,v);
        }
    }

}
