/*
 * Renders a list of insurance entries in two row styles. Entries with typeValue 2 become
 * selectable coverage rows, and any other entry becomes a section title showing typeName. The base
 * adapter asks getItemViewLayoutId for each item's layout and then calls convert with the same
 * bean, so both methods must agree on the typeValue test. Taps on a coverage row are reported to
 * the OnItemClickListener with the item position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInsurance;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CarInsuranceAdapter2 extends SuperBaseAdapter<CarInsurance> {

    private Context context;
    private OnItemClickListener listener;

    public CarInsuranceAdapter2(Context context, List<CarInsurance> data,OnItemClickListener listener) {
        super(context, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, CarInsurance bean) {
        return bean.typeValue == 2 ? R.layout.item_custom_choose_ins : R.layout.item_car_title;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CarInsurance bean, final int position) {

        if (bean.typeValue == 2) {
            TextView tv_ins_name = holder.getView(R.id.tv_ins_name);
            ImageView iv_choose = holder.getView(R.id.iv_choose);
            LinearLayout ll_no_indemnify = holder.getView(R.id.ll_no_indemnify);
            LinearLayout ll_choose = holder.getView(R.id.ll_choose);
            ImageView iv_choose_1 = holder.getView(R.id.iv_choose_1);

            // A flag of 0 hides the ll_no_indemnify block entirely, and any other value shows it,
            // so that block can only be tapped on rows with a non-zero flag.
            if (bean.flag == 0){
                ll_no_indemnify.setVisibility(View.GONE);
            }else{
                ll_no_indemnify.setVisibility(View.VISIBLE);
            }

            tv_ins_name.setText(bean.name);

            // checked and choosed are independent flags; for each, 1 gives the selected icon and
            // any other value the normal one, and both are set on every bind because holders are
            // reused.
            if (bean.checked == 1){
                iv_choose.setImageResource(R.mipmap.icon_choose_keep_checked);
            }else{
                iv_choose.setImageResource(R.mipmap.icon_choose_keep_normal);
            }

            if (bean.choosed == 1){
                iv_choose_1.setImageResource(R.mipmap.icon_ins_mian_pei);
            }else{
                iv_choose_1.setImageResource(R.mipmap.icon_ins_mian_pei_normal);
            }

            // Both tap targets send the same position to one callback, so the receiver tells them
            // apart by the clicked view. With a null listener no click handlers are attached at
            // all.
            if (listener != null){
                ll_choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view,position);
                    }
                });

                ll_no_indemnify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view,position);
                    }
                });
            }

        } else {
            TextView tvTitle = holder.getView(R.id.tv_car_title);
            tvTitle.setText(bean.typeName);
        }
    }

    /**
     * Callback for taps on a coverage row; view is whichever of ll_choose or ll_no_indemnify was
     * tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
