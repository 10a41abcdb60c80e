package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltadex.ucar.R;

/**
 * Two-button notice: a message with a confirm button (id tv_sure, or tv_update when the dialog
 * announces an app update) and a cancel button (id tv_cancel). Both taps go to the listener, which
 * switches on the view id. Views are built in code.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    /** Receives the tapped button. */
    public interface PermissionDialogListener {
        void onClick(View view);
    }

    private static final String DEFAULT_CONTENT = "请在设置中开启所需权限，以正常使用应用功能";
    private static final String DEFAULT_SURE = "确定";

    private final PermissionDialogListener listener;

    public PermissionDialog(Context context, int themeResId, PermissionDialogListener listener) {
        this(context, themeResId, false, DEFAULT_CONTENT, DEFAULT_SURE, listener);
    }

    /**
     * @param isUpdate true for an update notice: the confirm button gets id tv_update and sureText is
     *                 shown as the title.
     */
    public PermissionDialog(Context context, int themeResId, boolean isUpdate, String content, String sureText,
                            PermissionDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (280 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        if (isUpdate) {
            TextView title = new TextView(context);
            title.setText(sureText);
            title.setTextSize(17);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title);
        }

        TextView message = new TextView(context);
        message.setText(content);
        message.setTextSize(15);
        message.setTextColor(0xFF333333);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        TextView cancel = button(context, "取消", 0xFF999999);
        cancel.setId(R.id.tv_cancel);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

        TextView sure = button(context, isUpdate ? "立即更新" : sureText, 0xFF2196F3);
        sure.setId(isUpdate ? R.id.tv_update : R.id.tv_sure);
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    private TextView button(Context context, String text, int color) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextSize(16);
        b.setTextColor(color);
        b.setGravity(Gravity.CENTER);
        b.setOnClickListener(this);
        return b;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
