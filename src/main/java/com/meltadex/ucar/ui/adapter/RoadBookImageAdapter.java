/*
 * Lays out CTResItem images in a two-column grid of item_road_book_image cells, loading 640-size
 * thumbnails through Glide. Each cell is half the screen width minus 10dp. Its height follows the
 * aspect ratio stored in the item's info string, capped at 1.45 times the width. Image taps go to
 * the caller's listener with the position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class RoadBookImageAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<CTResItem> {

    private Context context;
    private ItemClickListener2 itemClickListener;

    public RoadBookImageAdapter(Context context, List<CTResItem> data, ItemClickListener2 _listener) {
        super(context, data);
        this.context = context;
        this.itemClickListener = _listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, CTResItem ctResItem) {
        return R.layout.item_road_book_image;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder recyclerViewHolder, CTResItem ctResItem, final int position) {
        ImageView img = recyclerViewHolder.getView(R.id.iv_res);
        Glide.with(context)
                .load(DialogUtils.getThumbUrl(ctResItem.resid, 640))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).fitCenter()
                .placeholder(R.color.random_1).into(img);

        // Example: a 1080px screen where 10dp equals 30px gives (1080 - 30) / 2 = 525px per cell.
        int width = (DialogUtils.getScreenWidth(context) - DialogUtils.dpToPx(10, context)) / 2;
        ViewGroup.LayoutParams params = img.getLayoutParams();
        if (ctResItem.info != null && ctResItem.info.length() > 0) {
            // info is read as "width*height". Both parts are parsed as integers, so a value
            // without "*" or with non-numeric parts throws at runtime.
            String[] wh = ctResItem.info.split("\\*");
            if (Integer.parseInt(wh[1]) < Integer.parseInt(wh[0])) {
                //宽大于高 图片全部显示
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Example: width 525 with info "800*1200" gives 525 * 1200 / 800 = 787. That is above
            // the cap of (int)(525 * 1.45) = 761, so the cell is 761px tall.
            int height = width * Integer.parseInt(wh[1]) / Integer.parseInt(wh[0]);
            params.width = width;
            params.height = height < (int) (width * 1.45) ? height : (int) (width * 1.45);
        } else {
            params.width = width;
            // With no size info the cell takes the full capped height, for example 761px for a
            // 525px width.
            params.height = (int) (width * 1.45);
        }
        img.setLayoutParams(params);
        img.setMaxWidth(params.width);
        img.setMaxHeight(params.height);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

    }
}
