/*
 * Shows one text row per QuotesBean, built from its name and, when present, its value. getView
 * reuses recycled rows through a Holder kept in the row's tag, so each row's TextView is looked up
 * only once.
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
import com.meltadex.ucar.model.club.QuotesBean;

import java.util.List;

public class ComparedInsTypeAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private List<QuotesBean> quotes;

    public ComparedInsTypeAdapter(Context context,List<QuotesBean> quotes){
        super(context,0,quotes);
        // The same list is handed to the superclass, so the row count and the row text both come
        // from one list.
        this.quotes = quotes;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_compared_in_type,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        QuotesBean q = quotes.get(position);
        String name = q.name;
        // A null val leaves just the name; otherwise the two are joined by a space, so name "A"
        // with val "B" shows "A B".
        if(q.val!=null){
            name += " "+q.val;
        }
        holder.mTvInsType.setText(name);
        return convertView;
    }

    class Holder{

        @BindView(R.id.tv_ins_type)
        TextView mTvInsType;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
