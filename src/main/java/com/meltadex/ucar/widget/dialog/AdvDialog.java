/*
 * Dialog that shows an advertisement image sized from the screen width and loaded with Glide.
 * Clicks on both the image and the close container go to the same DialogClickListener, which must
 * tell them apart by view id. Nothing in this class dismisses the dialog.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.news.AdvModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.DialogClickListener;

public class AdvDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.iv_adv)
    ImageView mIvAdv;
    @BindView(R.id.fl_close)
    FrameLayout mFlClose;

    private Context context;
    private DialogClickListener listener;
    private AdvModel advModel;

    public AdvDialog(Context context, int themeResId, AdvModel advModel, DialogClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.advModel = advModel;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adv_layout);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams params = mIvAdv.getLayoutParams();
        // 70% of the screen width, keeping a 53:72 aspect ratio
        params.width = (int) (DialogUtils.getScreenWidth(context) * 0.7);
        // Multiplying before the integer division keeps precision. For example, on a 1080 px wide
        // screen the width is 756, and the height is 72 * 756 / 53 = 54432 / 53, truncated to
        // 1027.
        params.height = 72 * params.width / 53;
        mIvAdv.setLayoutParams(params);
        // advModel is dereferenced here without a check, so it must be non-null by the time the
        // dialog is created.
        Glide.with(context).load(DialogUtils.getImageUrl(advModel.coverid, 0)).into(mIvAdv);
        mIvAdv.setOnClickListener(this);
        mFlClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the image and the close view end up here, so closing the dialog is up to the
        // listener.
        listener.onClick(v);
    }
}
