/*
 * List adapter in which each row is one group of activity photos: a header and a nested grid.
 * getView reuses rows through a tagged Holder. It uses the group's first photo to choose between
 * the time header and the other label, then gives the grid a new ActGalleryPhotoAdapter. Taps in
 * the grid reach OnGalleryClickListener with both the group index and the photo index.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.widget.MyGridView;

import java.util.List;

public class ActGalleryAdapter extends ArrayAdapter<List<ActPhotoModel>> {
    private LayoutInflater inflater;
    private Context context;

    private List<List<ActPhotoModel>> photoGroups;
    private OnGalleryClickListener listener;
    private int gridWidth;//gridView的宽度

    public ActGalleryAdapter(Context context, int gridWidth, List<List<ActPhotoModel>> photoGroups, OnGalleryClickListener listener) {
        super(context, 0, photoGroups);
        this.context = context;
        this.photoGroups = photoGroups;
        this.gridWidth = gridWidth;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row already carries its Holder as its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_act_gallery, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ActPhotoModel first;
        // An empty group hides the header and the grid, then returns the row.
        if (photoGroups.get(position).size() > 0) {
            first = photoGroups.get(position).get(0);
        } else {
            holder.mTvOther.setVisibility(View.GONE);
            holder.mTvTime.setVisibility(View.GONE);
            holder.mGvPhoto.setVisibility(View.GONE);
            return convertView;
        }
        // A null formattime on the first photo selects the other label; otherwise the time header
        // is shown and filled from that string.
        if (first.formattime == null) {
            holder.mTvOther.setVisibility(View.VISIBLE);
            holder.mTvTime.setVisibility(View.GONE);
        } else {
            holder.mTvOther.setVisibility(View.GONE);
            holder.mTvTime.setVisibility(View.VISIBLE);
            // Shows the text from index 11 onward, then three spaces, then indexes 5 to 10. For a
            // 16-character string that is characters 11–15 followed by 5–10; a string shorter than
            // 11 characters throws StringIndexOutOfBoundsException.
            holder.mTvTime.setText(first.formattime.substring(11) + "   " + first.formattime.substring(5, 11));
        }
        if (photoGroups.get(position).size() > 0) {
            holder.mGvPhoto.setVisibility(View.VISIBLE);
            // A new inner adapter is built on every bind, including for recycled rows, so the grid
            // always shows the group at this position. The final position is captured for the
            // inner callback.
            holder.mGvPhoto.setAdapter(new ActGalleryPhotoAdapter(context, gridWidth, photoGroups.get(position), new ActGalleryPhotoAdapter.OnPhotoClickListener() {
                @Override
                public void onPhotoClick(View view, int i) {
                    // Maps inner photo index i to (position, i): tapping the third photo of the
                    // second group gives the listener (1, 2).
                    listener.onPhotoClick(view, position, i);
                }
            }));
        } else {
            holder.mGvPhoto.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_other)
        TextView mTvOther;
        @BindView(R.id.gv_photo)
        MyGridView mGvPhoto;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped view, the row index in photoGroups and the index within that group.
     */
    public interface OnGalleryClickListener {
        void onPhotoClick(View view, int groupPosition, int photoPosition);
    }
}
