/*
 * Lists car series with a name, a check icon and, when a debug preference is on, the car id.
 * getView recycles rows through a tagged holder and reads the preference on each call, so a change
 * shows on the next redraw. getCarInfor and getItem both return the list entry at a position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.util.PrefsHelper;

import java.util.List;

public class CarSeriesAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CarInfor> carInfors;
    private PrefsHelper prefs;


    public CarSeriesAdapter(Context context, PrefsHelper prefs, List<CarInfor> carInfors) {
        super(context, 0, carInfors);
        this.context = context;
        this.carInfors = carInfors;
        this.prefs = prefs;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Reads the list held by this adapter directly; an index outside it throws.
     */
    public CarInfor getCarInfor(int position) {
        return carInfors.get(position);
    }

    /**
     * Overriding getItem hands callers of the untyped ArrayAdapter API the same CarInfor object
     * that getCarInfor returns.
     */
    @Override
    public Object getItem(int position) {
        return getCarInfor(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_series, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CarInfor infor = carInfors.get(position);
        // The "Debug" key is read with an empty default, and only the exact value "open" shows the
        // id.
        String debug = prefs.getString("Debug", "");
        // The id label is hidden first so a recycled row that showed it doesn't keep it. In debug
        // mode, carid 12 shows as "carId:12".
        holder.mTvCarId.setVisibility(View.GONE);
        if (debug != null && debug.equals("open")) {
            holder.mTvCarId.setVisibility(View.VISIBLE);
            holder.mTvCarId.setText(String.format("%s%s", "carId:", infor.carid));
        }
        holder.mTvCarSeries.setText(infor.name);

        // The check frame is always made visible; checked == 1 picks the checked icon, and any
        // other value picks the normal one.
        holder.mFlCheck.setVisibility(View.VISIBLE);
        if (infor.checked == 1) {
            holder.mIvCheck.setImageResource(R.mipmap.icon_choose_keep_checked);
        } else {
            holder.mIvCheck.setImageResource(R.mipmap.icon_choose_keep_normal);
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.tv_car_name)
        TextView mTvCarSeries;
        @BindView(R.id.tv_car_id)
        TextView mTvCarId;
        @BindView(R.id.fl_check)
        FrameLayout mFlCheck;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
