/*
 * Lets the user pick a city from a list in a dialog and passes the tap straight to the caller's
 * item listener. onCreate binds the views, fixes the list container's size when there are more
 * than five cities, and attaches an adapter that draws each AllCity's city name. Picking a city
 * does not dismiss the dialog here; the cancel button does.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ChooseCityDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private List<AllCity> cities;
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public ChooseCityDialog(Context context, int themeResId, List<AllCity> cities, AdapterView.OnItemClickListener itemClickListener) {
        super(context, themeResId);
        this.context = context;
        this.cities = cities;
        this.itemClickListener = itemClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_city);
        ButterKnife.bind(this);
        // Up to five cities keep the layout's own size. From six on, the container becomes screen
        // width minus 30dp wide and 226dp tall, so a long list scrolls inside a fixed box.
        if (cities.size() > 5) {
            resizeList();
        }
        mTvCancel.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        CityAdapter adapter = new CityAdapter(context, cities);
        mListView.setAdapter(adapter);
    }

    private void resizeList() {
        ViewGroup.LayoutParams layoutParams = mLlList.getLayoutParams();
        layoutParams.width = DialogUtils.getScreenWidth(context) - DialogUtils.dpToPx(30, context);
        layoutParams.height = DialogUtils.dpToPx(226, context);
        mLlList.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs only while the dialog is showing, so a repeated cancel tap does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter view, row, position and id are passed on unchanged, so the position indexes
        // the same cities list given to the constructor.
        itemClickListener.onItemClick(adapterView, view, i, l);
    }

    /**
     * An untyped ArrayAdapter over the dialog's cities list. Passing 0 as the layout resource
     * works because getView always inflates its own row layout.
     */
    class CityAdapter extends ArrayAdapter {

        private LayoutInflater inflater;

        public CityAdapter(Context context, List<AllCity> objects) {
            super(context, 0, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled. A new row is inflated and tagged with a fresh Holder only when
            // convertView is null; a recycled row reuses the Holder stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_club, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else holder = (Holder) convertView.getTag();
            // Reads from the dialog's cities field, which is the same list the adapter was built
            // over, so positions match.
            holder.mTvCity.setText(cities.get(position).city);
            return convertView;
        }


        /**
         * Binding in the constructor fills mTvCity from the row view, so it is set before getView
         * first writes text into it.
         */
        class Holder {
            @BindView(R.id.tv_city)
            TextView mTvCity;

            public Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
