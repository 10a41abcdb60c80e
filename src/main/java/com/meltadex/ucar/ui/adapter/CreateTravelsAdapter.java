/*
 * Fills a list of travel-mark rows, each with a ring marker, a cover image or add slot, title and
 * subtitle fields, a nested photo grid, and up, down, delete and add controls. getView inflates a
 * row or reuses one, points that row's two TextWatchers at the current position, and then writes
 * the model's data into the views. Text typed into the fields flows back through the watchers into
 * both the titles/subtitles maps and the model objects, and getTitle/getSubtitle read those maps.
 * Every click is passed to ItemClickListener or PhotoClickListener together with the row position,
 * and the receiver tells the controls apart by the View it is given.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActTravelsMarkModel;
import com.meltadex.ucar.util.ImageLoadUtils;
import com.meltadex.ucar.widget.MyGridView;

import java.util.HashMap;
import java.util.List;

public class CreateTravelsAdapter extends ArrayAdapter {

    /**
     * Passed unchanged to every nested CreateTravelsPhotoAdapter, which uses it to size the photo
     * cells.
     */
    private int width;
    private Context context;
    /**
     * The same list that is handed to super; the watchers write the edited titles and subtitles
     * into its items.
     */
    private List<ActTravelsMarkModel> models;
    private PhotoClickListener photoClickListener;
    private ItemClickListener itemClickListener;
    private LayoutInflater mInflater;
    
    /**
     * Maps a row position to the last non-empty title typed there; a delete click on that row
     * removes its entry.
     */
    private HashMap<Integer, String> titles = new HashMap<>();
    private HashMap<Integer, String> subtitles = new HashMap<>();
    /**
     * Holds the value the last getTitle call returned, so a call made while the map is empty
     * returns that value again.
     */
    private String lastTitle;
    private String lastSubtitle;
    
    public CreateTravelsAdapter(Context context, int width, List<ActTravelsMarkModel> models, PhotoClickListener photoClickListener,
                                ItemClickListener itemClickListener) {
        super(context, 0, models);
        this.context = context;
        this.width = width;
        this.models = models;
        this.photoClickListener = photoClickListener;
        this.itemClickListener = itemClickListener;
        this.mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Example: with titles {0:"A"}, getTitle(0) returns "A" and getTitle(1) returns null. If the
     * map is then emptied, getTitle(5) returns whatever the previous call returned.
     */
    public String getTitle(int position){
        if(!titles.isEmpty()){
            lastTitle = titles.get(position);
        }
        return lastTitle;
    }
    
    /**
     * Works like getTitle, but over subtitles and lastSubtitle.
     */
    public String getSubtitle(int position){
        if(!subtitles.isEmpty()){
            lastSubtitle = subtitles.get(position);
        }
        return lastSubtitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Watchers are attached only when a row is first inflated, so reusing a row does not stack
        // extra listeners on its EditTexts.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_create_travels, parent, false);
            holder = new Holder(convertView);

            holder.titleWatcher = new TitleWatcher();
            holder.mEtMarkTitle.addTextChangedListener(holder.titleWatcher);

            holder.subtitleWatcher = new SubtitleWatcher();
            holder.mEtSubTitle.addTextChangedListener(holder.subtitleWatcher);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // This must run before the setText calls below. setText fires afterTextChanged, and
        // without this step the text would be stored under the previous position the recycled row
        // showed.
        holder.updatePosition(position);

        final ActTravelsMarkModel model = models.get(position);
        //背景色
        if (position == 0) {
            holder.mTvRing.setBackground(this.context.getResources().getDrawable(R.drawable.ring_green_circle));
        } else {
            holder.mTvRing.setBackground(this.context.getResources().getDrawable(R.drawable.ring_black_circle));
        }

        // A non-empty resid shows the cover and tip and hides the add slot. The image is requested
        // from ImageLoadUtils at size 480 and center-cropped.
        if (model.resid != null && model.resid.length() != 0) {
            holder.mRlAddMid.setVisibility(View.GONE);
            holder.mIvFace.setVisibility(View.VISIBLE);
            holder.mTvTips.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(ImageLoadUtils.showImageBySize(model.resid, 480))
                    .centerCrop().placeholder(R.mipmap.icon_random_one).into(holder.mIvFace);

        } else {
            holder.mRlAddMid.setVisibility(View.VISIBLE);
            holder.mIvFace.setVisibility(View.GONE);
            holder.mTvTips.setVisibility(View.GONE);
        }

        // Moves the cursor to the end of the text the field holds before that text is replaced
        // below.
        if(holder.mEtMarkTitle.isFocusable()){
            holder.mEtMarkTitle.setSelection(holder.mEtMarkTitle.getText().toString().length());
        }

        if(holder.mEtSubTitle.isFocusable()){
            holder.mEtSubTitle.setSelection(holder.mEtSubTitle.getText().toString().length());
        }

        // A null title is shown as empty text. The watcher ignores empty text, so this leaves the
        // map and the model unchanged.
        holder.mEtMarkTitle.setText(model.title == null ? "" : model.title);

        holder.mEtSubTitle.setText(model.subtitle == null ? "" : model.subtitle);

        //图片
        holder.mGvPhoto.setAdapter(new CreateTravelsPhotoAdapter(this.context, width, model.photoList, new CreateTravelsPhotoAdapter.PhotoItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                photoClickListener.onPhotoClick(v, position, index);
            }
        }));

        // The cover, up, down, add and add-slot clicks all report the same (view, position), so
        // the receiver must branch on the view.
        holder.mIvFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored title and subtitle for this position are cleared before the listener
                // is told. The models list is not changed here.
                subtitles.remove(position);
                titles.remove(position);
                itemClickListener.onItemClick(v, position);
            }
        });

        holder.mTvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        holder.mTvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        holder.mRlAddMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        return convertView;
    }

    public interface PhotoClickListener {

        /**
         * position is the row, and index is the cell within that row's photo grid.
         */
        void onPhotoClick(View view, int position, int index);
    }

    public interface ItemClickListener {

        /**
         * index is the row position in this adapter.
         */
        void onItemClick(View view, int index);
    }

    /**
     * Stored as the row view's tag so that a reused row gets back its views and watchers.
     */
    class Holder {
        @BindView(R.id.tv_ring) TextView mTvRing;
        @BindView(R.id.et_travel_mark_title) EditText mEtMarkTitle;
        @BindView(R.id.iv_face) ImageView mIvFace;
        @BindView(R.id.tv_tip) TextView mTvTips;
        @BindView(R.id.rl_add_mid) RelativeLayout mRlAddMid;
        @BindView(R.id.gv_photo) MyGridView mGvPhoto;
        @BindView(R.id.et_travel_mark_subtitle) EditText mEtSubTitle;
        @BindView(R.id.tv_up) TextView mTvUp;
        @BindView(R.id.tv_down) TextView mTvDown;
        @BindView(R.id.tv_delete) TextView mTvDelete;
        @BindView(R.id.iv_add) ImageView mIvAdd;

        private TitleWatcher titleWatcher;
        private SubtitleWatcher subtitleWatcher;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * getView assigns both watchers right after constructing the holder; the constructor does
         * not create them, so calling this any earlier would fail.
         */
        public void updatePosition(int position){
            titleWatcher.setPosition(position);
            subtitleWatcher.setPosition(position);
        }
    }
    
    class TitleWatcher implements TextWatcher {

        /**
         * This value changes as the row is reused, so the watcher always writes to the row it
         * currently shows.
         */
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
            // Empty text is skipped, so erasing a field keeps its last non-empty title. Example:
            // deleting "ab" stores "a" and then keeps "a" once the field is empty.
            if(s.toString().length()!=0){
                titles.put(position, s.toString());
                models.get(position).title = s.toString();
            }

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
            // As with titles, an empty subtitle leaves the previous value in both the map and the
            // model.
            if(s.toString().length()!=0){
                subtitles.put(position, s.toString());
                models.get(position).subtitle = s.toString();
            }
        }
    }

}
