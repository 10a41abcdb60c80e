/*
 * Lists route points in two layouts chosen by viewType. A viewType of 0 gives a compact row with a
 * big or small marker; any other value gives a detailed point with three pictures, a more-pictures
 * cell and an audio button. getItemViewLayoutId and convert branch on the same test, so each bind
 * method meets the layout it expects. In the detailed layout, clicks go to
 * OnRouteItemClickListener with the row position and a sub-index: 0, 1 or 2 for the pictures, and
 * -1 for the more cell and the audio button. Marker style follows bigIndex: 起 is green, 终 is red,
 * and any other value gets a blue outline.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.MapUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 体验路书 路点模块
 */
public class RoutePointAdapter extends SuperBaseAdapter<GetGpsRouteModel> {
    private Context context;
    /**
     * Passed in rather than measured; it sizes the picture grid in the detailed layout.
     */
    private int screenWidth;
    private OnRouteItemClickListener itemClickListener;

    public RoutePointAdapter(Context context, List<GetGpsRouteModel> datas, int screenW, OnRouteItemClickListener itemClickListener) {
        super(context, datas);
        this.context = context;
        this.screenWidth = screenW;
        this.itemClickListener = itemClickListener;
    }

    /**
     * The audio button also reports -1, the same as the more cell, so the listener tells those two
     * apart by view.
     */
    public interface OnRouteItemClickListener {
        /**
         * @param position  点的下标
         * @param position1 部分view的下标，0 1 2，-1表示不带这个参数
         */
        void onItemClick(View view, int position, int position1);
    }


    @Override
    protected int getItemViewLayoutId(int viewType, GetGpsRouteModel pointModel) {
        // Must stay in step with the branch in convert, which picks the bind method by the same
        // viewType test.
        return pointModel.viewType == 0 ? R.layout.item_all_view_point : R.layout.item_main_view_point;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetGpsRouteModel pointModel, final int position) {
        if (pointModel.viewType == 0) {
            bindAllViewPoint(holder, pointModel, position);
        } else {
            bindMainViewPoint(holder, pointModel, position);
        }
    }


    /**
     * 绑定路点（大路点或小路点）
     */
    private void bindAllViewPoint(BaseViewHolder holder, GetGpsRouteModel pointModel, int position) {
        TextView tvBigViewPoint = holder.getView(R.id.tv_big_view_point);
        TextView tvSmallViewPoint = holder.getView(R.id.tv_small_view_point);
        TextView tvBigPointName = holder.getView(R.id.tv_big_point_name);
        TextView tvSmallPointName = holder.getView(R.id.tv_small_point_name);
        TextView tvNear = holder.getView(R.id.tv_near);
        if (pointModel.isnearest) {
            tvNear.setVisibility(View.VISIBLE);
            // distance is cast to int before formatting, which drops any fraction.
            tvNear.setText("距你最近" + MapUtils.formatDistance((int)pointModel.distance));
        } else {
            tvNear.setVisibility(View.GONE);
        }
        // A null or empty bigIndex means a small point. Both branches set every visibility,
        // because recycled holders keep whatever was shown before.
        if (TextUtils.isEmpty(pointModel.bigIndex)) {
            tvBigPointName.setVisibility(View.GONE);
            tvSmallPointName.setVisibility(View.VISIBLE);
            tvSmallPointName.setText("" + pointModel.title);
            tvBigViewPoint.setVisibility(View.GONE);
            tvSmallViewPoint.setVisibility(View.VISIBLE);
        } else {
            tvBigViewPoint.setVisibility(View.VISIBLE);
            tvSmallViewPoint.setVisibility(View.GONE);
            tvBigPointName.setVisibility(View.VISIBLE);
            tvSmallPointName.setVisibility(View.GONE);
            tvBigPointName.setText("" + pointModel.title);
            tvBigViewPoint.setText(pointModel.bigIndex);
            // Text color is set together with the background so a recycled view does not keep the
            // colors of a different marker style.
            if (pointModel.bigIndex.equals("起")) {
                tvBigViewPoint.setBackground(context.getResources().getDrawable(R.drawable.green_circle_shape_road_book));
                tvBigViewPoint.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (pointModel.bigIndex.equals("终")) {
                tvBigViewPoint.setBackground(context.getResources().getDrawable(R.drawable.red_radius_25dp_shape));
                tvBigViewPoint.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tvBigViewPoint.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_raod_book));
                tvBigViewPoint.setTextColor(Color.parseColor("#00BEEC"));
            }
        }
    }

    /**
     * 绑定描述路点
     */
    private void bindMainViewPoint(BaseViewHolder holder, GetGpsRouteModel pointModel, final int position) {
        ImageView iv1 = holder.getView(R.id.iv_1);
        ImageView iv2 = holder.getView(R.id.iv_2);
        ImageView iv3 = holder.getView(R.id.iv_3);
        LinearLayout llMore = holder.getView(R.id.ll_more);
        TextView tvClassify = holder.getView(R.id.tv_point_tag);
        ImageView ivTryListen = holder.getView(R.id.iv_try_listen);
        // bigIndex must be non-null in this layout, since equals is called on it directly.
        tvClassify.setText(pointModel.bigIndex);
        if (pointModel.bigIndex.equals("起")) {
            tvClassify.setBackground(context.getResources().getDrawable(R.drawable.green_circle_shape_road_book));
            tvClassify.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (pointModel.bigIndex.equals("终")) {
            tvClassify.setBackground(context.getResources().getDrawable(R.drawable.red_radius_25dp_shape));
            tvClassify.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tvClassify.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_raod_book));
            tvClassify.setTextColor(Color.parseColor("#00BEEC"));
        }

        // The icon follows the model's isplaying flag, so refreshing the row after changing the
        // flag swaps the stop and audition icons.
        if (pointModel.isplaying) {
            ivTryListen.setImageResource(R.mipmap.roadbook_stop_icon);
        } else {
            ivTryListen.setImageResource(R.mipmap.roadbook_audition_icon);
        }


        // The grid width is the screen width minus 80dp. Example: a 1080-pixel screen at density 3
        // gives 840; iv1 is 840*167/317 = 442 square; iv2 is 840-15-442 = 383 wide and 442*92/167
        // = 243 high; iv3 and the more cell are each (383-15)/2 = 184 square.
        int parentWidth = screenWidth - DialogUtils.dp2px(80, context);
        ViewGroup.LayoutParams layoutParams1 = iv1.getLayoutParams();
        layoutParams1.width = parentWidth * 167 / 317;
        layoutParams1.height = parentWidth * 167 / 317;
        iv1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = iv2.getLayoutParams();
        layoutParams2.width = parentWidth - DialogUtils.dp2px(5, context) - layoutParams1.width;
        layoutParams2.height = layoutParams1.width * 92 / 167;
        iv2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = iv3.getLayoutParams();
        // Two small cells share iv2's width with a 5dp gap, so each one gets half of what remains.
        layoutParams3.width = (layoutParams2.width - DialogUtils.dp2px(5, context)) / 2;
        layoutParams3.height = (layoutParams2.width - DialogUtils.dp2px(5, context)) / 2;
        iv3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = llMore.getLayoutParams();
        layoutParams4.width = layoutParams3.width;
        layoutParams4.height = layoutParams3.height;
        llMore.setLayoutParams(layoutParams4);
        if (pointModel.pic != null) {
            // Pictures are comma-separated and the first three fill the cells. Missing ones get
            // the placeholder color so recycled views do not keep old pictures.
            String[] pics = pointModel.pic.split(",");
            if (pics.length > 0) {
                Glide.with(context).load(DialogUtils.getOssImageUrl(pics[0], 640)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.color.random_1).into(iv1);
            }
            if (pics.length > 1) {
                Glide.with(context).load(DialogUtils.getOssImageUrl(pics[1], 640)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.color.random_1).into(iv2);
            } else {
                iv2.setImageResource(R.color.random_1);
            }
            if (pics.length > 2) {
                Glide.with(context).load(DialogUtils.getOssImageUrl(pics[2], 640)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.color.random_1).into(iv3);
            } else {
                iv3.setImageResource(R.color.random_1);
            }
            // Shows the count beyond the three visible pictures: 5 pictures give 2, and 3 or fewer
            // give 0.
            holder.setText(R.id.tv_pic_cnt, "" + Math.max(0, pics.length - 3));
        } else {
            iv1.setImageResource(R.color.random_1);
            iv2.setImageResource(R.color.random_1);
            iv3.setImageResource(R.color.random_1);
            holder.setText(R.id.tv_pic_cnt, "0");
        }

        holder.setText(R.id.tv_subtitle, "" + pointModel.subtitle);
        // addrdesc is followed directly by 距你 and the formatted distance, with no separator.
        holder.setText(R.id.tv_address_desc, pointModel.addrdesc + "距你" + MapUtils.formatDistance((int)pointModel.distance));
        holder.setText(R.id.tv_point_name, "" + pointModel.title);

        //绑定点击事件
        bindClickListener(iv1, position, 0);
        bindClickListener(iv2, position, 1);
        bindClickListener(iv3, position, 2);
        // -1 means no sub-index, for both the more cell and the audio button.
        bindClickListener(llMore, position, -1);
        bindClickListener(ivTryListen,position,-1);
    }



    /**
     * 绑定点击事件
     *
     * @param index     点的下标
     * @param position1 表示其中的哪一项 对于多张图片的，表示点击了哪张图，-1表示不带这个参数
     */
    private void bindClickListener(View view, final int index, final int position1) {
        // Replaces any listener set on this view by an earlier bind of the recycled holder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, index, position1);
            }
        });
    }
}
