/*
 * Shows one pager page per MyInsureModel, and each page is either an add placeholder or an
 * insurance package card. instantiateItem inflates a page and builds a Holder that binds its views
 * and wires their clicks. It then sets which sections are visible from the package's price list
 * and a single status code. bindInsTypes fills the coverage rows, and bindCompanyOrStatus shows
 * either the quoted companies or a status message. Every click reaches the PackageClickListener
 * with the page position and an index, which is -1 except for company rows.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.model.club.MyInsureModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ListSorter;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.MyScrollView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class CompareInsPackageAdapter extends PagerAdapter {


    /**
     * Backing list, read directly by getCount and by every page lookup; after changing it, the
     * pager adapter has to be notified.
     */
    private List<MyInsureModel> insures;
    private String label;
    private CarInfor carInfo;
    private Context context;
    private LayoutInflater inflater;
    private PackageClickListener listener;

    public CompareInsPackageAdapter(Context context, CarInfor carInfo, String label, List<MyInsureModel> insures, PackageClickListener listener) {
        this.insures = insures;
        this.context = context;
        this.label = label;
        this.carInfo = carInfo;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null insures list makes this throw, so the constructor must receive a real list.
        return insures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own root view, because instantiateItem returns the view it
        // added.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated without attaching and then added explicitly below, because the page
        // must be in the container before instantiateItem returns it.
        final View view = inflater.inflate(R.layout.item_compare_ins_package, container, false);
        // The Holder registers click listeners before the changes below, so the later setClickable
        // calls override the clickable state that setOnClickListener turns on.
        final Holder holder = new Holder(view, position);
        List<MyInsPriceModel> models = insures.get(position).insurePricelist;
        // An isAddLayout of 1 marks a placeholder page that shows only the add area, and none of
        // its price list is bound.
        if (insures.get(position).isAddLayout == 1) {
            holder.mLlAdd.setVisibility(View.VISIBLE);
            holder.mScrollView.setVisibility(View.GONE);
        } else {
            holder.mScrollView.setVisibility(View.VISIBLE);
            holder.mLlAdd.setVisibility(View.GONE);

            // Only the second page can show the custom-package icon and the re-choose link, and
            // only when its package has isDefaut 0. Every other page, including a non-default
            // package at position 0, gets the recommend icon.
            if (insures.get(position).isDefaut == 0 && position == 1) {
                holder.mIvPackage.setImageResource(R.mipmap.icon_ins_custom_package);
                holder.mTvReChoose.setVisibility(View.VISIBLE);
            } else {
                holder.mIvPackage.setImageResource(R.mipmap.icon_ins_recommend_package);
                holder.mTvReChoose.setVisibility(View.GONE);
            }

            // flag ends true if any price model reports a valid price, and it picks the bottom-bar
            // wording for status 10.
            boolean flag = false;
            for (MyInsPriceModel model : models) {
                if (model.isValidPrice()) {
                    flag = true;
                }
            }
            if (models.size() > 0) {
                // 状态取最后一个有报价的项，没有则取第一项
                int status = models.get(0).status;
                // list keeps only the priced models, in their original order, and becomes the
                // company list once sorted. Example: prices 0, 120, 0 with statuses 5, 10, 3 give
                // status 10 and a list holding just the 120 entry. All-zero prices keep status 5
                // and leave the list empty.
                List<MyInsPriceModel> list = new ArrayList<>();
                for (MyInsPriceModel model : insures.get(position).insurePricelist) {
                    if (model.price > 0) {
                        status = model.status;
                        list.add(model);
                    }
                }

                // The bottom bar appears only for status 10 or -1, and -1 takes precedence over
                // flag. For status 10, flag chooses between a centred validity note and a
                // left-padded expired label with a visible refresh link.
                if (status == 10 || status == -1) {
                    holder.mLlBottom.setVisibility(View.VISIBLE);
                    if (status == -1) {
                        holder.mTvRefresh.setVisibility(View.GONE);
                        holder.mTvStatus.setText("修改车辆信息");
                        // mTvStatus stays clickable here, while the two branches below switch it
                        // off, so its tap reaches the listener with index -1 only in this state or
                        // when the bar is hidden.
                        holder.mTvStatus.setClickable(true);
                    } else if (flag) {
                        holder.mTvRefresh.setVisibility(View.GONE);
                        holder.mTvStatus.setText("价格有效时间为今天24点前");
                        holder.mTvStatus.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
                        holder.mTvStatus.setPadding(0,0,0,0);
                        holder.mTvStatus.setClickable(false);
                    } else {
                        holder.mTvRefresh.setVisibility(View.VISIBLE);
                        holder.mTvStatus.setText("报价已失效");
                        holder.mTvStatus.setPadding(DialogUtils.dpToPx(10,context),0,0,0);
                        holder.mTvStatus.setGravity(Gravity.CENTER_VERTICAL);
                        holder.mTvStatus.setClickable(false);
                    }
                } else {
                    holder.mLlBottom.setVisibility(View.GONE);
                }

                holder.mTvBtn.setVisibility(View.GONE);
                holder.mLlIns.setVisibility(View.VISIBLE);
                bindInsTypes(holder, position);
                // Coverage rows come from the full price list, and companies come from the sorted
                // priced subset. status is passed along so that an empty subset can show the
                // matching message.
                bindCompanyOrStatus(holder, position, ListSorter.sortInsurancePrices(list), status);
            } else {
                // With an empty price list the page shows the action button, hides the company and
                // status sections, and does not call bindInsTypes.
                holder.mLlBottom.setVisibility(View.GONE);
                holder.mTvBtn.setVisibility(View.VISIBLE);
                holder.mLlCompany.setVisibility(View.GONE);
                holder.mLlStatus.setVisibility(View.GONE);
            }
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem; if the pager needs that page again, it is
        // rebuilt from scratch.
        container.removeView((View) object);
    }

    /**
     * Only the first price model's insurelist is read, so coverage lists held by the other models
     * are not shown.
     */
    private void bindInsTypes(Holder holder, int position) {
        // Clearing first keeps rows from doubling if this runs twice on one holder.
        holder.mLlIns.removeAllViews();
        if (insures.get(position).insurePricelist.size() > 0) {
            List<Insurance> insurances = insures.get(position).insurePricelist.get(0).insurelist;
            for (int i = 0; i < insurances.size(); i++) {
                Insurance insurance = insurances.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_ins_type, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_ins_type);
                TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
                ImageView ivDivider = (ImageView) view.findViewById(R.id.iv_divider);
                tv.setText(insurance.name);
                // The status tag shows for a coverage with flag 1, except the one named "交强险",
                // which never gets it even when flagged.
                if (insurance.flag == 1 && !insurance.name.equals("交强险")) {
                    tvStatus.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
                // The last row drops its divider. With three coverages, rows 0 and 1 keep it and
                // row 2 hides it.
                if (i == insures.get(position).insurePricelist.get(0).insurelist.size() - 1) {
                    ivDivider.setVisibility(View.GONE);
                } else {
                    ivDivider.setVisibility(View.VISIBLE);
                }
                holder.mLlIns.addView(view);
            }
        }
    }

    /**
     * models is the sorted priced subset, so a company row's position can differ from its index in
     * insurePricelist.
     */
    private void bindCompanyOrStatus(final Holder holder, final int position, final List<MyInsPriceModel> models, final int status) {
        if (insures.get(position).insurePricelist.size() > 0) {
            if (models.size() > 0) {
                holder.mLlStatus.setVisibility(View.GONE);
                holder.mLlCompany.setVisibility(View.VISIBLE);
                CompareCompanyAdapter adapter = new CompareCompanyAdapter(context, models, new ItemClickListener2() {
                    @Override
                    public void onItemClick(View v, int p) {
                        for (int i = 0; i < insures.get(position).insurePricelist.size(); i++) {
                            // Maps a tapped row back to its price-list index by matching id,
                            // because filtering and sorting changed the order. For example, if row
                            // 0 holds the model with id 7 and that model sits at index 2 of
                            // insurePricelist, the listener gets index 2. If no id matches, no
                            // callback is made.
                            if (insures.get(position).insurePricelist.get(i).id == models.get(p).id) {
                                listener.onPackageClick(v, position, i);
                                break;
                            }
                        }
                    }
                });
                holder.mListView.setAdapter(adapter);
            } else {
                holder.mLlStatus.setVisibility(View.VISIBLE);
                holder.mLlCompany.setVisibility(View.GONE);
                holder.mTvForecast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPackageClick(v, position, -1);
                    }
                });
                // 0 to 9 shows the waiting text, and -1, -2 and -3 each have their own failure
                // text. Any other value, such as 10 reaching here with no priced entries, falls
                // through to the generic failure text.
                if (status >= 0 && status < 10) {
                    holder.mTvStatusTitle.setText("请耐心等待");
                    holder.mTvStatusContent.setText("比价完成后会短信通知");
                } else if (status == -1) {
                    holder.mTvStatusTitle.setText("比价查询失败");
                    holder.mTvStatusContent.setText("您填写的车辆信息有误");
                } else if (status == -2) {
                    holder.mTvStatusTitle.setText("车险未在报价期内");
                    holder.mTvStatusContent.setText("车险到期前40天内可报价");
                } else if (status == -3) {
                    holder.mTvStatusTitle.setText("比价查询失败");
                    holder.mTvStatusContent.setText("已购买保险的用户无法再次报价");
                } else {
                    holder.mTvStatusTitle.setText("比价查询失败");
                    holder.mTvStatusContent.setText("有任何疑问请联系小秘书");
                }
            }
        } else {
            holder.mTvBtn.setVisibility(View.VISIBLE);
            holder.mTvBtn.setText("立即报价");
        }
    }

    /**
     * Holds one page's views; position is fixed at construction, so the holder's clicks always
     * report the page it was built for.
     */
    class Holder implements View.OnClickListener {

        private int position;
        @BindView(R.id.scrollView)
        MyScrollView mScrollView;
        @BindView(R.id.iv_package)
        ImageView mIvPackage;
        @BindView(R.id.tv_re_choose)
        TextView mTvReChoose;
        @BindView(R.id.tv_button)
        TextView mTvBtn;
        @BindView(R.id.ll_ins)
        LinearLayout mLlIns;
        @BindView(R.id.ll_company)
        LinearLayout mLlCompany;
        @BindView(R.id.ll_status)
        LinearLayout mLlStatus;
        @BindView(R.id.tv_status_title)
        TextView mTvStatusTitle;
        @BindView(R.id.tv_status_content)
        TextView mTvStatusContent;
        @BindView(R.id.tv_status_forecast)
        TextView mTvForecast;
        @BindView(R.id.ll_bottom_layout)
        LinearLayout mLlBottom;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_refresh)
        TextView mTvRefresh;
        @BindView(R.id.list_view)
        MyListView mListView;
        @BindView(R.id.ll_add_item)
        LinearLayout mLlAdd;
        @BindView(R.id.tv_add)
        TextView mTvAdd;

        public Holder(View view, int position) {
            this.position = position;
            // bind has to run before the listener calls below, or every field is still null.
            ButterKnife.bind(this, view);
            mTvAdd.setOnClickListener(this);
            mTvBtn.setOnClickListener(this);
            mTvStatus.setOnClickListener(this);
            mTvReChoose.setOnClickListener(this);
            mTvRefresh.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // All five wired views share this handler and send index -1, so the listener tells
            // them apart by the view passed in.
            listener.onPackageClick(v, position,-1);
        }
    }

    /**
     * index is an insurePricelist index for company taps and -1 for every other click.
     */
    public interface PackageClickListener {
        void onPackageClick(View view, int position, int index);
    }
}
