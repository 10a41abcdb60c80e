/*
 * Wraps a location message, either taken from a received TIMMessage or built from a description,
 * latitude and longitude as a new TIMLocationElem. showMessage renders it only when the first
 * element is a location: a 150x120 dp card holding a static map image and the description. A tap
 * on the card starts OpenLocationActivity with the coordinates as "lat" and "lon" extras. save
 * does nothing, so no file is kept for locations.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.ui.chat.OpenLocationActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 位置消息
 */

public class LocationMessage extends Message {

    /**
     * 从已有的消息中创建位置消息
     *
     */
    public LocationMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 创建位置消息
     *
     * @param text 位置描述
     */
    public LocationMessage(String text,double lat,double loi) {
        message = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        elem.setDesc(text);
        elem.setLatitude(lat);
        elem.setLongitude(loi);
        // A nonzero result from addElement is only logged; the constructor still finishes and
        // keeps a TIMMessage without this element.
        if(message.addElement(elem) != 0) {
            Log.d("发送位置", "addElement failed");
            return;
        }
    }

    @Override
    public String getSummary() {
        return CTApplication.getContext().getString(R.string.summary_location);
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder , final Context context, String chatType) {
        this.chatType = chatType;
        clearView(holder);
        // Any other element type leaves the cleared bubble empty, and showStatus is not called for
        // it.
        if(message.getElement(0).getType()== TIMElemType.Location) {
            LayoutInflater factory = LayoutInflater.from(context);
            View locationView = factory.inflate(R.layout.location_view, null);
            RelativeLayout mRlBg = (RelativeLayout) locationView.findViewById(R.id.rl_bg);
            TextView mTvAddress = (TextView) locationView.findViewById(R.id.tv_address);
            ImageView mIvIcon = (ImageView) locationView.findViewById(R.id.iv_map_icon);
            final TIMLocationElem elem = (TIMLocationElem) message.getElement(0);

            ViewGroup.LayoutParams params = mRlBg.getLayoutParams();
            // The size is given in dp and converted to pixels, so the card has the same physical
            // size on every screen density.
            params.width = DialogUtils.dpToPx(150,context);
            params.height = DialogUtils.dpToPx(120,context);
            mRlBg.setLayoutParams(params);

            // The map centre is written longitude first, then latitude; lat 31.2 and lon 121.5
            // give "121.5,31.2", requested at 300*200 with zoom 15.
            String url= DialogUtils.getStaticMapUrl(elem.getLongitude() + "," + elem.getLatitude(), "300*200", 15);
            Glide.with(mContext).load(url).fitCenter().placeholder(R.color.random_1).into(mIvIcon);
            mTvAddress.setText(elem.getDesc());
            getBubbleView(holder, false, false).addView(addBg(locationView,params.width,params.height));

            // The listener captures the final elem, so a tap always opens the coordinates of the
            // message drawn here.
            getBubbleView(holder, false, false).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context , OpenLocationActivity.class);
                    intent.putExtra("lat",elem.getLatitude());
                    intent.putExtra("lon",elem.getLongitude());
                    context.startActivity(intent);
                }
            });

            // The send status is shown only after a location card has been added.
            showStatus(holder);
        }
    }
}
