/*
 * Shows a confirmation screen whose IKnow action posts a FINISH MessageEvent2 on the default
 * EventBus and then finishes; GetClubCarIconActivity and UploadCarIconImageActivity subscribe to
 * that event and close as well.
 */
package com.meltadex.ucar.ui.club.caricon;

import android.os.Bundle;

import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.MessageEvent2;
import com.meltadex.ucar.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ShareCarIconActivity extends BaseActivity{
    @Override
    public int getLayoutId() {
        return R.layout.activity_share_car_icon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
    @OnClick({R.id.tv_i_know})
    public void IKnow(){
        MessageEvent2 messageEvent = new MessageEvent2();
        messageEvent.type = MessageEvent2.EventType.FINISH;
        EventBus.getDefault().post(messageEvent);
        finish();
    }
}
