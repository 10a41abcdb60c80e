/*
 * Popup list of ForecastModel items whose layout is picked by an integer view type. The items are
 * shown through InsForecastPopuAdapter. A row click reports the clicked view and position to an
 * ItemClickListener2, moves the checked flag to that item in the caller's list and dismisses. The
 * list is not copied, so flag changes are seen by the caller and the adapter.
 */
package com.meltadex.ucar.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ForecastModel;
import com.meltadex.ucar.ui.adapter.InsForecastPopuAdapter;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

/**
 * 汽车保险之损失预测的PopuWindow
 */

public class ForecastPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private ListView listView;
    private List<ForecastModel> forecasts;
    private InsForecastPopuAdapter adapter;
    private ItemClickListener2 listener;
    private int type;

    public ForecastPopupWindow(Context context, int viewType, List<ForecastModel> forecasts, ItemClickListener2 listener) {
        super(context);
        this.forecasts = forecasts;
        this.context = context;
        this.type = viewType;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 1: left-aligned list, 2: right-aligned list
        if (viewType == 1) {
            // Any viewType other than 1 or 2 falls through to the generic popup_window layout.
            contentView = inflater.inflate(R.layout.popupwindow_left_listview, null);
        } else if (viewType == 2) {
            contentView = inflater.inflate(R.layout.popupwindow_right_listview, null);
        } else {
            contentView = inflater.inflate(R.layout.popup_window, null);
        }

        listView = (ListView) contentView.findViewById(R.id.listView);
        adapter = new InsForecastPopuAdapter(this.context, forecasts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The fields are used explicitly; they hold the same references the constructor
                // received.
                ForecastPopupWindow.this.listener.onItemClick(view, position);
                // Flags change only after the listener returns. For example, picking row 3 leaves
                // only item 3 with checked 1 once dismiss runs.
                clearChecked();
                ForecastPopupWindow.this.forecasts.get(position).checked = 1;
                dismiss();
            }
        });

        this.setContentView(contentView);
        // Full-width, content-height window with a transparent background, set the same way as the
        // other popups.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(this.context.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);
    }

    /**
     * Clears every item's flag so exactly one remains checked after the click handler.
     */
    private void clearChecked() {
        for (ForecastModel item : forecasts) {
            item.checked = 0;
        }
    }
}
