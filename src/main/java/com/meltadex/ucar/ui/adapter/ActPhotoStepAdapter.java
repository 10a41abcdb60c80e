/*
 * Shows a list of activity steps, one recycled row per step. Each row has a time and date (or the
 * mIvTime image when no time is set), a title, an optional place line and a grid of at most twelve
 * photo tiles. getView reuses rows through a Holder stored as the view's tag, then sets every
 * text, visibility and listener for the step at that position, because a reused row still carries
 * the previous step's state. A tap on a photo tile reaches the photo listener with the step index
 * and the tile index. A tap on the place text reaches the step listener with the step index.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.autofittextview.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

public class ActPhotoStepAdapter extends ArrayAdapter {

    /**
     * The same list is passed to the ArrayAdapter superclass, which serves the row count, while
     * getView reads entries from this field.
     */
    private List<ActivityStep> steps;
    /**
     * Column count handed to every ActPhotoAdapter built for a row's photo grid.
     */
    private int photoColumns;
    private Context context;
    private OnPhotoItemClickListener photoClickListener;
    private OnStepClickListener stepClickListener;

    public ActPhotoStepAdapter(Context context, List<ActivityStep> steps,int photoColumns,OnPhotoItemClickListener photoClickListener, OnStepClickListener stepClickListener) {
        super(context, 0, steps);
        this.steps = steps;
        this.photoColumns = photoColumns;
        this.context = context;
        this.photoClickListener = photoClickListener;
        this.stepClickListener = stepClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_detail, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        ActivityStep step = steps.get(position);
        // A timeline of 0 counts as "no time", so the image takes the place of the time and date
        // texts.
        if (step.timeline == 0) {
            holder.mIvTime.setVisibility(View.VISIBLE);
            holder.mTvTime.setVisibility(View.GONE);
            holder.mTvDate.setVisibility(View.GONE);
        } else {
            holder.mIvTime.setVisibility(View.GONE);
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mTvDate.setVisibility(View.VISIBLE);
            // The formatted string is cut by fixed offsets: characters 5 to 9 become the date and
            // everything from index 11 on becomes the time. A result shorter than 11 characters
            // would throw StringIndexOutOfBoundsException.
            String time = DateUtils.formatTime(step.timeline, DateUtils.DATE_MINUTE_PATTERN);
            String currentTime = time.substring(11);
            String date = time.substring(5,10);
            holder.mTvTime.setText(currentTime);
            holder.mTvDate.setText(date);
        }
        holder.mTvTitle.setText(step.title);
        holder.mTvPlace.setText(step.place);
        // Only null hides the place text and its line, so an empty place string still shows both.
        holder.mTvPlace.setVisibility(step.place == null ? View.GONE : View.VISIBLE);
        holder.mViewLine.setVisibility(step.place == null ? View.GONE : View.VISIBLE);
        // These views are reset on every bind so that a reused row never keeps an earlier step's
        // settings.
        holder.mTvSubTitle.setVisibility(View.INVISIBLE);
        holder.mIvStepBg.setVisibility(View.GONE);
        holder.mGvPhoto.setVisibility(View.VISIBLE);
        // The last step in the list hides mViewBottom, and every other step shows it.
        if (position == steps.size() - 1) {
            holder.mViewBottom.setVisibility(View.GONE);
        } else {
            holder.mViewBottom.setVisibility(View.VISIBLE);
        }
        // step.photomodel must be non-null here, and an empty list hides the grid.
        if (step.photomodel.size() > 0) {
            holder.mGvPhoto.setVisibility(View.VISIBLE);
            List<ActPhotoModel> photoModels = new ArrayList<>();
            // When there are more than twelve photos, only the first twelve are shown and the
            // twelfth is flagged lastone = 1. For example, with 15 photos, tiles 0 to 11 are shown
            // and tile 11 gets the flag. With twelve or fewer, the final tile gets lastone = 0.
            // subList holds the step's own model objects, so these flags are written onto
            // step.photomodel's entries.
            if (step.photomodel.size() > 12) {
                photoModels.addAll(step.photomodel.subList(0,12));
                photoModels.get(photoModels.size()-1).lastone = 1;
            } else {
                photoModels.addAll(step.photomodel);
                photoModels.get(photoModels.size()-1).lastone = 0;
            }
            // Every shown tile gets the step's total photo count. For example, a step with 15
            // photos sets 15 on each tile.
            for (ActPhotoModel photoModel : photoModels) {
                photoModel.photocnt = step.photomodel.size();
            }
            // A fresh ActPhotoAdapter is made on every bind, over the capped copy of the list.
            holder.mGvPhoto.setAdapter(new ActPhotoAdapter(context, photoModels,photoColumns));
            holder.mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    // position is the step index captured when the row was bound, and position2 is
                    // the tile's index among the shown tiles (0 to 11).
                    photoClickListener.onPhotoItemClick(view,position,position2);
                }
            });
        } else {
            holder.mGvPhoto.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it reports this row's current step index
        // rather than one from an earlier use of the view.
        holder.mTvPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stepClickListener.onStepClick(view,position);
            }
        });
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, once per inflated row. The
     * instance is then kept in the row's tag.
     */
    class Holder {
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_date) TextView mTvDate;
        @BindView(R.id.iv_time) ImageView mIvTime;
        @BindView(R.id.tv_activity_step) TextView mTvTitle;
        @BindView(R.id.tv_place) AutofitTextView mTvPlace;
        @BindView(R.id.line) View mViewLine;
        @BindView(R.id.tv_step_content) TextView mTvSubTitle;
        @BindView(R.id.iv_step_bg) ImageView mIvStepBg;
        @BindView(R.id.gv_photo) MyGridView mGvPhoto;
        @BindView(R.id.view_bottom) View mViewBottom;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * photoPosition counts only the shown tiles, so it never exceeds 11.
     */
    public interface OnPhotoItemClickListener {
        void onPhotoItemClick(View view, int position, int photoPosition);
    }

    public interface OnStepClickListener {
        void onStepClick(View view,int position);
    }
}
