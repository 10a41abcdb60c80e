/*
 * Shows a grid of GiftBean entries in a bottom popup; tapping one makes it the only checked entry,
 * redraws the grid and forwards the tap to the caller's listener. The constructor inflates the
 * layout, binds ProvinceAdapter through refreshAdapter and installs the click handler. It then
 * sets the content and window flags.
 */
package com.meltadex.ucar.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.ui.adapter.ProvinceAdapter;

import java.util.List;

public class ProvincePopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private List<GiftBean> provinces;
    private GridView gridView;
    private ProvinceAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Passed unchanged to the ProvinceAdapter constructor.
     */
    private int selectedProvince;

    public ProvincePopupWindow(Context context, int selectedProvince, List<GiftBean> provinces,
                               AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.provinces = provinces;
        this.context = context;
        this.selectedProvince = selectedProvince;
        this.itemClickListener = itemClickListener;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_choose_province, null);
        gridView = (GridView)contentView.findViewById(R.id.gv_province);
        // adapter is still null at this point, so this call creates and binds it.
        refreshAdapter();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every entry first leaves exactly the tapped one checked. The GiftBean
                // objects belong to the list the caller passed in, so the caller's list sees the
                // new flags.
                clearChecked();
                ProvincePopupWindow.this.provinces.get(position).checked = 1;
                adapter.notifyDataSetChanged();

                // Forwarded after the local update, so the caller's listener runs with the flags
                // and grid already changed. A null listener throws here.
                ProvincePopupWindow.this.itemClickListener.onItemClick(parent, view, position, id);
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.transparent)));
    }

    private void clearChecked() {
        for (GiftBean prov : provinces) {
            prov.checked = 0;
        }
    }

    /**
     * Creates and binds the adapter on the first call; later calls only ask the existing adapter
     * to redraw from the shared list.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ProvinceAdapter(context, provinces, selectedProvince);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
