/*
 * Shows a grid of local photo file paths as square thumbnails loaded from disk by Glide. The entry
 * "end" is drawn as an add-photo button instead. Cells recycle through the view tag. Every call
 * resizes the photo view from the screen width and hides the delete icon. The context is cast to
 * FragmentActivity to read the display metrics, so it must be one.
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

import java.io.File;
import java.util.ArrayList;

public class MaintenancePhotoAdapter extends ArrayAdapter
{
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<String> photoPaths;

    protected MaintenancePhotoAdapter()
    {
        super(null, 0);
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_club_car_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DisplayMetrics dm = new DisplayMetrics();

        ((android.support.v4.app.FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params= holder.mIvPhoto.getLayoutParams();
        // The side is (screenWidth-180)/3 with integer division, so on a 720-pixel-wide screen
        // each photo is (720-180)/3 = 180 pixels. Width and height share the value, so the cell
        // stays square.
        params.width = (screenWidth-180)/3;
        params.height = (screenWidth-180)/3;
        // Every path must be non-null, because equals is called on it.
        String path = photoPaths.get(position);
        // "end" marks the trailing "add photo" slot
        if (path.equals("end"))
        {
            holder.mIvPhoto.setImageResource(R.mipmap.icon_add_exp_face);
        } else {
            // Any other entry is treated as a file path. Glide fits the image to centre and shows
            // icon_random_four until it loads.
            Glide.with(context).load(new File(path)).fitCenter().placeholder(R.mipmap.icon_random_four).into(holder.mIvPhoto);
        }

        // The delete icon is hidden on every bind, for the "end" slot and real photos alike.
        holder.mIvDelete.setVisibility(View.GONE);

        return convertView;
    }


    class Holder
    {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        public Holder(View itemView)
        {
            ButterKnife.bind(this, itemView);
        }
    }


}
