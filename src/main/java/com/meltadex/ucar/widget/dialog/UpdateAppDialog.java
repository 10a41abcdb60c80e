/*
 * Update prompt dialog whose background is sized from the screen width and whose message text
 * comes from the caller. The close icon and the update and app-store buttons all send the tapped
 * view to one DialogClickListener.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.DialogClickListener;

public class UpdateAppDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_update_message)
    TextView mTvMessage;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.tv_app_store)
    TextView mTvAppStore;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    private Context mContext;
    private String mMessage;
    private DialogClickListener mListener;

    public UpdateAppDialog(Context context, int themeResId, String message, DialogClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.mMessage = message;
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog does not dismiss itself here, so the listener has to close it, for example
        // when the close icon is tapped.
        mListener.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams para = mRlBg.getLayoutParams();
        // The width is 70% of the screen width cast to int, and the height keeps a 14:19 ratio
        // using integer division. On a 1000-pixel-wide screen the width is 700 and the height is
        // 700*19/14 = 950.
        para.width = (int) (DialogUtils.getScreenWidth(mContext) * 0.7);
        para.height = para.width * 19 / 14;
        // Setting the params back applies the new size.
        mRlBg.setLayoutParams(para);

        mIvClose.setOnClickListener(this);
        mTvUpdate.setOnClickListener(this);
        mTvAppStore.setOnClickListener(this);
        // A null or empty message keeps the text from the layout.
        if (mMessage != null && mMessage.length() > 0) {
            mTvMessage.setText(mMessage);
        }

    }
}
