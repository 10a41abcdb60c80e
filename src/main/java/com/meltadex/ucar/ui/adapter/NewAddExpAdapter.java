/*
 * Backs a list of picked photos and videos; each row has a thumbnail, an editable summary, and a
 * change and delete pair revealed by swiping. getView recycles rows through a tagged Holder, adds
 * each new row's SwipeLinearLayout to the shared swipeLayouts list, and resets the row's scroll
 * before binding it. Every Holder reports swipes to this adapter, and onSwipeStateChanged walks
 * that list calling scrollAuto(1). Taps on photo, change, delete and add go to OnExpClickListener
 * with the row position. Summary edits are written into both the CTResItem and the summaries map.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.SwipeLinearLayout;

import java.util.HashMap;
import java.util.List;

public class NewAddExpAdapter extends BaseAdapter implements SwipeLinearLayout.OnSwipeListener {
    private OnExpClickListener listener;
    private Context context;
    private List<CTResItem> items;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; getView appends the swipe layout of each newly created row, so the
     * list grows with rows created, not with items.
     */
    private List<SwipeLinearLayout> swipeLayouts;
    /**
     * Holder of the row most recently bound by getView; it is public so callers can read it right
     * after a bind.
     */
    public Holder currentHolder = null;

    private String currentSummary = "";
    /**
     * Summary text typed per position; only non-empty text is stored.
     */
    private HashMap<Integer, String> summaries = new HashMap<>();

    /**
     * Returns the stored text for position when the map has any entry. If the map is empty, it
     * returns the value from the last call, which starts as "". A position missing from a
     * non-empty map yields null.
     */
    public String getSummary(int position) {
        if (!summaries.isEmpty()) {
            currentSummary = summaries.get(position);
        }
        return currentSummary;
    }

    @Override
    public void onSwipeStateChanged(SwipeLinearLayout swipeLayout, boolean isOpen) {
        // When a row closes, scrollAuto(1) runs on every registered row; when one opens, it runs
        // on all rows except the opened one. Null entries are skipped.
        if (!isOpen) {
            for (SwipeLinearLayout v : swipeLayouts) {
                if (v != null) {
                    v.scrollAuto(1);
                }
            }
        } else {
            for (SwipeLinearLayout v : swipeLayouts) {
                if (v != null && !v.equals(swipeLayout)) {
                    v.scrollAuto(1);
                }
            }
        }
    }

    public NewAddExpAdapter(Context context, List<CTResItem> items, List<SwipeLinearLayout> swipeLayouts,
                            OnExpClickListener listener) {
        super();
        this.items = items;
        this.swipeLayouts = swipeLayouts;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row gets a Holder, which also subscribes the adapter to its swipes, and its
        // swipe layout joins swipeLayouts. A recycled row reuses the Holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_exp, parent, false);
            currentHolder = new Holder(convertView);
            swipeLayouts.add(currentHolder.mSwipeLayout);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (Holder) convertView.getTag();
        }
        // Resetting the scroll makes a recycled row start at its origin instead of showing the
        // previous item's actions.
        currentHolder.mSwipeLayout.scrollTo(0, 0);
        // Final copy for the click handlers, because currentHolder changes on the next getView
        // call.
        final Holder holder = currentHolder;

        CTResItem exp = items.get(position);
        // A resid containing .mp4 loads a video thumbnail and shows the badge; anything else loads
        // as an image, both at size 320.
        if (exp.resid.contains(".mp4")) {
            Glide.with(context).load(DialogUtils.getVideoThumbUrl(exp.resid, 320)).fitCenter()
                    .placeholder(R.mipmap.icon_random_two).into(currentHolder.mIvPhoto);
            currentHolder.mIvVideoLogo.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(DialogUtils.getResUrl(exp.resid, 320)).fitCenter().placeholder(R.mipmap.icon_random_four).into(currentHolder.
                    mIvPhoto);
            currentHolder.mIvVideoLogo.setVisibility(View.GONE);
        }
        // The old watcher must come off before setText below. Otherwise it would fire on the new
        // text with the position it was made for, writing this item's summary into another
        // position's slot.
        if (currentHolder.mSumWatcher != null) {
            currentHolder.mEtSum.removeTextChangedListener(currentHolder.mSumWatcher);
        }

        currentHolder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        // Change and delete both report to the listener, then call scrollAuto(1) on this row's
        // swipe layout.
        currentHolder.mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
                holder.mSwipeLayout.scrollAuto(1);
            }
        });

        currentHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
                holder.mSwipeLayout.scrollAuto(1);
            }
        });

        currentHolder.mSumWatcher = new TextWatcher() {
            @Override    
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    summaries.put(position, s.toString());
                    items.get(position).summary = (String.valueOf(s));
                }
            }
        };
        // The watcher is attached before setText, so setting a non-empty stored summary also
        // writes it back to summaries for this position.
        currentHolder.mEtSum.addTextChangedListener(currentHolder.mSumWatcher);
        if (exp.summary != null) {
            currentHolder.mEtSum.setText(exp.summary);
        } else {
            currentHolder.mEtSum.setText("");
        }

        currentHolder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * The listener receives the tapped view, one of photo, change, delete or add, plus the row
     * position.
     */
    public interface OnExpClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Public, with a public mEtSum, so code outside the adapter can reach the summary field
     * through currentHolder.
     */
    public class Holder {
        @BindView(R.id.iv_exp_photo)
        ImageView mIvPhoto;
        @BindView(R.id.et_exp_summery)
        public EditText mEtSum;
        @BindView(R.id.iv_add)
        ImageView mIvAdd;
        @BindView(R.id.iv_video_logo)
        ImageView mIvVideoLogo;
        @BindView(R.id.swipelayout)
        SwipeLinearLayout mSwipeLayout;
        @BindView(R.id.tv_change_image)
        TextView mTvChange;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        /**
         * Not bound by ButterKnife; holds the watcher now attached to mEtSum so getView can detach
         * it when the row is reused.
         */
        TextWatcher mSumWatcher;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
            // Every Holder registers the adapter as its swipe listener, which is what triggers
            // onSwipeStateChanged.
            mSwipeLayout.setOnSwipeListener(NewAddExpAdapter.this);
        }
    }
}
