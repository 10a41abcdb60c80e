/*
 * Lists CarInsurance entries through an InsuranceDialogAdapter and reports the tapped row's view
 * and position to an InsuranceItemCallback; the cancel text only dismisses. All setup happens in
 * onCreate after the layout is bound. A row tap does not close the dialog.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.ui.adapter.InsuranceDialogAdapter;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class InsuranceDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context context;
    private InsuranceItemCallback listener;
    private List<CarInsurance> insurances;
    private InsuranceDialogAdapter adapter;

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insurance);

        ButterKnife.bind(this);

        // With six or more entries the list is fixed at 245 dp, converted to pixels for this
        // context, so it scrolls instead of growing. With five or fewer, the layout's own height
        // stays. This must follow ButterKnife.bind, since mListView is null before it.
        if (insurances.size() > 5) {
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = DialogUtils.dp2px(245, context);
            mListView.setLayoutParams(params);
        }

        adapter = new InsuranceDialogAdapter(context, insurances);
        mListView.setAdapter(adapter);
        // The dialog itself is the item listener; see onItemClick.
        mListView.setOnItemClickListener(this);

        mTvCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public InsuranceDialog(Context context, int theme, List<CarInsurance> insurances, InsuranceItemCallback listener) {
        super(context, theme);
        this.insurances = insurances;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView row position is passed on unchanged, and the dialog stays open.
        listener.onInsuranceSelected(view, position);
    }

    public interface InsuranceItemCallback{
        void onInsuranceSelected(View view, int position);
    }
}
