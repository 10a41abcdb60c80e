/*
 * Shows service providers (OffServerBean) as item_home_server cards that switch between a
 * collapsed and an expanded look for the whole list at once. The shared expanded flag, set in the
 * constructor or by setExpanded, decides each card's width, which icons show, and whether the
 * ExpandableLayout holding the full discount list is open. For each card, JSON strings on the bean
 * are parsed with Gson: event supplies a hint line, and prodinfo supplies a discount list that
 * fills two summary slots and the numbered rows built by bindDiscounts. All icon taps go to one
 * OnServerClickListener with the position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.club.Discount;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.expandablelayout.ExpandableLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<OffServerBean> {

    private Context context;
    /**
     * A list-wide mode rather than a per-item one; a change through setExpanded reaches a card
     * only when that card is next bound.
     */
    private boolean expanded = false;

    private OnServerClickListener listener;

    /**
     * Defaults to false and is changed only by setShowDistance. When true, location is used as the
     * origin for distance text.
     */
    private boolean showDistance;

    /**
     * Width in pixels from which card widths are derived by subtracting a fixed dp margin.
     */
    private int width;

    private LatLng location;

    public ServerAdapter(Context context, List<OffServerBean> list, LatLng latLng, int width, boolean expand, OnServerClickListener listener) {
        super(context, list);
        this.context = context;
        expanded = expand;
        this.location = latLng;
        this.width = width;
        this.listener = listener;
    }


    @Override
    protected int getItemViewLayoutId(int position, OffServerBean bean) {
        return R.layout.item_home_server;
    }

    /**
     * Rebuilds llList from scratch on each bind: removeAllViews drops a recycled card's rows
     * before one item_ming_xi row per discount is inflated and added.
     */
    private void bindDiscounts(List<Discount> list, LinearLayout llList){
        llList.removeAllViews();
       for(int i = 0; i < list.size(); ++i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ming_xi, null);

            TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ImageView view2 = (ImageView) view.findViewById(R.id.iv_divider);

            Discount dis = list.get(i);
            // Rows are numbered from 1, so index 0 shows "1".
            tvNum.setText(i + 1+"");
            tvTitle.setText(dis.title);
            tvStatus.setText(dis.discount);
            // Every row shows its divider except the last row of a list longer than three. With
            // four discounts the fourth row hides its divider; with three, all three keep theirs.
            if (i == list.size() - 1) {
                if(list.size() > 3){
                    view2.setVisibility(View.GONE);
                }else{
                    view2.setVisibility(View.VISIBLE);
                }
            } else {
                view2.setVisibility(View.VISIBLE);
            }
            llList.addView(view);
        }
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, OffServerBean bean, final int position) {
        final LinearLayout llItem = holder.getView(R.id.ll_item);
        LinearLayout llCloseLayout = holder.getView(R.id.ll_close_layout);



        ImageView bigIcon = holder.getView(R.id.iv_server_big);
        ImageView ivServer = holder.getView(R.id.iv_server);

        TextView tvName = holder.getView(R.id.tv_service_name);
        TextView tvAddress = holder.getView(R.id.tv_service_address);

        ImageView ivLine = holder.getView(R.id.iv_line);
        ImageView ivPhone = holder.getView(R.id.iv_phone);
        ImageView ivLocation = holder.getView(R.id.iv_location);

        final TextView tvDiscount, tvDisTitle, tvDiscount2, tvDisTitle2;

        tvDisTitle = (TextView) holder.getView(R.id.tv_stitle_1);
        tvDiscount = (TextView) holder.getView(R.id.tv_discount_1);
        tvDisTitle2 = (TextView) holder.getView(R.id.tv_stitle_2);
        tvDiscount2 = (TextView) holder.getView(R.id.tv_discount_2);


        View line = holder.getView(R.id.line);


        TextView tvEvent = holder.getView(R.id.tv_event);

        ExpandableLayout layout = holder.getView(R.id.ex_layout);
        LinearLayout llList = holder.getView(R.id.ll_list);


        // Collapse is requested only when the layout is open, while expand is called on every bind
        // in expanded mode.
        if (!expanded) {
            if (layout.isExpanded()) {
                layout.collapse();
            }
        } else {
            layout.expand();
        }

        tvName.setText(bean.name + "");
        // With showDistance on, the address is prefixed by the distance from location to the
        // bean's lat/lon, separated by three spaces.
        if (showDistance) {
            String distance = GeoUtils.formatDistance(location, new LatLng(bean.lat, bean.lon));
            tvAddress.setText(distance + "   " + bean.address);
        } else {
            tvAddress.setText(bean.address);
        }


        // The same 640-size logo URL goes to both the small and the big icon; the mode below
        // decides which one is visible.
        Glide.with(context).load(DialogUtils.thumbUrl(bean.logoresid, 640)).placeholder(R.color.random_1).into(ivServer);
        Glide.with(context).load(DialogUtils.thumbUrl(bean.logoresid, 640)).placeholder(R.color.random_1).into(bigIcon);

        // Gson returns null for a null or empty event string, so the fallback hint covers that
        // case as well as JSON without a hint field.
        OffServerBean eventBean = new Gson().fromJson(bean.event, OffServerBean.class);
        if(eventBean != null && eventBean.hint != null){
            tvEvent.setText(eventBean.hint);
        }else{
            tvEvent.setText("限贴有车盟车标的车辆用户进店享受优惠");
        }

        // The TypeToken keeps the generic element type, so Gson builds Discount objects rather
        // than generic maps.
        List<Discount> list = new Gson().fromJson(bean.prodinfo, new TypeToken<ArrayList<Discount>>() {
        }.getType());


        // Two or more discounts fill both summary slots from the first two entries, and one
        // discount hides the second slot. An empty list clears the first slot and hides the second.
        if (list.size() > 1) {
            tvDisTitle2.setVisibility(View.VISIBLE);
            tvDiscount2.setVisibility(View.VISIBLE);
            tvDisTitle.setText(list.get(0).stitle);
            tvDisTitle2.setText(list.get(1).stitle);
            tvDiscount.setText(list.get(0).title);
            tvDiscount2.setText(list.get(1).title);

        } else if(list.size() == 1){
            tvDisTitle.setText(list.get(0).stitle);
            tvDiscount.setText(list.get(0).title);
            tvDisTitle2.setVisibility(View.GONE);
            tvDiscount2.setVisibility(View.GONE);

        } else {
            tvDisTitle.setText("");
            tvDiscount.setText("");
            tvDisTitle2.setVisibility(View.GONE);
            tvDiscount2.setVisibility(View.GONE);
        }

        // The full list also feeds the expandable numbered rows, independent of the two summary
        // slots above.
        bindDiscounts(list, llList);


        ViewGroup.LayoutParams layoutParams = llItem.getLayoutParams();

        if (!expanded) {
            // Collapsed cards are width minus 115 dp and expanded ones width minus 90 dp, each
            // converted to pixels. For example, with width 1080 and dpToPx(115) returning 230, a
            // collapsed card is 850 px wide.
            layoutParams.width = width - DialogUtils.dpToPx(115, context);
            llItem.setLayoutParams(layoutParams);
            llCloseLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            ivLine.setVisibility(View.VISIBLE);
            bigIcon.setVisibility(View.GONE);
            ivServer.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        } else {
            layoutParams.width = width - DialogUtils.dpToPx(90, context);

            llItem.setLayoutParams(layoutParams);

            llCloseLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
            bigIcon.setVisibility(View.VISIBLE);
            ivServer.setVisibility(View.GONE);
            ivPhone.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        }


        // All four icons report through the same listener and position; the receiver tells logo,
        // phone and location taps apart by the view.
        ivServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        bigIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }


    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    /**
     * Takes effect on the next bind of each card; the caller has to refresh the list for visible
     * cards to change.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Callback for icon taps, given the tapped view and the adapter position.
     */
    public interface OnServerClickListener {
        void onItemClick(View view, int position);
    }
}
