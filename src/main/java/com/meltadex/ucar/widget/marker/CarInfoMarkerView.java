/*
 * Chart marker that, for a highlighted point, shows the avatar of the matching car entry and the
 * point's y value as a grouped price. It positions itself centred above the point. The entry list
 * is indexed by the point's x value, and the first and last points get no bubble at all.
 */
package com.meltadex.ucar.widget.marker;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.List;

public class CarInfoMarkerView extends MarkerView {
    private ImageView avatarView;
    private TextView priceText;
    private List<CarInfor> infos;
    private Context context;
    private RelativeLayout markerLayout;

    public CarInfoMarkerView(Context context, int layoutResource, List<CarInfor> inforList) {
        super(context, layoutResource);
        this.infos = inforList;
        this.context = context;
        priceText = (TextView) findViewById(R.id.tv_all_price);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        markerLayout = (RelativeLayout) findViewById(R.id.rl_marker);
    }

    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
        int index = (int) e.getX();
        // With an empty list the last index is -1, so only x = 0 hides the layout; for other
        // points the size check below skips the loading.
        if(index == 0 || index == (infos.size()-1)){
            markerLayout.setVisibility(GONE);
        }else {
            markerLayout.setVisibility(VISIBLE);
            DecimalFormat mDecimalFormat = (DecimalFormat) DecimalFormat.getInstance();  //获取实例
            mDecimalFormat.setGroupingSize(3);
            if (infos.size() > 0) {
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(infos.get(index % infos.size()).profile.avatar, 320)).fitCenter()
                        .transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.mipmap.user_default_avatar)
                        .into(avatarView);
                // The y value is truncated to a long before formatting, so 1234567.9 shows as
                // 1,234,567 after the U+FFE5 sign in a locale that groups with commas.
                priceText.setText("\uffe5" + mDecimalFormat.format((long) e.getY()));
            }
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // Shifts left by half the width and up by the full height plus 30 px so the bubble sits
        // centred above the point.
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight() - 30);
    }
}
