/*
 * Shows a list of CarInsurance entries as item_insurance_name rows, each displaying only the
 * entry's name. Rows are recycled through the view tag, which carries the Holder created when the
 * row was first inflated.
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
import com.meltadex.ucar.model.club.CarInsurance;

import java.util.List;

public class InsuranceDialogAdapter extends ArrayAdapter
{
    private LayoutInflater inflater;
    private List<CarInsurance> insuranceList;
    private Context context;
    public InsuranceDialogAdapter(Context context, List<CarInsurance> datas)
    {
        // The same list backs both the superclass and insuranceList. ArrayAdapter's count
        // therefore matches the positions getView reads.
        super(context, 0, datas);
        this.insuranceList=datas;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_insurance_name, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The name is rewritten on every call, so a recycled row never keeps the previous entry's
        // text.
        holder.mTvName.setText(insuranceList.get(position).name);
        return convertView;
    }

    class Holder
    {
        @BindView(R.id.tv_insurance_company)
        TextView mTvName;
        public Holder(View itemView)
        {
            ButterKnife.bind(this, itemView);
        }
    }


}
