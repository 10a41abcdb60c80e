/*
 * Shows insurance companies in a RecyclerView; each row has the company name, how many users chose
 * it as a percentage, and a logo loaded with Glide. The two totals come from the constructor and
 * are shared by every row. Each item's count is divided by totalCount and its count2 by
 * recentTotalCount. Holders are created by inflating item_insurance_company and are bound by
 * position, and taps on a row's background go to the CompanyItemClickListener.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.util.DialogUtils;

import java.text.NumberFormat;
import java.util.List;

/**
 * 保险公司适配器
 */
public class CompanyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CarInsurance> companies;
    private LayoutInflater inflater;
    private CompanyItemClickListener clickListener;
    /**
     * These are the denominators for the all-time and recent percentages; the constructor always
     * overwrites these initial values.
     */
    private int totalCount = 1;//选择总人数
    private int recentTotalCount =1;//近两年选择总人数

    public CompanyAdapter(Context context, int totalCount,int recentTotalCount,List<CarInsurance> companies, CompanyItemClickListener clickListener) {
        this.context = context;
        this.totalCount = totalCount;
        this.recentTotalCount = recentTotalCount;
        this.companies = companies;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return this.companies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCompanyHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCompanyHolder((CompanyHolder) holder, position);
    }

    public void bindCompanyHolder(CompanyHolder holder, final int position) {
        holder.mTvName.setText(companies.get(position).dealer);
        // A zero total skips the division and shows a fixed 0% text. With a nonzero total but a
        // zero recent total, the recent share reads 0% while the overall share is still computed.
        if (totalCount == 0){
            holder.mTvPercent.setText("该车型有0%的车友选择它");
        }else {
            // The percent format renders a ratio as a whole percent: a count of 3 out of a
            // totalCount of 12 gives 0.25, shown as 25%.
            NumberFormat percent = NumberFormat.getPercentInstance();
            percent.setMinimumFractionDigits(0);
            double all = (double) companies.get(position).count / totalCount;
            if (recentTotalCount == 0){
                holder.mTvPercent.setText("最近两年有0%的车友选择它(" + "总共有" + percent.format(all) + ")");
            }else {
                double recent = (double) companies.get(position).count2 / recentTotalCount;
                holder.mTvPercent.setText("最近两年有" + percent.format(recent) + "的车友选择它(" + "总共有" + percent.format(all) + ")");
            }
        }

        // Cycles through four placeholder colours by position, so position 5 (5 % 4 = 1) shows
        // random_2 while its logo loads.
        if (position %4 == 0){
            Glide.with(context).load(DialogUtils.getImageUrl(companies.get(position).dealerresid,0)).centerCrop().placeholder(R.color.random_1).into(holder.mIvLogo);
        }else if (position %4 == 1){
            Glide.with(context).load(DialogUtils.getImageUrl(companies.get(position).dealerresid,0)).centerCrop().placeholder(R.color.random_2).into(holder.mIvLogo);
        }else if (position %4 == 2){
            Glide.with(context).load(DialogUtils.getImageUrl(companies.get(position).dealerresid,0)).centerCrop().placeholder(R.color.random_3).into(holder.mIvLogo);
        }else if (position %4 == 3){
            Glide.with(context).load(DialogUtils.getImageUrl(companies.get(position).dealerresid,0)).centerCrop().placeholder(R.color.random_4).into(holder.mIvLogo);
        }
        // The position is captured when the row is bound, and the listener receives the tapped
        // view and that position.
        holder.mLlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v,position);
            }
        });
    }

    public CompanyHolder createCompanyHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_insurance_company, parent, false);
        return new CompanyHolder(view);
    }

    public interface CompanyItemClickListener {
        public void onItemClick(View view, int position);
    }

}
