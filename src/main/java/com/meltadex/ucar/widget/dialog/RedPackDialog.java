/*
 * Shows the popup a user sees after receiving a red packet. onCreate inflates the layout and, when
 * a profile was given, fills in the nickname and avatar. It then sizes the background from the
 * screen width at a fixed ratio. Taps on the close, open and look-at-others controls go to the
 * caller's ClickListener. The dialog itself never dismisses on these taps; the listener receives
 * the tapped view and decides what happens.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 用户收到红包之后的弹框
 */
public class RedPackDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.fl_close)
    FrameLayout mFlClose;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.tv_look_other)
    TextView mTvLook;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.rl_bg_layout)
    RelativeLayout mRlBgLayout;
    private Context context;
    private TIMUserProfile userProfile;

    /**
     * The context must be a BaseActivity, because onCreate casts it to read the display metrics.
     * userProfile may be null, in which case the name and avatar stay as the layout defines them.
     */
    public RedPackDialog(Context context, int themeResId, TIMUserProfile timUserProfile, ClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.clickListener = listener;
        this.userProfile = timUserProfile;
    }

    private ClickListener clickListener;

    @Override
    public void onClick(View v) {
        // Forwards every registered tap unchanged. The listener must be non-null and tells the
        // controls apart by the view it receives.
        clickListener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_pack);
        ButterKnife.bind(this);
        if (userProfile != null) {
            mTvName.setText(userProfile.getNickName());
            // The avatar URL comes from DialogUtils.getImageUrl with 320, and a solid color
            // placeholder shows until the image loads.
            Glide.with(context).load(DialogUtils.getImageUrl(userProfile.getFaceUrl(), 320)).fitCenter().placeholder(R.color.random_1).into(mIvAvatar);
        }
        //根据水平计算出图片的大小
        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the full screen width in pixels minus the value DialogUtils.dip2px returns for
        // 60.
        int screenWidth = dm.widthPixels - com.meltadex.ucar.util.DialogUtils.dip2px(60, context);
        // Keeps a 129:176 width-to-height ratio using integer division; for example, a width of
        // 900 gives 158400 / 129 = 1227.
        int height = (screenWidth * 176) / 129;

        //设置背景图的宽高
        ViewGroup.LayoutParams layoutParams = mRlBg.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = height;

        // Adds 100 pixels of bottom padding inside the background. The value is in raw pixels and
        // is not scaled by density.
        mRlBg.setPadding(0, 0, 0, 100);
        mRlBg.setLayoutParams(layoutParams);

        //设置红包背景布局的宽高
        ViewGroup.LayoutParams layoutParams1 = mRlBgLayout.getLayoutParams();
        layoutParams1.width = screenWidth;
        layoutParams1.height = height;
        // The outer layout gets exactly the same width and height as the background.
        mRlBgLayout.setLayoutParams(layoutParams1);

        mFlClose.setOnClickListener(this);
        mIvOpen.setOnClickListener(this);
        mTvLook.setOnClickListener(this);

    }

    public interface ClickListener {
        void onClick(View view);
    }
}
