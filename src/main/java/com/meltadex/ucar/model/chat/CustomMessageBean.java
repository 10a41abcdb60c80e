/*
 * Serializable record of one stored chat message, plus a helper that lays a left or right bubble
 * frame over a view according to role. setContext must be called before addBg, because addBg
 * builds its layouts from mContext.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltadex.ucar.R;

import java.io.Serializable;

public class CustomMessageBean implements Serializable {
    public int id;
    public String resid;
    public String userid;
    public String clubid;
    public int msgtype;       // message type 100发送失败 1用户图像 2用户文字 6服务图片 7后台消息
    public String atuserid;
    public int atmsgid;
    public int checked;     //是否被服务查阅
    public String fromclubid;
    public int role;        // message role 0代表own
    public int clubtype;
    public String msg;
    public long createtime;
    public String addi;
    public String qmsgid;   //腾讯消息id
    public String info;     // 格式化json内容
    public String rawurl;     //原始图片地址
    private Context mContext;

    /**
     * Adds v first and the background layout second, so the bubble image is drawn on top of v, and
     * both the frame and the overlay take the given width and height.
     */
    public FrameLayout addBg(View v, int width, int height) {
        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        LinearLayout con = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        // role 0 marks the user's own message and gets the right-side bubble; any other role gets
        // the left-side one.
        if (role == 0) {  //右边气泡
            con.setBackground(mContext.getResources().getDrawable(R.drawable.icon_chat_image_right_bg));
        } else {
            con.setBackground(mContext.getResources().getDrawable(R.drawable.icon_chat_image_left_bg));
        }
        con.setLayoutParams(lp);
        frameLayout.addView(v);
        frameLayout.addView(con);
        return frameLayout;
    }

    public void setContext(Context context) {
        mContext = context;
    }

}
