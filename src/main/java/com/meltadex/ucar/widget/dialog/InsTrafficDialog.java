/*
 * A single-choice list dialog over ForecastModel entries, where each entry's checked field (1 or
 * 0) marks the choice. The list is shared with the adapter and edited in place. A row tap clears
 * all flags, sets the tapped one and redraws, and commit reports the selected position to
 * ItemClickListener2 before dismissing. The caller's list therefore ends up holding the last
 * choice.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ForecastModel;
import com.meltadex.ucar.ui.adapter.InsTrafficAdapter;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class InsTrafficDialog extends Dialog {
    private Context context;
    private List<ForecastModel> forecasts;
    private ItemClickListener2 listener;
    /**
     * The position reported on commit; it is recomputed from the models in onCreate and then
     * updated by taps.
     */
    private int selectedIndex = 0; // by default, the first one
    private InsTrafficAdapter adapter;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    private void clearChecked() {
        for (ForecastModel model : forecasts) {
            model.checked = 0;
        }
    }

    /**
     * Returns the first position whose checked is 1, or 0 when none is or the list is empty; for
     * example, flags 0,1,1 give 1. The local variable shadows the field, so the field changes only
     * through the caller's assignment.
     */
    private int findCheckedIndex() {
        int selectedIndex = 0;
        for (int i = 0; i < forecasts.size(); i++) {
            if (forecasts.get(i).checked == 1) {
                selectedIndex = i;
                break;
            }
        }

        return selectedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ins_traffic);
        ButterKnife.bind(this);

        adapter = new InsTrafficAdapter(context, forecasts);
        mListView.setAdapter(adapter);
        // Starts from whatever entry the caller marked, so committing without a tap returns that
        // entry.
        selectedIndex = findCheckedIndex();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing first leaves exactly one entry checked after a tap.
                clearChecked();
                forecasts.get(position).checked = 1;
                // The adapter holds the same list, so a redraw is enough to show the new flags.
                adapter.notifyDataSetChanged();
                selectedIndex = position;
            }
        });


        mTvCommit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // With an empty list this still reports position 0; listener must be non-null.
                listener.onItemClick(v, selectedIndex);
                dismiss();
            }
        });
    }

    public InsTrafficDialog(Context context, int theme, List<ForecastModel> insurances, ItemClickListener2 listener) {
        super(context, theme);
        this.context = context;
        this.forecasts = insurances;
        this.listener = listener;
    }
}
