/*
 * Renders a list of service entries, one row per entry. Each row shows a short discount text, a
 * type, a name, an address, up to three discount lines and a red or blue theme. getView reuses a
 * row the list passes back and fetches its Holder from the view tag. Otherwise it inflates
 * item_online_server and binds a new Holder. Each entry's discount field holds a JSON array, which
 * the shared Gson instance parses on every call into Discount objects that fill the three project
 * rows.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.Discount;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.util.BitmapUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;


public class OnLineServerAdapter extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The same list object that the ArrayAdapter base was built with, so the row count and the
     * entries read here come from one list.
     */
    private List<OffServerBean> serverList;
    private Gson gson;

    /**
     * A recycled row still shows whatever its previous entry set. For that reason, every per-entry
     * view is written or reset here before this entry's data is applied.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        Bitmap bitmap;
        // convertView is null when there is no row to reuse. The new holder is stored as the
        // view's tag so that later calls for this row skip the view lookups.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_online_server, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        final OffServerBean clubBean = serverList.get(position);
        holder.mTvBenefitType.setText(clubBean.shortdiscount);
        holder.mTvServerType.setText(clubBean.typename);
        holder.mTvName.setText(clubBean.name);
        holder.mTvAddress.setText(clubBean.address);
        // Row one is cleared but stays visible. Rows two and three are hidden with INVISIBLE, so
        // they keep their space in the layout. An entry with a null or empty discount string ends
        // up in this blank state.
        holder.mTvProjectType1.setText("");
        holder.mTvProjectValue1.setText("");
        holder.mTvProjectType2.setVisibility(View.INVISIBLE);
        holder.mTvProjectValue2.setVisibility(View.INVISIBLE);
        holder.mTvProjectType3.setVisibility(View.INVISIBLE);
        holder.mTvProjectValue3.setVisibility(View.INVISIBLE);
        if(clubBean.discount!=null && clubBean.discount.length() > 0) {
            // The anonymous TypeToken subclass carries the ArrayList<Discount> generic type to
            // Gson at runtime. Malformed JSON makes fromJson throw, and the exception comes out of
            // getView.
            List<Discount> list = gson.fromJson(clubBean.discount, new TypeToken<ArrayList<Discount>>() {
            }.getType());
            // For example, a JSON array of two discounts fills rows one and two and leaves row
            // three invisible. Any discounts after the third are not shown.
            if(list.size() > 0){
                holder.mTvProjectType1.setText(list.get(0).name);
                holder.mTvProjectValue1.setText(list.get(0).discount);
                if(list.size() > 1){
                    holder.mTvProjectType2.setVisibility(View.VISIBLE);
                    holder.mTvProjectValue2.setVisibility(View.VISIBLE);
                    holder.mTvProjectType2.setText(list.get(1).name);
                    holder.mTvProjectValue2.setText(list.get(1).discount);
                }else {
                    holder.mTvProjectType2.setVisibility(View.INVISIBLE);
                    holder.mTvProjectValue2.setVisibility(View.INVISIBLE);
                }
                if(list.size() > 2){
                    holder.mTvProjectType3.setVisibility(View.VISIBLE);
                    holder.mTvProjectValue3.setVisibility(View.VISIBLE);
                    holder.mTvProjectType3.setText(list.get(2).name);
                    holder.mTvProjectValue3.setText(list.get(2).discount);
                }else {
                    holder.mTvProjectType3.setVisibility(View.INVISIBLE);
                    holder.mTvProjectValue3.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Type values below 10 pick the red hint image and red background, and any other value
        // picks the blue ones. For example, type 9 is red, while 10 and 12 are blue.
        if(clubBean.type<10){
            // The bitmap is decoded again on every call, for new and recycled rows alike.
            bitmap = BitmapUtils.readBitmap(context, R.mipmap.fuli_hint_red);
            holder.mIvBg.setImageBitmap(bitmap);
            holder.mLlServerBg.setBackground(context.getResources().getDrawable(R.drawable.red_left_radius_shape));
        }else {
            bitmap = BitmapUtils.readBitmap(context, R.mipmap.fuli_hint_blue);
            holder.mIvBg.setImageBitmap(bitmap);
            holder.mLlServerBg.setBackground(context.getResources().getDrawable(R.drawable.blue_left_radius_shape));
        }
        return convertView;
    }

    /**
     * Passes 0 as the layout resource to ArrayAdapter. The base class only uses that resource in
     * its own getView, which this class overrides.
     */
    public OnLineServerAdapter(Context context, List<OffServerBean> serverList) {
        super(context, 0, serverList);
        this.context = context;
        this.serverList = serverList;
        this.inflater = LayoutInflater.from(context);
        this.gson = new Gson();
    }

    /**
     * Keeps the row's view references so the lookups happen once per inflated row. The fields are
     * package-visible so the ViewBinder can assign them.
     */
    class Holder {

        @BindView(R.id.ll_server_bg)
        LinearLayout mLlServerBg;
        @BindView(R.id.tv_benefit_type)
        TextView mTvBenefitType;
        @BindView(R.id.tv_server_type)
        TextView mTvServerType;
        @BindView(R.id.tv_server_name)
        TextView mTvName;
        @BindView(R.id.tv_server_address)
        TextView mTvAddress;
        @BindView(R.id.iv_bg)
        ImageView mIvBg;
        @BindView(R.id.tv_project_1_type)
        TextView mTvProjectType1;
        @BindView(R.id.tv_project_1_value)
        TextView mTvProjectValue1;
        @BindView(R.id.tv_project_2_type)
        TextView mTvProjectType2;
        @BindView(R.id.tv_project_2_value)
        TextView mTvProjectValue2;
        @BindView(R.id.tv_project_3_type)
        TextView mTvProjectType3;
        @BindView(R.id.tv_project_3_value)
        TextView mTvProjectValue3;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
