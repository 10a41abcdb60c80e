/*
 * Shows an editable list of activity steps and writes edits back into the shared steps list. Each
 * row has a name, a description, a time, a place and a photo. getView builds a fresh row on each
 * call, attaches three TextWatchers whose position is set before any text is filled in, and sends
 * every click to one OnItemClickListener along with the row position. The swipe layouts of the
 * rows are collected in a list supplied by the caller, so opening or closing one row puts the
 * other rows into state 1. Maps keyed by position keep the last typed title, subtitle and place
 * for the getters.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.SwipeLinearLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Each Holder registers this adapter as its row's swipe listener, so onSwipeStateChanged sees the
 * layout of every row.
 */
public class CreateActivityAdapter extends BaseAdapter implements SwipeLinearLayout.OnSwipeListener {
    private List<ActivityStep> steps;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * This list belongs to the caller and is changed here: getView adds each new row layout and
     * removes the layout it replaces for the same position.
     */
    private List<SwipeLinearLayout> swipeLayouts;
    /**
     * Keyed by row position. The watchers fill it on every text change, including the setText
     * calls made while a row is being bound.
     */
    private HashMap<Integer, String> titleMap = new HashMap<>();
    private HashMap<Integer, String> subtitleMap = new HashMap<>();
    private HashMap<Integer, String> placeMap = new HashMap<>();
    /**
     * Holds the latest swipe layout built for each position, so the previous layout can be removed
     * from swipeLayouts and that list keeps one layout per position.
     */
    private HashMap<Integer, SwipeLinearLayout> rowSwipeLayouts = new HashMap<>();
    /**
     * Holds the last value returned by getTitle, which is returned again while titleMap is empty.
     */
    private String title = "";
    private String subtitle = "";
    private String place = "";

    public CreateActivityAdapter(Context context, List<ActivityStep> steps
            , List<SwipeLinearLayout> swipeLayouts, OnItemClickListener listener) {
        this.context = context;
        this.steps = steps;
        this.swipeLayouts = swipeLayouts;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * If titleMap has any entry, this returns the entry for position, which is null when that
     * position has none. If the map is empty, it returns the previous result, starting from "".
     * getSubtitle and getPlace work the same way on their own maps.
     */
    public String getTitle(int position) {
        if (!titleMap.isEmpty()) {
            title = titleMap.get(position);
        }
        return title;
    }

    @Override
    public void onSwipeStateChanged(SwipeLinearLayout swipeLayout, boolean openOrClose) {
        if (!openOrClose) {
            for (SwipeLinearLayout layout : swipeLayouts) {
                if (null != layout) {
                    layout.setState(1);
                }
            }
        } else {
            for (SwipeLinearLayout layout : swipeLayouts) {
                if (null != layout && !layout.equals(swipeLayout)) {
                    layout.setState(1);
                }
            }
        }
    }

    public String getSubtitle(int position) {
        if (!subtitleMap.isEmpty()) {
            subtitle = subtitleMap.get(position);
        }
        return subtitle;
    }

    public String getPlace(int position) {
        if (!placeMap.isEmpty()) {
            place = placeMap.get(position);
        }
        return place;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever steps are inserted or removed.
        return position;
    }

    /**
     * position must be set before any text reaches the watched field. afterTextChanged writes to
     * steps.get(position) and throws if the position is out of range.
     */
    class TitleWatcher implements TextWatcher {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Updates both the map read by getTitle and the step itself, so the steps list always
            // holds the latest text.
            titleMap.put(position, s.toString());
            steps.get(position).title = s.toString();
        }
    }

    class SubtitleWatcher implements TextWatcher {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            subtitleMap.put(position, s.toString());
            steps.get(position).subtitle = s.toString();
        }
    }

    class PlaceWatcher implements TextWatcher {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            placeMap.put(position, s.toString());
            steps.get(position).place = s.toString();
        }
    }

    /**
     * convertView is ignored and a new row is inflated every time, so each call gets new watchers
     * and new click handlers tied only to this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_create_activity, parent, false);
        final Holder holder = new Holder(convertView);
        // put returns the layout stored earlier for this position. Removing that layout stops
        // swipeLayouts from growing each time the same row is redrawn.
        SwipeLinearLayout oldLayout = rowSwipeLayouts.put(position, holder.mSwipeLayout);
        if (null != oldLayout) {
            swipeLayouts.remove(oldLayout);
        }
        swipeLayouts.add(holder.mSwipeLayout);
        holder.titleWatcher = new TitleWatcher();
        holder.subtitleWatcher = new SubtitleWatcher();
        holder.placeWatcher = new PlaceWatcher();

        holder.mEtStepName.addTextChangedListener(holder.titleWatcher);
        holder.mEtContent.addTextChangedListener(holder.subtitleWatcher);
        holder.mEtAddress.addTextChangedListener(holder.placeWatcher);

        convertView.setTag(holder);
        // This must run after the watchers are created above, because setPosition would otherwise
        // dereference null. It must also run before the setText calls below, which fire
        // afterTextChanged and write the shown text back into titleMap, subtitleMap, placeMap and
        // the step.
        holder.setPosition(position);

        // Resets the row's scroll offset to the origin.
        holder.mSwipeLayout.scrollTo(0, 0);

        // 初始化UI
        ActivityStep step = steps.get(position);
        // A non-empty resid loads the image URL at size 160, center-cropped and then rounded with
        // radius 5, with a color placeholder while it loads. Otherwise a fixed icon is shown.
        if (null != step.resid && step.resid.length() > 0) {
            Glide.with(context).load(DialogUtils.getImageUrl(step.resid, 160))
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransform(this.context, 5)})
                    .placeholder(R.color.random_1).into(holder.mIvPhoto);
        } else {
            holder.mIvPhoto.setImageResource(R.mipmap.activity_icon_mark);
        }
        holder.mEtStepName.setText(null == step.title ? "" : step.title);
        holder.mEtContent.setText(null == step.subtitle ? "" : step.subtitle);
        // A timeline of 0 or less shows an empty time text.
        if (step.timeline > 0) {
            holder.mTvTime.setText(DateUtils.formatTime(step.timeline, DateUtils.DATE_MINUTE_PATTERN));
        } else {
            holder.mTvTime.setText("");
        }
        // The address views appear only for a non-empty place. Otherwise they are hidden and
        // cleared, and clearing mEtAddress fires the place watcher, which stores "" for this
        // position.
        if (null != step.place && step.place.length() > 0) {
            holder.mLlLocation.setVisibility(View.VISIBLE);
            holder.mViewLine.setVisibility(View.VISIBLE);
            holder.mEtAddress.setVisibility(View.VISIBLE);
            holder.mEtAddress.setText(step.place);
            holder.mTvAddress.setText(step.area);
        } else {
            holder.mLlLocation.setVisibility(View.GONE);
            holder.mViewLine.setVisibility(View.GONE);
            holder.mEtAddress.setVisibility(View.GONE);
            holder.mEtAddress.setText("");
            holder.mTvAddress.setText("");
        }

        // 事件监听
        holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            // Each click handler captures the position of this call. The listener tells the click
            // targets apart by the view passed in.
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.mLlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before this position's map entries are removed, and
                // entries for later positions keep their keys. After that, the row's own layout is
                // set to state 1.
                listener.onItemClick(v, position);
                titleMap.remove(position);
                subtitleMap.remove(position);
                placeMap.remove(position);
                holder.mSwipeLayout.setState(1);
            }
        });
        holder.mLlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to BaseAdapter.
        super.notifyDataSetChanged();
    }

    /**
     * The constructor binds the view fields, so they are set as soon as a Holder exists. getView
     * assigns the watcher fields afterwards.
     */
    class Holder {
        @BindView(R.id.swipelayout)
        SwipeLinearLayout mSwipeLayout;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.iv_add)
        ImageView mIvAdd;
        @BindView(R.id.et_step_name)
        public EditText mEtStepName;
        @BindView(R.id.ll_time)
        LinearLayout mLlTime;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.ll_address)
        LinearLayout mLlAddress;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.ll_location)
        LinearLayout mLlLocation;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.et_address)
        public TextView mEtAddress;
        @BindView(R.id.et_activities_content)
        public EditText mEtContent;
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        private TitleWatcher titleWatcher;
        private SubtitleWatcher subtitleWatcher;
        private PlaceWatcher placeWatcher;

        public Holder(View view) {
            ButterKnife.bind(this, view);
            // Registering the adapter here lets onSwipeStateChanged receive the swipe events of
            // every row.
            mSwipeLayout.setOnSwipeListener(CreateActivityAdapter.this);
        }

        /**
         * All three watchers must already be assigned, or this throws a NullPointerException.
         */
        public void setPosition(int position) {
            titleWatcher.setPosition(position);
            subtitleWatcher.setPosition(position);
            placeWatcher.setPosition(position);
        }
    }

    /**
     * Receives the clicked view and its row position. For a delete click, this call happens before
     * the adapter clears its maps for that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
