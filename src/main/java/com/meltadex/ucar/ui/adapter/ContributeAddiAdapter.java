/*
 * Shows a list of plain strings, one TextView row each. Rows are recycled through a Holder stored
 * in the row's tag, so the text view is found only once per row view.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

import java.util.List;

public class ContributeAddiAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public ContributeAddiAdapter(Context context, List<String> items) {

        super(context, 0, items);
        this.context = context;
        // The same list backs the superclass count and the text lookup below, so a change to it
        // affects both once the adapter is notified.
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contribute_addi, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A null entry in the list shows as empty text rather than failing.
        holder.mTvAddi.setText(items.get(position));
        return convertView;
    }

    class Holder {

        @BindView(R.id.tv_addi)
        TextView mTvAddi;


        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
