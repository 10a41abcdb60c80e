/*
 * Feeds a ListView with a mixed list of CashFlowBean entries, using getRoleType() to choose
 * between a ledger row (type 0) and a section title row (type 1). Ledger rows show the formatted
 * time, a heading, the amount or points, and an income or expense label in green or red. Title
 * rows show the role name. A reused view always comes from a row of the same type, so each case
 * can cast its tag to the holder it built.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.alipay.CashFlowBean;
import com.meltadex.ucar.util.DateUtils;

import java.util.List;

public class CashFlowAdapter extends BaseAdapter {
    private Context context;
    private List<CashFlowBean> flows;
    private LayoutInflater inflater;

    /**
     * Shared by both row kinds: ledger rows fill the four cash fields and title rows fill only
     * titleView, leaving the other fields null.
     */
    class CashFlowViewHolder {
        private TextView titleView;

        private TextView cashTypeView;// 资金标题
        private TextView timeView;
        private TextView moneyTypeView;// 支出  收入
        private TextView moneyView;
    }

    public CashFlowAdapter(Context context, List<CashFlowBean> flows) {
        this.context = context;
        this.flows = flows;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return flows.size();
    }

    @Override
    public Object getItem(int position) {
        return flows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every getRoleType() value must be 0 or 1, matching these two row kinds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return flows.get(position).getRoleType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        CashFlowViewHolder holder = null;
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_cash_flow, null);
                    holder = new CashFlowViewHolder();
                    holder.cashTypeView = (TextView) convertView.findViewById(R.id.tv_cash_type);
                    holder.moneyTypeView = (TextView) convertView.findViewById(R.id.tv_money_type);
                    holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
                    holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    convertView.setTag(holder);
                } else {
                    holder = (CashFlowViewHolder) convertView.getTag();
                }

                CashFlowBean bean = flows.get(position);
                // Formats createtime with the shared date-time pattern and drops the first five
                // characters of the result before display.
                String dateStr = DateUtils.formatTime(bean.createtime, DateUtils.CN_DATETIME_PATTERN).substring(5);
                holder.timeView.setText(dateStr);
                // A title on the bean wins; without one, the heading is derived from the event
                // code through getCashType.
                if (bean.title == null) {
                    holder.cashTypeView.setText(bean.getCashType(bean.event));
                } else {
                    holder.cashTypeView.setText(bean.title);
                }

                // Subtype 1 entries are points and show the integer point field; a value of 0
                // counts as expense, so point 0 shows 支出 in red while point 20 shows 收入 in green.
                if (bean.subtype == 1) {// 积分 收入 或 支出
                    holder.moneyView.setText(bean.point + "");
                    if (bean.point > 0) {
                        holder.moneyTypeView.setText("收入");
                        holder.moneyTypeView.setTextColor(context.getResources().getColor(R.color.red_pack_green));
                    } else {
                        holder.moneyTypeView.setText("支出");
                        holder.moneyTypeView.setTextColor(context.getResources().getColor(R.color.red_pack_red));
                    }
                } else {// 金额
                    // Other subtypes show amount as text and parse it as a double only for the
                    // sign test, so amount must be a numeric string: "-12.50" reads as expense,
                    // "3" as income, and a null or non-numeric string makes parseDouble throw.
                    holder.moneyView.setText(bean.amount);
                    if (Double.parseDouble(bean.amount) > 0) {
                        holder.moneyTypeView.setText("收入");
                        holder.moneyTypeView.setTextColor(context.getResources().getColor(R.color.red_pack_green));
                    } else {
                        holder.moneyTypeView.setText("支出");
                        holder.moneyTypeView.setTextColor(context.getResources().getColor(R.color.red_pack_red));
                    }
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_car_title, null);
                    holder = new CashFlowViewHolder();
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_car_title);
                    convertView.setTag(holder);
                } else {
                    holder = (CashFlowViewHolder) convertView.getTag();
                }

                holder.titleView.setText(flows.get(position).getRoleName());
                break;
            default:
                break;
        }

        return convertView;
    }
}
