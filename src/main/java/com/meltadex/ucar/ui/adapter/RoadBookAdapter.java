/*
 * Binds RoadBookModel items to one of two layouts chosen by the model's viewType: 0 gives a
 * home-page card and any other value gives a list row. getItemViewLayoutId and convert test the
 * same field, so each layout is filled by its matching binder. Both binders load the cover through
 * DialogUtils.thumbUrl with size 320 and a colour placeholder.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.navigation.RoadBookModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class RoadBookAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<RoadBookModel> {

    private Context context;

    public RoadBookAdapter(Context context, List<RoadBookModel> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, RoadBookModel model) {
        // The same viewType test decides the layout here and the binder in convert; changing one
        // without the other would bind views that the inflated layout lacks.
        return model.viewType == 0 ? R.layout.item_home_road_book : R.layout.item_road_book_list;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, RoadBookModel model, int position) {
        if (model.viewType == 0)
            bindHomeItem(holder, model, position);
        else
            bindListItem(holder, model, position);
    }


    private void bindHomeItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, RoadBookModel model, int position) {
        // Only position 0 shows R.id.view. Every other card hides it explicitly, which also resets
        // a recycled first card.
        if (position == 0)
            holder.setVisible(R.id.view, true);
        else holder.setVisible(R.id.view, false);

        ImageView iv_cover = holder.getView(R.id.iv_cover);
        // CenterCrop runs before the rounded-corner transform, so the corners are cut on the
        // cropped frame that is finally shown. The 3 is passed as RoundedCornersTransform's corner
        // argument.
        Glide.with(context).load(DialogUtils.thumbUrl(model.cover, 320))
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 3))
                .placeholder(R.color.random_1).into(iv_cover);
        // Point count and mileage carry Chinese labels: pointcnt 5 gives "5个景点", and the mileage
        // text is prefixed with "全程 ".
        holder.setText(R.id.tv_point_cnt, model.pointcnt + "个景点");
        holder.setText(R.id.tv_road_book_title, model.title);
        holder.setText(R.id.tv_intro, model.intro);
        holder.setText(R.id.tv_mileage, "全程 " + model.mileage);

    }

    private void bindListItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, RoadBookModel model, int position) {
        // Mileage and duration share one text view, separated by three spaces.
        holder.setText(R.id.tv_other, model.mileage + "   " + model.duration);
        holder.setText(R.id.tv_road_book_title, model.title);


        ImageView iv = holder.getView(R.id.iv_travel_bg);
        Glide.with(context).load(DialogUtils.thumbUrl(model.cover, 320)).placeholder(R.color.random_1).into(iv);

        // first and last label the start and end points of the route row.
        holder.setText(R.id.tv_point_begin, model.first);
        holder.setText(R.id.tv_point_end, model.last);

    }
}
