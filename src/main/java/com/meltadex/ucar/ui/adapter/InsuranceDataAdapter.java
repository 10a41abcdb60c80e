/*
 * Shows insurance data items in a RecyclerView as round progress bars whose maximum is the
 * maxValue given at construction. An item either has a third-level list or stands as a
 * second-level entry. A checked third-level item shows only the entry at its index, and an
 * unchecked one shows the sum of all its entries' counts. A zero count shows the zero marker and
 * hides the background and check icon, which also removes the clickable area, except for a checked
 * item with a third-level list. Taps on the background go to the DataItemClickListener with the
 * row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInsurance;

import java.util.List;

/**
 * 保险数据适配器
 */
public class InsuranceDataAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CarInsurance> insurances;
    private LayoutInflater inflater;
    private DataItemClickListener clickListener;
    /**
     * This is the upper bound of every row's progress bar, and each count is drawn relative to it.
     */
    private int maxValue;

    public InsuranceDataAdapter(Context context, int maxValue,List<CarInsurance> insurances, DataItemClickListener clickListener) {
        this.context = context;
        this.maxValue = maxValue;
        this.insurances = insurances;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return this.insurances.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDataHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDataHolder((DataHolder) holder, position);
    }

    public void bindDataHolder(DataHolder holder, final int position) {
        CarInsurance insurance = insurances.get(position);
        // The bar settings are applied again on each bind because a RecyclerView holder may have
        // shown another row before.
        holder.mRProgressBar.setMax(maxValue);
        holder.mRProgressBar.setTextSize(50.0F);
        holder.mRProgressBar.setRoundWidth(15.0F);
        if (insurance.checked == 1) {
            holder.mIvCheck.setImageResource(R.mipmap.icon_map_avatar_checked);
            // For this branch to work, thirdList must be non-null and index must lie within it.
            if (insurance.thirdList.size() > 0) {//第三级列表
                holder.mViewBg.setVisibility(View.VISIBLE);
                holder.mIvCheck.setVisibility(View.VISIBLE);
                // The index selects which third-level entry a checked item displays, and that
                // entry's name replaces the item's own name.
                holder.mRProgressBar.setProgress(insurance.thirdList.get(insurance.index).count);//当前选中项的数量
                holder.mTvName.setText(insurance.thirdList.get(insurance.index).name);
                // Here the background and check icon stay visible even when the count is zero;
                // only the zero marker changes.
                if (insurance.thirdList.get(insurance.index).count == 0) {//第三级，当前项数量为0
                    holder.mTv0.setVisibility(View.VISIBLE);
                } else {//第三级，当前项数量不为0
                    holder.mTv0.setVisibility(View.GONE);
                }
            } else {//第二级列表
                holder.mRProgressBar.setProgress(insurance.count);//当前项数量
                holder.mTvName.setText(insurance.name);
                if (insurance.count == 0) {//第二级，当前项数量为0
                    holder.mViewBg.setVisibility(View.GONE);
                    holder.mIvCheck.setVisibility(View.GONE);
                    holder.mTv0.setVisibility(View.VISIBLE);
                } else {
                    holder.mViewBg.setVisibility(View.VISIBLE);
                    holder.mIvCheck.setVisibility(View.VISIBLE);
                    holder.mTv0.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mIvCheck.setImageResource(R.mipmap.icon_check_normal);
            holder.mTvName.setText(insurance.name);
            int player = 0;
            // An unchecked item with third-level entries shows their total: counts of 2, 0 and 5
            // give a progress of 7.
            if (insurance.thirdList.size() > 0){//第三级列表，累加各项数量
                for (CarInsurance car : insurance.thirdList){
                    player = car.count + player;
                }
            }else {//第二级列表
                player = insurance.count;
            }
            holder.mRProgressBar.setProgress(player);//当前项数量
            if (player == 0) {//当前项数量为0
                holder.mViewBg.setVisibility(View.GONE);
                holder.mIvCheck.setVisibility(View.GONE);
                holder.mTv0.setVisibility(View.VISIBLE);
            } else {//当前项数量不为0
                holder.mViewBg.setVisibility(View.VISIBLE);
                holder.mIvCheck.setVisibility(View.VISIBLE);
                holder.mTv0.setVisibility(View.GONE);
            }
        }

        holder.mViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v,position);
            }
        });
    }

    public DataHolder createDataHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_insurance_data, parent, false);
        return new DataHolder(view);
    }

    public interface DataItemClickListener {
        public void onItemClick(View view, int position);
    }

}
