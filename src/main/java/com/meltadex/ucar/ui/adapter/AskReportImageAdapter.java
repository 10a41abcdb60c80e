/*
 * Shows a list of image strings as square thumbnails, each with an optional delete icon. getView
 * reuses rows through a Holder kept in the view's tag. It sizes each cover to a third of the
 * screen width minus 50dp and loads the image with Glide at size 320. Taps on both the cover and
 * the icon go to the one ItemClickListener2 with the row position, and the listener tells them
 * apart by the view it receives.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class AskReportImageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener2 listener;
    private List<String> items;
    /**
     * When true, every cell shows the delete icon on mIvCheck; when false, the icon stays hidden.
     */
    private boolean deletable;

    public AskReportImageAdapter(Context context, List<String> items, boolean deletable, ItemClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.deletable = deletable;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so changes to it appear after notifyDataSetChanged; a
        // null list fails here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_act_cover, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Each bind first hides the icon and then shows it only for deletable adapters, so the
        // visibility is set explicitly every time.
        holder.mIvCheck.setVisibility(View.GONE);
        if(deletable) {
            holder.mIvCheck.setVisibility(View.VISIBLE);
            holder.mIvCheck.setImageResource(R.mipmap.delete_black);
        }

        // The cover's own layout params are changed in place and set back below so the view lays
        // out again. For example, on a 1080px-wide screen where dip2px(50) gives 150px, each side
        // is (1080 - 150) / 3 = 310px; integer division drops any remainder.
        ViewGroup.LayoutParams layoutParams = holder.mIvCover.getLayoutParams();

        // square cells, three per row after 50dp of margins
        layoutParams.height = layoutParams.width = (DialogUtils.getScreenWidth(context) - DialogUtils.dip2px(50, context)) / 3;
        holder.mIvCover.setLayoutParams(layoutParams);

        // The placeholder colour shows until the image arrives. The stored item string and 320 are
        // passed to getImageUrl to build what Glide loads.
        Glide.with(context).load(DialogUtils.getImageUrl(items.get(position), 320)).placeholder(R.color.random_1)
                .into(holder.mIvCover);
        // New listeners on every bind replace those left on a recycled view, so the captured
        // position always matches the row being shown.
        holder.mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        holder.mIvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        return convertView;
    }

    /**
     * Caches the cover and icon views of one row so that reused rows skip the lookups.
     */
    class Holder {

        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
