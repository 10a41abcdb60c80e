/*
 * Popup list of CarInsurance items, shown through ThirtInsurancePopupAdapter, with its layout
 * chosen by a direction string. Picking a row calls OnInsuranceSelectedListener with the position,
 * marks only that insurance as checked in the caller's list and dismisses. Unlike the car popup,
 * the list has no size cap.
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
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.ui.adapter.ThirtInsurancePopupAdapter;

import java.util.List;

/**
 * 保费预估的第三方保险
 */

public class InsurancePopupWindow extends PopupWindow {

    /**
     * Receives only the row position, which indexes the list passed to the constructor.
     */
    public interface OnInsuranceSelectedListener {
        void onInsuranceSelected(int pos);
    }

    private Context context;
    private View contentView;
    private String direction = "";
    private ListView listView;
    private List<CarInsurance> insurances;
    private ThirtInsurancePopupAdapter adapter;
    private OnInsuranceSelectedListener listener;

    public InsurancePopupWindow(final Context context, String direction, final List<CarInsurance> insurances, final OnInsuranceSelectedListener listener) {
        super(context);
        this.context = context;
        this.direction = direction;
        this.insurances = insurances;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only "right" picks insurance_popup_window; anything else uses popup_window, and a null
        // direction throws on equals.
        if (direction.equals("right")) {
            contentView = inflater.inflate(R.layout.insurance_popup_window, null);
        } else {
            contentView = inflater.inflate(R.layout.popup_window, null);
        }

        listView = (ListView) contentView.findViewById(R.id.listView);

        adapter = new ThirtInsurancePopupAdapter(context, insurances);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback sees the old checked flags, because clearing and marking happen
                // after it returns.
                listener.onInsuranceSelected(position);
                clearChecked();
                insurances.get(position).checked = 1;
                dismiss();
            }
        });

        // The inflated view fills the full width and wraps its height; the transparent
        // ColorDrawable leaves only the layout's own background showing.
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);
    }

    /**
     * Zeroes every flag so the one set in the click handler is the sole checked insurance.
     */
    private void clearChecked() {
        for (CarInsurance item : insurances) {
            item.checked = 0;
        }
    }
}
