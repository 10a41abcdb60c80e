/*
 * Binds each club search result into an item_club_list row: the club name, its city after a fixed
 * text prefix, and a logo loaded by Glide from a thumbnail URL. Taps on the title area go to a
 * step-map listener from the caller, together with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.SearchClubModel;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ClubListAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<SearchClubModel> {

    /**
     * Receives the row position when the title area is tapped. It is called without a null check,
     * so the caller must supply one.
     */
    private ActivitiesStepAdapter.OnStepMapClickListener stepClickListener;
    private Context context;

    public ClubListAdapter(Context context, List<SearchClubModel> data, ActivitiesStepAdapter.OnStepMapClickListener _listener) {
        super(context, data);
        this.context = context;
        this.stepClickListener = _listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, SearchClubModel searchClubModel) {
        return R.layout.item_club_list;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder recyclerViewHolder, SearchClubModel searchClubModel, final int position) {
        recyclerViewHolder.setText(R.id.tv_club_name, searchClubModel.name);
        // The city is joined to a fixed prefix by string concatenation, so a null cityname renders
        // as the text "null".
        recyclerViewHolder.setText(R.id.tv_club_local, "车友会所在地 " + searchClubModel.cityname);
        recyclerViewHolder.setOnClickListener(R.id.ll_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepClickListener.onMapClick(v, position);
            }
        });
        ImageView logoImg = recyclerViewHolder.getView(R.id.iv_club_icon);
        // Size argument 0 is passed to getThumbUrl. The mipmap placeholder stays visible until the
        // logo finishes loading.
        Glide.with(context).load(DialogUtils.getThumbUrl(searchClubModel.brandresid, 0))
                .fitCenter().placeholder(R.mipmap.icon_random_one).into(logoImg);
    }
}
