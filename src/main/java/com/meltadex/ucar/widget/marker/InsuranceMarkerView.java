/*
 * Chart marker that shows, for a highlighted point, the avatar and cost of the insurance entry
 * picked by the point's x value. It positions itself centred above the point. The button layout is
 * public and is made clickable whenever the list has entries.
 */
package com.meltadex.ucar.widget.marker;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.List;

public class InsuranceMarkerView extends MarkerView {
    private ImageView avatarView;
    private TextView priceText;
    private List<CarInsurance> insurances;
    public RelativeLayout buttonLayout;

    /**
     * Holds the raw x index of the last refreshed point; it is not wrapped, so it can be larger
     * than the list size.
     */
    private int index = 0;
    private Context context;

    public InsuranceMarkerView(Context context, int layoutResource, List<CarInsurance> inss) {
        super(context, layoutResource);
        insurances = inss;
        this.context = context;
        priceText = (TextView) findViewById(R.id.tv_all_price);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        buttonLayout = (RelativeLayout) findViewById(R.id.rl_btn);
    }

    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
        index = (int) e.getX();
        DecimalFormat mDecimalFormat = (DecimalFormat) DecimalFormat.getInstance();  //获取实例
        mDecimalFormat.setGroupingSize(3);
        if (insurances.size() > 0) {
            Glide.with(context).load(DialogUtils.getImageUrl(insurances.get(index % insurances.size()).profile.avatar, 320)).fitCenter().transform(new BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.mipmap.user_default_avatar).into(avatarView);
            // The cost is appended after the U+FFE5 sign as its own string value. The x index
            // wraps by modulo, e.g. index 6 over 4 entries picks entry 2.
            priceText.setText("\uffe5" + insurances.get(index % insurances.size()).cost);
            buttonLayout.setClickable(true);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // Same offset as the car marker: half the width to the left and the full height plus 30 px
        // upward.
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight() - 30);
    }
}
