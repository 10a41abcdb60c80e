/*
 * Shows each CTResItem as a photo row. getView reuses a recycled row's Holder, or inflates
 * item_maintenance_policy and tags the new row with a fresh Holder. It then has Glide load the
 * image URL built from the item's resid, and sizes the ImageView to about a fifth of the screen
 * width. The context is cast to BaseActivity to read display metrics, so it must be one.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class MaintenancePolicyAdapter extends ArrayAdapter {
    private List<CTResItem> resItems;
    private Context context;
    private LayoutInflater inflater;

    protected MaintenancePolicyAdapter() {
        super(null, 0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The recycled branch reads back the tag set here, so every inflated row must get its
        // Holder before it is returned.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_maintenance_policy, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Glide shows icon_random_four until the load finishes, and fitCenter scales the picture
        // to fit inside the view.
        Glide.with(context).load(DialogUtils.getImageUrl(resItems.get(position).resid, 0)).fitCenter().placeholder(R.mipmap.icon_random_four).into(holder.mIvPhoto);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = holder.mIvPhoto.getLayoutParams();
        // Leaves room for five 30-pixel gaps. On a 1080-pixel-wide screen this gives (1080-150)/5
        // = 186.
        params.width=(width-30*5)/5;
        // 30*5 is 150, so the height equals the width and the photo area is square.
        params.height=(width-150)/5;

        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
