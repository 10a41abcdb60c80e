/*
 * A dialog whose only action is to close: onCreate inflates the rule layout and binds it, which
 * wires the close icon to closeDialog through @OnClick.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltadex.ucar.R;

public class TicketRuleDialog extends Dialog {

    public TicketRuleDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_ticket_rule);
        ButterKnife.bind(this);
    }

    /**
     * The binder's click listener calls this method directly, so it cannot be private.
     */
    @OnClick(R.id.iv_close)
    public void closeDialog(){
        dismiss();
    }
}
