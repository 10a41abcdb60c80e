/*
 * Usage-notes dialog that splits one message into lines and shows them as list rows through
 * UseIntroAdapter. The close area is bound to close, which dismisses the dialog.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.adapter.UseIntroAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车说明弹层
 */

public class UseIntroDialog extends Dialog {

    @BindView(R.id.list_view)
    ListView mListView;

    private Context mContext;

    private String mMessage;

    public UseIntroDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.mContext = context;
        this.mMessage = message;
    }

    @OnClick(R.id.fl_close)
    public void close() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_intro);
        ButterKnife.bind(this);

        // A null or empty message sets no adapter, so the list stays empty.
        if (!TextUtils.isEmpty(mMessage)) {
            // The regex matches a newline character, and empty pieces are dropped, so "a\n\nb"
            // gives the two rows "a" and "b".
            String[] msgs = mMessage.split("\\n");
            List<String> cleanMsgs = new ArrayList<>();
            for (String msg : msgs) {
                if (msg.length() > 0) {
                    cleanMsgs.add(msg);
                }
            }
            mListView.setAdapter(new UseIntroAdapter(mContext, cleanMsgs));
        }


    }
}
